/*
 * Adapts a RoomDaoIntf to the DaoIntf contract used by Repository, mapping each composite key to
 * its key string. Reads by key return the wrapped dao's LiveData, while each write is launched on
 * a private IO coroutine scope and returns before the write runs. The parent-key saves ignore the
 * parent key.
 */
package co.prisator.channels.datalayer

import androidx.lifecycle.LiveData

import co.prisator.channels.datalayer.queryExecutor.QueryResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class RoomEntityDao<Entity : AdaptableModel, Key : CompositeKey, ParentKey : CompositeKey>
    (private val _roomDao: RoomDaoIntf<Entity>) : DaoIntf<Entity, Key, ParentKey> {

    /**
     * SupervisorJob keeps one failed write from cancelling the scope, so later launches still run;
     * writes started close together may run concurrently on the IO pool.
     */
    private val _scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun get(key: Key): LiveData<Entity?> {
        return _roomDao.getBy(key.key)
    }

    override fun getAll(key: ParentKey): LiveData<List<Entity>?> {
        TODO("Not yet implemented")
    }

    override fun getLatest(key: ParentKey): LiveData<Entity?> {
        TODO("Not yet implemented")
    }

    override fun getLatestForUser(key: ParentKey): LiveData<Entity?> {
        TODO("Not yet implemented")
    }

    /**
     * Suspends on the IO dispatcher for a one-off read, unlike get, which returns an observable
     * LiveData.
     */
    suspend fun getValue(key: Key): Entity? {
        return withContext(Dispatchers.IO) {
            _roomDao.getValueBy(key.key)
        }
    }

    override fun saveAll(key: ParentKey, value: List<Entity>) {
        // Stored by plain inserts through save; entities absent from value are left in place,
        // unlike RoomDaoIntf.save.
        _scope.launch { save(QueryResult(value)) }
    }

    override fun save(values: QueryResult<Entity>) {
        _scope.launch { values.results.forEach { _roomDao.insert(it) } }
    }

    override fun saveLatest(key: ParentKey, value: Entity?) {
        _scope.launch { value?.let { _roomDao.insert(it) } }
    }

    override fun saveLatestForUser(key: ParentKey, value: Entity?) {
        saveLatest(key, value)
    }

    override fun save(key: Key, value: Entity?) {
        _scope.launch {
            // A null value removes the stored entity for the key.
            if (value != null) {
                _roomDao.insert(value)
            } else {
                _roomDao.getValueBy(key.key)?.let { _roomDao.delete(it) }
            }
        }
    }
}
