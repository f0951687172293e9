/*
 * Lists extras in a queryable list, each shown as a ThumbnailSnippetCell inflated from
 * view_thumbnail_snippet, with view models made through the given factory. On each bind it wires
 * the cell's overflow button and row click to the delegate, passing the extra the cell currently
 * shows.
 */
package co.prisator.channels.ui.home.extra

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.models.Extra
import co.prisator.channels.ui.ViewModelProviderFactory
import co.prisator.channels.ui.customViews.ThumbnailSnippetCell
import co.prisator.channels.ui.customViews.ThumbnailSnippetCellDelegate
import co.prisator.channels.ui.queryableListComponent.QueryableListAdapter

class ExtraCategorySectionAdapter(
    factory: ViewModelProviderFactory<Extra, ExtraThumbnailSnippetViewModel>,
    componentActivity: ComponentActivity,
    lifecycleOwner: LifecycleOwner,
    private val _delegate: ExtraCategorySectionAdapterDelegate
) : QueryableListAdapter<Extra, ExtraThumbnailSnippetViewModel, ThumbnailSnippetCell<ExtraThumbnailSnippetViewModel>>(
    R.layout.view_thumbnail_snippet, factory, componentActivity, lifecycleOwner
) {

    override fun createViewHolder(
        lifecycleOwner: LifecycleOwner,
        view: View
    ): ThumbnailSnippetCell<ExtraThumbnailSnippetViewModel> {
        return ThumbnailSnippetCell(lifecycleOwner, view)
    }

    override fun onBindViewHolder(viewHolder: ThumbnailSnippetCell<ExtraThumbnailSnippetViewModel>) {
        // Read once per bind, so both listeners below report this holder's view model as of this
        // bind.
        val viewModel = viewHolder.viewModel

        // Replaces any delegate set by an earlier bind of this holder.
        viewHolder.delegate = object : ThumbnailSnippetCellDelegate {

            override fun thumbnailSnippetCellOverflowMenuButtonPressed(view: View) {
                // Prefers the latest liveExtra value and falls back to extraValue while the live
                // data holds null.
                _delegate.extraOverflowMenuPressed(
                    viewModel.liveExtra.value ?: viewModel.extraValue,
                    view
                )
            }
        }

        // Uses the same fallback as the overflow button, so both report the same extra.
        viewHolder.itemView.setOnClickListener {
            _delegate.extraPressed(viewModel.liveExtra.value ?: viewModel.extraValue)
        }
    }
}
