/*
 * Overlays eleven text views that a MotionLayout transition carries from its start state to its
 * end state. Callers fill the views with one emoji or a random mix and start the transition. A
 * transition listener clears isAnimating once the end state is reached. The binding is inflated
 * first in init, and only then are the lazy view fields read into a list. Their order is fixed,
 * and the animate methods go through that list.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import co.prisator.channels.R
import co.prisator.channels.databinding.EmojiStormLayoutBinding
import co.prisator.channels.util.pass

class EmojiStormView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These lazies read _binding, so they must not be touched before init assigns it.
     */
    private val _emojiStormMotionLayout: MotionLayout by lazy { _binding.emojiStormMotionLayout }
    private val _emoji1: TextView by lazy { _binding.emoji1 }
    private val _emoji2: TextView by lazy { _binding.emoji2 }
    private val _emoji3: TextView by lazy { _binding.emoji3 }
    private val _emoji4: TextView by lazy { _binding.emoji4 }
    private val _emoji5: TextView by lazy { _binding.emoji5 }
    private val _emoji6: TextView by lazy { _binding.emoji6 }
    private val _emoji7: TextView by lazy { _binding.emoji7 }
    private val _emoji8: TextView by lazy { _binding.emoji8 }
    private val _emoji9: TextView by lazy { _binding.emoji9 }
    private val _emoji10: TextView by lazy { _binding.emoji10 }
    private val _emoji11: TextView by lazy { _binding.emoji11 }
    /**
     * Filled once in init with the eleven emoji views, in numeric order.
     */
    private var _emojiViews = mutableListOf<TextView>()

    lateinit var _binding: EmojiStormLayoutBinding
    /**
     * Set to true when either animate method starts a run, and set back to false only when a
     * transition completes in the end state.
     */
    var isAnimating = false

    init {
        _binding =
            EmojiStormLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

        _emojiViews.add(_emoji1)
        _emojiViews.add(_emoji2)
        _emojiViews.add(_emoji3)
        _emojiViews.add(_emoji4)
        _emojiViews.add(_emoji5)
        _emojiViews.add(_emoji6)
        _emojiViews.add(_emoji7)
        _emojiViews.add(_emoji8)
        _emojiViews.add(_emoji9)
        _emojiViews.add(_emoji10)
        _emojiViews.add(_emoji11)

        _emojiStormMotionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) {
                pass
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                pass
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // A transition that completes in any state other than the end state leaves
                // isAnimating true.
                if (motionLayout?.currentState == _emojiStormMotionLayout.endState) {
                    isAnimating = false
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
                pass
            }

        })
    }

    fun animateEmojiStorm(emoji: String) {
        // Every view gets the same emoji.
        _emojiViews.map { it.text = emoji }
        isAnimating = true
        // Setting the transition again before transitionToEnd lets each call start the storm from
        // the start state.
        _emojiStormMotionLayout.setTransition(R.id.start, R.id.end)
        _emojiStormMotionLayout.transitionToEnd()
    }

    fun animateMixedEmojiStorm(emojis: Set<String>) {
        // An empty set does nothing, and isAnimating stays as it was.
        if (emojis.isNotEmpty()) {
            for (emojiView in _emojiViews) {
                // Each view draws its emoji on its own, so repeats are expected; with two emojis
                // over eleven views, at least one emoji appears six times.
                emojiView.text = emojis.random()
            }
            isAnimating = true
            _emojiStormMotionLayout.setTransition(R.id.start, R.id.end)
            _emojiStormMotionLayout.transitionToEnd()
        }
    }
}
