package co.prisator.channels.datalayer.syncing

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.QueryBuilder
import com.google.firebase.firestore.Query
import java.util.Date

interface SyncingQueryBuilder<Key : CompositeKey, ParentKey : CompositeKey> : QueryBuilder<Key, ParentKey> {
    fun syncQuery(userId: String, newerThan: Date?): Query
}
