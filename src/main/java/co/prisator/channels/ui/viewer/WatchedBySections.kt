/*
 * Exposes the one viewer-list section as the list's sections.
 */
package co.prisator.channels.ui.viewer

import co.prisator.channels.ui.diffable.DiffableSections

class WatchedBySections(
    private val watchedBy: WatchedBySection.ViewerList
) : DiffableSections<WatchedBySection> {

    /**
     * Builds a new one-element list on each read, always around the same section.
     */
    override val sections: List<WatchedBySection.ViewerList>
        get() = listOf(watchedBy)
}
