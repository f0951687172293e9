/*
 * Provides a layout whose toolbar events go to a delegate. configure must run before any toolbar
 * callback, because it sets the lateinit delegate and toolbar. Menu and back presses reach the
 * delegate, and search presses do nothing.
 */
package co.prisator.channels.ui.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.datalayer.DisposeBag
import co.prisator.channels.ui.customViews.MainToolbar
import co.prisator.channels.ui.customViews.MainToolbarDelegate
import co.prisator.channels.ui.customViews.viewModels.MainToolbarViewModel
import co.prisator.channels.util.pass

open class BaseNoChannelAccessView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    lateinit var _delegate: BaseNoChannelAccessViewDelegate
    lateinit var _toolbar: MainToolbar
    val disposeBag = DisposeBag()

    fun configure(toolbarId: Int,
                  lifecycleOwner: LifecycleOwner,
                  delegate: BaseNoChannelAccessViewDelegate,
                  viewModel: MainToolbarViewModel) {
        // Empties the dispose bag first, so a repeat call starts from an empty bag.
        disposeBag.clear()

        _delegate = delegate
        _toolbar = findViewById(toolbarId)
        _toolbar.configure(lifecycleOwner, viewModel, object : MainToolbarDelegate {
            override fun onMenuPressed(view: View) {
                delegate.showToolbarMenu(view)
            }

            override fun onBackPressed() {
                // Reads the field rather than the parameter, so it always uses the delegate from
                // the latest configure call.
                _delegate.backArrowPressed()
            }

            // Search has no action on this view.
            override fun onSearchPressed() = pass
        })
    }
}
