/*
 * Item decoration that sets each item's outer spacing from an ItemPadding, chosen by list
 * orientation. In horizontal and vertical lists, the first and last adapter positions use start
 * and end on their leading and trailing edge in place of the regular side values. Grid
 * orientations apply the four regular sides to every item.
 */
package co.prisator.channels.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.ui.diffable.Orientation

class RecyclerViewItemPadding(
    private val orientation: Orientation,
    private val itemPadding: ItemPadding
) : RecyclerView.ItemDecoration() {
    // region Overridden Functions

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // All sides start at zero, so an orientation that falls into the else branch gets no
        // offset.
        outRect.bottom = 0
        outRect.top = 0
        outRect.left = 0
        outRect.right = 0

        when (orientation) {
            Orientation.HORIZONTAL, Orientation.HORIZONTAL_DRAG -> {
                outRect.top = itemPadding.top
                outRect.bottom = itemPadding.bottom
                outRect.right = itemPadding.right
                outRect.left = itemPadding.left

                // In a one-item list both checks match: end goes on the right and start on the
                // left.
                if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                    outRect.right = itemPadding.end
                }

                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = itemPadding.start
                }
            }

            Orientation.VERTICAL, Orientation.VERTICAL_DRAG -> {
                outRect.right = itemPadding.right
                outRect.left = itemPadding.left
                outRect.bottom = itemPadding.bottom
                outRect.top = itemPadding.top

                // Same rule as the horizontal case, applied to bottom and top.
                if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                    outRect.bottom = itemPadding.end
                }

                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = itemPadding.start
                }
            }

            Orientation.GRID, Orientation.GRID_DRAG -> {
                outRect.top = itemPadding.top
                outRect.left = itemPadding.left
                outRect.bottom = itemPadding.bottom
                outRect.right = itemPadding.right
            }

            else -> {}
        }
    }

    // endregion
}
