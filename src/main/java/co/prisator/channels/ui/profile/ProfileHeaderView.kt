/*
 * Inflates a profile header layout into this constraint layout and connects it to a view model and
 * a delegate. Inflation happens at construction, but config must run once before anything else,
 * because it sets the lateinit fields that the bindings and click listeners read. The
 * constructor's XML attributes go to the view model, which uses them to set username and pronoun
 * visibility. The view model's live values then drive text and visibility, while button taps go to
 * the delegate.
 */
package co.prisator.channels.ui.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ProfileHeaderViewBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.ui.customViews.BlurredBackgroundView
import co.prisator.channels.ui.profileImage.ProfileImageView

class ProfileHeaderView (
        context: Context,
        private val attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {
    private val _binding: ProfileHeaderViewBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated layout as children of this view.
        _binding = ProfileHeaderViewBinding.inflate(inflater, this, true)
    }

    /**
     * Each view is looked up from the binding on first use.
     */
    private val _blurredBackgroundImageView: BlurredBackgroundView by lazy { _binding.blurredBackground }
    private val _profilePhotoImageView: ProfileImageView by lazy { _binding.imageView }
    private val _usernameTextView: TextView by lazy { _binding.usernameTextView }
    private val _pronounsTextView: TextView by lazy { _binding.pronounsTextView }
    private val _editPhotoButton: AppCompatImageButton by lazy { _binding.editPhotoButton }
    private val _backButton: ImageButton by lazy { _binding.backButton }

    lateinit var _viewModel: ProfileHeaderViewModel
    lateinit var _lifecycleOwner: LifecycleOwner
    lateinit var _delegate: ProfileHeaderViewDelegate

    fun config(lifecycleOwner: LifecycleOwner,
               viewModel: ProfileHeaderViewModel,
               delegate: ProfileHeaderViewDelegate) {
        _lifecycleOwner = lifecycleOwner
        _viewModel = viewModel
        _delegate = delegate

        // Each call gets its own styled-attribute array from the constructor's attribute set, and
        // the view model reads its visibility flag from that array.
        viewModel.setShowUserNameTextView(context.obtainStyledAttributes(attributeSet, R.styleable.ProfileHeaderView))
        viewModel.setShowUserPronounsTextView(context.obtainStyledAttributes(attributeSet, R.styleable.ProfileHeaderView))

        _profilePhotoImageView.config(_viewModel.profileImageViewModel, _lifecycleOwner)
        _blurredBackgroundImageView.config(_viewModel.blurredBackgroundViewModel, lifecycleOwner)

        // These calls must come after the assignments above, since both read the lateinit fields.
        configureObservables()
        configureClickListeners()
    }

    /**
     * Each tap is forwarded to the delegate, and calling this again replaces the earlier
     * listeners.
     */
    fun configureClickListeners() {
        _editPhotoButton.setOnClickListener {
            _delegate.onPhotoEditClick()
        }
        _backButton.setOnClickListener {
            _delegate.onBackClick()
        }
    }

    /**
     * Every binding is tied to the lifecycle owner given to config.
     */
    fun configureObservables() {
        _viewModel.username.bind(_lifecycleOwner, _usernameTextView)
        _viewModel.pronouns.bind(_lifecycleOwner, _pronounsTextView)
        _viewModel.showUserNameTextView.bindVisible(_lifecycleOwner, _usernameTextView)
        _viewModel.showUserPronounsTextView.bindVisible(_lifecycleOwner, _pronounsTextView)
        _viewModel.shouldShowEditButton.bindVisible(_lifecycleOwner, _editPhotoButton)
    }
}
