/*
 * Types the generic web service contract for channel user settings, addressed by
 * ChannelUserSettingsKey and queried under a UserChannelKey through
 * ChannelUserSettingsQueryBuilder.
 */
package co.prisator.channels.datalayer.channelUserSettings

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.userChannel.UserChannelKey
import co.prisator.channels.models.ChannelUserSettings

interface ChannelUserSettingsWebServiceIntf : WebServiceIntf<ChannelUserSettings,
        ChannelUserSettingsKey,
        /* Immediate parent for query key: Channel */
        UserChannelKey,
        ChannelUserSettingsQueryBuilder>
