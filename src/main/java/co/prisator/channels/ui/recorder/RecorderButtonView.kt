/*
 * Builds a record control from start and stop buttons, a progress bar and a pulse animation, and
 * forwards taps both to an optional listener and to a RecorderButtonViewModel that decides which
 * parts are visible. configure must run first: until the view model is set, start and stop return
 * without doing anything. Starting a recording takes one of two paths, chosen by the system
 * animator duration scale. With animations on, a linear progress animation runs for maxDuration
 * milliseconds, and its end or cancel calls onRecordStop. With animations off, a delayed Handler
 * callback does the stop instead. onRecordStop and reset undo whichever path is active.
 */
package co.prisator.channels.ui.recorder

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.RecordButtonLayoutBinding
import co.prisator.channels.datalayer.bindGone
import co.prisator.channels.datalayer.bindInvisible
import co.prisator.channels.datalayer.bindResource
import pl.bclogic.pulsator4droid.library.PulsatorLayout

class RecorderButtonView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val _recordStart: Button by lazy {
        _binding.recorderButtonStart
    }
    private val _recordStop: Button by lazy {
        _binding.recorderButtonStop
    }
    private val _progressBar: ProgressBar by lazy {
        _binding.recorderButtonProgress
    }
    private val _pulsator: PulsatorLayout by lazy {
        _binding.recordButtonPulsator
    }

    lateinit var _binding: RecordButtonLayoutBinding

    lateinit var _viewModel: RecorderButtonViewModel
    lateinit var _lifecycleOwner: LifecycleOwner
    /**
     * The no-argument Handler uses the looper of the thread that constructs the view, so the
     * delayed auto-stop runs on that thread.
     */
    private var noAnimationHandler: Handler = Handler()
    private var _progressAnimator: ObjectAnimator? = null
    interface OnRecordButtonClicked {
        fun onStartClicked()
        fun onStopClicked()
    }

    private var _onClickListener: OnRecordButtonClicked? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflation has to happen here, before the click listeners are set, because the lazy
        // button properties read _binding the first time they are accessed.
        _binding = RecordButtonLayoutBinding.inflate(inflater, this, true)
        _recordStart.setOnClickListener {
            onRecordStart()
        }
        _recordStop.setOnClickListener {
            onRecordStop()
        }
    }

    fun configure(lifecycleOwner: LifecycleOwner, viewModel: RecorderButtonViewModel) {
        _viewModel = viewModel
        _lifecycleOwner = lifecycleOwner

        // The progress bar's max equals the timer length, so each progress unit is one millisecond
        // of the animation.
        _progressBar.max = _viewModel.maxDuration
        configureObservables()
    }

    fun configureObservables() {
        _viewModel.showRecordStartButton.bindInvisible(_lifecycleOwner, _recordStart)
        _viewModel.showRecordStopButton.bindInvisible(_lifecycleOwner, _recordStop)
        _viewModel.hideProgressBar.bindGone(_lifecycleOwner, _progressBar)
        _viewModel.startRecordRes.bindResource(_lifecycleOwner, _recordStart)
    }

    fun setOnRecordButtonClickedListener(onClickListener: OnRecordButtonClicked) {
        _onClickListener = onClickListener
    }
    fun onRecordStart() {
        // This guard returns silently if configure has not been called, so the listener and the
        // view model are never reached half-configured.
        if (!::_viewModel.isInitialized) return
        _onClickListener?.onStartClicked()
        _viewModel.recordStart()
        if (animationsEnabled()) {
            _pulsator.start()
            startProgressBar()
        } else {
            // maxDuration is used as milliseconds: a value of 30000 posts an automatic stop after
            // 30 seconds.
            noAnimationHandler.postDelayed({
                onRecordStop()
            }, _viewModel.maxDuration.toLong())
        }
    }

    fun onRecordStop() {
        if (!::_viewModel.isInitialized) return
        if (animationsEnabled()) {
            // The listeners are removed before cancel, because cancel fires onAnimationCancel and
            // onAnimationEnd, and both would call onRecordStop again and report a second stop to
            // the listener.
            _progressAnimator?.removeAllListeners()
            _pulsator.stop()
            _progressBar.progress = 0
            _progressAnimator?.cancel()
        } else {
            // Passing null clears every pending callback on this handler, including the automatic
            // stop.
            noAnimationHandler.removeCallbacksAndMessages(null)
        }
        _onClickListener?.onStopClicked()
        _viewModel.recordStop()
    }

    fun reset() {
        if (::_viewModel.isInitialized) _viewModel.reset()
        if (animationsEnabled()) {
            _progressAnimator?.removeAllListeners()
            _pulsator.stop()
            _progressBar.progress = 0
            _progressAnimator?.cancel()
        } else {
            noAnimationHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Reads the animator duration scale and treats a missing value as 0, so animations count as
     * disabled unless a nonzero scale is found.
     */
    fun animationsEnabled() = !(Settings.System.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f) == 0f)

    fun startProgressBar() {
        // The progress value runs linearly from 10 up to maxDuration; with maxDuration 30000 it
        // rises by about one unit per millisecond.
        val animation: ObjectAnimator = ObjectAnimator.ofInt(_progressBar, "progress", 10, _viewModel.maxDuration).apply {
            interpolator = LinearInterpolator()
            duration = _viewModel.maxDuration.toLong()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // When the animation finishes naturally, the full time has passed and the
                    // recording stops by itself.
                    onRecordStop()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                    // A cancel from anywhere other than onRecordStop or reset, which detach the
                    // listeners first, also ends the recording.
                    onRecordStop()
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }

        animation.start()
        // The animator is stored so that a later stop or reset can detach its listeners and cancel
        // it.
        _progressAnimator = animation
    }

    fun stopRecording() {
        onRecordStop()
    }

    /**
     * This changes only whether the buttons are enabled; their visibility stays under the view
     * model's control.
     */
    fun updateRecordButtonEnable(enable: Boolean) {
        _recordStart.isEnabled = enable
        _recordStop.isEnabled = enable
    }
}
