/*
 * Routes key-based lookups to PostMessageDao's Firestore helpers: a PostKey selects a post's
 * messages, while a PostMessageKey addresses exactly one message.
 */
package co.prisator.channels.datalayer.postMessage

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.post.PostKey

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

class PostMessageQueryBuilder : QueryBuilder<PostMessageKey, PostKey> {
    /**
     * Yields only the primary message, at most one, rather than every message of the post.
     */
    override fun allQuery(key: PostKey): Query =
        PostMessageDao.postMessageQuery(key.channelId, key.postId)

    override fun document(key: PostMessageKey): DocumentReference {
        return PostMessageDao.postMessageDocument(key.channelId, key.postId, key.messageId)
    }
}
