/*
 * Builds the Firestore references for messages nested under a post, at
 * channels/{channelId}/posts/{postId}/messages, as companion functions that
 * PostMessageQueryBuilder calls. The class adds nothing to CompositeKeyDao beyond fixing its type
 * parameters and taking on PostMessageDaoIntf.
 */
package co.prisator.channels.datalayer.postMessage

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.post.PostKey
import co.prisator.channels.models.Message

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class PostMessageDao : CompositeKeyDao<Message, PostMessageKey, PostKey>(), PostMessageDaoIntf {
    companion object {
        /**
         * Resolved on first access, so the Firestore instance is not fetched until a reference or
         * query is first built.
         */
        val database: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

        /**
         * The arguments follow the same channel, post, message order as the path segments of
         * PostMessageKey.
         */
        fun postMessageDocument(
            channelId: String,
            postId: String,
            postMessageId: String
        ): DocumentReference =
            database.collection(DAO.Collection.CHANNELS).document(channelId)
                .collection(DAO.Collection.POSTS).document(postId)
                .collection(DAO.Collection.MESSAGES).document(postMessageId)

        // Only the primary message of the post is queried
        fun postMessageQuery(channelId: String, postId: String): Query =
            database.collection(DAO.Collection.CHANNELS).document(channelId)
                .collection(DAO.Collection.POSTS).document(postId)
                .collection(DAO.Collection.MESSAGES)
                .whereEqualTo("primary", true)
                .limit(1L)
    }
}
