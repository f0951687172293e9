/*
 * Shows a two-text header row inside a diffable list. bind stores the view binding, passes the
 * left and right LiveData texts to their text views with the lifecycle owner, then styles each
 * view. The style and size for each side are given as resource ids, and the sizes are read as
 * dimensions in pixels.
 */
package co.prisator.channels.ui.customViews.bindableItems

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewHeaderItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.ui.diffable.DiffableViewItem

class HeaderViewItem(
    id: Long,
    private val context: Context,
    private val headerText: HeaderViewItemText,
    private val leftTextSize: Int,
    private val leftTextStyle: Int,
    private val rightTextSize: Int,
    private val rightTextStyle: Int,
    private val lifecycleOwner: LifecycleOwner
) : DiffableViewItem<ViewHeaderItemBinding, HeaderViewItemText>(id, headerText, R.layout.view_header_item) {

    /**
     * Set only in bind. Both configure methods read it, so calling them before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _viewBinding: ViewHeaderItemBinding

    private fun configureObservables() {
        headerText.rightText.bind(lifecycleOwner, _viewBinding.rightTextView)
        headerText.leftText.bind(lifecycleOwner, _viewBinding.leftTextView)
    }

    private fun configureTextViews() {
        _viewBinding.rightTextView.setTextAppearance(context, rightTextStyle)
        // setTextAppearance can carry its own text size, so the explicit size is set after it to
        // take precedence. getDimension returns pixels, hence COMPLEX_UNIT_PX.
        _viewBinding.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(rightTextSize))
        _viewBinding.leftTextView.setTextAppearance(context, leftTextStyle)
        _viewBinding.leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(leftTextSize))
    }

    override fun bind(viewBinding: ViewHeaderItemBinding, position: Int) {
        _viewBinding = viewBinding
        configureObservables()
        configureTextViews()
    }

    override fun initialize(view: View): ViewHeaderItemBinding {
        return ViewHeaderItemBinding.bind(view)
    }
}
