/*
 * Registers one Android notification channel per NotificationChannelInfo constant, all with
 * badges, in a single system call; NotificationChannel needs API 26 or later, and re-creating an
 * existing channel only refreshes its name and description.
 */
package co.prisator.channels.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

class NotificationChannelsManager {

    fun createNotificationChannels(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channels = NotificationChannelInfo.values().map {
            NotificationChannel(it.id, it.channelName, it.importance).apply {
                description = it.description
                setShowBadge(true)
            }
        }

        notificationManager.createNotificationChannels(channels)
    }
}
