/*
 * Declares the channel-member data operations the rest of the app uses, addressed by Channel or
 * channel id rather than by a member key. Single-member reads come in two forms: suspend functions
 * that return one ChannelMember or null, and LiveData variants for observing it. Group reads
 * return a QueryExecutor. Write methods return nothing, so callers get no result except through
 * the completion of markAllContentAsWatchedForCurrentUser.
 */
package co.prisator.channels.datalayer.channelMember

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.models.Notification
import co.prisator.channels.models.Viewer
import java.util.Date

interface ChannelMemberRepositoryIntf {
    fun onCleared()

    suspend fun getChannelMemberSynchronous(
        channel: Channel,
        userId: String,
    ): ChannelMember?

    suspend fun getCurrentUserChannelMemberSynchronous(channel: Channel): ChannelMember?

    fun getCurrentUserChannelMember(channel: Channel): LiveData<ChannelMember?>
    /**
     * Four overloads pick the member by Viewer, Notification, Message or nullable user id, and
     * each yields a LiveData holding a nullable member.
     */
    fun getChannelMember(
        channel: Channel,
        viewer: Viewer,
    ): LiveData<ChannelMember?>

    fun getChannelMember(
        channel: Channel,
        notification: Notification,
    ): LiveData<ChannelMember?>

    fun getChannelMember(
        channel: Channel,
        message: Message,
    ): LiveData<ChannelMember?>

    fun getChannelMember(
        channel: Channel,
        userId: String?,
    ): LiveData<ChannelMember?>

    fun activeStatusSubscribersQuery(
        channel: Channel,
        limit: Long? = null,
    ): QueryExecutor<ChannelMember>

    fun activeStatusMembersQuery(
        channel: Channel,
        limit: Long? = null,
    ): QueryExecutor<ChannelMember>

    fun updateLastViewedNotification(channel: Channel)
    /**
     * clear defaults to false; passing true resets the dismissal instead of recording a new one.
     */
    fun updateAppreciationBannerDismissed(
        channelId: String,
        clear: Boolean = false,
    )

    fun updateUserLastActive(channel: Channel)
    fun updateOldestUnviewedQuestion(
        channel: Channel,
        userId: String,
        oldestUnwatchedDate: Date,
    )

    fun updateOldestUnwatchedPost(
        channel: Channel,
        userId: String,
        oldestUnwatchedDate: Date,
    )

    fun markAllContentAsWatchedForCurrentUser(
        channelId: String,
        completion: (error: Throwable?) -> Unit,
    )

    fun disengagedSubscribersQuery(channel: Channel): QueryExecutor<ChannelMember>
    fun engagedSubscribersQuery(channel: Channel): QueryExecutor<ChannelMember>
}
