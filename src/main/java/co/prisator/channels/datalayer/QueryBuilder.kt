/*
 * Implementers supply the base query and the document reference. The latest and latest-for-user
 * queries derive from allQuery by limiting to one result, so "latest" depends on allQuery's
 * ordering.
 */
package co.prisator.channels.datalayer

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

interface QueryBuilder<Key: CompositeKey, ParentKey: CompositeKey> {

    fun allQuery(key: ParentKey): Query
    fun document(key: Key): DocumentReference

    /**
     * This query also filters on creator_id equal to UserManager.currentUserId.
     */
    fun latestForUserQuery(key: ParentKey): Query {
        return allQuery(key)
            .whereEqualTo("creator_id", UserManager.currentUserId)
            .limit(1)
    }

    fun latestQuery(key: ParentKey): Query {
        return allQuery(key).limit(1)
    }
}
