/*
 * Renders one notification row. Binding stores the view binding, ties each view model stream to a
 * view's text or visibility, sets the delete click and configures the profile image. Unbinding
 * hides the thumbnail, unviewed background and action button, and clears the thumbnail, before the
 * base class unbinds. The item view model is built on first access, which happens during bind.
 */
package co.prisator.channels.ui.notification

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewNotificationItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Notification
import co.prisator.channels.ui.diffable.DiffableViewItem
import co.prisator.channels.ui.profileImage.ProfileImageView
import com.xwray.groupie.viewbinding.GroupieViewHolder

class NotificationViewItem(
    id: Long,
    notification: Notification,
    viewModel: Lazy<NotificationItemViewModel>,
    private val delegate: NotificationViewItemDelegate,
    private val lifecycleOwner: LifecycleOwner
) : DiffableViewItem<ViewNotificationItemBinding, Notification>(id, notification, R.layout.view_notification_item) {

    /**
     * Set in bind and read by unbind and the configure methods, so those throw if bind has not run
     * first.
     */
    private lateinit var _viewBinding: ViewNotificationItemBinding
    private val TAG = "NotificationViewHolder"
    /**
     * Unwraps the passed Lazy once; the first read, during bind, triggers the factory's view model
     * lookup.
     */
    val viewModel: NotificationItemViewModel by lazy { viewModel.value }

    override fun bind(viewBinding: ViewNotificationItemBinding, position: Int) {
        _viewBinding = viewBinding
        // Order matters: _viewBinding must be set before these helpers read it.
        configureObservables()
        configureClickListeners()
        _viewBinding.profileImage.config(viewModel.profileImageViewModel, lifecycleOwner)
    }

    override fun initialize(view: View): ViewNotificationItemBinding {
        val binding: ViewNotificationItemBinding = ViewNotificationItemBinding.bind(view)
        return binding
    }

    override fun unbind(viewHolder: GroupieViewHolder<ViewNotificationItemBinding>) {
        // Resets views that a recycled row may reuse, so the next bound notification starts with
        // these hidden until its own streams show them.
        _viewBinding.thumbImage.setVisibility(View.GONE)
        _viewBinding.thumbImage.setImageURI("")
        _viewBinding.unviewedBackground.setVisibility(View.GONE)
        _viewBinding.itemActionButton.setVisibility(View.GONE)
        super.unbind(viewHolder)
    }

    fun configureObservables() {
        viewModel.titleText.bind(
                lifecycleOwner,
                _viewBinding.itemName,
                disposeBag)
        viewModel.dateText.bind(
                lifecycleOwner,
                _viewBinding.itemDate,
                disposeBag)
        viewModel.subtitleText.bind(
                lifecycleOwner,
                _viewBinding.itemSubtitle,
                disposeBag)
        viewModel.thumbUrl.bind(
                lifecycleOwner,
                _viewBinding.thumbImage,
                disposeBag)
        viewModel.actionBtnText.bind(
                lifecycleOwner,
                _viewBinding.itemActionButton,
                disposeBag)
        // The subtitle and action button get both text and visibility bindings, so each appears
        // only when its show stream allows.
        viewModel.showUnviewedBackground.bindVisible(
                lifecycleOwner,
                _viewBinding.unviewedBackground,
                disposeBag
        )
        viewModel.showSubtitleText.bindVisible(
                lifecycleOwner,
                _viewBinding.itemSubtitle,
                disposeBag
        )
        viewModel.showActionBtn.bindVisible(
                lifecycleOwner,
                _viewBinding.itemActionButton,
                disposeBag
        )
        viewModel.showThumb.bindVisible(
                lifecycleOwner,
                _viewBinding.thumbImage,
                disposeBag
        )
        viewModel.showProfileImg.bindVisible(
                lifecycleOwner,
                _viewBinding.profileImage,
                disposeBag
        )
        viewModel.shouldShowDeleteButton.bindVisible(
                lifecycleOwner,
                _viewBinding.deleteButton,
                disposeBag
        )
    }

    fun configureClickListeners() {
        // Deletion is left to the delegate; the row only reports which model was tapped.
        _viewBinding.deleteButton.setOnClickListener { delegate.onNotificationWantsDeleted(model) }
    }
}
