/*
 * Identifies one invitation by a user id and a recipient id. It exposes them as a ChannelsKey map
 * and as path segments, USERS then INVITATIONS, which mirrors
 * UserChatInvitationDao.userChatInvitationDocument.
 */
package co.prisator.channels.datalayer.userChatInvitation

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

data class UserChatInvitationKey(val userId: String, val recipientId: String): CompositeKey {
    override val info: Map<ChannelsKey, Any>
        get() = mapOf(
            ChannelsKey.USER_ID to userId,
            ChannelsKey.RECIPIENT_ID to recipientId
        )

    override val segments: List<PathSegment>
        get() = listOf(
            PathSegment(DAO.Collection.USERS, userId),
            PathSegment(DAO.Collection.INVITATIONS, recipientId)
        )
}
