/*
 * Exposes exactly one section, a new one-element list around the given notifications section on
 * each read.
 */
package co.prisator.channels.ui.notification

import co.prisator.channels.ui.diffable.DiffableSections

class NotificationSections(private val notifications: NotificationSectionType.Notifications) : DiffableSections<NotificationSectionType> {
    override val sections: List<NotificationSectionType> get() = listOf(notifications)
}
