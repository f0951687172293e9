/*
 * Top toolbar view that inflates its own layout and, in one configure call, binds its title,
 * subtitle, logo image and button visibility to a MainToolbarViewModel. In the same call it hooks
 * the back button, image, menu and search buttons to a MainToolbarDelegate. Unlike HeaderView, it
 * keeps no reference to the view model, delegate or lifecycle owner; the click listeners capture
 * the delegate.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.MainToolbarBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindGone
import co.prisator.channels.datalayer.bindInvisible
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.ui.customViews.viewModels.MainToolbarViewModel

class MainToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Lazy so these are read only after init has assigned _binding.
     */
    private val _title by lazy { _binding.toolbarTitle }
    private val _subtitle by lazy { _binding.toolbarSubtitle }
    private val _image by lazy { _binding.toolbarImage }
    private val _buttonBack by lazy { _binding.toolbarButtonBack }
    private val _buttonMenu by lazy { _binding.toolbarButtonMenu }
    private val _searchBtn by lazy { _binding.toolbarButtonSearch }

    lateinit var _binding: MainToolbarBinding

    init {
        val inflater: LayoutInflater
                = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        _binding = MainToolbarBinding.inflate(inflater, this, true)
    }

    fun configure(lifecycleOwner: LifecycleOwner, viewModel: MainToolbarViewModel, delegate: MainToolbarDelegate) {
        
        viewModel.title.bind(lifecycleOwner, _title)
        viewModel.subtitle.bind(lifecycleOwner, _subtitle)
        // Visibility uses different helpers per view: bindGone for the subtitle, bindInvisible for
        // back and menu, and bindVisible for search and the logo.
        viewModel.isSubtitleHidden.bindGone(lifecycleOwner, _subtitle)
        viewModel.isBackVisible.bindInvisible(lifecycleOwner, _buttonBack)
        viewModel.isMenuVisible.bindInvisible(lifecycleOwner, _buttonMenu)
        viewModel.isSearchVisible.bindVisible(lifecycleOwner, _searchBtn)
        viewModel.isLogoVisibile.bindVisible(lifecycleOwner, _image)
        // The image view takes both a visibility binding and the channel image URL binding.
        viewModel.channelImageUrl.bind(lifecycleOwner, _image)

        _buttonBack.setOnClickListener {
            delegate.onBackPressed()
        }

        // Tapping the image gives the same callback as the back button.
        _image.setOnClickListener {
            delegate.onBackPressed()
        }

        _buttonMenu.setOnClickListener {
            // The menu button view itself is passed along with the callback.
            delegate.onMenuPressed(_buttonMenu)
        }
        
        _searchBtn.setOnClickListener {
            delegate.onSearchPressed()
        }
    }
}
