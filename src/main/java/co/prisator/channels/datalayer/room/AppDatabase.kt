/*
 * Declares the Room database and the DAO accessors for channels, channel members, viewers,
 * unviewed items and notifications, which Room implements. Its column types pass through
 * Converters. RoomStack builds and holds the only instance in the document and registers the
 * migrations that it needs.
 */
package co.prisator.channels.datalayer.room

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import co.prisator.channels.datalayer.channel.ChannelRoomDao
import co.prisator.channels.datalayer.channelMemberUser.ChannelMemberUserRoomDao
import co.prisator.channels.datalayer.notification.NotificationRoomDao
import co.prisator.channels.datalayer.unviewed.UnviewedRoomDao
import co.prisator.channels.datalayer.viewer.ViewerRoomDao

@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun channelDao(): ChannelRoomDao
    abstract fun channelMemberUserDao(): ChannelMemberUserRoomDao
    abstract fun viewerDao(): ViewerRoomDao
    abstract fun unviewedDao(): UnviewedRoomDao
    abstract fun notificationDao(): NotificationRoomDao
}
