/*
 * Describes the single notifications section: its notification list plus layout defaults of index
 * 0, vertical orientation and default padding, which the cell factory reads to build rows.
 */
package co.prisator.channels.ui.notification

import co.prisator.channels.models.Notification
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding

sealed class NotificationSectionType : DiffableSections.Type {

    class Notifications(
        val notifications: List<Notification>,
        override val index: Int = NotificationSectionIndex.NOTIFICATION_LIST.index,
        override val orientation: Orientation = Orientation.VERTICAL,
        override val itemPadding: ItemPadding = ItemPadding()
    ) : NotificationSectionType()
}
