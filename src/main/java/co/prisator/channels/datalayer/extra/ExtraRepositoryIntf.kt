/*
 * Declares the extra operations the app depends on: listing queries, reordering, single and
 * category reads, deletion, update and onCleared.
 */
package co.prisator.channels.datalayer.extra

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Extra

interface ExtraRepositoryIntf {
    /**
     * Retrieves a query executor for a channel's extras, newest first.
     *
     * @param channel The channel to retrieve extras for.
     */
    fun allExtrasQuery(channel: Channel): QueryExecutor<Extra>

    /**
     * Same as above, but limited to extras whose category_ids contain categoryId.
     */
    fun allExtrasQuery(channel: Channel, categoryId: String): QueryExecutor<Extra>

    /**
     * Stores each extra's list position as its index; completion receives a Throwable or null.
     */
    fun updateIndices(channel: Channel, extras: List<Extra>, completion: (Throwable?) -> Unit)

    suspend fun getExtraSynchronous(channel: Channel, extraId: String): Extra?

    suspend fun getAllExtrasSynchronous(channelId: String, categoryId: String): List<Extra>

    /**
     * A null extraId yields LiveData holding null.
     */
    fun getExtra(channel: Channel, extraId: String?): LiveData<Extra?>

    fun deleteExtra(extra: Extra, completionHandler: (Throwable?) -> Unit)

    fun updateExtra(extra: Extra, completionHandler: (Throwable?) -> Unit)

    fun onCleared()
}
