package co.prisator.channels.ui.zoomable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.PointF

/**
 * Holds the zoom transform of a [ZoomableDraweeView]: a scale between the minimum and maximum
 * factors and a translation. Image points are in the view's unzoomed coordinates. zoomToPoint
 * animates to a new transform; [onTransformChanged] runs after every change.
 */
class AnimatedZoomableController(private val onTransformChanged: () -> Unit) {

    private val _transform = Matrix()
    private val _values = FloatArray(9)
    private var _viewWidth = 0f
    private var _viewHeight = 0f
    private var _minScaleFactor = 1f
    private var _maxScaleFactor = 1f
    private var _animator: ValueAnimator? = null

    val transform: Matrix
        get() = _transform

    fun setViewSize(width: Int, height: Int) {
        _viewWidth = width.toFloat()
        _viewHeight = height.toFloat()
    }

    fun setMinScaleFactor(minScaleFactor: Float) {
        _minScaleFactor = minScaleFactor
    }

    fun setMaxScaleFactor(maxScaleFactor: Float) {
        _maxScaleFactor = maxScaleFactor
    }

    fun getScaleFactor(): Float {
        _transform.getValues(_values)
        return _values[Matrix.MSCALE_X]
    }

    fun mapViewToImage(viewPoint: PointF): PointF {
        val inverse = Matrix()
        _transform.invert(inverse)
        val points = floatArrayOf(viewPoint.x, viewPoint.y)
        inverse.mapPoints(points)
        return PointF(points[0], points[1])
    }

    /**
     * Scales by [factor] around the view point ([focusX], [focusY]) and moves by ([dx], [dy]), kept
     * within the scale and translation limits. Used while pinching.
     */
    fun zoomBy(factor: Float, focusX: Float, focusY: Float, dx: Float, dy: Float) {
        _animator?.cancel()
        val scale = getScaleFactor()
        val limitedFactor = factor.coerceIn(_minScaleFactor / scale, _maxScaleFactor / scale)
        _transform.postScale(limitedFactor, limitedFactor, focusX, focusY)
        _transform.postTranslate(dx, dy)
        limitTranslation(_transform, LIMIT_ALL)
        onTransformChanged()
    }

    /**
     * Zooms to [scale] so that [imagePoint] ends up at [viewPoint], over [durationMs] (at once when
     * 0), then runs [onAnimationComplete]. [limitFlags] holds the LIMIT_* bits to apply.
     */
    fun zoomToPoint(
        scale: Float,
        imagePoint: PointF,
        viewPoint: PointF,
        limitFlags: Int,
        durationMs: Long,
        onAnimationComplete: Runnable?
    ) {
        val targetScale = if (limitFlags and LIMIT_SCALE != 0) scale.coerceIn(_minScaleFactor, _maxScaleFactor) else scale
        val target = Matrix()
        target.setScale(targetScale, targetScale)
        target.postTranslate(viewPoint.x - imagePoint.x * targetScale, viewPoint.y - imagePoint.y * targetScale)
        limitTranslation(target, limitFlags)

        _animator?.cancel()
        if (durationMs <= 0) {
            _transform.set(target)
            onTransformChanged()
            onAnimationComplete?.run()
            return
        }
        val start = FloatArray(9).also { _transform.getValues(it) }
        val end = FloatArray(9).also { target.getValues(it) }
        val current = FloatArray(9)
        _animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMs
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                for (i in 0 until 9) {
                    current[i] = start[i] + (end[i] - start[i]) * fraction
                }
                _transform.setValues(current)
                onTransformChanged()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationComplete?.run()
                }
            })
            start()
        }
    }

    /** Keeps the zoomed image covering the view along each limited axis. */
    private fun limitTranslation(matrix: Matrix, limitFlags: Int) {
        matrix.getValues(_values)
        val scale = _values[Matrix.MSCALE_X]
        if (limitFlags and LIMIT_TRANSLATION_X != 0) {
            _values[Matrix.MTRANS_X] = _values[Matrix.MTRANS_X].coerceIn(minOf(0f, _viewWidth - _viewWidth * scale), 0f)
        }
        if (limitFlags and LIMIT_TRANSLATION_Y != 0) {
            _values[Matrix.MTRANS_Y] = _values[Matrix.MTRANS_Y].coerceIn(minOf(0f, _viewHeight - _viewHeight * scale), 0f)
        }
        matrix.setValues(_values)
    }

    companion object {
        const val LIMIT_TRANSLATION_X = 1
        const val LIMIT_TRANSLATION_Y = 2
        const val LIMIT_SCALE = 4
        const val LIMIT_ALL = LIMIT_TRANSLATION_X or LIMIT_TRANSLATION_Y or LIMIT_SCALE
    }
}
