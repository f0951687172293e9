/*
 * Gives the UI layer access to channel user settings, reading through the generic Repository get
 * and writing directly through the web service. The default constructor arguments build the
 * Firestore DAO and web service, and callers can pass other implementations instead.
 */
package co.prisator.channels.datalayer.channelUserSettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.userChannel.UserChannelKey
import co.prisator.channels.models.ChannelUserSettings

class ChannelUserSettingsRepository(
    dao: ChannelUserSettingsDaoIntf = ChannelUserSettingsDao(),
    webService: ChannelUserSettingsWebServiceIntf = ChannelUserSettingsWebService()
) : Repository<ChannelUserSettings,
        ChannelUserSettingsKey,
        UserChannelKey,
        ChannelUserSettingsQueryBuilder,
        ChannelUserSettingsWebServiceIntf,
        ChannelUserSettingsDaoIntf>(webService, dao), ChannelUserSettingsRepositoryIntf {

    override fun getChannelUserSettings(
        userId: String?,
        channelId: String?
    ): LiveData<ChannelUserSettings?> {
        // If either id is missing, no lookup is made and the caller gets LiveData that already
        // holds null.
        return if (userId != null && channelId != null) {
            get(ChannelUserSettingsKey(userId, channelId))
        } else {
            MutableLiveData<ChannelUserSettings?>(null)
        }
    }

    override fun updateChannelUserSettings(
        userId: String,
        channelId: String,
        settings: ChannelUserSettings,
        completionHandler: (Throwable?) -> Unit
    ) {
        // Writes go to the web service rather than the DAO, and the outcome is reported through
        // completionHandler.
        webService.update(
            ChannelUserSettingsKey(userId, channelId),
            settings,
            true,
            completionHandler
        )
    }
}
