/*
 * A view shown when the user has no subscriptions. It inflates its layout into itself when
 * created. configure then sets up the base view and passes a loaded channel on to the delegate.
 */
package co.prisator.channels.ui.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.datalayer.bindOnce

class NoSubscriptionsView(context: Context, attributeSet: AttributeSet?) :
    BaseNoChannelAccessView(context, attributeSet) {

    lateinit var _viewModel: NoSubscriptionsViewModel

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true for attachToRoot adds the inflated views as children of this view.
        layoutInflater.inflate(R.layout.view_no_subscriptions, this, true)
    }

    fun configure(lifecycleOwner: LifecycleOwner, delegate: NoSubscriptionsViewDelegate, viewModel: NoSubscriptionsViewModel) {
        super.configure(R.id.action_library_main, lifecycleOwner, delegate, viewModel)

        // Reading _viewModel before configure runs throws, because the property is lateinit.
        _viewModel = viewModel

        // The binding is tied to lifecycleOwner and the base view's disposeBag, so its lifetime
        // follows theirs.
        _viewModel.anyChannel.bindOnce(lifecycleOwner, disposeBag) {
            delegate.didLoadChannel(it)
        }
    }
}
