// Stand-ins for the support-chat SDK's view helpers (package views), which no registry serves: show, hide, click and
// alpha fades.
package views

import android.view.View
import android.view.ViewPropertyAnimator

private val View.fadeDuration: Long
    get() = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

fun View.resetAlpha() {
    alpha = 1f
}

fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Makes the view visible from transparent, unless it is already visible, and fades it to opaque. */
fun View.fadeIn(duration: Long = fadeDuration, startDelay: Long = 0L): ViewPropertyAnimator {
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    return animate().alpha(1f).setDuration(duration).setStartDelay(startDelay).setListener(null)
}

/**
 * Fades the view to transparent, then hides it (INVISIBLE when invisible is set, otherwise GONE) and calls onEnd.
 * A cancelled fade neither hides the view nor calls onEnd.
 */
fun View.fadeOut(
    duration: Long = fadeDuration,
    startDelay: Long = 0L,
    invisible: Boolean = false,
    onEnd: (() -> Unit)? = null
): ViewPropertyAnimator =
    animate().alpha(0f).setDuration(duration).setStartDelay(startDelay).setListener(null).withEndAction {
        visibility = if (invisible) View.INVISIBLE else View.GONE
        onEnd?.invoke()
    }

/**
 * Fades outView out and this view in, both after animDelay. When reversed, this view starts fading in only once
 * outView has faded out; otherwise both fade at once.
 */
fun View.crossFadeWith(outView: View, reversed: Boolean = false, animDelay: Long = 0L) {
    val duration = fadeDuration
    outView.fadeOut(duration = duration, startDelay = animDelay)
    fadeIn(duration = duration, startDelay = if (reversed) animDelay + duration else animDelay)
}
