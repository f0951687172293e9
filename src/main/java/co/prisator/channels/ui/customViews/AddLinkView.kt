/*
 * Hosts a link text field with clear and remove buttons and forwards each text edit to an
 * AddLinkViewModel. configure must be called first. It stores the view model, lifecycle owner and
 * optional delegate in fields that the later setup steps read. It then binds the buttons'
 * visibility, seeds and watches the text, and wires the clicks. updateLink writes a link back into
 * the field, and the text watcher then passes it on to the view model.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import co.prisator.channels.databinding.ViewAddLinkBinding
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.ui.customViews.viewModels.AddLinkViewModel
import co.prisator.channels.util.removingWebsitePrefixes

import co.prisator.channels.util.SoftKeyboardHelper

class AddLinkView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val _binding = ViewAddLinkBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )
    val linkEditText by lazy { _binding.linkEditText }
    private val linkClearButton by lazy { _binding.linkClearButton }
    private val linkRemoveButton by lazy { _binding.linkRemoveButton }

    private lateinit var _viewModel: AddLinkViewModel
    private lateinit var _lifecycleOwner: LifecycleOwner
    private var _delegate: AddLinkDelegate? = null

    fun configure(
        lifecycleOwner: LifecycleOwner,
        viewModel: AddLinkViewModel,
        delegate: AddLinkDelegate? = null
    ) {
        // These are assigned before the three setup calls because those calls read them. Calling
        // any setup step before configure throws on the uninitialized lateinit fields.
        _viewModel = viewModel
        _delegate = delegate
        _lifecycleOwner = lifecycleOwner

        configureObservables()
        configureEditText()
        configureClickListeners()
    }

    fun configureClickListeners() {
        linkClearButton.setOnClickListener { linkEditText.text.clear() }
        // Clearing the text first runs the text watcher, so the view model receives the empty link
        // before the delegate hears of the removal. Without a delegate, the tap only clears the
        // text.
        linkRemoveButton.setOnClickListener {
            linkEditText.text.clear()
            _delegate?.onRemoveLinkClick()
        }
    }

    fun configureEditText() {
        with(_viewModel) {
            // The default is set before the watcher is added, so seeding it does not call
            // updateLink.
            if (!default.isNullOrEmpty()) {
                linkEditText.setText(SpannableStringBuilder().append(default))
            }

            linkEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    _viewModel.updateLink(s.toString())
                }
            })

            // A null event returns false and leaves the action to the system. Any non-null event
            // hides the keyboard, drops focus and consumes the action.
            linkEditText.setOnEditorActionListener { v, actionId, event ->
                when (event) {
                    null -> false
                    else -> {
                        SoftKeyboardHelper.hideKeyboard(context, v)
                        v.clearFocus()
                        true
                    }
                }
            }
        }
    }

    fun configureObservables() {
        _viewModel.showClear.bindVisible(_lifecycleOwner, linkClearButton)
        _viewModel.showRemoveText.bindVisible(_lifecycleOwner, linkRemoveButton)
    }

    /**
     * A null link sets null text. Otherwise the prefixes are stripped, and the watcher forwards
     * the result to the view model.
     */
    fun updateLink(link: String?) {
        linkEditText.setText(link?.removingWebsitePrefixes())
    }
}
