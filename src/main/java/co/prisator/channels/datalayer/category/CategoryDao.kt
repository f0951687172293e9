/*
 * Builds Firestore references and query executors for the categories subcollection under a channel
 * document, all from one lazily created Firestore instance held in the companion. The two executor
 * factories start from the channel-based categoriesQuery and add ordering or filtering. The
 * key-based overload and categoryDocument serve CategoryQueryBuilder, which the web service uses
 * for its reads and writes.
 */
package co.prisator.channels.datalayer.category

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.document
import co.prisator.channels.datalayer.queryExecutor.FirestoreQueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Category
import co.prisator.channels.models.Channel
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class CategoryDao :
    CompositeKeyDao<Category, CategoryKey, ChannelKey>(), CategoryDaoIntf {

    companion object {

        /**
         * Created on first access, so merely loading the class does not touch Firestore.
         */
        private val database: FirebaseFirestore by lazy {
            FirebaseFirestore.getInstance()
        }

        fun allCategoriesQuery(channel: Channel): QueryExecutor<Category> {
            val baseQuery = categoriesQuery(channel)
                .orderBy("name", Query.Direction.ASCENDING)

            return FirestoreQueryExecutor(Category::class.java, baseQuery)
        }

        fun allCategoriesWithExtrasQuery(channel: Channel): QueryExecutor<Category> {
            // Firestore needs the first orderBy to be on the field used in an inequality filter,
            // so item_count is ordered before name; the executor re-sorts afterwards.
            val baseQuery = categoriesQuery(channel)
                .whereGreaterThan("item_count", 0)
                .orderBy("item_count")
                .orderBy("name")

            // "Extras" categories are being filtered to include only those with nodes ("item_count" > 0).
            // Then, they should be sorted by "index", and if indices are the same, by "name".
            val transformResult = { categories: List<Category> ->
                categories.sortedWith(compareBy({ it.index }, { it.name }))
            }

            // Passes the index-then-name comparator as sortedBy, so (2, "b"), (1, "z"), (1, "a")
            // becomes "a", "z", "b".
            return FirestoreQueryExecutor(Category::class.java, baseQuery, sortedBy = transformResult)
        }

        fun categoriesQuery(channel: Channel): Query {
            return database
                .collection(DAO.Collection.CHANNELS)
                .document(channel.id)
                .collection(DAO.Collection.CATEGORIES)
        }

        fun categoriesQuery(key: ChannelKey): CollectionReference {
            return database.document(key).collection(DAO.Collection.CATEGORIES)
        }

        fun categoryDocument(key: CategoryKey): DocumentReference {
            return database.document(key)
        }
    }
}
