/*
 * Shows an article rating bar with a positive and a negative button, each backed by a Lottie
 * animation that a press plays, loops and finishes before the click is delivered. A
 * RatingTouchListener turns raw touches into calls on its RatingAnimator, and the animator's
 * callbacks fade the buttons and, when an animation reaches its end, show contact options
 * (negative only) and run any deferred dismiss. bind must run before a negative animation can
 * finish, because showContactOptions reads docsOnly and clickHandlers, which throw until set.
 * Dismiss requests made while an animation runs are stored in pendingDismiss and carried out from
 * the forward-end callback.
 */
package com.melvinia.beacon.internal.presentation.ui.article.rating

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.Button
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.melvinia.beacon.ui.R
import escalation.SearchFallbackButton
import injection.KoinAware
import org.koin.core.component.inject
import strings.StringResolver
import views.crossFadeWith
import views.fadeIn
import views.fadeOut
import views.hideView
import views.onClick
import views.resetAlpha
import views.showView
import kotlin.math.round
import kotlin.properties.Delegates

internal class ArticleRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinAware {

    private val stringResolver: StringResolver by inject()
    private var docsOnly: Boolean by Delegates.notNull()
    /**
     * Resource values are read on first use, so resources are not touched until an animation or
     * fade needs them.
     */
    private val thanksFeedbackAnimOutDelay by lazy {
        resources.getInteger(R.integer.hs_beacon_rating_feedback_thanks_delay_out).toLong()
    }
    private val thanksFeedbackAnimOutDuration by lazy {
        resources.getInteger(R.integer.hs_beacon_rating_feedback_thanks_duration_out).toLong()
    }
    private val thanksFeedbackAnimInDelay by lazy {
        resources.getInteger(R.integer.hs_beacon_rating_feedback_thanks_delay_in).toLong()
    }
    private val revertAnimInDelay by lazy {
        resources.getInteger(R.integer.hs_beacon_rating_revert_duration_in).toLong()
    }

    /**
     * Holds the handlers from the latest bind; showContactOptions passes its search and talk
     * handlers on.
     */
    private lateinit var clickHandlers: RatingViewClicks
    private var pendingDismiss = false
    private var pendingDismissCallback: (() -> Unit)? = null
    /**
     * Kept so resetAnimations can cancel a fade-out that is still running on the positive button.
     */
    private var positiveAnimator: ViewPropertyAnimator? = null
    private var negativeAnimator: ViewPropertyAnimator? = null

    init {
        inflate(context, R.layout.hs_beacon_view_article_rating_bar, this)

        val positiveAnimation = findViewById<LottieAnimationView>(R.id.positiveLottieRatingAnimation)
        // onProgress gets progress divided by 0.4, so the fade-in delay scales with how far the
        // animation ran: progress 0.2 gives half of revertAnimInDelay.
        val positiveRating = RatingAnimator(positiveAnimation).apply {
            onRewindEnd = {
                positiveAnimator = findViewById<View>(R.id.btnPositiveRating).fadeOut(invisible = true)
            }
            onProgress = {
                findViewById<View>(R.id.btnPositiveRating)
                    .fadeIn(startDelay = (revertAnimInDelay * it).toLong())
            }
            onForwardEnd = {
                runPendingDismiss()
            }
        }

        val negativeAnimation = findViewById<LottieAnimationView>(R.id.negativeLottieRatingAnimation)
        // The negative end also offers contact options before any deferred dismiss; both buttons
        // then get touch listeners that drive their own animator.
        RatingAnimator(negativeAnimation).apply {
            onRewindEnd = {
                negativeAnimator = findViewById<View>(R.id.btnNegativeRating).fadeOut(invisible = true)
            }
            onProgress = {
                findViewById<View>(R.id.btnNegativeRating)
                    .fadeIn(startDelay = (revertAnimInDelay * it).toLong())
            }
            onForwardEnd = {
                showContactOptions()
                runPendingDismiss()
            }
        }.also { negativeRating ->
            findViewById<View>(R.id.btnPositiveRating).setOnTouchListener(RatingTouchListener(positiveRating))
            findViewById<View>(R.id.btnNegativeRating).setOnTouchListener(RatingTouchListener(negativeRating))
        }
    }

    internal fun bindStrings() {
        findViewById<TextView>(R.id.ratingBarText).text = stringResolver.ratingBarText()
        findViewById<Button>(R.id.hs_beacon_feedbackText).text = stringResolver.feedbackText()
    }

    fun forwardAnimationSpaceTouches(container: ViewGroup) {
        // The space consumes every touch (returns true) and hands it to the container whatever the
        // container returns, so touches over the animation area act on the container.
        findViewById<Space>(R.id.animationSpace).setOnTouchListener { _, event ->
            container.onTouchEvent(event)
            true
        }
    }

    fun dismissWhenIdle(onDismissFinished: () -> Unit) {
        // While either animation runs the hide is deferred; that animation's forward end
        // performs it.
        if (isAnimating()) {
            pendingDismiss = true
            pendingDismissCallback = onDismissFinished
        } else {
            hideThanksFeedback(onDismissFinished)
        }
    }

    /**
     * The flag is cleared before hiding, so a second forward end with no new request does nothing;
     * the stored callback is not cleared here.
     */
    private fun runPendingDismiss() {
        if (pendingDismiss) {
            pendingDismiss = false
            hideThanksFeedback(pendingDismissCallback)
        }
    }

    /**
     * Resets pendingDismiss and all animation state, so a request from an earlier binding is not
     * carried out after rebinding.
     */
    fun bind(docsOnly: Boolean, clickHandlers: RatingViewClicks) {
        this.docsOnly = docsOnly
        this.clickHandlers = clickHandlers
        pendingDismiss = false
        resetAnimations()

        findViewById<View>(R.id.btnPositiveRating).onClick { clickHandlers.positiveClick(it) }
        findViewById<View>(R.id.btnNegativeRating).onClick { clickHandlers.negativeClick(it) }
        showView()
    }

    /**
     * Fades out the whole rating view, not just the thanks text, with the delay and duration from
     * resources; onEnd is passed to fadeOut.
     */
    internal fun hideThanksFeedback(onEnd: (() -> Unit)? = null) {
        val thanksFeedbackAnimOutDelay = this.thanksFeedbackAnimOutDelay
        fadeOut(
            duration = thanksFeedbackAnimOutDuration,
            startDelay = thanksFeedbackAnimOutDelay,
            onEnd = onEnd
        )
    }

    fun isAnimating(): Boolean {
        return findViewById<LottieAnimationView>(R.id.positiveLottieRatingAnimation).isAnimating ||
            findViewById<LottieAnimationView>(R.id.negativeLottieRatingAnimation).isAnimating
    }

    /**
     * Animators are cancelled before visibility and alpha are restored, so a running fade cannot
     * overwrite the restored values afterwards.
     */
    internal fun resetAnimations() {
        findViewById<LottieAnimationView>(R.id.positiveLottieRatingAnimation).cancelAnimation()
        findViewById<LottieAnimationView>(R.id.negativeLottieRatingAnimation).cancelAnimation()

        negativeAnimator?.cancel()
        positiveAnimator?.cancel()
        findViewById<View>(R.id.ratingViewContent).showView()
        findViewById<View>(R.id.btnPositiveRating).showView()
        findViewById<View>(R.id.btnNegativeRating).showView()
        findViewById<View>(R.id.escalationFeedbackThanks).hideView()

        resetAlpha()
        findViewById<View>(R.id.ratingViewContent).resetAlpha()
        findViewById<View>(R.id.escalationFeedbackThanks).resetAlpha()
    }

    internal fun showContactOptions() {
        // In docs-only mode nothing happens and the rating view stays as it is.
        if (!docsOnly) {
            SearchFallbackButton(context).show(
                searchClick = clickHandlers.onSearchClick,
                talkClick = clickHandlers.onTalkClick,
                onAdded = { hideView() }
            )
            // The view is hidden right away and again from onAdded.
            hideView()
        }
    }

    /**
     * Returns this so callers can chain further calls on the view.
     */
    internal fun showThanksFeedback(): ArticleRatingView {
        findViewById<View>(R.id.escalationFeedbackThanks)
            .crossFadeWith(
                outView = findViewById<View>(R.id.ratingViewContent),
                reversed = true,
                animDelay = thanksFeedbackAnimInDelay
            )
        return this
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindStrings()
    }

    /**
     * Wraps one LottieAnimationView and maps its frame updates to three callbacks; the looping
     * flag is set from outside by the touch listener.
     */
    class RatingAnimator(private val animationView: LottieAnimationView) {

        var looping = false
        private var reversing = false
        var onRewindEnd: () -> Unit = {}
        var onProgress: (Float) -> Unit = {}
        var onForwardEnd: () -> Unit = {}

        init {
            // Branches are checked in order, so a fraction of exactly 0 or 1 wins over the looping
            // and reversing checks on the same frame.
            animationView.addAnimatorUpdateListener { animation ->
                val thisProgress = round(animationProgress * 100) / 100
                when {
                    animation.animatedFraction == 0.0f -> {
                        reversing = false
                        onRewindEnd.invoke()
                    }
                    animation.animatedFraction == 1.0f -> {
                        // Fires only when playing forward and progress is exactly 1.0, so the last
                        // frame of a reverse or of a partial play does not count.
                        if (isAtEnd) onForwardEnd.invoke()
                    }
                    isLooping -> {
                        if (thisProgress == progressRange.start) {
                            startLooping()
                        }
                    }
                    isReversing -> {
                        // reversing makes onProgress fire once per reverse; it is cleared again
                        // when a frame reports fraction 0.
                        if (!reversing) {
                            reversing = true
                            onProgress.invoke(normalizedProgress)
                        }
                    }
                }
            }
        }

        /**
         * Can exceed 1 once the loop is reached: progress 0.55 gives 0.55 / 0.4 = 1.375.
         */
        val normalizedProgress get() = animationProgress / progressRange.start

        val animationProgress get() = animationView.progress

        val isReversing get() = animationView.speed < 0

        val isAtEnd get() = !isReversing && animationView.progress == 1.0f

        val isLooping get() = looping

        /**
         * Plays from the current frame to the end, so a held animation continues rather than
         * restarting.
         */
        fun playToEnd() {
            animationView.apply {
                repeatCount = 0
                speed = 1.0f
                setMinAndMaxProgress(progress, 1.0f)
                playAnimation()
            }
        }

        /**
         * Plays forward from 0 to 0.4; when a frame lands on 0.4 the update listener calls
         * startLooping.
         */
        fun playToStart() {
            animationView.apply {
                repeatCount = 0
                speed = 1.0f
                setMinAndMaxProgress(0.0f, progressRange.start)
                playAnimation()
            }
        }

        fun startLooping() {
            // Checking repeatCount keeps later frames at 0.4 from restarting a loop that is
            // already infinite; looping false (press released) stops a new loop from starting.
            if (looping && animationView.repeatCount != LottieDrawable.INFINITE) {
                animationView.apply {
                    repeatMode = LottieDrawable.REVERSE
                    repeatCount = LottieDrawable.INFINITE
                    speed = 1.0f
                    setMinAndMaxProgress(progressRange.start, progressRange.endInclusive)
                    playAnimation()
                }
            }
        }

        /**
         * Negative speed with range 0 to the current frame plays back from where the animation
         * stopped toward 0.
         */
        fun reverse() {
            animationView.apply {
                repeatCount = 0
                speed = -1.0f
                setMinAndMaxProgress(0.0f, progress)
                playAnimation()
            }
        }

        companion object {
            // Progress span that loops back and forth while a rating button is held down
            private val progressRange = 0.4f..0.55f
        }
    }

    /**
     * Holding a press for 400 ms starts the rating animation, which keeps looping while the press lasts.
     * Releasing plays the animation to its end and then clicks the view.
     * Moving 100 px or more, or a cancelled gesture, drops the click and reverses an animation that was started.
     */
    class RatingTouchListener(private val animator: RatingAnimator) : View.OnTouchListener {
        /**
         * Posts the 400 delay that separates a plain tap from a held press.
         */
        private val handler = Handler()
        private var pressed = false
        /**
         * Stays true from ACTION_DOWN until a move past the limit or a cancel; only then does
         * ACTION_UP skip the click.
         */
        private var pendingPress = false
        /**
         * Set only once the animation has started, so cancelPress reverses only an animation that
         * is actually running.
         */
        private var longPressed = false
        private var downX = 0.0f
        private var downY = 0.0f

        private fun setPressed(pressed: Boolean) {
            this.pressed = pressed
            // Also drives the animator's looping flag, so releasing stops a new loop from
            // starting.
            animator.looping = pressed
        }

        private fun cancelPress() {
            pendingPress = false
            setPressed(false)
            if (longPressed) {
                longPressed = false
                animator.reverse()
            }
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    setPressed(true)
                    pendingPress = true
                    // Any earlier runnable is removed first; the runnable checks pressed to skip a
                    // press released before 400 ms.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(
                        {
                            if (pressed) {
                                longPressed = true
                                animator.playToStart()
                            }
                        },
                        400L
                    )
                }
                MotionEvent.ACTION_UP -> {
                    // A tap shorter than 400 also reaches playToEnd, which then runs from the
                    // current frame, 0 on a fresh view.
                    setPressed(false)
                    longPressed = false
                    if (pendingPress) {
                        animator.playToEnd()
                        // Because onTouch returns true, the view's own touch handling never runs
                        // and performClick here is the only click path.
                        v.performClick()
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    cancelPress()
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)

                    // Measured from the down position on each axis separately: moving from x 50 to
                    // x 160 gives deltaX 110 and drops the press.
                    if (deltaX >= 100 || deltaY >= 100) {
                        cancelPress()
                    }
                }
            }
            // Every event is consumed, including ones not handled above.
            return true
        }
    }

    /**
     * positiveClick and negativeClick are wired in bind; onSearchClick and onTalkClick go to
     * SearchFallbackButton.
     */
    data class RatingViewClicks(
        val positiveClick: (View) -> Unit,
        val negativeClick: (View) -> Unit,
        val onSearchClick: (View) -> Unit,
        val onTalkClick: (View) -> Unit
    )
}
