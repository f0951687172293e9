/*
 * Maps settings keys to Firestore references by calling ChannelUserSettingsDao's companion
 * helpers. A UserChannelKey gives the whole settings collection, and a ChannelUserSettingsKey
 * gives the single notifications document.
 */
package co.prisator.channels.datalayer.channelUserSettings

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.userChannel.UserChannelKey
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference

class ChannelUserSettingsQueryBuilder :
    QueryBuilder<ChannelUserSettingsKey, UserChannelKey> {
    override fun allQuery(key: UserChannelKey): CollectionReference =
        ChannelUserSettingsDao.channelUserSettingsQuery(key)

    override fun document(key: ChannelUserSettingsKey): DocumentReference =
        ChannelUserSettingsDao.channelUserSettingsDocument(key.userId, key.channelId)
}
