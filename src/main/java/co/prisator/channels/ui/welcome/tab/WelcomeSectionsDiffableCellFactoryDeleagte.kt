/*
 * Callbacks the cell factory uses: thumbnail and header cell events, plus sectionsLoaded, called
 * each time a section is built.
 */
package co.prisator.channels.ui.welcome.tab

import co.prisator.channels.ui.customViews.ThumbnailSnippetCellDelegate
import co.prisator.channels.ui.customViews.bindableItems.SectionHeaderItemDelegate

interface WelcomeSectionsDiffableCellFactoryDeleagte : ThumbnailSnippetCellDelegate, SectionHeaderItemDelegate {
    fun sectionsLoaded()

}
