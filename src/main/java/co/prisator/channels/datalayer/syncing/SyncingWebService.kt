package co.prisator.channels.datalayer.syncing

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.datalayer.queryResultListener
import com.google.firebase.firestore.ListenerRegistration
import java.util.Date

abstract class SyncingWebService<
        Model,
        Key : CompositeKey,
        ParentKey : CompositeKey,
        Builder : SyncingQueryBuilder<Key, ParentKey>>(clazz: Class<Model>, queryBuilder: Builder) : WebService<Model, Key, ParentKey, Builder>(clazz, queryBuilder) {

    private var listener: ListenerRegistration? = null

    override fun onCleared() {
        super.onCleared()

        listener?.remove()
    }

    fun refreshChanges(userId: String, lastSyncDate: Date?, completionHandler: (QueryResult<Model>) -> Unit) {
        listener?.remove()

        listener = _queryBuilder.syncQuery(userId, lastSyncDate).queryResultListener(_class, completionHandler)
    }
}
