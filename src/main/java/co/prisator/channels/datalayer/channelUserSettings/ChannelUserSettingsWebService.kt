/*
 * Concrete settings web service whose behaviour comes from the generic WebService, given the
 * ChannelUserSettings model class and a ChannelUserSettingsQueryBuilder for resolving Firestore
 * references.
 */
package co.prisator.channels.datalayer.channelUserSettings

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.userChannel.UserChannelKey
import co.prisator.channels.models.ChannelUserSettings

class ChannelUserSettingsWebService :
    WebService<ChannelUserSettings,
            ChannelUserSettingsKey,
            /* Immediate parent for query key: Channel */ UserChannelKey,
            ChannelUserSettingsQueryBuilder>(
        ChannelUserSettings::class.java,
        ChannelUserSettingsQueryBuilder()), ChannelUserSettingsWebServiceIntf
