/*
 * Maps keys to Firestore targets for the generic web service. An EmptyKey yields the query for
 * approved channels, and a ChannelKey yields that channel's document.
 */
package co.prisator.channels.datalayer.channel

import co.prisator.channels.datalayer.EmptyKey
import co.prisator.channels.datalayer.QueryBuilder

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

class ChannelQueryBuilder : QueryBuilder<ChannelKey, EmptyKey> {
    override fun allQuery(key: EmptyKey): Query = ChannelDao.approvedChannelsQuery()

    override fun document(key: ChannelKey): DocumentReference = ChannelDao.channelDocument(key.channelId)
}
