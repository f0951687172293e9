// Stand-ins for the support-chat SDK's view extensions (package extensions), which no registry serves.
package extensions

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

/** dp in pixels on this view's display. */
fun View.dpToPx(dp: Int): Float = dp * resources.displayMetrics.density
