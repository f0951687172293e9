/*
 * Contract for observing a user's settings in one channel as LiveData, updating them with a
 * completion callback, and an onCleared hook.
 */
package co.prisator.channels.datalayer.channelUserSettings

import androidx.lifecycle.LiveData
import co.prisator.channels.models.ChannelUserSettings

interface ChannelUserSettingsRepositoryIntf {
    fun getChannelUserSettings(userId: String?, channelId: String?): LiveData<ChannelUserSettings?>
    fun updateChannelUserSettings(userId: String, channelId: String, settings: ChannelUserSettings, completionHandler: (Throwable?)->Unit)
    fun onCleared()
}
