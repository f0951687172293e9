/*
 * Builds Firestore references for chat invitations, and UserChatInvitationQueryBuilder calls these
 * helpers to resolve its keys. The Firestore instance is fetched lazily on first use and shared by
 * both helpers.
 */
package co.prisator.channels.datalayer.userChatInvitation

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.document
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.UserChatInvitation
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore

/**
 * UserChatInvitationDao stores UserChatInvitations in users/{userId}/invitations/{recipientId}
 */
class UserChatInvitationDao: CompositeKeyDao<UserChatInvitation, UserChatInvitationKey, UserKey>(),
    UserChatInvitationDaoIntf {

    companion object {
        val database by lazy { FirebaseFirestore.getInstance() }

        /**
         * Returns the whole invitations collection under the user document that the document
         * extension resolves from the UserKey. Unlike the UserChannel query, nothing is filtered
         * out.
         */
        fun allUserChatInvitations(key: UserKey): CollectionReference {
            return database.document(key).collection(DAO.Collection.INVITATIONS)
        }

        /**
         * Walks USERS, userId, INVITATIONS and recipientId in that order, which matches
         * UserChatInvitationKey's segments.
         */
        fun userChatInvitationDocument(userId: String, recipientId: String): DocumentReference {
            return database.collection(
                DAO.Collection.USERS
            ).document(userId).collection(
                DAO.Collection.INVITATIONS
            ).document(recipientId)
        }
    }
}
