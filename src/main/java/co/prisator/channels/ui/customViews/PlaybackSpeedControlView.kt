/*
 * Playback speed stepper with slower, current and faster buttons whose clicks go to the view
 * model. The view model's observable state in turn drives the button text, enabled flags,
 * background, text size and a MotionLayout expand or collapse. configure must run before anything
 * else touches the view model. It stores the owner and listener, then binds observables and click
 * listeners. Speed and expansion changes are forwarded to the optional
 * PlaybackSpeedOnChangeListener.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewPlaybackSpeedControlBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindEnabled
import co.prisator.channels.datalayer.bindImageState
import co.prisator.channels.datalayer.bindTextRes
import co.prisator.channels.ui.customViews.viewModels.PlaybackSpeedControlViewModel

class PlaybackSpeedControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private lateinit var _binding: ViewPlaybackSpeedControlBinding
    private val TAG = "PlaybackRateControlView"

    private val motion: MotionLayout by lazy { _binding.playbackSpeedControlMotion }
    private val stepperBackground: ImageView by lazy { _binding.playbackSpeedStepperBackground }
    private val slowerButton: ImageButton by lazy { _binding.playbackSpeedStepperSlower }
    private val currentButton: Button by lazy { _binding.playbackSpeedStepperCurrent }
    private val fasterButton: ImageButton by lazy { _binding.playbackSpeedStepperFaster }

    private lateinit var _viewModel: PlaybackSpeedControlViewModel
    private lateinit var _lifecycleOwner: LifecycleOwner
    /**
     * Nullable, so passing a null listener to configure means changes are simply not reported.
     */
    private var _delegate: PlaybackSpeedOnChangeListener? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Connect viewBinding instance to the view
        _binding = ViewPlaybackSpeedControlBinding.inflate(inflater, this, true)
    }

    /**
     * Before configure runs, reads return false and writes are dropped, so callers can set this
     * early without crashing.
     */
    var isEngaged: Boolean
        get() = if (this::_viewModel.isInitialized) _viewModel.isEngaged() else false
        set(value) {
            if (this::_viewModel.isInitialized) {
                _viewModel.setEngaged(value)
            }
        }

    /**
     * The fields are assigned first because configureObservables reads _viewModel and
     * _lifecycleOwner. Calling it any earlier would throw for uninitialized lateinit properties.
     */
    fun configure(lifecycleOwner: LifecycleOwner, viewModel: PlaybackSpeedControlViewModel, delegate: PlaybackSpeedOnChangeListener?) {
        _viewModel = viewModel
        _lifecycleOwner = lifecycleOwner
        _delegate = delegate

        configureObservables()
        configureClickListeners()
    }

    /**
     * Clicks only notify the view model; the visible result comes back through the observables
     * bound in configureObservables.
     */
    fun configureClickListeners() {
        slowerButton.setOnClickListener {
            _viewModel.slowerButtonClicked()
        }
        fasterButton.setOnClickListener {
            _viewModel.fasterButtonClicked()
        }
        currentButton.setOnClickListener {
            _viewModel.currentButtonClicked()
        }
    }

    fun configureObservables() {
        _viewModel.currentButtonText.bindTextRes(_lifecycleOwner, currentButton)
        _viewModel.slowerButtonEnabled.bindEnabled(_lifecycleOwner, slowerButton)
        _viewModel.fasterButtonEnabled.bindEnabled(_lifecycleOwner, fasterButton)
        _viewModel.backgroundImageState.bindImageState(_lifecycleOwner, stepperBackground, false)
        _viewModel.currentTextSize.bind(_lifecycleOwner, currentButton)

        // Notify the delegate whenever the playback speed changes
        _viewModel.playbackSpeed.bind(_lifecycleOwner) { speed ->
            _delegate?.onSpeedChanged(this, speed)
        }

        // Expanded and collapsed map to the two MotionLayout states, and the delegate is told
        // after the transition has been started.
        _viewModel.isExpanded.bind(_lifecycleOwner) { isExpanded ->
            if (isExpanded) {
                motion.transitionToState(R.id.playback_speed_expanded)
            } else {
                motion.transitionToState(R.id.playback_speed_start)
            }
            _delegate?.onExpandedStateChanged(isExpanded)
        }
    }
}
