package co.prisator.channels.datalayer.unviewed

import androidx.lifecycle.LiveData
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.RoomEntityDao
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.channelMember.ChannelMemberKey
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.collectionGroup
import co.prisator.channels.datalayer.document
import co.prisator.channels.models.Unviewed
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import java.util.Date

class UnviewedDao : RoomEntityDao<Unviewed, UnviewedKey, ChannelMemberKey>(ChannelsApplicationManager.db.unviewedDao()), UnviewedDaoIntf {

    override fun getAllUnviewedCount(channelId: String, itemId: String): LiveData<Int> {
        return ChannelsApplicationManager.db.unviewedDao().getAllUnviewedCount(channelId, itemId)
    }

    override fun getAllUnviewedForParentTypeCount(channelId: String, parentType: String): LiveData<Int> {
        return ChannelsApplicationManager.db.unviewedDao().getAllUnviewedForParentTypeCount(channelId, parentType)
    }

    override fun getAll(key: ChannelMemberKey): LiveData<List<Unviewed>?> {
        return ChannelsApplicationManager.db.unviewedDao().getAllUnviewedByChannel(key.channelId)
    }

    companion object {
        val database by lazy { FirebaseFirestore.getInstance() }

        fun allUnviewed(newerThan: Date?): Query {
            val query: Query = database.collectionGroup(DAO.Collection.UNVIEWED).whereEqualTo("user_id", UserManager.currentUserId)

            return if (newerThan == null) query else query.whereGreaterThanOrEqualTo("updated_at", newerThan)
        }

        fun allUnviewedQuery(key: ChannelMemberKey) : CollectionReference {
            return database.document(key).collection(DAO.Collection.UNVIEWED)
        }

        fun unviewedDocument(key: UnviewedKey) : DocumentReference {
            return database.document(key)
        }
    }

}
