/*
 * Tells the generic base classes how to reach posts: all posts of a channel come from the
 * newest-first query, and a single post from its document reference in PostDao.
 */
package co.prisator.channels.datalayer.post

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.channel.ChannelKey
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

class PostQueryBuilder : QueryBuilder<PostKey, ChannelKey> {
    override fun allQuery(key: ChannelKey): Query {
        return PostDao.postsQuery(key.channelId)
    }

    override fun document(key: PostKey): DocumentReference {
        return PostDao.postDocument(key.channelId, key.postId)
    }
}
