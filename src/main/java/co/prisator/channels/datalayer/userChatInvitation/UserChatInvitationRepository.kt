/*
 * Handles chat invitations addressed by an explicit userId and recipientId; the UserChannel
 * repository reads the current user instead. Reads go through the inherited get and
 * getSynchronous. Accepting, resending a notification and updating are forwarded to the web
 * service, and for resend and update the completion callbacks carry the outcome.
 */
package co.prisator.channels.datalayer.userChatInvitation

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.Channel
import co.prisator.channels.models.UserChatInvitation

class UserChatInvitationRepository(
    dao: UserChatInvitationDaoIntf = UserChatInvitationDao(),
    webService: UserChatInvitationWebServiceIntf = UserChatInvitationWebService()
): Repository<UserChatInvitation, UserChatInvitationKey, UserKey, UserChatInvitationQueryBuilder, UserChatInvitationWebServiceIntf, UserChatInvitationDaoIntf>(
    webService = webService, dao = dao
), UserChatInvitationRepositoryIntf{
    /**
     * The trailing lambda passed to approveUserChatInvitation is empty and this method returns
     * nothing, so callers get no signal of success or failure.
     */
    override fun acceptUserChatInvitation(
        userId: String,
        recipientId: String,
        recipientShareLink: String
    ) {
        this.webService.approveUserChatInvitation(UserChatInvitationKey(userId, recipientId),
            recipientShareLink = recipientShareLink) {
        }
    }

    /**
     * The composite key from both ids selects one document, and the inherited get supplies the
     * observable result.
     */
    override fun getUserChatInvitation(
        userId: String,
        recipientId: String
    ): LiveData<UserChatInvitation?> {
        return get(UserChatInvitationKey(userId, recipientId))
    }

    override suspend fun getUserChatInvitationSynchronous(
        userId: String,
        recipientId: String
    ): UserChatInvitation? {
        return getSynchronous(UserChatInvitationKey(userId, recipientId))
    }

    /**
     * No key is built here; channelId and recipientId go straight to the web service, which
     * answers through completionHandler with a Boolean.
     */
    override fun resendChatInviteNotification(
        channelId: String,
        recipientId: String,
        completionHandler: (message: Boolean) -> Unit
    ) {
        this.webService.resendChatInviteNotification(
            channelId, recipientId, completionHandler
        )
    }

    override fun updateUserChatInvitation(
        userId: String, recipientId: String, channel: Channel,
        userChatInvitation: UserChatInvitation,
        completionHandler: (Throwable?) -> Unit
    ) {
        // merge = true is forwarded to the base update; completionHandler receives whatever
        // Throwable it reports.
        this.webService.update(
            key = UserChatInvitationKey(userId, recipientId),
            model = userChatInvitation, merge = true,
            completionHandler = completionHandler
        )
    }
}
