/*
 * Wraps a LiveData list source in the QueryExecutor contract, without paging. A mediator
 * republishes the source's list as an initial QueryResult whenever the list or the executing flag
 * changes, but only while executing is true and a list exists. The query lambda runs once, lazily,
 * on first access to databaseResults.
 */
package co.prisator.channels.datalayer.queryExecutor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

class RoomQueryExecutor<Entity> constructor(
    private val query: () -> LiveData<List<Entity>>
) : QueryExecutor<Entity> {
    val databaseResults: LiveData<List<Entity>> by lazy {
        query()
    }
    private var _isExecuting = MutableLiveData(false)
    private val _allResults = MediatorLiveData<QueryResult<Entity>>()

    /**
     * A new LiveData holding false on every read; this executor never reports other pages.
     */
    override val hasEarlierResults: LiveData<Boolean>
        get() = MutableLiveData(false)
    override val hasMoreResults: LiveData<Boolean>
        get() = MutableLiveData(false)

    fun resume() {
        if (_isExecuting.value == true) return
        _isExecuting.value = true
    }

    fun applyValuesIfNeeded() {
        val list = databaseResults.value
        if ((_isExecuting.value as? Boolean) == true && list != null) {
            _allResults.value = QueryResult(list)
        }
    }

    override fun execute(): LiveData<QueryResult<Entity>> {
        resume()
        _allResults.addSource(databaseResults) {
            applyValuesIfNeeded()
        }
        _allResults.addSource(_isExecuting) {
            applyValuesIfNeeded()
        }

        return _allResults
    }
}
