/*
 * Turns a category query result into a flag for the header subtitle.
 */
package co.prisator.channels.ui.newExtra

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.models.Category

class ExtraCategoryHeaderViewModel(val _queryResult: LiveData<QueryResult<Category>>, repositoryBundleIntf: RepositoryBundleIntf) : RepositoryViewModel(repositoryBundleIntf) {
    /**
     * This is the inverse of the placeholder's flag. For example, a result with two categories
     * gives true, and null or empty gives false; repeated equal values are dropped so the binding
     * updates only on a change.
     */
    val showSubtitle: LiveData<Boolean> by lazy {
        _queryResult.map { !it.results.isNullOrEmpty() }.distinctUntilChanged()
    }
}
