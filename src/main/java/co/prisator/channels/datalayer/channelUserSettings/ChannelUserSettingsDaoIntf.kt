/*
 * Binds the generic DAO contract to channel user settings, keyed per user and channel and listed
 * under a UserChannelKey.
 */
package co.prisator.channels.datalayer.channelUserSettings

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.userChannel.UserChannelKey
import co.prisator.channels.models.ChannelUserSettings

interface ChannelUserSettingsDaoIntf : DaoIntf<ChannelUserSettings, ChannelUserSettingsKey, UserChannelKey> {
}
