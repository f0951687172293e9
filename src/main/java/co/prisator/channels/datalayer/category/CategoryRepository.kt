package co.prisator.channels.datalayer.category

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Category
import co.prisator.channels.models.Channel
import co.prisator.channels.util.generateUUID

/**
 * Repository for Category data.
 */
class CategoryRepository(
    dao: CategoryDaoIntf = CategoryDao(),
    webService: CategoryWebServiceIntf = CategoryWebService()
) : Repository<Category, CategoryKey, ChannelKey, CategoryQueryBuilder, CategoryWebServiceIntf, CategoryDaoIntf>(webService, dao), CategoryRepositoryIntf {

    /**
     * Returns query for all categories of given channel.
     */
    override fun allCategoriesQuery(channel: Channel): QueryExecutor<Category> {
        return CategoryDao.allCategoriesQuery(channel)
    }

    /**
     * Returns query for all categories (with nodes) of given channel.
     */
    override fun allCategoriesWithExtrasQuery(channel: Channel): QueryExecutor<Category> {
        return CategoryDao.allCategoriesWithExtrasQuery(channel)
    }

    /**
     * Creates Category with given name.
     */
    override fun createCategory(channel: Channel, name: String, completion: (Category?) -> Unit) {
        // The id is made on the client, so the key is known before the write and no
        // server-assigned id is needed.
        val category = Category(generateUUID(), name)

        val key = CategoryKey(channel.id, category.id)
        webService.create(key, category, completion)
    }

    /**
     * Returns a list of all categories for the given channel ID such that this category has at least one node.
     */
    override suspend fun getAllCategoriesWithExtrasSynchronous(channelId: String): List<Category> {
        // Unlike allCategoriesWithExtrasQuery, this fetches every category and then filters and
        // sorts in memory, by index only. Categories with equal indices keep their fetched order.
        return webService.allCategoriesWithExtrasSynchronous(ChannelKey(channelId))
    }

    /**
     * Returns a Category from Firebase according to requested id.
     */
    override fun getCategory(channel: Channel, categoryId: String): LiveData<Category?> {
        val key = CategoryKey(channel.id, categoryId)
        return get(key)
    }

    /**
     * Update category with given name.
     */
    override fun updateCategory(channel: Channel, category: Category, name: String, completion: (Category?) -> Unit) {
        // Only the new name is sent; any other changed fields of category are not written.
        val key = CategoryKey(channel.id, category.id)
        webService.updateCategory(key, name, completion)
    }

    /**
     * Each category's new index is its position in categories. For example, [b, a] gives b index 0
     * and a index 1. Only ids are read from the list.
     */
    override fun updateIndices(channel: Channel, categories: List<Category>, completion: (Throwable?) -> Unit) {
        val existingKeys = categories.map { CategoryKey(channel.id, it.id) }
        webService.updateIndices(existingKeys, completion)
    }
}
