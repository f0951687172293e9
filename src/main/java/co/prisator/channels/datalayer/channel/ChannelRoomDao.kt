/*
 * Room query for a list of channels. It joins each channel to its current user status and drops
 * rows whose membership equals the given status. Rows are sorted with the newest
 * last_content_event_sent_at first, using created_at when that is null.
 */
package co.prisator.channels.datalayer.channel

import androidx.lifecycle.LiveData
import androidx.room.Query

import co.prisator.channels.datalayer.RoomDaoIntf
import co.prisator.channels.models.Channel

abstract class ChannelRoomDao : RoomDaoIntf<Channel>() {
    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query("select * from channel " +
        "join current_user_status on channel.current_user_status_id == current_user_status.id " +
        "where channel.id in (:channelIds) AND current_user_status.membership <> :status " +
        "order by coalesce(last_content_event_sent_at, created_at) desc")
    abstract fun findAllBy(channelIds: List<String>, status: String): LiveData<List<Channel>>
}
