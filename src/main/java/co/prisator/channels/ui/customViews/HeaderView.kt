/*
 * Custom header bar that inflates its own layout and, once configure is called, wires four buttons
 * to a HeaderViewDelegate and ties its title, visibility, text colour, alpha and enabled state to
 * a HeaderViewViewModel. Control starts in configure, which stores the lifecycle owner, delegate
 * and view model, then sets click listeners and observable bindings. Those later steps read the
 * lateinit fields, so configure has to run before either of them.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.HeaderViewBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindAlpha
import co.prisator.channels.datalayer.bindEnabled
import co.prisator.channels.datalayer.bindTextColor
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel

class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val TAG = HeaderView::class.java.simpleName

    /**
     * Lazy because _binding is only assigned in init; an eager read here would throw
     * UninitializedPropertyAccessException.
     */
    private val _headerTitle by lazy { _binding.headerTitle }
    private val _backButton by lazy { _binding.headerBackBtn }
    private val _cancelButton by lazy { _binding.headerCancel }
    private val _actionButton by lazy { _binding.headerAction }
    private val _closeButton by lazy { _binding.headerCloseBtn }

    lateinit var _binding: HeaderViewBinding
    lateinit var _delegate: HeaderViewDelegate
    lateinit var _viewModel: HeaderViewViewModel
    lateinit var _lifecycleOwner: LifecycleOwner

    init {
        val inflater: LayoutInflater
                = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated layout as a child of this ConstraintLayout.
        _binding = HeaderViewBinding.inflate(inflater, this, true)
    }

    fun configure(lifecycleOwner: LifecycleOwner, delegate: HeaderViewDelegate,
                  headerViewViewModel: HeaderViewViewModel) {
        // The fields must be set before the two calls below, since both read them.
        _viewModel = headerViewViewModel
        _delegate = delegate
        _lifecycleOwner = lifecycleOwner
        configureClickListners()
        configureObservables()
    }

    fun configureClickListners() {
        // Back, cancel and close all report onHeaderBackPressed; only the action button reports
        // onHeaderActionPressed.
        _backButton.setOnClickListener {
            _delegate.onHeaderBackPressed()
        }

        _cancelButton.setOnClickListener {
            _delegate.onHeaderBackPressed()
        }

        _actionButton.setOnClickListener {
            _delegate.onHeaderActionPressed()
        }

        _closeButton.setOnClickListener {
            _delegate.onHeaderBackPressed()
        }
    }

    fun configureObservables() {
        _viewModel.showBackArrow.bindVisible(_lifecycleOwner, _backButton)
        _viewModel.showCancel.bindVisible(_lifecycleOwner, _cancelButton)

        _viewModel.headerTitle.bind(_lifecycleOwner,_headerTitle)

        _viewModel.showAction.bindVisible(_lifecycleOwner, _actionButton)
        _viewModel.showClose.bindVisible(_lifecycleOwner, _closeButton)

        // The action button gets its text from a view-model getter, while the other bindings use
        // properties.
        _viewModel.getActionButtonText().bind(_lifecycleOwner, _actionButton)

        // One flag drives both the action button's text colour, chosen from the active and
        // inactive colour resources, and its enabled state, so look and clickability change
        // together.
        _viewModel.showActionButtonActive.bindTextColor(_lifecycleOwner, _actionButton, ContextCompat.getColor(context, R.color.header_nview_action_btn_active), ContextCompat.getColor(context,  R.color.header_nview_action_btn_in_active))
        _viewModel.showActionButtonActive.bindEnabled(_lifecycleOwner, _actionButton)

        // Likewise, showBackActive feeds both the 255/100 alpha pair and the enabled state of the
        // back button.
        _viewModel.showBackActive.bindAlpha(_lifecycleOwner, _backButton, 255, 100)
        _viewModel.showBackActive.bindEnabled(_lifecycleOwner, _backButton)
    }
}
