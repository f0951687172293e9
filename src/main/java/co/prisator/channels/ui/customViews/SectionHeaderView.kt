/*
 * Shows a section title and an action button, and reports button taps to a
 * SectionHeaderViewDelegate. The layout is inflated and attached to this view during construction.
 * configure must then be called to bind the title and the button's visibility to a
 * SectionHeaderViewModel through bind and bindVisible. configure can be called again with a
 * different model or delegate.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.ViewSectionHeaderItemBinding
import co.prisator.channels.datalayer.DisposeBag
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible

/**
 * ConstraintLayout holding a section header's title and action button
 */
class SectionHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Lazy, so the binding declared below is read only on first use, after construction has
     * inflated it.
     */
    private val _headerTitle: TextView by lazy { _binding.titleTextView }
    private val _actionButton: ImageButton by lazy { _binding.actionIconView }

    private val _disposeBag = DisposeBag()
    private var _delegate: SectionHeaderViewDelegate? = null
    private var _binding: ViewSectionHeaderItemBinding = ViewSectionHeaderItemBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    fun configure(
        lifecycleOwner: LifecycleOwner,
        sectionHeaderViewModel: SectionHeaderViewModel,
        delegate: SectionHeaderViewDelegate?
    ) {
        _delegate = delegate

        // The bag is cleared first, so each configure call starts from an empty bag before its own
        // bindings are added.
        _disposeBag.clear()
        sectionHeaderViewModel.showActionButton.bindVisible(
            lifecycleOwner, _actionButton, _disposeBag
        )

        sectionHeaderViewModel.title.bind(lifecycleOwner, _headerTitle, _disposeBag)

        // The listener reads _delegate at tap time, so the delegate given to the most recent
        // configure call is the one notified.
        _actionButton.setOnClickListener {
            _delegate?.actionButtonTapped(_actionButton)
        }
    }
}
