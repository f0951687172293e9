package co.prisator.channels.ui.customViews.viewModels

import android.util.DisplayMetrics

/**
 * Objects that adhere to this interface provide information about the display area
 * where the VideoScrubber is to be drawn.
 */
interface VideoScrubberViewInformation {

    /**
     * The width, in pixels, of the entire view where the content for the video scrubber
     * will eventually be rendered.
     */
    val viewWidth: Int

    /**
     * The DisplayMetrics for the area where the view will be rendered. Particularly useful
     * to help with density handling.
     */
    val displayMetrics: DisplayMetrics

    /**
     * The size, in pixels (width) that the time text view will take up.
     */
    val timeTextViewWidth: Int
}
