package co.prisator.channels.ui.recorder

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

class AutoFitTextureView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null, defStyle: Int = 0) : TextureView(context, attrs, defStyle) {

    private var ratioWidth = 0

    private var ratioHeight = 0

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    fun setAspectRatio(width: Int, height: Int) {
        // Zero is allowed and means no aspect ratio, so the view fills the measured size.
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Called first to meet the onMeasure contract. The dimensions below replace the result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        when {
            ratioWidth == 0 || ratioHeight == 0 -> // no aspect ratio set
                setMeasuredDimension(widthSize, heightSize)
            // Integer math. For 1080x1920 with a 3:4 ratio, 1920*3/4 = 1440 > 1080, so the height
            // becomes 1080*4/3 = 1440, giving 1080x1440.
            widthSize < heightSize * ratioWidth / ratioHeight -> // Height constraint required
                setMeasuredDimension(widthSize, widthSize * ratioHeight / ratioWidth)
            else -> // width constraint required
                setMeasuredDimension(heightSize * ratioWidth / ratioHeight, heightSize)
        }
    }
}
