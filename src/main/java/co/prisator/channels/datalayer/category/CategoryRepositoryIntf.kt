/*
 * Declares the category operations callers use, mixing Firestore query executors, LiveData
 * lookups, callback-based writes and one suspend read.
 */
package co.prisator.channels.datalayer.category

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Category
import co.prisator.channels.models.Channel

interface CategoryRepositoryIntf {

    fun allCategoriesQuery(channel: Channel): QueryExecutor<Category>

    fun allCategoriesWithExtrasQuery(channel: Channel): QueryExecutor<Category>

    fun createCategory(channel: Channel, name: String, completion: (Category?) -> Unit)

    suspend fun getAllCategoriesWithExtrasSynchronous(channelId: String): List<Category>

    fun getCategory(channel: Channel, categoryId: String): LiveData<Category?>

    /**
     * CategoryRepository does not override this, so its body comes from the Repository base class.
     */
    fun onCleared()

    fun updateCategory(channel: Channel, category: Category, name: String, completion: (Category?) -> Unit)

    /**
     * The list order sets the indices: each category gets its position.
     */
    fun updateIndices(channel: Channel, categories: List<Category>, completion: (Throwable?) -> Unit)
}
