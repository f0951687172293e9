/*
 * Fixes section positions; the notification list sits at index 0.
 */
package co.prisator.channels.ui.notification

enum class NotificationSectionIndex(val index: Int) {
    NOTIFICATION_LIST(0)
}
