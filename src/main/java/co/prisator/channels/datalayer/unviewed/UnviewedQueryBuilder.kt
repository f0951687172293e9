package co.prisator.channels.datalayer.unviewed

import co.prisator.channels.datalayer.channelMember.ChannelMemberKey
import co.prisator.channels.datalayer.syncing.SyncingQueryBuilder
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import java.util.Date

class UnviewedQueryBuilder : SyncingQueryBuilder<UnviewedKey, ChannelMemberKey> {

    override fun document(key: UnviewedKey): DocumentReference {
        return UnviewedDao.unviewedDocument(key)
    }

    override fun allQuery(key: ChannelMemberKey): CollectionReference {
        return UnviewedDao.allUnviewedQuery(key)
    }

    override fun syncQuery(userId: String, newerThan: Date?): Query {
        return UnviewedDao.allUnviewed(newerThan)
    }
}
