/*
 * Adds category-specific reads and writes on top of the generic WebService, configured with the
 * Category class and a CategoryQueryBuilder for paths.
 */
package co.prisator.channels.datalayer.category

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Category

class CategoryWebService :
    WebService<Category, CategoryKey, ChannelKey, CategoryQueryBuilder>(
        Category::class.java,
        CategoryQueryBuilder()
    ), CategoryWebServiceIntf {

    /**
     * A null fetch becomes empty and a null itemCount counts as 0; sortedBy is stable, so equal
     * indices keep fetch order, unlike the DAO query's name tie-break.
     */
    override suspend fun allCategoriesWithExtrasSynchronous(key: ChannelKey): List<Category> {
        val categories = getAllSynchronous(key) ?: emptyList()
        return categories
            .filter { (it.itemCount ?: 0) > 0 }
            .sortedBy { it.index }
    }

    override fun updateCategory(key: CategoryKey, name: String, completion: (Category?) -> Unit) {
        val map = mapOf<String, Any>("name" to name)
        updateAndRetrieve(key, map, completion)
    }

    /**
     * Keys [a, b, c] write index 0, 1, 2; a key listed twice keeps its later position after toMap.
     */
    override fun updateIndices(keys: List<CategoryKey>, completion: (Throwable?) -> Unit) {
        val maps = keys
            .mapIndexed { index, it -> it to mapOf("index" to index) }
            .toMap()

        updateAll(maps, completion)
    }

    companion object
}
