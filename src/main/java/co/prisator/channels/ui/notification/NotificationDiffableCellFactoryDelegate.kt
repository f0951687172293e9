/*
 * Adds a sections-loaded callback to the row delete callback.
 */
package co.prisator.channels.ui.notification

interface NotificationDiffableCellFactoryDelegate : NotificationViewItemDelegate {
    fun sectionsLoaded()
}
