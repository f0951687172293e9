/*
 * Shows a list row for a channel's welcome-message section by tying the view model's LiveData to
 * the row's views. The list calls initialize to wrap the inflated view in its binding, then bind
 * stores that binding, attaches the observers and sets up the upload view. The row's layouts,
 * image and upload view are only reached through the stored binding.
 */
package co.prisator.channels.ui.welcome.tab

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewWelcomeMessageSectionItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Message
import co.prisator.channels.ui.diffable.DiffableViewItem

/**
 * The diff value is the channel's welcome message, read once when the item is built.
 */
class WelcomeMessageWelcomeSectionItem(
    id: Long,
    val lifecycleOwner: LifecycleOwner,
    val viewModel: WelcomeMessageWelcomeSectionViewModel
) : DiffableViewItem<ViewWelcomeMessageSectionItemBinding, Message?>(
    id, viewModel.channelValue.welcomeMessage, R.layout.view_welcome_message_section_item
) {

    /**
     * Assigned in bind; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var _viewBinding: ViewWelcomeMessageSectionItemBinding

    fun configureObservables() {
        val showRecordWelcomeMessage: LiveData<Boolean> = viewModel.showRecordWelcomeMessage
        showRecordWelcomeMessage.bindVisible(
            lifecycleOwner, _viewBinding.welcomeMessageSectionRecordLayout
        )
        viewModel.showWelcomeMessage.bindVisible(
            lifecycleOwner, _viewBinding.welcomeMessageSectionImageLayout
        )
        viewModel.thumbUrl.bind(
            lifecycleOwner, _viewBinding.welcomeMessageSectionImage
        )
    }

    override fun initialize(view: View): ViewWelcomeMessageSectionItemBinding {
        return ViewWelcomeMessageSectionItemBinding.bind(view)
    }

    override fun bind(viewBinding: ViewWelcomeMessageSectionItemBinding, position: Int) {
        _viewBinding = viewBinding
        // Must come after the assignment above, because configureObservables reads _viewBinding.
        configureObservables()
        _viewBinding.uploadView.configure(lifecycleOwner, viewModel.uploadViewModel)
    }
}
