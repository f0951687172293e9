/*
 * Resolves invitation keys to Firestore locations by delegating to UserChatInvitationDao.
 */
package co.prisator.channels.datalayer.userChatInvitation

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.user.UserKey
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference

class UserChatInvitationQueryBuilder: QueryBuilder<UserChatInvitationKey, UserKey> {
    /**
     * The return type can narrow to CollectionReference because it extends Query. The result
     * covers every invitation the user has, with no filter.
     */
    override fun allQuery(key: UserKey): CollectionReference {
        return UserChatInvitationDao.allUserChatInvitations(key)
    }

    override fun document(key: UserChatInvitationKey): DocumentReference {
        return UserChatInvitationDao.userChatInvitationDocument(key.userId, key.recipientId)
    }

}
