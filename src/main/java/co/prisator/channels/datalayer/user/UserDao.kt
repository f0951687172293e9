/*
 * Points the User DAO at the Firestore users collection. The companion holds one lazily created
 * Firestore instance shared by its helpers. UserQueryBuilder calls userDocument and usersQuery to
 * build its references.
 */
package co.prisator.channels.datalayer.user

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.EmptyKey
import co.prisator.channels.datalayer.collection
import co.prisator.channels.models.User

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore

class UserDao :
    CompositeKeyDao<User, UserKey, EmptyKey>(), UserDaoIntf {

    companion object {
        val database by lazy {
            FirebaseFirestore.getInstance()
        }

        /**
         * The document id is the raw userId.
         */
        fun userDocument(userId: String): DocumentReference =
            database.collection(DAO.Collection.USERS)
                .document(userId)

        fun usersQuery(): CollectionReference =
            database.collection(DAO.Collection.USERS)
    }
}
