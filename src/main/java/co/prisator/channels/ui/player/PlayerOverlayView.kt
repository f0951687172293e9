/*
 * Custom ConstraintLayout that inflates the player overlay layout into itself. Once configure
 * runs, it binds the view model's title, user name, date and video length text to its labels and
 * shows or hides the length label. configure must be called before configureObservables, because
 * _viewModel and _lifecycleOwner are lateinit and reading them unset throws. Child views are
 * fetched lazily from the binding, which already exists by the time they are first read.
 */
package co.prisator.channels.ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import co.prisator.channels.databinding.PlayerOverlayLayoutBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.ui.profileImage.ProfileImageView
import co.prisator.channels.ui.profileImage.ProfileImageViewModel

class PlayerOverlayView(context: Context, attrs: AttributeSet?):
        ConstraintLayout(context, attrs) {

    private lateinit var _viewModel: PlayerOverlayViewModel

    /**
     * Resolved from the binding on first use and cached after that.
     */
    private val _name: TextView by lazy { _viewBinding.playerOverlayName }
    private val _title: TextView by lazy { _viewBinding.playerOverlayTitle }
    private val _date: TextView by lazy { _viewBinding.playerOverlayDate }
    private val _imageView: ProfileImageView by lazy { _viewBinding.playerOverlayImage }
    private val _videoLength: TextView by lazy { _viewBinding.playerOverlayVideoLength }
    private lateinit var _lifecycleOwner: LifecycleOwner

    /**
     * Passing this as parent with attach true adds the inflated views directly to this layout
     * during construction.
     */
    private var _viewBinding = PlayerOverlayLayoutBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    fun configure(lifecycleOwner: LifecycleOwner, viewModel: PlayerOverlayViewModel, profileImageViewModel: ProfileImageViewModel) {
        _viewModel = viewModel
        _lifecycleOwner = lifecycleOwner
        // The profile image is configured with its own view model and the same lifecycle owner
        // before the text bindings are set up.
        _imageView.config(profileImageViewModel, _lifecycleOwner)
        configureObservables()
    }

    fun configureObservables() {
        _viewModel.title.bind(_lifecycleOwner, _title)
        _viewModel.userName.bind(_lifecycleOwner, _name)
        _viewModel.date.bind(_lifecycleOwner, _date)

        _viewModel.videoLengthString.bind(_lifecycleOwner, _videoLength)
        // The length label's visibility follows videoLengthShouldShow separately from its text, so
        // the text may be bound while the label stays hidden.
        _viewModel.videoLengthShouldShow.bindVisible(_lifecycleOwner, _videoLength)
    }
}
