/*
 * Room DAO for member-user rows. It adds to the inherited operations a query returning every row
 * whose channel_id matches the given channel.
 */
package co.prisator.channels.datalayer.channelMemberUser

import androidx.room.Dao
import androidx.room.Query
import co.prisator.channels.datalayer.RoomDaoIntf
import co.prisator.channels.models.ChannelMemberUser

@Dao
abstract class ChannelMemberUserRoomDao : RoomDaoIntf<ChannelMemberUser>() {
    @Query("SELECT * FROM ChannelMemberUser WHERE channel_id == :channelId")
    abstract fun getAllByChannel(channelId: String): List<ChannelMemberUser>
}
