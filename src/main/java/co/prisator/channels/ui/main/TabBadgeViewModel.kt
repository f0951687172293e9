package co.prisator.channels.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.combine
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember

/**
 * The bottom tab badges of one channel: unviewed posts and questions, unread notifications, and
 * whether a notification arrived after the member last opened the notifications tab.
 */
class TabBadgeViewModel(
    private val channel: Channel,
    repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(repositoryBundle) {

    val postsTabBadgeCount: LiveData<Int> by lazy {
        repositoryBundle.unviewedRepository
            .getAllUnviewedByParentTypeCount(channel.id, "post")
            .distinctUntilChanged()
    }

    val questionsTabBadgeCount: LiveData<Int> by lazy {
        repositoryBundle.unviewedRepository
            .getAllUnviewedByParentTypeCount(channel.id, "question")
            .distinctUntilChanged()
    }

    val notificationsTabBadgeCount: LiveData<Int> by lazy {
        notificationRepository.channelUnreadNotifications(channel.id).map { it.size }.distinctUntilChanged()
    }

    val shouldBadgePostsTab: LiveData<Boolean> by lazy {
        postsTabBadgeCount.map { it > 0 }.distinctUntilChanged()
    }

    val shouldBadgeQuestionsTab: LiveData<Boolean> by lazy {
        questionsTabBadgeCount.map { it > 0 }.distinctUntilChanged()
    }

    /**
     * Emits once both the latest notification and the member have loaded. A member who never
     * opened the tab sees the badge for any notification.
     */
    val shouldShowNotificationBadge: LiveData<Boolean> by lazy {
        val channelMember: LiveData<ChannelMember?> =
            channelMemberRepository.getCurrentUserChannelMember(channel) ?: MutableLiveData(null)
        combine(
            notificationRepository.getLatestNotification(UserManager.currentUserId, channel.id),
            channelMember
        ).map { (latest, member) ->
            val createdAt = latest?.createdAt
            val lastViewed = member?.lastViewedNotification
            createdAt != null && (lastViewed == null || createdAt.after(lastViewed))
        }.distinctUntilChanged()
    }

    fun updateLastViewedNotification() {
        channelMemberRepository.updateLastViewedNotification(channel)
    }
}
