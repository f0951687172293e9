/*
 * Shows the channel welcome-message thumbnail as a list row. The wrapper is the row's diffable
 * model and the layout is inflated through its generated binding. On bind, the view model's
 * thumbnail URL is fed into the header image and observed under the given lifecycle owner.
 */
package co.prisator.channels.ui.welcome

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewWelcomeMessageHeaderItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.messages.WelcomeMessageWrapper
import co.prisator.channels.ui.diffable.DiffableViewItem

class WelcomeMessageHeaderItem(
    id: Long,
    welcomeMessageWrapper: WelcomeMessageWrapper,
    viewModel: Lazy<WelcomeMessageHeaderViewModel>,
    private val lifecycleOwner: LifecycleOwner
) : DiffableViewItem<ViewWelcomeMessageHeaderItemBinding, WelcomeMessageWrapper>(
    modelId = id,
    model = welcomeMessageWrapper,
    layoutRes = R.layout.view_welcome_message_header_item
) {
    /**
     * The view model is only created from the passed Lazy when bind first reads it.
     */
    val viewModel: WelcomeMessageHeaderViewModel by lazy { viewModel.value }

    override fun initialize(view: View) = ViewWelcomeMessageHeaderItemBinding.bind(view)

    override fun bind(viewBinding: ViewWelcomeMessageHeaderItemBinding, position: Int) {
        viewModel.thumbUrl.bind(lifecycleOwner, viewBinding.welcomeMessageHeaderImage)
    }
}
