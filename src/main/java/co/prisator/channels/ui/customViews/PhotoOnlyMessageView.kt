/*
 * Shows a single photo as a PhotoDraweeView thumbnail over a blurred copy of itself, with both fed
 * from the same thumbnail URL in the view model. The layout is inflated into this view at
 * construction. configure must be called afterwards to bind the URL to both drawee views for the
 * given lifecycle.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.ViewPhotoOnlyMessageBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindBlurBackground
import co.prisator.channels.ui.customViews.viewModels.PhotoOnlyMessageViewModel
import com.facebook.drawee.view.SimpleDraweeView
import me.relex.photodraweeview.PhotoDraweeView

class PhotoOnlyMessageView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var _binding: ViewPhotoOnlyMessageBinding

    /**
     * These lazy lookups read _binding, which the init block sets before either of them can be
     * accessed.
     */
    private val _background: SimpleDraweeView by lazy { _binding.photoOnlyBackground }
    private val _thumbnail: PhotoDraweeView by lazy { _binding.photoOnlyThumbnail }

    // -----
    // Lifecycle
    // -----

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Connect viewBinding instance to the view
        _binding = ViewPhotoOnlyMessageBinding.inflate(inflater, this, true)
    }

    // -----
    // View Model
    // -----

    private lateinit var _viewModel: PhotoOnlyMessageViewModel

    fun configure(lifecycleOwner: LifecycleOwner, viewModel: PhotoOnlyMessageViewModel) {
        _viewModel = viewModel

        // The same URL drives the blurred background, with 80 passed through to
        // bindBlurBackground.
        _viewModel.thumbUrl.bindBlurBackground(lifecycleOwner, _background, 80)
        _viewModel.thumbUrl.bind(lifecycleOwner, _thumbnail)
    }
}
