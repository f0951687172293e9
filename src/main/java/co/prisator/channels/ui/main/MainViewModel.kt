/*
 * Tracks the selected channel id and derives the channel, the user's own channel record and a
 * combined ChannelAccess state through switchMap chains over repository LiveData. channelAccess
 * merges six sources (channel, user channel, any-channel id, network status, push info and current
 * user) and picks one access variant for the main screen. selectChannel and selectLatestChannel
 * write the choice into _channelId, FeatureManager, preferences, user settings and the resource
 * provider, then record last activity. The lazy properties build their chains on first access, so
 * channelId, declared near the end, is already set up by then.
 */
package co.prisator.channels.ui.main

import android.net.NetworkInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.PushInfo
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.combine
import co.prisator.channels.datalayer.filter
import co.prisator.channels.datalayer.syncing.SyncService
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.models.UserChannel
import co.prisator.channels.models.UserSettings
import co.prisator.channels.models.isNewMember
import co.prisator.channels.platform.Preferences
import co.prisator.channels.util.Log
import co.prisator.channels.util.NetworkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class MainViewModel(
    private val pushInfoValue: PushInfo?,
    val resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf,
    private val _networkManager: NetworkManager = ChannelsApplicationManager.networkManager
) : ChannelSubscriptionStatusViewModel(repositoryBundle) {

    /**
     * Starts with the constructor's push info and is passed into Granted until clearPushInfo sets
     * it to null.
     */
    private val _pushInfo = MutableLiveData<PushInfo?>(pushInfoValue)
    private val _channelId = MutableLiveData<String?>(null)
    /**
     * Reads the last value _channel has emitted, so it only reflects what that chain has delivered
     * to its observers.
     */
    val selectedChannel: Channel? get() = _channel.value

    /**
     * Sync starts at construction, before the property initializers that follow.
     */
    init {
        SyncService.sync()
    }

    /**
     * Only the id of anyChannel is kept, and distinctUntilChanged stops other changes to that
     * channel from re-triggering the combine below.
     */
    private val _anyChannelId: LiveData<String?> = anyChannel.map { it?.id }.distinctUntilChanged()
    /**
     * A null id maps to a LiveData holding null, so the combined access state still gets a value
     * when nothing is selected.
     */
    private val _channel: LiveData<Channel?> by lazy {
        channelId.switchMap { id ->
            id?.let {
                channelRepository.getChannel(id)
            } ?: MutableLiveData<Channel>(null)
        }
    }
    /**
     * The user id is read once, on first access to this property.
     */
    private val _currentUser: LiveData<User?> by lazy {
        userRepository.getUser(UserManager.currentUserId)
    }
    /**
     * Follows channelId the same way as _channel, so both sources update after each selection.
     */
    private val _userChannel: LiveData<UserChannel?> by lazy {
        channelId.switchMap { id ->
            id?.let {
                userChannelRepository.getUserChannel(id)
            } ?: MutableLiveData<UserChannel>(null)
        }

    }
    fun clearPushInfo() {
        _pushInfo.value = null
    }

    val channelAccess: LiveData<ChannelAccess> by lazy {
        // The filter drops combined values where the channel and user channel ids differ, for
        // example just after switching from channel A to B when _channel already holds B but
        // _userChannel still holds A. Two nulls pass the filter. The final distinctUntilChanged
        // uses ChannelAccess.equals, so emissions with the same ids are suppressed.
        _channel.combine(_userChannel, _anyChannelId, _networkManager.status, _pushInfo, _currentUser)
            .filter { it.first?.id == it.second?.id }
            .switchMap {
                val (channel, userChannel, anyChannelId, networkState, pushInfo, user) = it
                // The branches are checked in order, so the offline check wins over any loaded
                // data.
                when {
                    // Offline with no known channel id gives Error. For example, DISCONNECTED with
                    // anyChannelId null or "" gives Error, even when channel is null.
                    !setOf(NetworkInfo.State.CONNECTING, NetworkInfo.State.CONNECTED).contains(networkState) &&
                            anyChannelId.isNullOrEmpty() -> {
                        MutableLiveData(ChannelAccess.Error(channel = channel))
                    }
                    channel != null && userChannel != null -> {
                        // Granted needs both a channel member and a user. Without either, a
                        // warning is logged and the result is Error for this channel.
                        fun channelMemberAccess(channelMember: ChannelMember?): ChannelAccess {
                            return if (channelMember != null && user != null) {
                                ChannelAccess.Granted(
                                    channel = channel,
                                    channelMember = channelMember,
                                    user = user,
                                    pushInfo = pushInfo
                                )
                            } else {
                                Log.warning(
                                    TAG,
                                    "Loaded ${channel.id} for user ${UserManager.currentUserId}, " +
                                            "but did not find Channel Membership"
                                )
                                ChannelAccess.Error(channel = channel)
                            }
                        }
                        // Editors and observers with an active status skip the enrollment check.
                        // For example, status "enrollment" with canEditChannel true still goes to
                        // the member lookup, but only while the status is not "shutdown".
                        if (channel.status != "shutdown" &&
                            (userChannel.canEditChannel || userChannel.isObserver) &&
                            userChannel.hasActiveStatus
                        ) {
                            channelMemberRepository.getCurrentUserChannelMember(channel).map { channelMemberAccess(it) }
                        } else if (!userChannel.hasActiveStatus) {
                            MutableLiveData(ChannelAccess.SubscriptionEnded(channel))
                        } else if (channel.status == "enrollment" ||
                            channel.status == "platform_subscription_required") {
                            MutableLiveData(ChannelAccess.Enrollment(channel))
                        } else {
                            // Reached by active users who are neither editors nor observers on a
                            // channel not in enrollment, and by active editors or observers on a
                            // shutdown channel.
                            channelMemberRepository.getCurrentUserChannelMember(channel).map {
                                channelMemberAccess(it)
                            }
                        }
                    }
                    // Once connected, a null anyChannelId means NoChannels. An empty anyChannelId,
                    // or a channel or user channel that has not loaded yet, gives Loading.
                    anyChannelId == null -> MutableLiveData(ChannelAccess.NoChannels())
                    else -> MutableLiveData(ChannelAccess.Loading())
                }
            }.distinctUntilChanged()
    }

    /**
     * Equality compares only the variant and ids. Loading, NoChannels and Error ignore their
     * fields. Granted ignores pushInfo, so a change to push info alone does not pass
     * distinctUntilChanged.
     */
    sealed class ChannelAccess(val name: String) {

        override fun equals(other: Any?): Boolean {
            return when (this) {
                is Loading -> other is Loading
                is NoChannels -> other is NoChannels
                is Error -> other is Error
                is Granted -> {
                    if (other !is Granted) return false
                    if (this.channel.id != other.channel.id) return false
                    if (this.channelMember.userId != other.channelMember.userId) return false
                    if (this.user.id != other.user.id) return false
                    return true
                }
                is Enrollment -> {
                    if (other !is Enrollment) return false
                    this.channel.id == other.channel.id
                }
                is SubscriptionEnded -> {
                    if (other !is SubscriptionEnded) return false
                    this.channel.id == other.channel.id
                }
            }
        }

        /**
         * Built from name, so instances of one variant created with the default name share a hash.
         */
        override fun hashCode(): Int {
            return name.hashCode()
        }

        class Loading(name: String = "Loading") : ChannelAccess(name)
        class NoChannels(name: String = "No Channels") : ChannelAccess(name)
        class Granted(
            val channel: Channel,
            val channelMember: ChannelMember,
            val user: User,
            val pushInfo: PushInfo? = null,
            name: String = "Granted"
        ) : ChannelAccess(name)
        class Enrollment(val channel: Channel, name: String = "Enrollment") : ChannelAccess(name)
        class SubscriptionEnded(val channel: Channel, name: String = "Subscription Ended") : ChannelAccess(name)
        class Error(val channel: Channel?, name: String = "Error") : ChannelAccess(name)
    }

    val shouldShowTabBar: LiveData<Boolean> by lazy {
        // The tab bar shows only while access is Granted.
        channelAccess.map { it is ChannelAccess.Granted }.distinctUntilChanged()
    }

    val shouldShowQuestionTab: LiveData<Boolean> by lazy {
        // Gives false when there is no channel, no settings or showQuestions is null.
        _channel.map { it?.settings?.showQuestions == true }
    }

    /**
     * Each read of this getter builds a new distinctUntilChanged LiveData. The lazy chains above
     * each capture the one they read first.
     */
    val channelId: LiveData<String?>
        get() = _channelId.distinctUntilChanged()

    override fun onCleared() {
        super.onCleared()
        // Clearing is forwarded to the repository bundle.
        repositoryBundle.onCleared()
    }

    /**
     * The id is set before anything else so the derived chains switch first. A null channel only
     * clears the selection.
     */
    fun selectChannel(channel: Channel?) = viewModelScope.launch(Dispatchers.Main) {
        _channelId.value = channel?.id
        FeatureManager.currentChannelId = channel?.id
        if (channel == null) {
            return@launch
        }
        // Stores the first time leader appreciation was enabled for each channel. The current time
        // is written only when the stored value is missing or not positive, so 0 is overwritten
        // and 1700 is kept.
        if (FeatureManager.leaderAppreciations.enabled) {
            val leaderAppreciationEnabledMap =
                Preferences.instance.getStringMap<Long>("LEADER_APPRECIATION_ENABLED_MAP").value
                    as Map<String, Long>?
            val millisEnabled = leaderAppreciationEnabledMap?.get(channel.id)
            if (millisEnabled == null || millisEnabled <= 0) {
                Preferences.instance.stringMapPut(
                    "LEADER_APPRECIATION_ENABLED_MAP",
                    key = channel.id,
                    value = Date().time
                )
            }
        }
        // A fresh UserSettings is used when the user or their settings cannot be loaded.
        val userSettings = userRepository.getUserSynchronous(UserManager.currentUserId)?.settings
            ?: UserSettings()
        userSettings.lastSelectedChannel = channel.id
        userRepository.updateUserSettings(UserManager.currentUserId, userSettings) { }
        resourceProvider.setLatestChannelId(channel.id)
        // Runs as a separate coroutine, so it is not finished when this one returns.
        updateUserLastActive(channel)
        if (channel.settings?.showQuestions == true) {
            ChannelsAnalytics.questionTabShown(channel)
        }
    }

    /**
     * Prefers the last selected channel if it is still among the user's channels and loads.
     * Otherwise it uses the first channel that loads, and with none it selects null.
     */
    fun selectLatestChannel() = viewModelScope.launch(Dispatchers.Main) {
        val userChannels = userChannelRepository.getUserChannelsSynchronous() ?: emptyList()
        val lastSelectedChannelId =
            userRepository.getUserSynchronous(UserManager.currentUserId)?.settings?.lastSelectedChannel
        var channel: Channel? = null
        if (lastSelectedChannelId != null &&
            userChannels.any { userChannel -> userChannel.id == lastSelectedChannelId }
        ) {
            channel = channelRepository.getChannelSynchronous(lastSelectedChannelId)
        }
        if (channel == null) {
            // Fall back to the first user channel that can be loaded
            for (userChannel in userChannels) {
                channel = channelRepository.getChannelSynchronous(userChannel.id)
                if (channel != null) {
                    break
                }
            }
        }

        // A null channel here clears the selection.
        selectChannel(channel)
    }

    fun setShowActivityTab(showActivityTab: Boolean) {
        resourceProvider.setShowActivityTab(showActivityTab)
    }

    fun showActivityTab(): Boolean {
        // Throws if the provider's LiveData has no value yet.
        return resourceProvider.getShowActivityTab().value!!
    }

    fun updateDeviceInfo(token: String) {
        val deviceId = resourceProvider.getDeviceId().value
        // Skips the update with a warning when the device id is null or empty.
        if (!deviceId.isNullOrEmpty()) {
            deviceRepository.createOrUpdateDevice(UserManager.currentUserId, deviceId, token) { }
        } else {
            Log.warning(TAG, "Tried to update device info with no device id")
        }
    }

    fun updateUserLastActive(channel: Channel) = viewModelScope.launch(Dispatchers.Main) {
        val channelMember = channelMemberRepository.getCurrentUserChannelMemberSynchronous(channel)
        // A welcome tab interaction is recorded only for existing members, not for new ones.
        if (channelMember != null && !channelMember.isNewMember) {
            resourceProvider.addWelcomeTabInteraction(channel.id)
        }
        channelMemberRepository.updateUserLastActive(channel)
    }

    /**
     * Log tag used by the warnings above.
     */
    private val TAG = "MainViewModel"
}
