/*
 * Contract for a live query: execute returns results as LiveData, two flags report whether other
 * pages exist, and the default paging methods only log a fatal message.
 */
package co.prisator.channels.datalayer.queryExecutor

import androidx.lifecycle.LiveData
import co.prisator.channels.util.Log

interface QueryExecutor<T> {
    val hasEarlierResults: LiveData<Boolean>
    val hasMoreResults: LiveData<Boolean>

    fun execute(): LiveData<QueryResult<T>>
    fun previousPage() {
        Log.fatal("QueryExeuctor", "Pagination not supported for this QueryExecutor")
    }

    fun nextPage() {
        Log.fatal("QueryExeuctor", "Pagination not supported for this QueryExecutor")
    }
}
