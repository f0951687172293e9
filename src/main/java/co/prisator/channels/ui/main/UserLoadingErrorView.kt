/*
 * An error view shown when loading the user fails. It inflates its binding into itself when
 * created. configure sets up the base view and stores the delegate. It also wires the try-again
 * button to swap itself for a progress bar and then notify the delegate.
 */
package co.prisator.channels.ui.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.ViewUserLoadingErrorBinding
import co.prisator.channels.ui.customViews.viewModels.MainToolbarViewModel

class UserLoadingErrorView(context: Context, attributeSet: AttributeSet) :
    BaseNoChannelAccessView(context, attributeSet) {

    lateinit var _binding: ViewUserLoadingErrorBinding

    /**
     * These are lazy, so they read _binding only after init has assigned it.
     */
    private val _tryAgainButton: TextView by lazy { _binding.tryAgainButton }
    private val _progressBar: ProgressBar by lazy { _binding.progressBar }

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        _binding = ViewUserLoadingErrorBinding.inflate(layoutInflater, this, true)
    }

    fun configure(
            lifecycleOwner: LifecycleOwner,
            toolbarViewModel: MainToolbarViewModel,
            delegate: UserLoadingErrorViewDelegate
    ) {
        super.configure(2131363295, lifecycleOwner, delegate, toolbarViewModel)

        _delegate = delegate

        _tryAgainButton.setOnClickListener {
            // The button is hidden before the delegate is called, so it cannot be tapped again
            // during the retry. Nothing in this view shows it again.
            _tryAgainButton.visibility = View.GONE
            _progressBar.visibility = View.VISIBLE

            delegate.tryAgainButtonPressed()
        }
    }
}
