/*
 * Wraps a NotificationCompat builder that is configured at construction from a push's type, texts,
 * thumbnail, time and tap intent, and showNotification posts it; the push type picks both the
 * channel id and the priority.
 */
package co.prisator.channels.notifications

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import co.prisator.channels.R
import kotlin.random.Random

class NotificationBuilder(
        private val context: Context,
        private val pushId: String?,
        private val pushType: PushType,
        image: Bitmap?,
        title: String?,
        body: String?,
        creationTime: Long,
        pendingIntent: PendingIntent?
) {
    /**
     * notificationExtras can be used above its declaration because it is a getter with no backing
     * field, and it reads pushId and pushType, which are already set.
     */
    private val builder = NotificationCompat.Builder(context, pushType.notificationChannel.id)
            .setSmallIcon(R.drawable.ic_status_bar)
            .setContentTitle(title)
            .setContentText(body)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setWhen(creationTime)
            .setAutoCancel(true)
            .setLargeIcon(image)
            .setExtras(notificationExtras)
            .setPriority(pushType.priority)
            .setContentIntent(pendingIntent)

    fun showNotification() {
        // A random id in [0, Int.MAX_VALUE) makes each call post a new notification rather than
        // replace an earlier one.
        val notificationId = Random.nextInt(0, Int.MAX_VALUE)
        NotificationManagerCompat.from(context).notify(notificationId, builder.build())
    }

    private val notificationExtras: Bundle
        get() {
            val extras = Bundle()
            extras.putString("PUSH_ID", pushId)
            // The type is stored as an ordinal, so reordering the PushType constants changes what
            // existing extras mean.
            extras.putInt("PUSH_TYPE", pushType.ordinal)
            return extras
        }

}
