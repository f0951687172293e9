/*
 * Adapts the generic QueryBuilder to categories by delegating to CategoryDao's key-based
 * collection and document helpers, so web-service reads and writes resolve the same paths.
 */
package co.prisator.channels.datalayer.category

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.channel.ChannelKey
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference

class CategoryQueryBuilder : QueryBuilder<CategoryKey, ChannelKey> {

    override fun allQuery(key: ChannelKey): CollectionReference {
        return CategoryDao.categoriesQuery(key)
    }

    override fun document(key: CategoryKey): DocumentReference {
        return CategoryDao.categoryDocument(key)
    }
}
