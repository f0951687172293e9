/*
 * Adapts ExtraDao's companion builders to QueryBuilder, giving the generic WebService a channel's
 * extras collection and a single extra's document.
 */
package co.prisator.channels.datalayer.extra

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.channel.ChannelKey
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference

class ExtraQueryBuilder : QueryBuilder<ExtraKey, ChannelKey> {
    override fun allQuery(key: ChannelKey): CollectionReference =
        ExtraDao.extrasQuery(key)

    override fun document(key: ExtraKey): DocumentReference =
        ExtraDao.extraDocument(key)
}
