/*
 * Gives the app channel-member reads and updates on top of the generic Repository, with a DAO and
 * web service that default to the concrete implementations. The getChannelMember overloads take a
 * user id from a message, notification or viewer, and each ends in the userId overload, which
 * builds a ChannelMemberKey. A missing id yields a LiveData holding null instead of a lookup.
 * Updates are forwarded to the web service, mostly as a key for UserManager.currentUserId. The
 * member query methods forward to ChannelMemberDao's companion.
 */
package co.prisator.channels.datalayer.channelMember

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.models.Notification
import co.prisator.channels.models.Viewer

import java.util.Date

/**
 * Each default builds a new DAO or web service per repository unless one is passed in.
 */
class ChannelMemberRepository(dao: ChannelMemberDaoIntf = ChannelMemberDao(),
                              webService: ChannelMemberWebServiceIntf = ChannelMemberWebService())
    : Repository<ChannelMember, ChannelMemberKey, ChannelKey, ChannelMemberQueryBuilder, ChannelMemberWebServiceIntf, ChannelMemberDaoIntf>(webService,
                                                                                                                                             dao),
      ChannelMemberRepositoryIntf
{
    override fun getChannelMember(channel: Channel,
                                  message: Message): LiveData<ChannelMember?>
    {
        return getChannelMember(channel, message.creatorId)
    }

    // This resolves to the String? overload below, so an empty user id gives null without a
    // lookup.
    override suspend fun getChannelMemberSynchronous(channel: Channel, userId: String) =
            getChannelMemberSynchronous(channel.id, userId)

    override fun updateLastViewedNotification(channel: Channel)
    {
        webService.updateLastViewedNotification(ChannelMemberKey(channel.id, UserManager.currentUserId))
    }

    override fun getChannelMember(channel: Channel,
                                  notification: Notification): LiveData<ChannelMember?>
    {
        // A notification without a userId gets a LiveData already holding null instead of a
        // lookup.
        return notification.userId?.let { getChannelMember(channel, it) } ?: MutableLiveData(null)
    }

    suspend fun getChannelMemberSynchronous(channelId: String?, userId: String?): ChannelMember?
    {
        // Both ids are checked for null and for empty. For example, userId "" returns null here
        // rather than building a key with an empty path segment.
        return if (channelId.isNullOrEmpty() || userId.isNullOrEmpty())
        {
            null
        }
        else getSynchronous(ChannelMemberKey(channelId, userId))
    }

    override fun markAllContentAsWatchedForCurrentUser(channelId: String,
                                                       completion: (Throwable?) -> Unit)
    {
        webService.markAllContentAsWatchedForCurrentUser(channelId, completion)
    }

    override fun getCurrentUserChannelMember(channel: Channel)
            : LiveData<ChannelMember?>
    {
        // Signed-out users get null without a lookup. The synchronous variant below has no such
        // check and relies on the empty-id test instead.
        return if (UserManager.isSignedIn())
        {
            getChannelMember(channel,
                             UserManager.currentUserId)
        }
        else MutableLiveData(null)
    }

    override suspend fun getCurrentUserChannelMemberSynchronous(channel: Channel): ChannelMember?
    {
        return getChannelMemberSynchronous(channel.id, UserManager.currentUserId)
    }

    override fun updateAppreciationBannerDismissed(channelId: String,
                                                   clear: Boolean)
    {
        webService.updateAppreciationBannerDismissed(ChannelMemberKey(channelId, UserManager.currentUserId),
                                                     clear)
    }

    override fun getChannelMember(channel: Channel,
                                  viewer: Viewer): LiveData<ChannelMember?>
    {
        return getChannelMember(channel, viewer.id)
    }

    override fun getChannelMember(channel: Channel,
                                  userId: String?): LiveData<ChannelMember?>
    {
        // This is the only getChannelMember overload that reaches the base Repository's get, and
        // the others forward here.
        return userId?.let { get(ChannelMemberKey(channel.id, it)) } ?: MutableLiveData(null)
    }

    // These four query methods call ChannelMemberDao's companion directly, so they do not go
    // through the dao passed to the constructor.
    override fun activeStatusMembersQuery(channel: Channel,
                                          limit: Long?): QueryExecutor<ChannelMember> = ChannelMemberDao.activeStatusMembersQuery(channel, limit)

    override fun activeStatusSubscribersQuery(channel: Channel,
                                              limit: Long?): QueryExecutor<ChannelMember> = ChannelMemberDao.activeStatusSubscribersQuery(channel, limit)

    override fun engagedSubscribersQuery(channel: Channel): QueryExecutor<ChannelMember> = ChannelMemberDao.engagedSubscribersQuery(channel)

    override fun disengagedSubscribersQuery(channel: Channel): QueryExecutor<ChannelMember> = ChannelMemberDao.disengagedSubscribersQuery(channel)

    override fun updateUserLastActive(channel: Channel)
    {
        webService.updateUserLastActive(ChannelMemberKey(channel.id, UserManager.currentUserId))
    }

    // Unlike the other updates, these two take the target userId from the caller instead of using
    // the current user.
    override fun updateOldestUnviewedQuestion(channel: Channel,
                                              userId: String,
                                              oldestUnwatchedDate: Date) = webService.updateOldestUnviewedQuestion(
            ChannelMemberKey(channel.id, userId),
            oldestUnwatchedDate)

    override fun updateOldestUnwatchedPost(channel: Channel,
                                           userId: String,
                                           oldestUnwatchedDate: Date) = webService.updateOldestUnwatchedPost(
            ChannelMemberKey(channel.id, userId),
            oldestUnwatchedDate)
}
