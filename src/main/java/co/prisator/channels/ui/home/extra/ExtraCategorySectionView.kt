/*
 * Shows one category's extras as a horizontally scrolling section inside a list row, driven by an
 * ExtraCategorySectionViewModel. onBindViewHolder must run before any press or menu handler,
 * because it sets the lateinit viewModel and adapter. It drops earlier bindings, builds a new
 * adapter that calls back into this holder, and binds the section's visibility and its extras.
 * Pressing an extra opens an intent from ExtrasViewManager; a document is first fetched into the
 * cache directory and passed on as a FileProvider URI. Overflow menus lead to editing, deleting,
 * sharing and sorting screens.
 */
package co.prisator.channels.ui.home.extra

import android.content.ActivityNotFoundException
import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.datalayer.DisposeBag
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.Extra
import co.prisator.channels.ui.category.CategoryEditSortActivity
import co.prisator.channels.ui.customViews.SectionHeaderView
import co.prisator.channels.ui.customViews.SectionHeaderViewDelegate
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.ui.newExtra.ExtraTypeItem
import co.prisator.channels.ui.newExtra.NewExtraActivity
import co.prisator.channels.ui.queryableListComponent.QueryableViewHolder
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.DynamicLinkGenerator
import co.prisator.channels.util.ItemPadding
import co.prisator.channels.util.Log
import co.prisator.channels.util.RecyclerViewItemPadding
import co.prisator.channels.util.getOverflowMenu
import co.prisator.channels.util.hideProgressDialog
import co.prisator.channels.util.showAlertDialogWithTitle
import co.prisator.channels.util.showProgressDialogWithTitle

class ExtraCategorySectionView(val _activity: AppCompatActivity,
                               lifecycleOwner: LifecycleOwner,
                               view: View) : QueryableViewHolder<ExtraCategorySectionViewModel>(lifecycleOwner, view),
        ExtraCategorySectionAdapterDelegate {

    val _sectionHeaderView: SectionHeaderView = view.findViewById(R.id.extra_category_section_header)
    val _recyclerView: RecyclerView = view.findViewById(R.id.extra_category_section_recycler_view)
    lateinit var adapter: ExtraCategorySectionAdapter
    lateinit var viewModel: ExtraCategorySectionViewModel
    /**
     * Holds the bindings made in onBindViewHolder; it is cleared on each bind so a recycled row
     * stops reacting to the view model it showed before.
     */
    val disposeBag = DisposeBag()
    val TAG: String? = "ExtraCategorySectionView"
    val PROGRESS_DIALOG_TAG: String = "PROGRESS_DIALOG_TAG"

    init {
        // All four padding values come from dimension resources, so the spacing between items
        // follows the app's margin settings.
        _recyclerView.addItemDecoration(RecyclerViewItemPadding(Orientation.HORIZONTAL,
                ItemPadding(
                        _activity.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin),
                        _activity.resources.getDimensionPixelSize(R.dimen.component_recyclerview_layout_padding),
                        _activity.resources.getDimensionPixelSize(R.dimen.component_recyclerview_section_padding),
                        _activity.resources.getDimensionPixelSize(R.dimen.component_recyclerview_section_padding)
                )
        ))

        _recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        //disable item animation
        _recyclerView.setItemAnimator(null)
        _recyclerView.setHasFixedSize(true)
        // The row starts collapsed at zero height and only gets a real height once
        // shouldShowSection emits true.
        adjustHeight(0)
    }

    /**
     * Reassigns the layout params after changing the height so the view picks up the new size; 0
     * collapses the row completely.
     */
    fun adjustHeight(height: Int) {
        val params = itemView.layoutParams
        params.height = height
        itemView.layoutParams = params
    }

    override fun extraOverflowMenuPressed(extra: Extra, view: View) {
        val activityBaseContext = _activity.baseContext
        // Every menu click returns true, which marks it as handled.
        val popupMenu = activityBaseContext.getOverflowMenu(view, R.menu.export, PopupMenu.OnMenuItemClickListener {
            when (it?.itemId) {
                R.id.action_delete -> presentDeleteMenu(extra)

                R.id.action_edit_extra -> {
                    // Opens the extra editor in EDITABLE_EXTRA mode for the current channel and
                    // the pressed extra.
                    val intent = NewExtraActivity.getIntent(_activity, viewModel.channelValue, ExtraTypeItem.EDITABLE_EXTRA, extra)
                    _activity.startActivity(intent)
                }

                R.id.action_share -> DynamicLinkGenerator.generate(extra, _activity)
            }
            true
        })
        val menuItemExport = popupMenu.menu.findItem(R.id.action_share)
        // The share entry is shown only while the dynamic links sharing feature is enabled.
        menuItemExport.isVisible = FeatureManager.dynamicLinksContentSharing.enabled
        popupMenu.show()
    }

    override fun extraPressed(extra: Extra) {
        // The open is logged with the content type before anything is launched, even if nothing
        // ends up opening.
        viewModel.logExtrasOpen(extra.contentType)
        try {
            // Only the "document" type needs a local file. If the callback returns null, nothing
            // opens.
            if (extra.contentType == "document") {
                viewModel.getDocumentFile(_activity.cacheDir, extra) {
                    it?.let {
                        val documentFileCacheUri = FileProvider.getUriForFile(
                                ChannelsApplicationManager.applicationContext,
                                "co.prisator.channels",
                                it
                        )
                        handleExtraPressed(extra, documentFileCacheUri)
                    }
                }
            } else {
                handleExtraPressed(extra)
            }
        } catch (e: ActivityNotFoundException) {
            Log.error(this, "No activity found to handle this intent", e, mapOf(
                    Pair(ChannelsKey.CHANNEL_ID, viewModel.channelValue.id),
                    Pair(ChannelsKey.CURRENT_USER_ID, viewModel.currentUserValue.id),
                    Pair(ChannelsKey.EXTRA_ID, extra.id)
            ))
        }
    }

    /**
     * documentUri defaults to null for types that are not documents. If ExtrasViewManager returns
     * no intent, the press is ignored.
     */
    fun handleExtraPressed(extra: Extra, documentUri: Uri? = null) {
        val intent = ExtrasViewManager.getIntent(_activity, viewModel.channelValue, extra,
            viewModel.currentUserValue, viewModel.currentChannelMember, documentUri) ?: return
        _activity.startActivity(intent)
    }

    fun presentCategoryMenu(view: View) {
        view.context.getOverflowMenu(view, R.menu.extra_category_section, PopupMenu.OnMenuItemClickListener {
            when (it?.itemId) {
                // Edit opens the category editor for the whole channel, while View all opens the
                // sort screen for this category only.
                R.id.action_edit -> _activity.startActivity(CategoryEditSortActivity.getIntent(_activity, this.viewModel.channelValue))
                R.id.action_view_all -> _activity.startActivity(ExtrasSortActivity.getIntent(_activity, this.viewModel.channelValue, this.viewModel.categoryValue))
            }
            true
        }).show()
    }

    fun presentDeleteMenu(extra: Extra) {
        // Deleting needs a yes in the confirmation dialog. The progress dialog is shown and hidden
        // under the same tag, so the callback closes the right one.
        _activity.showAlertDialogWithTitle(
            R.string.from_channel,
            R.string.delete_extra,
            R.string.yes,
            R.string.no,
            {
                _activity.showProgressDialogWithTitle(_activity.getString(R.string.deleting), PROGRESS_DIALOG_TAG)

                viewModel.deleteExtra(extra) {
                    _activity.hideProgressDialog(PROGRESS_DIALOG_TAG)
                    // A non-null callback value counts as a failed delete and shows an error
                    // alert. A null value ends silently.
                    it?.let {
                        _activity.showAlertDialogWithTitle(R.string.delete_extra_error, R.string.extra_not_deleted, R.string.ok)
                    }
                }
            }

        )
    }

    /**
     * The order matters: the view model must be set before the adapter and header are built from
     * it, and the adapter must exist before extrasResult is bound to it.
     */
    override fun onBindViewHolder(viewModel: ExtraCategorySectionViewModel) {
        disposeBag.clear()
        this.viewModel = viewModel
        adapter = ExtraCategorySectionAdapter(viewModel, _activity, lifecycleOwner, this)
        _sectionHeaderView.configure(lifecycleOwner, viewModel, object : SectionHeaderViewDelegate {
            override fun actionButtonTapped(view: View) {
                presentCategoryMenu(view)
            }
        })
        _recyclerView.adapter = adapter

        viewModel.shouldShowSection.bind(lifecycleOwner, disposeBag) {
            if (it) {
                itemView.visibility = View.VISIBLE
                // Measuring with UNSPECIFIED gives the content's natural height, which is then
                // fixed as the row height. GONE plus a height of 0 keeps a hidden section from
                // taking space.
                itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                adjustHeight(itemView.measuredHeight)
            } else {
                itemView.visibility = View.GONE
                adjustHeight(0)
            }
        }

        // Each extras result is passed straight to the adapter for display.
        viewModel.extrasResult.bind(lifecycleOwner, adapter)
    }
}
