/*
 * Inflates the add-category placeholder layout into itself and ties its own visibility to the view
 * model's show flag once configure is called. configure must run before _viewModel is read.
 */
package co.prisator.channels.ui.newExtra

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.datalayer.bindVisible

class AddCategoryPlaceholderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    lateinit var _viewModel: AddCategoryPlaceholderViewModel

    init {
        val inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        // attachToRoot true adds the inflated children directly under this ConstraintLayout.
        inflater.inflate(R.layout.view_add_category_placeholder, this, true)
    }

    fun configure(lifecycleOwner: LifecycleOwner, viewModel: AddCategoryPlaceholderViewModel) {
        _viewModel = viewModel

        // The whole view, not a child, follows show and is visible while there are no categories.
        _viewModel.show.bindVisible(lifecycleOwner, this)
    }
}
