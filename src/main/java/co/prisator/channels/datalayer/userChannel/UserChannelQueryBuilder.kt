/*
 * Resolves keys to Firestore locations by delegating to UserChannelDao. A UserKey yields that
 * user's channel query, which leaves out documents whose status is "removed", and a UserChannelKey
 * yields a single document.
 */
package co.prisator.channels.datalayer.userChannel

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.user.UserKey
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

class UserChannelQueryBuilder: QueryBuilder<UserChannelKey, UserKey> {

    override fun allQuery(key: UserKey): Query =
        UserChannelDao.userChannelsQuery(key.userId)

    override fun document(key: UserChannelKey): DocumentReference =
        UserChannelDao.userChannelDocument(key.userId, key.channelId)
}
