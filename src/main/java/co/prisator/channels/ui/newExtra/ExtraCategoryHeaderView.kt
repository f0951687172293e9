/*
 * Inflates the category section header through view binding and hides or shows only its subtitle
 * from the view model. The binding is set in init, and the subtitle is resolved lazily from it, so
 * configure can use it safely afterwards.
 */
package co.prisator.channels.ui.newExtra

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.ViewCategorySectionHeaderBinding
import co.prisator.channels.datalayer.bindVisible

class ExtraCategoryHeaderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    lateinit var _binding: ViewCategorySectionHeaderBinding
    /**
     * Lazy so the binding is read only after init has assigned it.
     */
    private val _headerSubtitle: TextView by lazy { _binding.sectionHeaderSubtitle }
    lateinit var _viewModel: ExtraCategoryHeaderViewModel

    init {
        val inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        _binding = ViewCategorySectionHeaderBinding.inflate(inflater, this, true)
    }

    fun configure(lifecycleOwner: LifecycleOwner, viewModel: ExtraCategoryHeaderViewModel) {
        _viewModel = viewModel

        // Only the subtitle is bound; the rest of the header stays visible regardless of results.
        _viewModel.showSubtitle.bindVisible(lifecycleOwner, _headerSubtitle)
    }
}
