package co.prisator.channels.ui.customViews

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothVerticalScrollLayoutManager(val _context: Context) :
    LinearLayoutManager(_context, RecyclerView.VERTICAL, false) {
    inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Slows the scroll speed down by the speed modifier
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            val modifier = CELL_SCROLL_SPEED_MODIFIER.toFloat()
            // A larger per-pixel time slows the scroll, so the modifier of 3 makes it three times
            // slower.
            return super.calculateSpeedPerPixel(displayMetrics) * modifier
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            // dx measured in units of that dimension, times 3; if dx equals one unit, distance is
            // 3 and time is 750 / 3 = 250 ms.
            val distance = dx.toFloat() / _context.resources.getDimensionPixelSize(2131165659) * CELL_SCROLL_SPEED_MODIFIER
            val time = (CELL_SCROLL_TIME_MS.toFloat() / distance.coerceAtLeast(CELL_SCROLL_SPEED_MODIFIER.toFloat())).toInt()
            // Takes the longer of the default time and this budget, so the scroll is never faster
            // than the default.
            return Math.max(super.calculateTimeForScrolling(dx), time)
        }

        /**
         * snaps the target view to the start of the list
         */
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    /**
     * overrides the default to smooth scroll with our CenterSmoothScroller
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // Each call starts a new scroller aimed at position.
        val scroller = CenterSmoothScroller(recyclerView.context)
        scroller.targetPosition = position

        startSmoothScroll(scroller)
    }

    companion object {
        /**
         * Arbitrary number to tweak how long it takes our scrollers to move from one cell
         * to another
         */
        private const val CELL_SCROLL_TIME_MS = 750

        /**
         * Arbitrary number to tweak how fast the cells scroll from one to the other
         */
        private const val CELL_SCROLL_SPEED_MODIFIER = 3
    }
}
