/*
 * Shows a channel footer whose text and backgrounds come from a FooterViewModel. The layout is
 * inflated once at construction, and child views are looked up lazily from that binding. Calling
 * configure links the model's title, subtitle and visibility flags to those views. The flags only
 * appear or disappear views; they do not change text or content.
 */
package co.prisator.channels.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.ViewFooterBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible

class FooterView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private lateinit var _binding: ViewFooterBinding
    /**
     * Stays uninitialized until configure runs, so reading it earlier throws.
     */
    lateinit var viewModel: FooterViewModel

    init {
        // attachToParent is true, so the inflated layout becomes this view's children right away.
        _binding = ViewFooterBinding.inflate(getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
    }

    /**
     * Lazy lookups only read _binding on first use, which is after init has assigned it.
     */
    private val _title: TextView by lazy { _binding.footerTitle }
    private val _subtitle: TextView by lazy { _binding.footerSubtitle }
    private val _backgroundList: View by lazy { _binding.footerBackgroundList.root }
    private val _backgroundWelcome: View by lazy { _binding.footerBackgroundWelcome.root }
    private val _extrasWelcome: View by lazy { _binding.footerBackgroundExtras.root }
    private val _arrow: View by lazy { _binding.footerArrow }

    /**
     * Each binding is scoped to lifecycleOwner, so updates stop when that owner's lifecycle ends.
     */
    fun configure(lifecycleOwner: LifecycleOwner, vm: FooterViewModel) {
        viewModel = vm
        viewModel.title.bind(lifecycleOwner, _title)
        viewModel.subtitle.bind(lifecycleOwner, _subtitle)
        viewModel.showArrow.bindVisible(lifecycleOwner, _arrow)
        viewModel.showListBackground.bindVisible(lifecycleOwner, _backgroundList)
        viewModel.showWelcomeBackground.bindVisible(lifecycleOwner, _backgroundWelcome)
        viewModel.showExtrasBackground.bindVisible(lifecycleOwner, _extrasWelcome)

    }
}
