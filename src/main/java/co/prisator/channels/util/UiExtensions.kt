/*
 * Helpers for Android view animation and popup menus. The AnimatorSet builders for size change and
 * card flip only configure the set and return it, so the caller must start it. The View helpers
 * start ViewPropertyAnimator chains at once, often as two phases joined by withEndAction. Start
 * and end callbacks come from animator listeners, and cancellation also goes to the end callback.
 * getOverflowMenu builds a PopupMenu from a menu resource and returns it without showing it.
 */
package co.prisator.channels.util

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.Size
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.PopupMenu
import androidx.annotation.MenuRes
import androidx.appcompat.R

/**
 * Animates both height and width of from toward target together by rewriting its layoutParams on
 * every frame; from must already have layoutParams.
 */
fun AnimatorSet.animateHeightChange(
    from: View,
    target: Size,
    startHandler: () -> Unit,
    endHandler: () -> Unit
): Animator {
    val heightAnimation = ValueAnimator.ofInt(from.height, target.height)
    heightAnimation.addUpdateListener { valueAnimator ->
        val layoutParams = from.layoutParams
        layoutParams.height = valueAnimator.animatedValue as Int
        // Changing layoutParams alone does not remeasure the view, so each frame requests a new
        // layout pass.
        from.requestLayout()
    }
    val widthAnimation = ValueAnimator.ofInt(from.width, target.width)
    widthAnimation.addUpdateListener { valueAnimator ->
        val layoutParams = from.layoutParams
        layoutParams.width = valueAnimator.animatedValue as Int
        from.requestLayout()
    }
    // Listener goes on the whole set, so the handlers fire once for the set rather than per child
    // animator; cancel is reported as an end.
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            startHandler.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
            endHandler.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
            endHandler.invoke()
        }

        override fun onAnimationRepeat(animation: Animator) {
            pass
        }
    })
    playTogether(heightAnimation, widthAnimation)
    // Returns the receiver unstarted; the caller calls start() on it.
    return this
}

/**
 * Pops to 1.1 scale, then shrinks to 0, each phase taking duration, so the total is 2 × duration;
 * visibility is left unchanged at scale 0.
 */
fun View.collapseOut(duration: Long) {
    animate()
        .setInterpolator(AccelerateInterpolator())
        .scaleX(1.1f)
        .scaleY(1.1f)
        .setDuration(duration)
        .withEndAction {
            animate()
                .scaleX(0.0f)
                .scaleY(0.0f)
                .setDuration(duration)
        }
}

/**
 * Press pulse: shrinks to 0.8 over 80 ms, then returns to 1.0 over another 80 ms.
 */
fun View.expandCollapse() {
    val view = this
    animate()
        .setInterpolator(AccelerateInterpolator())
        .scaleX(0.8f)
        .scaleY(0.8f)
        .setDuration(80L)
        .withEndAction {
            view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(80L)
        }
}

/**
 * First scales to 0 after startDelay, then sets VISIBLE and grows back to 1, each phase lasting
 * duration; endHandler runs only after the growth finishes.
 */
fun View.expandIn(
    duration: Long,
    startDelay: Long,
    endHandler: (() -> Unit)?
) {
    val view = this
    animate()
        .setInterpolator(AccelerateInterpolator())
        .scaleX(0.0f)
        .scaleY(0.0f)
        .setStartDelay(startDelay)
        .setDuration(duration)
        .withEndAction {
            visibility = View.VISIBLE
            view.animate()
                .withEndAction {
                    endHandler?.invoke()
                }
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(duration)
        }
}

/**
 * Forces alpha to 0 first, so the fade always starts fully transparent even if the view was
 * visible. setListener replaces any listener left on this view's animator by an earlier call.
 */
fun View.fadeIn(
    duration: Long = 250L,
    startDelay: Long = 0L,
    startHandler: () -> Unit,
    endHandler: () -> Unit
) {
    alpha = 0.0f
    animate()
        .alpha(1f)
        .setStartDelay(startDelay)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                startHandler.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                endHandler.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                endHandler.invoke()
            }
        })
}

/**
 * Forces alpha to 1 and fades to 0 without changing visibility, so the view keeps taking layout
 * space afterwards.
 */
fun View.fadeOut(
    duration: Long = 250L,
    startDelay: Long = 0L,
    startHandler: () -> Unit,
    endHandler: () -> Unit
) {
    alpha = 1.0f
    animate()
        .alpha(0f)
        .setStartDelay(startDelay)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                startHandler.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                endHandler.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                endHandler.invoke()
            }
        })
}

/**
 * Loads one pair of animator resources per direction. The first view animates out while backView
 * animates in, and the whole set is delayed by duration. Only the incoming animator carries the
 * handlers, and it makes backView visible as it starts.
 */
fun AnimatorSet.flip(
    flipToSecondView: Boolean,
    context: Context,
    firstView: View?,
    backView: View?,
    duration: Long,
    startHandler: () -> Unit,
    endHandler: () -> Unit
): Animator {
    if (flipToSecondView) {
        val animatorSetLeftOut = AnimatorInflater.loadAnimator(context, 2130837505)
        animatorSetLeftOut.setTarget(firstView)
        val animatorSetRightIn = AnimatorInflater.loadAnimator(context, 2130837504)
        animatorSetRightIn.setTarget(backView)
        animatorSetRightIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                startHandler.invoke()
                backView?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                endHandler.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                endHandler.invoke()
            }

            override fun onAnimationRepeat(animation: Animator) {
                pass
            }
        })
        startDelay = duration
        playTogether(animatorSetLeftOut, animatorSetRightIn)
    } else {
        val animatorSetRightOut = AnimatorInflater.loadAnimator(context, 2130837507)
        animatorSetRightOut.setTarget(firstView)
        val animatorSetLeftIn = AnimatorInflater.loadAnimator(context, 2130837506)
        animatorSetLeftIn.setTarget(backView)
        animatorSetLeftIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                startHandler.invoke()
                backView?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                endHandler.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                endHandler.invoke()
            }

            override fun onAnimationRepeat(animation: Animator) {
                pass
            }
        })
        startDelay = duration
        playTogether(animatorSetRightOut, animatorSetLeftIn)
    }
    return this
}

/**
 * On API 22 to 24 it builds the PopupMenu with gravity 0, the appcompat popupMenuStyle attribute
 * and a fixed style resource. Other versions use the two-argument constructor. It inflates menuId
 * and attaches the listener; the caller must call show().
 */
fun Context.getOverflowMenu(view: View, @MenuRes menuId: Int, onMenuItemClickListener: PopupMenu.OnMenuItemClickListener?): PopupMenu {
    val menuBuilder =
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP_MR1..Build.VERSION_CODES.N) {
            PopupMenu(this, view, 0, R.attr.popupMenuStyle, 2131886431)
        } else {
            PopupMenu(this, view)
        }
    menuBuilder.menuInflater.inflate(menuId, menuBuilder.menu)
    menuBuilder.setOnMenuItemClickListener(onMenuItemClickListener)
    return menuBuilder
}
