/*
 * Holds one notification's type, optional id, text, thumbnail and tap PendingIntent.
 */
package co.prisator.channels.notifications

import android.app.PendingIntent
import android.graphics.Bitmap

data class NotificationResult (
    val type: PushType,
    val pushId: String?,
    val title: String?,
    val body: String?,
    val thumbnail: Bitmap?,
    val pendingIntent: PendingIntent?
)
