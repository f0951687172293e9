/*
 * Callback for overflow menu taps in a ThumbnailSnippetCell, given the pressed button.
 */
package co.prisator.channels.ui.customViews

import android.view.View

interface ThumbnailSnippetCellDelegate {
    fun thumbnailSnippetCellOverflowMenuButtonPressed(view: View)
}
