/*
 * Declares the remote operations for one model type. A document is addressed by a Key, and a
 * parent collection by a ParentKey, with a query builder alongside. Fetches suspend, while writes
 * and refreshes report back through completion handlers.
 */
package co.prisator.channels.datalayer

interface WebServiceIntf
<Model,
        Key: CompositeKey,
        ParentKey: CompositeKey,
        Builder: QueryBuilder<Key, ParentKey>>
{
    fun create(key: Key, model: Model, completionHandler: (Model?) -> Unit)

    suspend fun getSynchronous(key: Key): Model?
    suspend fun getAllSynchronous(key: ParentKey): List<Model>?
    suspend fun getLatestSynchronous(key: ParentKey): Model?

    fun shouldRefresh(key: Key): Boolean
    // Each shouldRefresh check pairs with the refresh call of the same scope below: one key, all,
    // latest or latest for the user.
    fun shouldRefreshAll(key: ParentKey): Boolean
    fun shouldRefreshLatest(key: ParentKey): Boolean
    fun shouldRefreshLatestForUser(key: ParentKey): Boolean

    fun uniqueKeysToRefresh(keys: List<Key>): List<Key>

    fun refresh(key: Key, completionHandler: (Model?) -> Unit)
    fun refreshAll(key: ParentKey, completionHandler: (List<Model>?) -> Unit)
    fun refreshLatest(key: ParentKey, completionHandler: (Model?) -> Unit)
    fun refreshLatestForUser(key: ParentKey, completionHandler: (Model?) -> Unit)

    fun markDeleted(deletable: Deletable, completionHandler: (Throwable?) -> Unit)
    // The two update overloads differ only in merging by a flag or by a nullable list of field
    // names.
    fun update(key: Key, model: Model, merge: Boolean, completionHandler: (Throwable?) -> Unit)
    fun update(key: Key, model: Model, mergeFields: List<String>?, completionHandler: (Throwable?) -> Unit)
    fun delete(key: Key, completionHandler: (Throwable?) -> Unit)

    fun onCleared()
}
