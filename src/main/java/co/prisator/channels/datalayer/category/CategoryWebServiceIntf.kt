/*
 * Extends the generic web-service contract with the category operations CategoryRepository calls:
 * a filtered suspend fetch, a rename and a bulk index rewrite.
 */
package co.prisator.channels.datalayer.category

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Category

interface CategoryWebServiceIntf : WebServiceIntf<Category, CategoryKey, ChannelKey, CategoryQueryBuilder> {

    suspend fun allCategoriesWithExtrasSynchronous(key: ChannelKey): List<Category>

    fun updateCategory(key: CategoryKey, name: String, completion: (Category?) -> Unit)

    fun updateIndices(keys: List<CategoryKey>, completion: (Throwable?) -> Unit)
}
