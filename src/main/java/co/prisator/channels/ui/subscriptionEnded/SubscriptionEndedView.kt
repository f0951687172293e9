/*
 * Shows an image, a description and a visit button for a channel the user can no longer open. The
 * layout is inflated in init, but nothing is bound until configure runs. configure first hands
 * setup to the base view, then binds the view model's image URL and description text, and forwards
 * button taps to the delegate.
 */
package co.prisator.channels.ui.subscriptionEnded

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.ViewSubscriptionEndedBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.ui.main.BaseNoChannelAccessView

class SubscriptionEndedView(
    context: Context,
    attributeSet: AttributeSet?
) : BaseNoChannelAccessView(context, attributeSet) {

    /**
     * Lazy so that the binding, which is assigned in init, already exists when these views are
     * first read.
     */
    private val imageView by lazy { _binding.subscriptionEndedImageView }
    private val descriptionTextView by lazy { _binding.subscriptionEndedDescription }
    private val visitButton by lazy { _binding.subscriptionEndedVisitButton }

    private lateinit var _viewModel: SubscriptionEndedViewModel
    private lateinit var _binding: ViewSubscriptionEndedBinding

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        _binding = ViewSubscriptionEndedBinding.inflate(inflater, this, true)
    }

    fun configure(
        lifecycleOwner: LifecycleOwner,
        delegate: SubscriptionEndedViewDelegate,
        viewModel: SubscriptionEndedViewModel
    ) {
        super.configure(
            2131363131,
            lifecycleOwner,
            delegate,
            viewModel
        )

        _viewModel = viewModel

        _viewModel.channelImageUrl.bind(lifecycleOwner, imageView, disposeBag)
        _viewModel.descriptionTextViewText.bind(lifecycleOwner, descriptionTextView, disposeBag)

        visitButton.setOnClickListener {
            // The channel is read when the button is tapped, so it is the latest value and may be
            // null.
            delegate.subscriptionEndedVisitButtonPressed(_viewModel.channelValue)
        }
    }
}
