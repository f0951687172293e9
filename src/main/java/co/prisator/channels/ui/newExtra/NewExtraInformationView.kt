/*
 * A custom ConstraintLayout that inflates its own layout when constructed and, once configure is
 * called, keeps itself and a view model in step in both directions. Observable values on the view
 * model control which child views are visible, the thumbnail and the starting text, through bind
 * and bindVisible with the given lifecycle owner. Every edit to the title and description fields
 * is sent back to the view model. configure has to run before any of this takes effect, because
 * the view model and lifecycle owner are lateinit and both helpers read them.
 */
package co.prisator.channels.ui.newExtra

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.ViewNewExtraInformationBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.ui.customViews.AddLinkView
import com.facebook.drawee.view.SimpleDraweeView
import co.prisator.channels.util.SoftKeyboardHelper

class NewExtraInformationView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val TAG = "NewExtraInformationView"
    /**
     * These lazy views read _viewBinding on first use. They only work after init has assigned it,
     * so they must not be touched earlier in construction.
     */
    private val _thumbnail: SimpleDraweeView by lazy { _viewBinding.newExtraThumbnail }
    private val _titleEditText: EditText by lazy { _viewBinding.newExtraTitleEditText }
    private val _descriptionEditText: EditText by lazy { _viewBinding.newExtraExtraDescEditText }
    private val _addLinkView: AddLinkView by lazy { _viewBinding.newExtraAddLink }
    private val _addDocumentNameView: TextView by lazy { _viewBinding.newExtraAddDocumentPath }

    lateinit var _viewBinding: ViewNewExtraInformationBinding
    lateinit var _viewModel: NewExtraInformatonViewModel
    lateinit var _lifecycleOwner: LifecycleOwner

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated layout directly as children of this view.
        _viewBinding = ViewNewExtraInformationBinding.inflate(inflater, this, true)
    }

    /**
     * The fields are assigned first because both helpers read them. Calling configure again would
     * register a second set of text watchers.
     */
    fun configure(lifecycleOwner: LifecycleOwner, viewModel: NewExtraInformatonViewModel) {
        _viewModel = viewModel
        _lifecycleOwner = lifecycleOwner

        configureObservables()
        configureEditText()
        _addLinkView.configure(lifecycleOwner, _viewModel.addLinkViewModel)
    }

    fun configureEditText() {
        _titleEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // The full current text is sent on each change, not just the changed span, so the
            // position arguments are ignored.
            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                _viewModel.updateTitle(charSequence.toString())
            }
        })

        // Only actions that come with a key event hide the keyboard and are consumed
        _titleEditText.setOnEditorActionListener { v, option, event ->
            if (event == null) {
                // Returning false leaves the action to the field's default handling.
                false
            } else {
                SoftKeyboardHelper.hideKeyboard(context, v)
                true
            }
        }

        _descriptionEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                _viewModel.updateDescription(charSequence.toString())
            }
        })
    }

    fun configureObservables() {
        _viewModel.showAddLink.bindVisible(_lifecycleOwner, _addLinkView)
        _viewModel.showDescription.bindVisible(_lifecycleOwner, _descriptionEditText)
        _viewModel.showDocumentName.bindVisible(_lifecycleOwner, _addDocumentNameView)
        _viewModel.thumbUri.bind(_lifecycleOwner, _thumbnail)
        _viewModel.startingTitle.bind(_lifecycleOwner, _titleEditText)
        _viewModel.startingDescription.bind(_lifecycleOwner, _descriptionEditText)
        // The starting link is written straight into the AddLinkView's inner field, separately
        // from that view's own configure call.
        _viewModel.startingLink.bind(_lifecycleOwner, _addLinkView.linkEditText)
        // documentName and startingDocumentName both feed the same TextView, so whichever emits
        // last decides the text shown.
        _viewModel.documentName.bind(_lifecycleOwner, _addDocumentNameView)
        _viewModel.startingDocumentName.bind(_lifecycleOwner, _addDocumentNameView)
    }

}
