/*
 * Adds reindexing and category reads for extras to the generic web service contract.
 */
package co.prisator.channels.datalayer.extra

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.category.CategoryKey
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Extra

interface ExtraWebServiceIntf : WebServiceIntf<Extra, ExtraKey, ChannelKey, ExtraQueryBuilder> {
    /**
     * Each key's position in keys becomes its stored index.
     */
    fun updateIndices(keys: List<ExtraKey>, completion: (Throwable?) -> Unit)

    suspend fun getAllExtrasSynchronous(categoryKey: CategoryKey): List<Extra>

}
