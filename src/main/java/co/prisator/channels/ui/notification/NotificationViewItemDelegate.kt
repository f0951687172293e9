/*
 * Lets a row report that its notification, possibly null, should be deleted.
 */
package co.prisator.channels.ui.notification

import co.prisator.channels.models.Notification

interface NotificationViewItemDelegate {
    fun onNotificationWantsDeleted(notification: Notification?)
}
