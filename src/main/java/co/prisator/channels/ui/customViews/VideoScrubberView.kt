package co.prisator.channels.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.VideoScrubberViewBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindBackgroundColor
import co.prisator.channels.datalayer.bindMax
import co.prisator.channels.datalayer.bindThumbDrawableResource
import co.prisator.channels.datalayer.bindTranslationX
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.ui.customViews.viewModels.VideoScrubberViewInformation
import co.prisator.channels.ui.customViews.viewModels.VideoScrubberViewModel

/**
 * Implements VideoScrubberViewInformation so the view model can read this view's width, the time
 * label's width and the display metrics.
 */
class VideoScrubberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs),
    VideoScrubberViewInformation {

    private lateinit var _viewBinding: VideoScrubberViewBinding
    lateinit var viewModel: VideoScrubberViewModel
    private lateinit var _lifecycleOwner: LifecycleOwner
    private lateinit var _delegate: VideoScrubberViewDelegate
    private val TAG = "VideoScrubberView"

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated children are added directly to this layout.
        _viewBinding = VideoScrubberViewBinding.inflate(inflater, this, true)
    }

    private val _timeTextView: TextView by lazy {
        _viewBinding.videoScrubberTimeTextView
    }

    private val _seekBarBottomBackgroundView: View by lazy {
        _viewBinding.videoScrubberSeekBarBottomBackground
    }

    private val _seekBar: SeekBar by lazy {
        _viewBinding.videoScrubberSeekBar
    }

    /**
     * If the slider thumb was hidden before the user touches the scrubber to drag it,
     * we'll want to hide the slider thumb image once the user stops dragging the slider.
     */
    var hideThumbSliderImageAfterSlidingFinished = false

    /**
     * Must run before anything else touches viewModel, because the lateinit fields are read by
     * configureObservables and the listener.
     */
    fun configure(
        lifecycleOwner: LifecycleOwner,
        vm: VideoScrubberViewModel,
        delegate: VideoScrubberViewDelegate
    ) {
        _lifecycleOwner = lifecycleOwner
        viewModel = vm
        _delegate = delegate
        // Set before binding so the view model can query sizes from this view.
        viewModel.viewInformation = this
        configureObservables()
        _seekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seek: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags reach the delegate. Programmatic updates through
                    // updateProgress still update viewModel.progress below.
                    if (fromUser) {
                        delegate.onVideoScrubberSeeked(progress.toLong())
                    }
                    viewModel.setProgress(progress.toLong())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                    // When the user touches the slider, check if the slider thumb is hidden.
                    // Store the result of this and when the user finishes/stops dragging the slider,
                    // we'll set the slider thumb image to be invisible if it was not visible when the user
                    // started dragging it.
                    hideThumbSliderImageAfterSlidingFinished = viewModel.shouldShowSliderThumb.value == false
                    // The thumb is forced visible for the whole drag, whatever its state was
                    // before.
                    viewModel.setShouldShowSliderThumb(true)
                    viewModel.setCanShowTimeLabel(true)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // The thumb stays visible if it was already showing when the drag began.
                    if (!hideThumbSliderImageAfterSlidingFinished) {
                        return
                    }
                    viewModel.setShouldShowSliderThumb(false)
                }
            }
        )
    }

    /**
     * Needs _lifecycleOwner and viewModel set first, or the lateinit reads throw.
     */
    fun configureObservables() {
        viewModel.sliderBottomBackgroundColorRes.bindBackgroundColor(_lifecycleOwner, _seekBarBottomBackgroundView)
        viewModel.timeTextViewText.bind(_lifecycleOwner, _timeTextView)
        viewModel.timeTextViewTranslationX.bindTranslationX(_lifecycleOwner, _timeTextView)
        viewModel.shouldShowTimeTextView.bindVisible(_lifecycleOwner, _timeTextView)
        viewModel.sliderThumbImageDrawableRes.bindThumbDrawableResource(_lifecycleOwner, context, _seekBar)
        // The seek bar's max follows currentPlayableDuration, so progress values are in the same
        // units.
        viewModel.currentPlayableDuration.bindMax(_lifecycleOwner, _seekBar)
    }

    override val displayMetrics: DisplayMetrics get() {
        return resources.displayMetrics
    }

    fun getProgress(): Int {
        return _seekBar.progress
    }

    /**
     * The VideoScrubberView holds a reference to the time text view. In
     * order to make sure we translate the text view to the right value,
     * we need to know how wide the time view is.
     *
     * @return The width of the Time TextView
     */
    override val timeTextViewWidth: Int get() {
        // Before layout, width is 0. The code falls back to the measured width, then to an
        // unspecified-size measure that yields the text's natural width.
        if (_timeTextView.isLaidOut && _timeTextView.width > 0) {
            return _timeTextView.width
        }
        val measuredWidth = _timeTextView.measuredWidth
        if (measuredWidth > 0) {
            return measuredWidth
        }
        _timeTextView.measure(0, 0)
        return _timeTextView.measuredWidth
    }

    /**
     * This is 0 until the view has been laid out.
     */
    override val viewWidth: Int get() {
        return width
    }

    fun updateProgress(progress: Int) {
        // SeekBar clamps the value to 0..max.
        _seekBar.progress = progress
    }

    /**
     * Values are in dp. At a density of 2.0, DEFAULT_PADDING's 16 dp is 32 px.
     */
    enum class Padding(val dps: Int) {
        COLLAPSED_PLAYBACK_CONTROL(64),
        EXPANDED_PLAYBACK_CONTROL(156),
        DEFAULT_PADDING(16)
    }
}
