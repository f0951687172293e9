/*
 * Inflates the enrollment layout into itself at construction and, once configure runs, shows the
 * view model's enrollment message in a text view. configure first hands the shared setup to the
 * base class, then binds the message for the given lifecycle owner, with the binding tracked in
 * disposeBag.
 */
package co.prisator.channels.ui.enrollment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.ViewChannelEnrollmentBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.ui.main.BaseNoChannelAccessView
import co.prisator.channels.ui.main.BaseNoChannelAccessViewDelegate

class WelcomeEnrollmentView(context: Context, attributeSet: AttributeSet) : BaseNoChannelAccessView(context, attributeSet) {
    /**
     * Resolved only on first use in configure, after init has set the lateinit _binding.
     */
    private val enrollmentMessage by lazy { _binding.enrollmentMsg }

    private lateinit var _binding: ViewChannelEnrollmentBinding
    private lateinit var _viewModel: WelcomeEnrollmentViewModel

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        _binding = ViewChannelEnrollmentBinding.inflate(inflater, this, true)
    }

    fun configure(
        lifecycleOwner: LifecycleOwner, delegate: BaseNoChannelAccessViewDelegate,
        viewModel: WelcomeEnrollmentViewModel
    ) {
        super.configure(2131362311, lifecycleOwner, delegate, viewModel)
        _viewModel = viewModel

        viewModel.enrollmentMessage.bind(lifecycleOwner, enrollmentMessage, disposeBag)
    }
}
