/*
 * Defines the contract for invitation approval and notification resends on top of the generic
 * web-service operations, so callers can depend on the interface and not on the Firebase-backed
 * class.
 */
package co.prisator.channels.datalayer.userChatInvitation

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.UserChatInvitation

interface UserChatInvitationWebServiceIntf :
    WebServiceIntf<UserChatInvitation, UserChatInvitationKey, UserKey, UserChatInvitationQueryBuilder> {
    fun approveUserChatInvitation(
        key: UserChatInvitationKey,
        recipientShareLink: String,
        completionHandler: (Throwable?) -> Unit
    )

    /**
     * Reports only a Boolean, so callers cannot see why a resend failed.
     */
    fun resendChatInviteNotification(
        channelId: String,
        recipientId: String,
        completionHandler: (Boolean) -> Unit
    )
}
