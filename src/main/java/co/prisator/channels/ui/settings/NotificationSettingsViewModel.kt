/*
 * Backs a notification settings screen for one channel and the current user. User settings are
 * loaded lazily from the channel-user-settings repository, and each toggle is a LiveData mapped
 * from them with a default for when nothing is stored. Each update method copies the last loaded
 * settings, changes one field and writes the whole object back, ignoring the callback. The current
 * user's channel member record picks the reply label and decides whether the post-viewed toggle is
 * shown.
 */
package co.prisator.channels.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.ChannelUserSettings
import co.prisator.channels.ui.main.MainResourceProviderIntf

class NotificationSettingsViewModel(
    val _channel: Channel,
    _resourceProvider: MainResourceProviderIntf,
    val _repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(_repositoryBundle) {

    private val _headerTitle: MutableLiveData<String> = MutableLiveData(_resourceProvider.getNotificationString())

    /**
     * The lookup key uses UserManager.currentUserId at first access, so later user changes do not
     * reach this view model.
     */
    val _userSettings: LiveData<ChannelUserSettings?> by lazy {
        channelUserSettingsRepository.getChannelUserSettings(
            UserManager.currentUserId,
            _channel.id
        )
    }

    val headerTitle: LiveData<String>
        get() = _headerTitle

    val channelMember: LiveData<ChannelMember> by lazy {
        channelMemberRepository.getCurrentUserChannelMember(_channel)
            .flatMap { it }
    }

    val commentReplyString by lazy {
        channelMember.map { m ->
            if (m.canEditChannel) {
                _resourceProvider.getAllCommentRepliesString()
            } else {
                _resourceProvider.getMyCommentRepliesString()
            }
        }
    }

    val newCommentNotification by lazy {
        _userSettings.map {
            // Inside map this reads the same value as the emitted argument. Null or missing
            // settings fall back to "allPosts", which is a key of
            // newCommentNotificationSelectionMap.
            _userSettings.value?.newCommentNotification ?: "allPosts"
        }
    }

    /**
     * Maps stored keys to display labels, and updateNewCommentNotification reverses this lookup,
     * so the labels must stay distinct.
     */
    val newCommentNotificationSelectionMap = mapOf(
        "allPosts" to _resourceProvider.getAllPostsString(),
        "watchedPosts" to _resourceProvider.getWatchedPostsString(),
        "commentedPosts" to _resourceProvider.getCommentedPostsString(),
        "none" to _resourceProvider.getNoneString()
    )

    val notifyLikes by lazy {
        _userSettings.map {
              // Missing settings count as enabled. The other boolean toggles below follow the same
              // rule.
              _userSettings.value?.notifyCommentLike ?: true
        }
    }

    val notifyNewMember by lazy {
        _userSettings.map {
            _userSettings.value?.notifyNewMember ?: true
        }
    }

    val notifyNewPost by lazy {
        _userSettings.map {
            _userSettings.value?.notifyNewPost ?: true
        }
    }

    val notifyReplies by lazy {
        _userSettings.map {
            _userSettings.value?.notifyCommentReply ?: true
        }
    }

    val notifyPostViewed by lazy {
        _userSettings.map {
            _userSettings.value?.notifyPostViewed ?: true
        }
    }

    val shouldShowNotifyPostViewed by lazy {
        // Only the roles "leader" and "admin" see the post-viewed toggle, and any other role
        // string hides it.
        channelMember.map { member ->
            member.role == "leader" || member.role == "admin"
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The repository bundle is released together with this view model.
        _repositoryBundle.onCleared()
    }

    fun updateNotifyLikes(selected: Boolean) {
        // If settings are not loaded yet or are null, a new ChannelUserSettings() is the base, so
        // every field not set here is written with that constructor's defaults.
        val settings = _userSettings.value ?: ChannelUserSettings()
        val updated = settings.copy(notifyCommentLike = selected)
        channelUserSettingsRepository.updateChannelUserSettings(
            UserManager.currentUserId,
            _channel.id,
            updated
        ) {}
    }

    fun updateNotifyMember(selected: Boolean) {
        val settings = _userSettings.value ?: ChannelUserSettings()
        val updated = settings.copy(notifyNewMember = selected)
        channelUserSettingsRepository.updateChannelUserSettings(
            UserManager.currentUserId,
            _channel.id,
            updated
        ) {}
    }

    fun updateNotifyPost(selected: Boolean) {
        val settings = _userSettings.value ?: ChannelUserSettings()
        val updated = settings.copy(notifyNewPost = selected)
        channelUserSettingsRepository.updateChannelUserSettings(
            UserManager.currentUserId,
            _channel.id,
            updated
        ) {}
    }

    fun updateNotifyPostViewed(selected: Boolean) {
        val settings = _userSettings.value ?: ChannelUserSettings()
        val updated = settings.copy(notifyPostViewed = selected)
        channelUserSettingsRepository.updateChannelUserSettings(
            UserManager.currentUserId,
            _channel.id,
            updated
        ) {}
    }

    fun updateNotifyReplies(selected: Boolean) {
        val settings = _userSettings.value ?: ChannelUserSettings()
        val updated = settings.copy(notifyCommentReply = selected)
        channelUserSettingsRepository.updateChannelUserSettings(
            UserManager.currentUserId,
            _channel.id,
            updated
        ) {}
    }

    fun updateNewCommentNotification(selected: String) {
        // Reverse lookup from label to key: a selected label equal to getWatchedPostsString()
        // yields "watchedPosts". A label not in the map makes first() throw
        // NoSuchElementException.
        val updated = newCommentNotificationSelectionMap
            .filter { it.value == selected }
            .keys
            .first()

        val settings = _userSettings.value ?: ChannelUserSettings()
        val updatedSettings = settings.copy(newCommentNotification = updated)
        channelUserSettingsRepository.updateChannelUserSettings(
            UserManager.currentUserId,
            _channel.id,
            updatedSettings
        ) {}
    }
}
