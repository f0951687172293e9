/*
 * Derives whether the placeholder should show from a category query result.
 */
package co.prisator.channels.ui.newExtra

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.models.Category

class AddCategoryPlaceholderViewModel(val _queryResult: LiveData<QueryResult<Category>>) : Any() {
    /**
     * Null and empty results both map to true; lazy builds the mapping once, on first read.
     */
    val show: LiveData<Boolean> by lazy {
        _queryResult.map { it.results.isNullOrEmpty() }
    }
}
