/*
 * Shows a single-text header bound to LiveData, styled from a text appearance and a size dimension
 * resource, both looked up through the text view's own context.
 */
package co.prisator.channels.ui.customViews.bindableItems

import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewSimpleHeaderItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.ui.diffable.DiffableViewItem

/**
 * The content value is the LiveData's value when the item is built. It is null if no value was set
 * yet, and it does not follow later changes.
 */
class SimpleHeaderViewItem(
    id: Long,
    private val lifecycleOwner: LifecycleOwner,
    private val headerText: LiveData<String>,
    private val textSize: Int,
    private val textStyle: Int
) : DiffableViewItem<ViewSimpleHeaderItemBinding, String?>(id, headerText.value, R.layout.view_simple_header_item) {

    override fun bind(viewBinding: ViewSimpleHeaderItemBinding, position: Int) {
        headerText.bind(lifecycleOwner, viewBinding.textView)
        viewBinding.textView.setTextAppearance(viewBinding.textView.context, textStyle)
        viewBinding.textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            viewBinding.textView.context.resources.getDimension(textSize)
        )
    }

    override fun initialize(view: View): ViewSimpleHeaderItemBinding {
        return ViewSimpleHeaderItemBinding.bind(view)
    }
}
