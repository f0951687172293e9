/*
 * Builds the home screen's state as lazily created LiveData chains. Repository streams for the
 * current member, user and channel feed boolean flags that decide which menu options, tabs,
 * floating button and shutdown banner appear. Most flags are recomputed whenever the member's edit
 * rights or the channel emit again. The selected tab is the only state this class writes;
 * updateSelectedTab sets it and showFab and fabIcon read it. Banner dismissal goes through the
 * resource provider: updateBannerDismissed stores the version and role that showShutdownBanner
 * compares later.
 */
package co.prisator.channels.ui.home

import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.analytics.MenuAnalytics
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.PushInfo
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Appreciation
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.models.canEditChannel
import co.prisator.channels.models.firstName
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.util.AppAudience
import co.prisator.channels.util.MCEnvironment
import co.prisator.channels.util.uploads.PendingExport
import co.prisator.channels.util.uploads.post.NewPostDraft
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor values are fixed snapshots. The LiveData properties reload from repositories,
 * but shouldShowWelcomeMessageForChannel and updateBannerDismissed read the snapshot member, so
 * they don't follow later changes to its edit rights.
 */
class HomeViewModel(
    val channelValue: Channel,
    val currentChannelMemberValue: ChannelMember,
    val currentUserValue: User,
    val pushInfo: PushInfo?,
    val resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(repositoryBundle) {

    /**
     * Holds channel ids and is read only by selectPostTabDefault.
     */
    private val _welcomeTabInteraction = resourceProvider.getWelcomeTabInteraction()
    /**
     * Holds a tab index that is compared against HomeTab indices. It starts at 0.
     */
    private val _selectedTab = MutableLiveData(0)
    val selectedTab: MutableLiveData<Int>
        get() = _selectedTab

    /**
     * Being lazy, the repository query starts only when an observer or another property first
     * touches this.
     */
    val currentUserChannelMember: LiveData<ChannelMember> by lazy {
            channelMemberRepository.getCurrentUserChannelMember(channelValue).flatMap { it }
        }


    val currentUser: LiveData<User> by lazy {
            userRepository.getUser(UserManager.currentUserId).flatMap { it }
        }

    val channel: LiveData<Channel> by lazy {
            channelRepository.getChannel(channelValue.id).flatMap { it }
        }

    /**
     * Each time the channel emits, this looks up again the member whose id is the channel's
     * userId.
     */
    val _leaderChannelMember: LiveData<ChannelMember> by lazy {
            Transformations.switchMap(channel) {
                channelMemberRepository.getChannelMember(it, it.userId)
            }.flatMap { it }
        }

    /**
     * Picks the leader or member text by edit rights. orEmpty turns a missing remote string into
     * "", and showShutdownBanner treats "" as hidden.
     */
    val shutdownTitle: LiveData<String> by lazy {
        Transformations.map(currentUserChannelMember.canEditChannel) { canEditChannel ->
            if (canEditChannel) {
                FeatureManager.shutdownMessageBannerTitleLeader.stringValue.orEmpty()
            } else {
                FeatureManager.shutdownMessageBannerTitleMember.stringValue.orEmpty()
            }
        }
    }

    val shutdownMessage: LiveData<String> by lazy {
        Transformations.map(currentUserChannelMember.canEditChannel) { canEditChannel ->
            if (canEditChannel) {
                FeatureManager.shutdownMessageBannerLeader.stringValue.orEmpty()
            } else {
                FeatureManager.shutdownMessageBannerMember.stringValue.orEmpty()
            }
        }
    }

    val shutdownURL: LiveData<String> by lazy {
        Transformations.map(currentUserChannelMember.canEditChannel) { canEditChannel ->
            if (canEditChannel) {
                FeatureManager.shutdownMessageLearnMoreURLLeader.stringValue.orEmpty()
            } else {
                FeatureManager.shutdownMessageLearnMoreURLMember.stringValue.orEmpty()
            }
        }
    }

    /**
     * distinctUntilChanged stops repeated equal values from re-running the banner chain.
     */
    val leaderDismissed: LiveData<Boolean> by lazy { Transformations.distinctUntilChanged(resourceProvider.getShutdownLeaderDismissed()) }

    val memberDismissed: LiveData<Boolean> by lazy { Transformations.distinctUntilChanged(resourceProvider.getShutdownMemberDismissed()) }

    val shutdownURLTitle: MutableLiveData<String> by lazy {
        MutableLiveData(FeatureManager.shutdownMessageLearnMore.stringValue.orEmpty()) }

    /**
     * Nested switchMaps recompute the banner when any of the five sources emits, and no value
     * appears until each has emitted once. Example: a leader with matching versions and
     * leaderDismissed true gets false. With mismatched versions, a non-empty title and message
     * give true whatever was dismissed.
     */
    val showShutdownBanner: LiveData<Boolean> by lazy {
        currentUserChannelMember
            .canEditChannel
            .let { canEditChannelLiveData ->
                canEditChannelLiveData.switchMap { canEditChannel ->
                    shutdownMessage.switchMap { shutdownMessage ->
                        shutdownTitle.switchMap { shutdownTitle ->
                            leaderDismissed.switchMap { leaderDismissed ->
                                memberDismissed.map { memberDismissed ->

                                    // A dismissal only counts while the stored banner version matches the current one
                                    if (FeatureManager.shutdownMessageVersion.intValue == resourceProvider.getShutdownMessageVersion().value) {
                                        when (canEditChannel) {
                                            true -> !(leaderDismissed || shutdownMessage.isEmpty() || shutdownTitle.isEmpty())
                                            false -> !(memberDismissed || shutdownMessage.isEmpty() || shutdownTitle.isEmpty())
                                        }
                                    } else {
                                        // Runs as a side effect on every evaluation while the
                                        // versions differ, until updateBannerDismissed stores the
                                        // current version.
                                        resourceProvider.clearShutdownDismissedState()
                                        !(shutdownMessage.isEmpty() || shutdownTitle.isEmpty())
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * A null noWelcomeReplies counts as not opted out. Leaders then always see the option, and
     * members see it only when a welcome message exists.
     */
    val showWelcomeMessagesMenuOption: LiveData<Boolean> by lazy {
        Transformations.switchMap(channel) { channel ->
            currentUserChannelMember.map { member ->
                ((channel.settings?.noWelcomeReplies != true) && (member.canEditChannel || channel.welcomeMessage != null))
            }
        }
    }
    /**
     * Record and edit below are mutually exclusive, split on whether welcomeMessage is null.
     */
    val showRecordWelcomeMessageMenuOption: LiveData<Boolean> by lazy {
        Transformations.switchMap(currentUserChannelMember) { member ->
            channel.map {
                member.canEditChannel && member.hasActiveStatus && it.welcomeMessage == null
            }
        }
    }

    val showEditWelcomeMessageMenuOption: LiveData<Boolean> by lazy {
        Transformations.switchMap(currentUserChannelMember) { member ->
            channel.map {
                member.canEditChannel && member.hasActiveStatus && it.welcomeMessage != null
            }
        }
    }

    /**
     * Shown only to members who can't edit, and only while the remote flag is on.
     */
    val showCreateChannelMenuOption: LiveData<Boolean> by lazy {
        currentUserChannelMember.map { !it.canEditChannel && FeatureManager.showCreateChannelMenuOption.enabled }
    }

    val showShareChannelLinkMenuOption: LiveData<Boolean> by lazy {
        currentUserChannelMember.map { member -> member.canEditChannel && member.hasActiveStatus }
    }

    /**
     * An empty leader first name hides the send-card option below.
     */
    val sendCardMenuTitle: LiveData<String> by lazy {
        _leaderChannelMember.map { it.firstName }
    }

    val showSendCardMenuOption: LiveData<Boolean> by lazy {
        Transformations.switchMap(currentUserChannelMember) { member ->
            sendCardMenuTitle.map { it.isNotEmpty() && !member.canEditChannel && FeatureManager.leaderAppreciations.enabled }
        }
    }

    /**
     * Decided once at creation, from the build audience.
     */
    val showDebugSettingMenuOption: MutableLiveData<Boolean> by lazy {
        MutableLiveData(MCEnvironment.let {
            it.audience == AppAudience.DEV || it.audience == AppAudience.LOCAL
        })
    }

    /**
     * All three must hold: the remote flag, the user's referralsV2Enabled setting and edit rights.
     */
    val showReferralMenuOption: LiveData<Boolean> by lazy {
        Transformations.switchMap(currentUserChannelMember.canEditChannel) { canEditChannel ->
            currentUser.map { user ->
                FeatureManager.leaderGiveReferral.enabled && user.settings?.features?.referralsV2Enabled == true && canEditChannel
            }
        }
    }

    /**
     * With the global flag on, the tab is allowed for every channel. Otherwise the channel's
     * showExtras decides, and null means false. distinctUntilChanged avoids re-running the extras
     * query in showExtrasTab.
     */
    val canShowExtrasTab: LiveData<Boolean> by lazy {
        if(FeatureManager.extras.enabled){
            MutableLiveData(true)
        } else {
            channel.map {
                it.settings?.showExtras ?: false
            }.distinctUntilChanged()
        }
    }

    /**
     * Runs the extras query again whenever the permission or the member emits. Editors see the tab
     * even with no extras; members need at least one result.
     */
    val showExtrasTab: LiveData<Boolean> by lazy {
        Transformations.switchMap(canShowExtrasTab) { canShow ->
            currentUserChannelMember.switchMap {
                extraRepository.allExtrasQuery(channelValue).execute().map { result ->
                    canShow && (it.canEditChannel || result.results.isNotEmpty())
                }
            }
        }.distinctUntilChanged()
    }

    /**
     * Pairs visibility with the tab label. The channel's override wins over the default string
     * resource.
     */
    val extrasTabInfo: LiveData<Pair<Boolean, String>> by lazy {
        Transformations.switchMap(showExtrasTab) { showExtrasTab ->
            channel.map {
                Pair(
                    showExtrasTab,
                    it.settings?.extrasTabNameOverride ?: resourceProvider.getString(R.string.extras_label)
                )
            }
        }
    }

    /**
     * Hidden on the welcome tab and for editors whose status isn't active.
     */
    val showFab: LiveData<Boolean> by lazy {
        Transformations.switchMap(currentUserChannelMember) { member ->
            _selectedTab.map {
                member.canEditChannel && member.hasActiveStatus && it != HomeTab.TAB_WELCOME.index
            }
        }
    }

    /**
     * Recomputed only when the tab changes, so drafts and exports are read at that moment, not
     * observed. Example: posts tab, a draft and no export gives camera_x. Any tab with a pending
     * export also gives camera_x.
     */
    val fabIcon: LiveData<Int> by lazy {
        _selectedTab.map {
            if ((it == null || it != HomeTab.TAB_POSTS.index || getLatestPostDraft() == null) && getLatestPendingExport() == null) {
                R.drawable.fab_icon_camera
            } else {
                R.drawable.fab_icon_camera_x
            }
        }
    }

    /**
     * Returns null when there is no push, no appreciationId, or the appreciations flag is off. The
     * synchronous repository call runs on the Default dispatcher.
     */
    suspend fun getAppreciationFromPushIfAvailable(): Appreciation? = withContext(Dispatchers.Default) {
        pushInfo?.appreciationId?.let {
            if(FeatureManager.leaderAppreciations.enabled) {
                appreciationRepository.getAppreciationSynchronous(channelValue, it)
            } else {
                null
            }
        }
    }

    /**
     * Reads the app-wide manager for this channel; the result is not observed.
     */
    fun getLatestPendingExport(): PendingExport? {
        return ChannelsApplicationManager
            .pendingExportManager
            .latestPendingExport(channelValue)
    }

    /**
     * Read by fabIcon only when the tab changes.
     */
    fun getLatestPostDraft(): NewPostDraft? {
        return ChannelsApplicationManager
            .postDraftManager
            .latestPostDraft(channelValue)
    }

    /**
     * Fetches the user synchronously on the Default dispatcher, away from the caller's thread.
     */
    suspend fun getCurrentUser() = withContext(Dispatchers.Default) {
        userRepository.getUserSynchronous(UserManager.currentUserId)
    }

    /**
     * Releases the repository bundle after the base class cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        repositoryBundle.onCleared()
    }

    /**
     * Null or unlisted ids are ignored. Edit and record share one analytics event.
     */
    fun reportMenuClick(@IdRes menuItemId: Int?) {
        when(menuItemId) {
            R.id.welcomeMessage -> MenuAnalytics.viewWelcomeMessageClick(channelValue)
            R.id.info -> MenuAnalytics.settingsClick(channelValue)
            R.id.createChannel -> MenuAnalytics.createChannelClick(channelValue)
            R.id.channelDirectory -> MenuAnalytics.memberDirectoryClick(channelValue)
            R.id.shareChannel -> MenuAnalytics.shareChannelClick(channelValue)
            R.id.contactSupport -> MenuAnalytics.contactSupportClick(channelValue)
            R.id.editWelcomeMessage, R.id.recordWelcomeMessage -> MenuAnalytics.editWelcomeMessageClick(channelValue)
        }
    }

    fun selectPostTabDefault(): Boolean {
        // A null stored value yields false.
        return _welcomeTabInteraction.value?.contains(channelValue.id) ?: false
    }

    /**
     * Shown only to members who can't edit, when the channel has a welcome message that hasn't
     * been shown before. A null stored set counts as nothing shown yet.
     */
    fun shouldShowWelcomeMessageForChannel(channel: Channel): Boolean {
        val showWelcomeMessage = resourceProvider.getChannelIdsShownWelcomeMessage().value
            .run {
                !currentChannelMemberValue.canEditChannel &&
                    if (this == null) {
                        channel.welcomeMessage != null
                    } else {
                        !contains(channel.id) && channel.welcomeMessage != null
                    }
            }

        // The channel is marked as shown at once, so a second call for the same channel returns
        // false. Example: the first call gives true and stores the id; the next finds it and gives
        // false.
        if (showWelcomeMessage) {
            resourceProvider.putChannelIdsShownWelcomeMessage(channel.id)
        }

        return showWelcomeMessage
    }

    /**
     * Stores the current version first, so showShutdownBanner's version check matches and the role
     * flag set next takes effect. The snapshot member's edit rights choose the leader or member
     * flag.
     */
    fun updateBannerDismissed() {
        resourceProvider.updateShutdownBannerVersion()
        resourceProvider.updateShutdownDismissedState(currentChannelMemberValue.canEditChannel)
    }

    /**
     * Assigning value needs the main thread, per LiveData.setValue.
     */
    fun updateSelectedTab(index: Int) {
        _selectedTab.value = index
    }
}
