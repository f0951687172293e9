/*
 * Extends the item delegate with a callback that the cell factory fires when sections load.
 */
package co.prisator.channels.ui.welcome

interface WelcomeDiffableCellFactoryDelegate : WelcomeViewItemDelegate {
    fun sectionsLoaded()
}
