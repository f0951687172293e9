/*
 * Holds the state of a video scrubber as LiveData. Setters write progress, playable duration,
 * paddings, thumb visibility and background colour into private mutable holders. Derived LiveData
 * combine these into the time label's text, its horizontal offset, its visibility and the thumb
 * drawable. Because the derived values are built from nested switchMap and map calls, a change to
 * any source recomputes the value. The offset also reads viewInformation, which is a plain
 * property, so changing it alone triggers no recomputation.
 */
package co.prisator.channels.ui.customViews.viewModels

import android.util.TypedValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.R
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.ui.customViews.VideoScrubberView
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.util.clamp

class VideoScrubberViewModel(
    private val _mainResourceProvider: MainResourceProviderIntf,
) {

    private val TAG: String = "VideoScrubberViewModel"

    /**
     * Read only inside timeTextViewTranslationX. While it is null the offset is 0, and a new value
     * takes effect only at the next change to progress, duration or padding.
     */
    var viewInformation: VideoScrubberViewInformation? = null

    private val _progress: MutableLiveData<Long> by lazy { MutableLiveData(0L) }
    private val _canShowTimeLabel: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    /**
     * Null means no duration is known yet. Until setCurrentPlayableDuration is called, the label
     * text is empty and its offset is 0.
     */
    private val _currentPlayableDuration: MutableLiveData<Long?> by lazy {
        MutableLiveData(
            null
        )
    }
    private val _leftPadding: MutableLiveData<VideoScrubberView.Padding> by lazy {
        MutableLiveData(
            VideoScrubberView.Padding.DEFAULT_PADDING
        )
    }
    private val _rightPadding: MutableLiveData<VideoScrubberView.Padding> by lazy {
        MutableLiveData(
            VideoScrubberView.Padding.DEFAULT_PADDING
        )
    }
    private val _shouldShowSliderThumb: MutableLiveData<Boolean> by lazy { MutableLiveData(true) }
    val shouldShowSliderThumb: LiveData<Boolean> = _shouldShowSliderThumb
    private val _sliderBottomBackgroundColorRes: MutableLiveData<Int> by lazy {
        MutableLiveData(
            R.color.light_pressed_layout_gray
        )
    }
    val sliderBottomBackgroundColorRes: LiveData<Int> = _sliderBottomBackgroundColorRes

    /**
     * Joins the formatted progress and the formatted duration with "/". It yields an empty string
     * while the duration is null.
     */
    val timeTextViewText: LiveData<String> by lazy {
        _progress.switchMap { progress ->
            _currentPlayableDuration.map { currentPlayableDuration ->

                currentPlayableDuration ?: return@map ""

                _mainResourceProvider.getVideoDurationString(progress) +
                    "/" +
                    _mainResourceProvider.getVideoDurationString(currentPlayableDuration)
            }
        }
    }

    // Centers the time label over the current position, kept inside the left and right paddings.
    val timeTextViewTranslationX: LiveData<Float> by lazy {
        _progress.switchMap { progress ->
            _currentPlayableDuration.switchMap { currentPlayableDuration ->
                _leftPadding.switchMap { leftPadding ->
                    _rightPadding.map { rightPadding ->

                        currentPlayableDuration ?: return@map 0F
                        val viewInformation = viewInformation ?: return@map 0F

                        // The label is centred on the progress fraction of the view width. For
                        // example, with width 1000, progress 30 of 120 and label width 100, the
                        // result is 1000 * 0.25 - 100 / 2 = 200.
                        val withoutClamp = viewInformation.viewWidth *
                                (progress.toFloat() / currentPlayableDuration.toFloat()) -
                                viewInformation.timeTextViewWidth / 2

                        // Converts the left padding from dp to pixels with the display metrics, so
                        // 8 dp at density 2 gives 16 px. This is the smallest allowed left edge.
                        val leftBound =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                leftPadding.dps.toFloat(), viewInformation.displayMetrics
                            ).toInt()

                        // The largest left edge at which the label still ends before the right
                        // padding. The centred value is then clamped into leftBound..rightBound,
                        // which keeps the label from overflowing either side.
                        val rightBound =
                            viewInformation.viewWidth -
                                viewInformation.timeTextViewWidth -
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    rightPadding.dps.toFloat(), viewInformation.displayMetrics
                                ).toInt()

                        (leftBound..rightBound)
                            .clamp(withoutClamp.toInt())
                            .toFloat()
                    }
                }
            }
        }
    }

    /**
     * The label shows only when the thumb is shown and showing the label is allowed. Both sources
     * start with values, so this emits as soon as it is observed.
     */
    val shouldShowTimeTextView: LiveData<Boolean> by lazy {
        shouldShowSliderThumb.switchMap { shouldShowSliderThumb ->
            _canShowTimeLabel.map { canShowTimeLabel ->
                shouldShowSliderThumb && canShowTimeLabel
            }
        }
    }

    /**
     * Chooses the long thumb while the thumb is shown and the small bordered thumb otherwise.
     */
    val sliderThumbImageDrawableRes: LiveData<Int> by lazy {
        shouldShowSliderThumb.map { shouldShowSliderThumb ->
            if (shouldShowSliderThumb) {
                R.drawable.ic_slider_long_thumb
            } else {
                R.drawable.ic_slider_thumb_small_border
            }
        }
    }

    val currentPlayableDuration: LiveData<Long> by lazy {
        _currentPlayableDuration.flatMap { currentPlayableDuration ->
            currentPlayableDuration
        }
    }

    fun setCanShowTimeLabel(canShow: Boolean) {
        _canShowTimeLabel.value = canShow
    }

    fun setCurrentPlayableDuration(duration: Long) {
        _currentPlayableDuration.value = duration
    }

    fun setLeftPadding(padding: VideoScrubberView.Padding) {
        _leftPadding.value = padding
    }

    /**
     * Must use the same unit as the duration, because the offset divides progress by the duration.
     */
    fun setProgress(progress: Long) {
        _progress.value = progress
    }

    fun setRightPadding(padding: VideoScrubberView.Padding) {
        _rightPadding.value = padding
    }

    fun setShouldShowSliderThumb(shouldShow: Boolean) {
        _shouldShowSliderThumb.value = shouldShow
    }

    fun setSliderBottomBackgroundColorRes(colorRes: Int) {
        _sliderBottomBackgroundColorRes.value = colorRes
    }
}
