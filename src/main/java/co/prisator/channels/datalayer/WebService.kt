/*
 * Wraps Firestore access for one model type: writes (create, set, merge, field updates, one
 * transaction for many documents), soft removal, deletion through a callable function, snapshot
 * listeners and suspend reads. Document and query references all come from the query builder,
 * keyed by K for a single document and PK for a query. Listener registrations sit in four maps,
 * one per refresh kind, all guarded by one lock. Setting a listener for a key first removes the
 * old one, the shouldRefresh methods report whether a key has no listener, and onCleared removes
 * them all.
 */
package co.prisator.channels.datalayer

import co.prisator.channels.util.ChannelsFirebaseFunctions
import co.prisator.channels.util.Log

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class WebService<Model, K : CompositeKey, PK : CompositeKey, QB : QueryBuilder<K, PK>>(
    val _class: Class<Model>,
    val _queryBuilder: QB
) : WebServiceIntf<Model, K, PK, QB> {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, so later create and
     * updateAndRetrieve calls can still launch their re-reads.
     */
    private val _scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    val _database by lazy { FirebaseFirestore.getInstance() }
    /**
     * Held as a read-only set that is replaced, never mutated, and only inside the lock in
     * uniqueKeysToRefresh.
     */
    private var _keysBeingRefreshed = emptySet<K>()
    private val _listeners = mutableMapOf<K, ListenerRegistration>()
    private val _latestListeners = mutableMapOf<PK, ListenerRegistration>()
    private val _latestForUserListeners = mutableMapOf<PK, ListenerRegistration>()
    private val _listListeners = mutableMapOf<PK, ListenerRegistration>()
    /**
     * One lock guards all four listener maps and the set of keys being refreshed.
     */
    private val _lock = Any()

    /**
     * Writes inside a transaction, then reads the document back in a coroutine on Main so the
     * caller gets the stored model. On failure it logs and passes null directly from the failure
     * listener.
     */
    override fun create(key: K, model: Model, completionHandler: (Model?) -> Unit) {
        val doc = _queryBuilder.document(key)
        _database
            .runTransaction { transaction ->
                transaction.set(doc, model as Any)
            }
            .addOnSuccessListener {
                _scope.launch(Dispatchers.Main) {
                    completionHandler(doc.decode(_class))
                }
            }
            .addOnFailureListener { ex ->
                Log.error(this, "Error creating value", ex, key.info)
                completionHandler(null)
            }
    }

    /**
     * On failure the handler gets whatever Log.error returns for the exception. On success it gets
     * null.
     */
    override fun delete(key: K, completionHandler: (Throwable?) -> Unit) {
        _queryBuilder
            .document(key)
            .delete()
            .addOnSuccessListener {
                completionHandler(null)
            }
            .addOnFailureListener {
                completionHandler(Log.error(this, "Failed to delete document", it, key.info))
            }
    }

    /**
     * Soft removal: the document stays and gets flags and server timestamps. Because merge is
     * true, a missing document is created with just these fields.
     */
    fun markAsRemoved(key: K, completionHandler: (Throwable?) -> Unit) {
        update(
            key,
            mapOf(
                "is_removed" to true,
                "removed_at" to FieldValue.serverTimestamp(),
                "updated_at" to FieldValue.serverTimestamp()
            ),
            merge = true,
            completionHandler = completionHandler
        )
    }

    /**
     * Calls the function named by deleteCallable with the deletable's info as parameters. The
     * handler gets the call's exception, or null on success.
     */
    override fun markDeleted(deletable: Deletable, completionHandler: (Throwable?) -> Unit) {
        ChannelsFirebaseFunctions.call(
            deletable.deleteCallable,
            params = deletable.info
        ) {
            val error = it.exceptionOrNull()
            if (error != null) {
                Log.error(this, "Failed to mark document as deleted", error, deletable.info)
            }
            completionHandler(error)
        }
    }

    override fun onCleared() {
        removeAllListeners()
    }

    /**
     * The registration that addDecodableListener returns is stored under the key, which replaces
     * and removes any earlier listener for that document.
     */
    override fun refresh(key: K, completionHandler: (Model?) -> Unit) = setListener(
        key,
        _queryBuilder.document(key).addDecodableListener(_class, completionHandler)
    )

    override fun refreshAll(key: PK, completionHandler: (List<Model>?) -> Unit) = setListListener(
        key,
        _queryBuilder.allQuery(key).addDecodableListener(_class, completionHandler)
    )

    /**
     * Only the first result of the latest query is passed on. Null results and an empty list both
     * become null.
     */
    override fun refreshLatest(key: PK, completionHandler: (Model?) -> Unit) = setLatestListener(
        key,
        _queryBuilder.latestQuery(key).addDecodableListener(_class) { results ->
            completionHandler(results?.firstOrNull())
        }
    )

    override fun refreshLatestForUser(key: PK, completionHandler: (Model?) -> Unit) = setLatestForUserListener(
        key,
        _queryBuilder.latestForUserQuery(key).addDecodableListener(_class) { results ->
            completionHandler(results?.firstOrNull())
        }
    )

    /**
     * Each registration is removed before its map is cleared, so no listener keeps firing
     * untracked. Afterwards every shouldRefresh method returns true.
     */
    fun removeAllListeners() {
        synchronized(_lock) {
            _listeners.forEach { it.value.remove() }
            _listeners.clear()
            _listListeners.forEach { it.value.remove() }
            _listListeners.clear()
            _latestListeners.forEach { it.value.remove() }
            _latestListeners.clear()
            _latestForUserListeners.forEach { it.value.remove() }
            _latestForUserListeners.clear()
        }
    }

    /**
     * Removing the old registration before storing the new one keeps at most one live listener per
     * key in each map.
     */
    fun setLatestForUserListener(key: PK, listenerRegistration: ListenerRegistration) = synchronized(_lock) {
        _latestForUserListeners[key]?.remove()
        _latestForUserListeners[key] = listenerRegistration
    }

    fun setLatestListener(key: PK, listenerRegistration: ListenerRegistration) = synchronized(_lock) {
        _latestListeners[key]?.remove()
        _latestListeners[key] = listenerRegistration
    }

    fun setListListener(key: PK, listenerRegistration: ListenerRegistration) = synchronized(_lock) {
        _listListeners[key]?.remove()
        _listListeners[key] = listenerRegistration
    }

    fun setListener(key: K, listenerRegistration: ListenerRegistration) = synchronized(_lock) {
        _listeners[key]?.remove()
        _listeners[key] = listenerRegistration
    }

    /**
     * True when no listener is stored for the key, meaning the document has never been refreshed
     * or its listeners were cleared.
     */
    override fun shouldRefresh(key: K): Boolean = synchronized(_lock) { _listeners[key] == null }

    override fun shouldRefreshAll(key: PK): Boolean = synchronized(_lock) { _listListeners[key] == null }

    override fun shouldRefreshLatest(key: PK): Boolean = synchronized(_lock) { _latestListeners[key] == null }

    override fun shouldRefreshLatestForUser(key: PK): Boolean = synchronized(_lock) { _latestForUserListeners[key] == null }

    // Returns only the keys not already being refreshed and marks them as being refreshed.
    override fun uniqueKeysToRefresh(keys: List<K>): List<K> {
        return synchronized(_lock) {
            // Example: keys [a, b, a] with {b} already in progress become the set {a, b}, and
            // subtracting leaves {a}. The set becomes {a, b} and the call returns [a]. Duplicate
            // keys collapse into one.
            val uniqueKeys = keys.toSet().subtract(_keysBeingRefreshed)
            _keysBeingRefreshed = _keysBeingRefreshed.union(uniqueKeys)
            uniqueKeys.toList()
        }
    }

    /**
     * An empty field map completes with null and makes no write.
     */
    open fun update(key: K, fields: Map<String, Any?>, merge: Boolean, completionHandler: (Throwable?) -> Unit) {
        if (fields.isEmpty()) {
            completionHandler(null)
        } else {
            with(_queryBuilder.document(key)) {
                // Merge uses set, which creates the document if it is missing. Otherwise
                // Firestore's update needs the document to exist and fails if it does not.
                if (merge) {
                    set(fields, SetOptions.merge())
                } else {
                    update(fields)
                }
            }
                .addOnSuccessListener {
                    completionHandler(null)
                }
                .addOnFailureListener {
                    completionHandler(Log.error(this, "Failed to update fields", it, key.info))
                }
        }
    }

    /**
     * All updates commit together or not at all. Each one uses update, so a single missing
     * document fails the whole transaction.
     */
    open fun updateAll(updates: Map<K, Map<String, Any?>>, completionHandler: (Throwable?) -> Unit) {
        FirebaseFirestore.getInstance()
            .runTransaction { transaction ->
                updates.forEach {
                    transaction.update(
                        _queryBuilder.document(it.key),
                        it.value
                    )
                }
            }
            .addOnSuccessListener {
                completionHandler(null)
            }
            .addOnFailureListener {
                completionHandler(Log.error(this, "Error applying all updates", it))
            }
    }

    /**
     * Empty fields give null, the same result as a failure, so callers cannot tell the two apart.
     */
    open fun updateAndRetrieve(key: K, fields: Map<String, Any?>, completionHandler: (Model?) -> Unit) {
        if (fields.isEmpty()) {
            completionHandler(null)
        } else {
            with(_queryBuilder.document(key)) {
                // The failure listener is chained onto the Task this returns, which is the same
                // update Task, so it catches update errors. The re-read runs in a coroutine on
                // Main.
                update(fields).addOnSuccessListener {
                    _scope.launch(Dispatchers.Main) {
                        val model = decode(_class)
                        completionHandler(model)
                    }
                }
            }
                .addOnFailureListener {
                    Log.error(this, "Failed to update fields", it, key.info)
                    completionHandler(null)
                }
        }
    }

    /**
     * When merge is false the whole document is replaced by the model. When true, only the fields
     * present in the model are overwritten.
     */
    override fun update(key: K, model: Model, merge: Boolean, completionHandler: (Throwable?) -> Unit) {
        with(_queryBuilder.document(key)) {
            if (merge) {
                set(model as Any, SetOptions.merge())
            } else {
                set(model as Any)
            }
        }
            .addOnSuccessListener {
                completionHandler(null)
            }
            .addOnFailureListener {
                completionHandler(Log.error(this, "Failed to update fields", it, key.info))
            }
    }

    /**
     * A null mergeFields replaces the whole document. Otherwise only the listed fields are written
     * from the model.
     */
    override fun update(key: K, model: Model, mergeFields: List<String>?, completionHandler: (Throwable?) -> Unit) {
        with(_queryBuilder.document(key)) {
            if (mergeFields != null) {
                set(model as Any, SetOptions.mergeFields(mergeFields))
            } else {
                set(model as Any)
            }
        }
            .addOnSuccessListener {
                completionHandler(null)
            }
            .addOnFailureListener {
                completionHandler(Log.error(this, "Failed to update fields", it, key.info))
            }
    }

    /**
     * These reads are suspend calls that fetch once and attach no listener, so the listener maps
     * and shouldRefresh results stay unchanged.
     */
    override suspend fun getAllSynchronous(key: PK): List<Model>? = _queryBuilder
        .allQuery(key)
        .decode(_class)

    /**
     * decodeFirst gives the first document of the latest query.
     */
    override suspend fun getLatestSynchronous(key: PK): Model? = _queryBuilder
        .latestQuery(key)
        .decodeFirst(_class)

    override suspend fun getSynchronous(key: K): Model? = _queryBuilder
        .document(key)
        .decode(_class)
}
