package co.prisator.channels.ui.notification

import co.prisator.channels.ui.diffable.DiffableSections

/**
 * Always yields exactly one section, the notification list.
 */
class NotificationSections(private val notifications: NotificationSectionType.Notifications) : DiffableSections<NotificationSectionType> {
    override fun getSections(): List<NotificationSectionType> = listOf(notifications)
}
