/*
 * Maps user keys to Firestore references by delegating to UserDao's companion helpers.
 */
package co.prisator.channels.datalayer.user

import co.prisator.channels.datalayer.EmptyKey
import co.prisator.channels.datalayer.QueryBuilder

import com.google.firebase.firestore.DocumentReference

class UserQueryBuilder :
    QueryBuilder<UserKey, EmptyKey> {

    /**
     * The EmptyKey is ignored, so the query spans the whole users collection.
     */
    override fun allQuery(key: EmptyKey) =
        UserDao.usersQuery()

    override fun document(key: UserKey): DocumentReference =
        UserDao.userDocument(key.userId)
}
