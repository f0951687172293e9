/*
 * Wraps chat-invitation writes and one server call for the invitation screens. Approval goes
 * through the inherited generic update on the invitation document. Resending a notice goes through
 * a named Firebase callable. Both report back only through the completion callback the caller
 * passes in.
 */
package co.prisator.channels.datalayer.userChatInvitation

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.UserChatInvitation
import co.prisator.channels.util.ChannelsFirebaseCallable
import co.prisator.channels.util.ChannelsFirebaseFunctions
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log

class UserChatInvitationWebService(queryBuilder: UserChatInvitationQueryBuilder = UserChatInvitationQueryBuilder()) :
    WebService<UserChatInvitation, UserChatInvitationKey, UserKey, UserChatInvitationQueryBuilder>(
        UserChatInvitation::class.java,
        queryBuilder
    ),
    UserChatInvitationWebServiceIntf {
    /**
     * Sets the approval flag and stores the recipient's share link in one update, so the
     * invitation is never marked approved without its link. Any error reaches the caller as the
     * Throwable, and null means success.
     */
    override fun approveUserChatInvitation(
        key: UserChatInvitationKey,
        recipientShareLink: String,
        completionHandler: (Throwable?) -> Unit
    ) {
        update(
            key,
            mapOf("is_approved" to true, "recipient_share_link" to recipientShareLink),
            true,
            completionHandler
        )
    }

    override fun resendChatInviteNotification(
        channelId: String,
        recipientId: String,
        completionHandler: (Boolean) -> Unit
    ) {
        val params: HashMap<ChannelsKey, Any> = hashMapOf(
            ChannelsKey.RECIPIENT_ID to recipientId,
            ChannelsKey.CHANNEL_ID to channelId
        )

        // The callable's returned value is ignored, so callers learn only whether it failed or
        // not.
        ChannelsFirebaseFunctions.call(
            ChannelsFirebaseCallable.RESEND_CHAT_NOTIFICATION,
            params
        ) { result ->
            when {
                result.isFailure -> {
                    // Logs the same recipient and channel map that was sent, so a failed resend
                    // can be matched to its target.
                    Log.error("UserChatInvitationWebService", "Failed to send chat invite notification", null, params)
                    completionHandler(false)
                }
                else -> {
                    completionHandler(true)
                }
            }
        }
    }
}
