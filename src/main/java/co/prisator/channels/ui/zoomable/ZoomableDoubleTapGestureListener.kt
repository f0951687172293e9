package co.prisator.channels.ui.zoomable

import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * A `GestureDetector#OnGestureListener` that will process double-tap events on a
 * [ZoomableDraweeView].
 */
class ZoomableDoubleTapGestureListener(zoomableView: ZoomableDraweeView) : GestureDetector.SimpleOnGestureListener() {

    private val _zoomableController: AnimatedZoomableController
    private val _doubleTapViewPoint = PointF()
    private val _doubleTapImagePoint = PointF()

    /**
     * @param zoomableView a [ZoomableDraweeView] that supports zooming via double-tap.
     */
    init {
        // The cast throws ClassCastException unless the view's controller is an
        // AnimatedZoomableController. The limits set here also bound the double-tap toggle below.
        _zoomableController = zoomableView.getZoomableController() as AnimatedZoomableController
        _zoomableController.setMinScaleFactor(MIN_SCALE_FACTOR)
        _zoomableController.setMaxScaleFactor(MAX_SCALE_FACTOR)
    }

    /**
     * When the double-tap is complete, this method toggles the view between the minimum and
     * the maximum scale.
     *
     * @param e the double-tap `MotionEvent`
     * @return true if the event is handled.
     */
    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        val viewPoint = PointF(e.getX(), e.getY())
        val imagePoint = _zoomableController.mapViewToImage(viewPoint)

        // Other actions, such as ACTION_MOVE between down and up, fall through and change nothing.
        when (e.getAction()) {
            MotionEvent.ACTION_DOWN -> {
                _doubleTapViewPoint.set(viewPoint)
                _doubleTapImagePoint.set(imagePoint)
            }
            MotionEvent.ACTION_UP -> {
                // Zoom out when zoomed in, otherwise zoom in to the maximum.
                val scaleFactor = if (_zoomableController.getScaleFactor() > MIN_SCALE_FACTOR)
                    // Any scale above 1.0, e.g. 1.5 after a pinch, goes back to 1.0. Only exactly
                    // 1.0 jumps to 4.0.
                    MIN_SCALE_FACTOR
                else
                    MAX_SCALE_FACTOR

                // Passing the tapped image point with its view point keeps the spot under the
                // finger fixed while zooming over 300 ms.
                _zoomableController.zoomToPoint(
                    scaleFactor,
                    imagePoint, /* imagePoint */
                    viewPoint, /* viewPoint */
                    7, /* limitFlag */
                    300L, // durationMs
                    null
                )
            }
        }

        // Every action of the double-tap sequence is consumed, including moves and cancels.
        return true
    }

    companion object {
        private val MIN_SCALE_FACTOR: Float = 1.0f
        private val MAX_SCALE_FACTOR: Float = 4.0f
    }
}
