/*
 * Room queries over the unviewed table, each returned as LiveData so observers get fresh results
 * whenever the table changes. Every query filters by channel id and skips rows whose item_removed
 * is set.
 */
package co.prisator.channels.datalayer.unviewed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import co.prisator.channels.datalayer.RoomDaoIntf
import co.prisator.channels.models.Unviewed

@Dao
abstract class UnviewedRoomDao : RoomDaoIntf<Unviewed>() {

    @Query("select * from unviewed where channel_id = :channelId AND item_removed = 0")
    abstract fun getAllUnviewedByChannel(channelId: String) : LiveData<List<Unviewed>?>

    @Query("select count(*) from unviewed where channel_id = :channelId and item_removed = 0")
    abstract fun getAllUnviewedCount(channelId: String, itemId: String?) : LiveData<Int>

    /**
     * Narrows the channel count to rows with the given parent_type. In SQL, comparing with = NULL
     * matches no row, so a null parentType always yields a count of 0.
     */
    @Query("select count(*) from unviewed where channel_id = :channelId and parent_type = :parentType and item_removed = 0")
    abstract fun getAllUnviewedForParentTypeCount(channelId: String, parentType: String?) : LiveData<Int>
}
