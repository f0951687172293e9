/*
 * Builds Firestore references for appreciations: a document per key, and a query over one
 * channel's appreciations.
 */
package co.prisator.channels.datalayer.appreciation

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.document
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Appreciation
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class AppreciationDao : CompositeKeyDao<Appreciation, AppreciationKey, ChannelKey>(), AppreciationDaoIntf {

    companion object {
        val database: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

        /**
         * Keeps the current user's non-deleted appreciations, newest created_at first. The user id
         * is read when the query is built, so an older query keeps the earlier user.
         */
        fun allQuery(key: ChannelKey) = database.document(key)
            .collection(DAO.Collection.APPRECIATIONS)
            .whereEqualTo("is_deleted", false)
            .whereEqualTo("creator_id", UserManager.currentUserId)
            .orderBy("created_at", Query.Direction.DESCENDING)

        fun document(key: AppreciationKey) = database.document(key)
    }
}
