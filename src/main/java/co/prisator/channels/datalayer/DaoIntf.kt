/*
 * Contract for a store of models keyed by composite keys. Reads return LiveData; writes take a
 * single key, a parent key for lists or latest items, or a whole QueryResult.
 */
package co.prisator.channels.datalayer

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.queryExecutor.QueryResult

interface DaoIntf<Model, Key : CompositeKey, ParentKey : CompositeKey> {
    fun get(key: Key): LiveData<Model?>
    fun getAll(key: ParentKey): LiveData<List<Model>?>
    fun getLatest(key: ParentKey): LiveData<Model?>
    fun getLatestForUser(key: ParentKey): LiveData<Model?>
    fun save(key: Key, value: Model?)
    fun save(values: QueryResult<Model>)
    fun saveAll(key: ParentKey, value: List<Model>)
    fun saveLatest(key: ParentKey, value: Model?)
    fun saveLatestForUser(key: ParentKey, value: Model?)
}
