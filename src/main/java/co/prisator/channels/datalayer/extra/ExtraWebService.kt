/*
 * Extends the generic WebService with two operations for extras: a batch rewrite of index fields
 * and a one-off read of a category's visible, sorted extras.
 */
package co.prisator.channels.datalayer.extra

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.category.CategoryKey
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.datalayer.decode
import co.prisator.channels.models.Extra
import co.prisator.channels.models.extrasComparator

class ExtraWebService : WebService<Extra, ExtraKey, ChannelKey, ExtraQueryBuilder>(Extra::class.java, ExtraQueryBuilder()), ExtraWebServiceIntf {

    override fun updateIndices(keys: List<ExtraKey>, completion: (Throwable?) -> Unit) {
        // The third key gets index 2; a duplicate key keeps its last position.
        val extraMaps = mutableMapOf<ExtraKey, Map<String, Any>>()
        for ((index, extra) in keys.withIndex()) {
            extraMaps[extra] = mapOf("index" to index)
        }

        updateAll(extraMaps, completion)
    }

    override suspend fun getAllExtrasSynchronous(categoryKey: CategoryKey): List<Extra> {
        val query = ExtraDao.allExtrasForCategoryQuery(categoryKey)
        // A null decode result becomes an empty list; otherwise hidden extras are dropped before
        // sorting.
        return query.decode(Extra::class.java)
            ?.filter { it.isVisibleToCurrentUser }
            ?.sortedWith(extrasComparator) ?: listOf()
    }
}
