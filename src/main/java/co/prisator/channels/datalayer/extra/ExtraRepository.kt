/*
 * Serves extras to callers by combining ExtraDao queries, the base Repository's cached reads and
 * ExtraWebService writes. Listing queries go straight to ExtraDao's companion, not the injected
 * dao. Single reads use the inherited get and getSynchronous with an ExtraKey. Deletes, updates
 * and reindexing go through webService.
 */
package co.prisator.channels.datalayer.extra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.category.CategoryKey
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Extra

class ExtraRepository(
        dao: ExtraDaoIntf = ExtraDao(),
        webService: ExtraWebServiceIntf = ExtraWebService()
    ) : Repository<Extra, ExtraKey, ChannelKey, ExtraQueryBuilder, ExtraWebServiceIntf, ExtraDaoIntf>(webService, dao),
        ExtraRepositoryIntf {

    override fun allExtrasQuery(channel: Channel): QueryExecutor<Extra> {
        return ExtraDao.allExtrasQuery(channel)
    }

    override fun allExtrasQuery(channel: Channel, categoryId: String): QueryExecutor<Extra> {
        return ExtraDao.allExtrasForCategoryQuery(channel, categoryId)
    }

    /**
     * Each extra's position in the list becomes its stored index.
     */
    override fun updateIndices(channel: Channel, extras: List<Extra>, completion: (Throwable?) -> Unit) {
        val keys = mutableListOf<ExtraKey>()
        for (extra in extras) {
            keys.add(ExtraKey(channel.id, extra.id))
        }

        // For extras [a, b, c], the web service writes index 0, 1 and 2 respectively.
        webService.updateIndices(keys, completion)
    }

    override suspend fun getExtraSynchronous(channel: Channel, extraId: String) =
        getExtraSynchronous(channel.id, extraId)

    suspend fun getExtraSynchronous(channelId: String, extraId: String): Extra? {
        return getSynchronous(ExtraKey(channelId, extraId))
    }

    /**
     * The two ids are wrapped into a CategoryKey for the web service's one-off read.
     */
    override suspend fun getAllExtrasSynchronous(channelId: String, categoryId: String): List<Extra> {
        return webService.getAllExtrasSynchronous(CategoryKey(channelId, categoryId))
    }

    override fun getExtra(channel: Channel, extraId: String?): LiveData<Extra?> {
        // A null id yields LiveData already holding null, and no query is made.
        return if (extraId == null) {
            MutableLiveData<Extra?>(null)
        } else {
            get(ExtraKey(channel.id, extraId))
        }
    }

    override fun deleteExtra(extra: Extra, completionHandler: (Throwable?) -> Unit) {
        // The upload service is told to delete by extra id before the document delete is issued;
        // that call's outcome does not reach completionHandler.
        ChannelsApplicationManager.uploadService.delete(extra.id)

        // The key uses extra.channelId, so the extra must carry its channel.
        webService.delete(ExtraKey(extra.channelId, extra.id), completionHandler)
    }

    override fun updateExtra(extra: Extra, completionHandler: (Throwable?) -> Unit) {
        // Writes the extra to the document at its channelId and id.
        webService.update(ExtraKey(extra.channelId, extra.id), extra, null, completionHandler)
    }

}
