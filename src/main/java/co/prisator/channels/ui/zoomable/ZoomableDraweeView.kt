/*
 * Pinch and double-tap input becomes a drawn zoom here: every touch event goes to both gesture
 * detectors, and the scale detector turns each pinch step into one zoomBy call carrying the scale
 * factor, the focus point and how far the focus moved. The animated controller holds the resulting
 * transform and calls invalidate() when it changes, so onDraw can concatenate that transform
 * before the drawee draws. onSizeChanged must reach the controller before zooming means anything,
 * since the controller works from the view size it is given.
 */
package co.prisator.channels.ui.zoomable

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.facebook.drawee.view.SimpleDraweeView

/**
 * A Fresco drawee that zooms: pinch to scale and move, double-tap to toggle between the minimum
 * and maximum scale (ZoomableDoubleTapGestureListener). The image is drawn through the
 * controller's transform.
 */
class ZoomableDraweeView(context: Context, attrs: AttributeSet?) : SimpleDraweeView(context, attrs) {

    private val _zoomableController = AnimatedZoomableController { invalidate() }
    private val _tapDetector = GestureDetector(context, ZoomableDoubleTapGestureListener(this))
    /**
     * The focus of the previous scale event, so onScale can pass the focus movement as a pan: a
     * focus at 100 then 130 moves the image by 30.
     */
    private var _lastFocusX = 0f
    private var _lastFocusY = 0f

    private val _scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Reset at each gesture's start so the first onScale pans by 0, not by the distance
            // from where the last pinch ended.
            _lastFocusX = detector.focusX
            _lastFocusY = detector.focusY
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            _zoomableController.zoomBy(
                detector.scaleFactor,
                detector.focusX,
                detector.focusY,
                detector.focusX - _lastFocusX,
                detector.focusY - _lastFocusY
            )
            _lastFocusX = detector.focusX
            _lastFocusY = detector.focusY
            return true
        }
    })

    fun getZoomableController(): AnimatedZoomableController = _zoomableController

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        _zoomableController.setViewSize(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        // The transform applies only to the drawee's own drawing and is undone afterwards.
        val saveCount = canvas.save()
        canvas.concat(_zoomableController.transform)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        _scaleDetector.onTouchEvent(event)
        _tapDetector.onTouchEvent(event)
        // Always true, so the view keeps getting the rest of each gesture after ACTION_DOWN.
        return true
    }
}
