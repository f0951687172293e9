package co.prisator.channels.datalayer.syncing

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.platform.Preferences
import co.prisator.channels.util.Log
import java.util.Date

open class SyncingRepository<
        Model : Any,
        Key : CompositeKey,
        ParentKey : CompositeKey,
        Builder : SyncingQueryBuilder<Key, ParentKey>,
        Service : SyncingWebService<Model, Key, ParentKey, Builder>,
        Dao : DaoIntf<Model, Key, ParentKey>>(
    webService: Service,
    dao: Dao,
    private val _preferenceKey: String) : Repository<Model, Key, ParentKey, Builder, Service, Dao>(webService, dao) {

    fun sync(completion: (() -> Unit)? = null) {

        if (UserManager.currentUserId.isEmpty()) {
            // TODO What to do here?
            return
        }

        val t: Long = Preferences.instance.getLong(_preferenceKey).value ?: 0L
        val lastSyncDate = Date(t)

        Log.verbose(this, "Syncing updated after $lastSyncDate")

        webService.refreshChanges(UserManager.currentUserId, lastSyncDate) { result ->
            Log.verbose(this, "Saving ${result.results.size} documents")
            dao.save(result)
            Preferences.instance.setLong(_preferenceKey, Date().time)
            completion?.invoke()
        }
    }
}
