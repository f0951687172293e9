/*
 * Combines a web service and a local dao behind one typed API for a model, its key and its parent
 * key. The LiveData readers return the dao's stored data at once and, when the service reports the
 * data as stale, start a refresh whose result is written back through the matching dao save
 * method, so new data reaches callers through the dao. The suspend readers go straight to the
 * service and touch no stored data.
 */
package co.prisator.channels.datalayer

import androidx.lifecycle.LiveData

open class Repository<Model : Any, Key : CompositeKey, ParentKey : CompositeKey, Builder : QueryBuilder<Key, ParentKey>,
        Service : WebServiceIntf<Model, Key, ParentKey, Builder>,
        Dao : DaoIntf<Model, Key, ParentKey>>(val webService: Service, val dao: Dao) {

    open suspend fun getAllSynchronous(key: ParentKey): List<Model>? {
        return webService.getAllSynchronous(key)
    }

    open suspend fun getLatestSynchronous(key: ParentKey): Model? {
        return webService.getLatestSynchronous(key)
    }

    open suspend fun getSynchronous(key: Key): Model? {
        return webService.getSynchronous(key)
    }

    open fun get(key: Key): LiveData<Model?> {
        val entity = dao.get(key)

        if (webService.shouldRefresh(key)) {
            // The refreshed model, possibly null, is saved under the same key that was read.
            webService.refresh(key) { model -> dao.save(key, model) }
        }
        return entity
    }

    open fun getAll(key: ParentKey): LiveData<List<Model>?> {
        val entities = dao.getAll(key)
        if (webService.shouldRefreshAll(key)) {
            // A null list from the service is stored as an empty list, so dao.saveAll never
            // receives null.
            webService.refreshAll(key) { models -> dao.saveAll(key, models ?: emptyList()) }
        }
        return entities
    }

    open fun getLatest(key: ParentKey): LiveData<Model?> {
        val entity = dao.getLatest(key)
        if (webService.shouldRefreshLatest(key)) {
            webService.refreshLatest(key) { model -> dao.saveLatest(key, model) }
        }
        return entity
    }

    open fun getLatestForUser(key: ParentKey): LiveData<Model?> {
        val entity = dao.getLatestForUser(key)
        if (webService.shouldRefreshLatestForUser(key)) {
            webService.refreshLatestForUser(key) { model -> dao.saveLatestForUser(key, model) }
        }
        return entity
    }

    open fun markDeleted(deletable: Deletable, completionHandler: (Throwable?) -> Unit) {
        webService.markDeleted(deletable, completionHandler)
    }

    open fun onCleared() {
        webService.onCleared()
    }
}
