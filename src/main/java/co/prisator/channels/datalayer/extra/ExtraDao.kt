/*
 * Builds the Firestore references and queries for extras, which live in an extras subcollection
 * under a channel document. The class adds nothing to CompositeKeyDao, so all the logic sits in
 * its companion, which shares one lazily created Firestore instance. ExtraQueryBuilder,
 * ExtraRepository and ExtraWebService call these functions. Every listing query limits
 * content_type to contentTypes. The channel-wide list is ordered newest first by Firestore, while
 * the category lists have no orderBy and are sorted on the client with extrasComparator.
 */
package co.prisator.channels.datalayer.extra

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.category.CategoryKey
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.document
import co.prisator.channels.datalayer.queryExecutor.FirestoreQueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Extra
import co.prisator.channels.models.extrasComparator
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class ExtraDao : CompositeKeyDao<Extra, ExtraKey, ChannelKey>(), ExtraDaoIntf {

    companion object {

        /**
         * getInstance runs only when the first reference is built.
         */
        private val database: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

        /**
         * These four values feed every whereIn filter below, so a type missing here never shows up
         * in any listing.
         */
        private val contentTypes = listOf("video", "link", "photo", "document")

        /**
         * Passed to the executor for category lists, which have no server-side order.
         */
        private val extrasSort: (List<Extra>) -> List<Extra> = { extras ->
            extras.sortedWith(extrasComparator)
        }

        /**
         * Resolves the channel document from the key's path and returns its extras subcollection;
         * ExtraQueryBuilder.allQuery uses it.
         */
        fun extrasQuery(key: ChannelKey): CollectionReference =
            database.document(key).collection(DAO.Collection.EXTRAS)

        fun extraDocument(key: ExtraKey): DocumentReference =
            database.document(key)

        /**
         * Builds the same path directly from the channel id: CHANNELS, then channel.id, then
         * EXTRAS.
         */
        private fun extrasQuery(channel: Channel): CollectionReference =
            database.collection(DAO.Collection.CHANNELS).document(channel.id)
                .collection(DAO.Collection.EXTRAS)

        fun allExtrasQuery(channel: Channel): QueryExecutor<Extra> {
            val query = extrasQuery(channel)
                .whereIn("content_type", contentTypes)
                .orderBy("created_at", Query.Direction.DESCENDING)
            // isVisibleToCurrentUser is passed as the executor's filter predicate, with no sort
            // function, because the query already orders by created_at.
            return FirestoreQueryExecutor(Extra::class.java, query, { it.isVisibleToCurrentUser })
        }

        /**
         * Returns a raw Query rather than an executor, so ExtraWebService can decode, filter and
         * sort it itself.
         */
        fun allExtrasForCategoryQuery(categoryKey: CategoryKey): Query =
            extrasQuery(ChannelKey(categoryKey.channelId))
                .whereIn("content_type", contentTypes)
                .whereArrayContains("category_ids", categoryKey.categoryId)

        /**
         * Uses the same filters as the key-based overload, but wraps them with the visibility
         * predicate and extrasSort.
         */
        fun allExtrasForCategoryQuery(channel: Channel, categoryId: String): QueryExecutor<Extra> {
            val query = extrasQuery(channel)
                .whereIn("content_type", contentTypes)
                .whereArrayContains("category_ids", categoryId)

            return FirestoreQueryExecutor(Extra::class.java, query, { it.isVisibleToCurrentUser }, extrasSort)
        }
    }
}
