/*
 * Keeps channels in the local Room store and builds the queries used to read them. Remote results
 * reach save, which hands them to the wrapped Room DAO. Channel lists are read back from Room
 * through allChannelsQuery. The companion builds Firestore queries for approved channels, for a
 * single channel document and for channels by id.
 */
package co.prisator.channels.datalayer.channel

import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.EmptyKey
import co.prisator.channels.datalayer.RoomEntityDao
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.datalayer.queryExecutor.RoomQueryExecutor
import co.prisator.channels.models.Channel

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

/**
 * By default this wraps the app-wide Room channel DAO, so ChannelsApplicationManager.db must exist
 * before a ChannelDao is built.
 */
class ChannelDao(
    private val _roomDao: RoomEntityDao<Channel, ChannelKey, EmptyKey> = RoomEntityDao(ChannelsApplicationManager.db.channelDao())
) : CompositeKeyDao<Channel, ChannelKey, EmptyKey>(), ChannelDaoIntf {

    override fun save(values: QueryResult<Channel>) {
        this._roomDao.save(values)
    }

    companion object {
        /**
         * Lazy, so the Firestore instance is fetched only when a query is first built.
         */
        val database: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

        fun allChannelsQuery(channelIds: List<String>): QueryExecutor<Channel> {
            return RoomQueryExecutor {
                // Reads only from Room: the LiveData holds the given ids whose current membership
                // is not "shutdown".
                ChannelsApplicationManager.db.channelDao().findAllBy(channelIds, "shutdown") // fixme status hardcoded?
            }
        }

        fun approvedChannelsQuery(): Query = database.collection(DAO.Collection.CHANNELS).whereEqualTo("approved", true)

        fun channelDocument(channelId: String): DocumentReference = database.collection(DAO.Collection.CHANNELS).document(channelId)

        fun channelsQuery(keys: List<ChannelKey>): List<Query> {
            // For example, 23 keys give chunks of 10, 10 and 3, so three queries; no keys give an
            // empty list.
            val chunks = keys.chunked(10) // one query per chunk of 10 keys
            val returnVal = ArrayList<Query>()
            chunks.forEach { chunk ->
                returnVal.add(database.collection(DAO.Collection.CHANNELS).whereIn("id", chunk.map { it.channelId }))
            }

            return returnVal
        }
    }
}
