/*
 * Backs the channel activity screen by exposing the channel's notifications as LiveData and
 * turning taps on them into launch intents, chat links, appreciations or channel members. The lazy
 * LiveData properties are built from repositories inherited from DiffableViewModel on first
 * access. The badgingV2 flag is read at that moment and decides whether data comes from the
 * per-user notification list or the executed query result. Lookups run in viewModelScope and
 * report through completion callbacks, and the returned Job lets callers cancel them. onCleared
 * releases the notification controller and the repository bundle after the base class clears.
 */
package co.prisator.channels.ui.notification

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.models.Appreciation
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Notification
import co.prisator.channels.models.User
import co.prisator.channels.notifications.NotificationController
import co.prisator.channels.notifications.NotificationParams
import co.prisator.channels.notifications.NotificationResourceProviderIntf
import co.prisator.channels.ui.customViews.viewModels.MainToolbarViewModel
import co.prisator.channels.ui.diffable.DiffableViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.profile.ProfileResourceProviderIntf

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NotificationViewModel constructor(
    val channel: Channel,
    val currentChannelMemberValue: ChannelMember,
    val currentUserValue: User,
    val mainResourceProvider: MainResourceProviderIntf,
    val notificationResourceProvider: NotificationResourceProviderIntf,
    val profileResourceProvider: ProfileResourceProviderIntf,
    val _repositoryBundle: RepositoryBundleIntf
) : DiffableViewModel<NotificationSections, NotificationSectionType>(channel, _repositoryBundle) {

    /**
     * Builds the launch intents for tapped notifications and holds resources that onCleared
     * releases.
     */
    private var _notificationController: NotificationController = NotificationController(
        notificationResourceProvider, repositoryBundle
    )

    /**
     * The current user id is read from UserManager once, on first access, so a later change of
     * user does not re-query this property.
     */
    val notifications: LiveData<List<Notification>> by lazy {
        notificationRepository.channelNotifications(
            channelValue.id, UserManager.currentUserId
        )
    }

    /**
     * The query is executed once, on first access, and is used only when badgingV2 is disabled.
     */
    val _notificationListQueryResult: LiveData<QueryResult<Notification>> by lazy {
        notificationRepository.getNotificationQuery(channelValue.id).execute()
    }

    val currentUserChannelMember: LiveData<ChannelMember?> by lazy {
        channelMemberRepository.getChannelMember(
            channelValue, UserManager.currentUserId
        ).flatMap { channelMember -> channelMember }
    }

    /**
     * True when there is at least one notification. For example, an empty list maps to false, so
     * the empty state view stays visible.
     */
    val shouldHideEmptyStateView: LiveData<Boolean> by lazy {
        if (FeatureManager.badgingV2.enabled) {
            notifications.map { it.isNotEmpty() }
        } else {
            _notificationListQueryResult.map { it.results.isNotEmpty() }
        }
    }

    val toolbarViewModel: MainToolbarViewModel =
        MainToolbarViewModel(MainToolbarViewModel.Tab.ACTIVITY, channelValue, mainResourceProvider, repositoryBundle)

    /**
     * Uses the same flag choice as shouldHideEmptyStateView, so the list and the empty state view
     * follow one source. The whole list is wrapped in a single Notifications section.
     */
    override val sections: LiveData<NotificationSections> by lazy {
        if (FeatureManager.badgingV2.enabled) {
            notifications.map {
                NotificationSections(NotificationSectionType.Notifications(it))
            }
        } else {
            _notificationListQueryResult.map {
                NotificationSections(NotificationSectionType.Notifications(it.results))
            }
        }
    }

    /**
     * The base class is cleared first, then the controller and the shared repository bundle are
     * released.
     */
    override fun onCleared() {
        super.onCleared()
        _notificationController.onCleared()
        _repositoryBundle.onCleared()
    }

    /**
     * Runs on the main dispatcher, so completion is invoked on the main thread. A null
     * notification completes with null at once and builds no intents.
     */
    fun notificationClicked(notification: Notification?, completion: (Array<Intent>?) -> Unit): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            if (notification == null) {
                completion(null)
                return@launch
            }
            // Copies every id the notification carries, and its userId becomes joinedUserId.
            val params = NotificationParams(
                type = notification.type,
                channelId = notification.channelId,
                postId = notification.postId,
                messageId = notification.messageId,
                replyId = notification.replyId,
                joinedUserId = notification.userId,
                questionId = notification.questionId,
                welcomeId = notification.welcomeId,
                appreciationId = notification.appreciationId
            )
            // Intents are created as an in-app tap, not as an opened push, and without starting
            // the application.
            val intents = _notificationController.createLaunchIntents(params, fromPush = false, startApplication = false)
            completion(intents)
        }
    }

    /**
     * Completion receives the repository's error, or null on success.
     */
    fun markAllContentAsWatched(completion: (Throwable?) -> Unit) {
        channelMemberRepository
            .markAllContentAsWatchedForCurrentUser(channelValue.id, completion)
    }

    /**
     * Logs analytics first, then removes the system notification matching deleteId, then removes
     * the stored notification. Only the last step reports through completion.
     */
    fun markAsRemoved(
        context: Context,
        notification: Notification,
        completion: (Throwable?) -> Unit
    ) {
        ChannelsAnalytics.notificationDeleted(channelValue, notification.pushType)
        NotificationController.clearNotificationForPushId(context, notification.deleteId)
        notificationRepository.markAsRemoved(notification, completion)
    }

    /**
     * completion gets null if there is no member or no invitation. In that case nothing is
     * accepted.
     */
    fun acceptChatInvitation(notification: Notification?, completion: (url: String?) -> Unit): Job {
        // Each step starts its own coroutine, because the member lookup hands its result to a
        // callback and the invitation lookup is launched from inside that callback.
        return viewModelScope.launch {
            getChannelMemberForNotification(notification) { withMember ->
                if (withMember == null) {
                    completion(null)
                    return@getChannelMemberForNotification
                }
                viewModelScope.launch {
                    // A missing profile share link is replaced with an empty string before the
                    // invitation is accepted.
                    val shareLink = profileResourceProvider.marcoPoloShareLink ?: ""
                    // Looks up the invitation the notification's member sent to the current user,
                    // which is the reverse direction from the one getShareLinkForChat uses.
                    val shareLinkJson = userChatInvitationRepository
                        .getUserChatInvitationSynchronous(withMember.userId, UserManager.currentUserId)
                    if (shareLinkJson == null) {
                        completion(null)
                        return@launch
                    }
                    userChatInvitationRepository.acceptUserChatInvitation(
                        withMember.userId, UserManager.currentUserId, shareLink
                    )
                    // Completion receives the link stored in the invitation, not the profile link
                    // passed to the accept call.
                    completion(shareLinkJson.shareLink)
                }
            }
        }
    }

    fun getAppreciationForNotification(
        notification: Notification?,
        completion: (Appreciation?) -> Unit
    ): Job {
        return viewModelScope.launch {
            // A null notification and a notification without an appreciation id both complete with
            // null without querying.
            val appreciationId = notification?.appreciationId
            if (appreciationId == null) {
                completion(null)
                return@launch
            }
            // Completion may still receive null if the repository finds no appreciation.
            val appreciation = appreciationRepository.getAppreciationSynchronous(
                channelValue, appreciationId
            )
            completion(appreciation)
        }
    }

    fun getChannelMemberForNotification(
        notification: Notification?,
        completion: (ChannelMember?) -> Unit
    ): Job {
        return viewModelScope.launch {
            // The notification's userId identifies the member. A null notification or a null
            // userId completes with null without querying.
            val userId = notification?.userId
            if (userId == null) {
                completion(null)
                return@launch
            }
            val channelMember = channelMemberRepository.getChannelMemberSynchronous(
                channelValue, userId
            )
            completion(channelMember)
        }
    }

    /**
     * Each call creates a new item view model that shares this view model's repository bundle.
     */
    fun getNotificationItemViewModel(notification: Notification): NotificationItemViewModel {
        return NotificationItemViewModel(
            channelValue,
            notification,
            currentUserValue,
            currentChannelMemberValue,
            mainResourceProvider,
            _repositoryBundle
        )
    }

    fun getShareLinkForChat(
        notification: Notification?,
        completion: (shareLink: String?) -> Unit
    ): Job {
        return viewModelScope.launch {
            getChannelMemberForNotification(notification) { withMember ->
                if (withMember == null) {
                    completion(null)
                    return@getChannelMemberForNotification
                }
                viewModelScope.launch {
                    // The accepted invitation is the one the current user sent; its recipient's link opens the chat.
                    // A missing one gives a null link.
                    val shareLinkJson = userChatInvitationRepository
                        .getUserChatInvitationSynchronous(UserManager.currentUserId, withMember.userId)
                    completion(shareLinkJson?.recipientShareLink)
                }
            }
        }
    }

    /**
     * A null notification is ignored. Otherwise the click is logged before the notification is
     * marked as read.
     */
    fun updateMarkedAsRead(notification: Notification?) {
        if (notification == null) {
            return
        }
        ChannelsAnalytics.notificationClicked(channelValue, notification.type, currentChannelMemberValue)
        notificationRepository.updateMarkedAsRead(notification, true)
    }
}
