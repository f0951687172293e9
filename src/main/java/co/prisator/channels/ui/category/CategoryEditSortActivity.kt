/*
 * Shows a screen for renaming and reordering one channel's categories. getIntent stores the
 * channel under "CHANNEL", and the view model reads it back lazily on first use. onCreate then
 * configures the header. The header's save button is active only while sortOrderHasChanged reports
 * true. Back with the button active asks before discarding; saving stores the order and closes.
 * Renaming from a row's edit action goes to the repository at once, not on save.
 */
package co.prisator.channels.ui.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.R
import co.prisator.channels.databinding.ActivityDiffableBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.viewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.customViews.DialogEditText
import co.prisator.channels.ui.customViews.DialogEditTextDelegate
import co.prisator.channels.ui.customViews.HeaderView
import co.prisator.channels.ui.customViews.HeaderViewDelegate
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.diffable.DiffableActivity
import co.prisator.channels.ui.newExtra.NewExtraResourceProvider
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra
import co.prisator.channels.util.showDiscardDialog
import co.prisator.channels.datalayer.RepositoryBundle
import com.xwray.groupie.Item

internal class CategoryEditSortActivity : DiffableActivity<ActivityDiffableBinding, CategorySections, CategorySectionType, CategoryDiffableCellFactory, CategoryEditSortListViewModel>(), EditSortCategoryItemDelegate {
  override val viewModel: CategoryEditSortListViewModel by lazy {
    viewModel {
      // The key must match the one written in getIntent.
      val channel: Channel = intent.getNonNullParcelableExtra("CHANNEL")
      CategoryEditSortListViewModel(channel,
          NewExtraResourceProvider(applicationContext),
          HeaderViewResourceProvider(applicationContext),
          RepositoryBundle())
    }.value
  }

  override val cellFactory by lazy {
    // Reading viewModel here builds the view model on first access. The activity is passed twice
    // because it provides both onClick and the EditSortCategoryItemDelegate callback
    // onEditSelected.
    CategoryDiffableCellFactory(viewModel, this, this)
  }

  override val viewBinding by lazy {
    ActivityDiffableBinding.inflate(layoutInflater)
  }

  override var recyclerView: RecyclerView? = null

  val _headerView: HeaderView
    get() = viewBinding.diffableHeaderView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The binding is inflated lazily here, the first time it is used.
    setContentView(viewBinding.root)
    // This must run after setContentView, since the view comes from the same binding.
    recyclerView = viewBinding.diffableRecyclerView
    configureHeaderView()
  }

  fun configureHeaderView() {
    _headerView?.configure(this, object : HeaderViewDelegate {
      override fun onHeaderBackPressed() {
        // A null value, before any emission, counts as inactive, so back just finishes without
        // asking.
        if (viewModel.headerViewModel.showActionButtonActive.value == true) {
          this@CategoryEditSortActivity.showDiscardDialog()
        } else {
          finish()
        }
      }

      override fun onHeaderActionPressed() {
        // The completion always finishes the activity. When an error comes back, a toast is shown
        // first, so a failed save still closes the screen.
        viewModel.updateModels { error ->
          if (error != null) {
            Toast.makeText(this@CategoryEditSortActivity, getString(R.string.general_error_message_2, getString(R.string.category)), Toast.LENGTH_SHORT).show()
          }
          finish()
        }
      }

    }, viewModel.headerViewModel)

    // This links reordering to the header: while sortOrderHasChanged is true, the save button is
    // active and back shows the discard dialog.
    viewModel.sortOrderHasChanged.bind(this) { changed ->
      viewModel.headerViewModel.setShowActionButtonActive(changed)
    }
  }

  override fun onClick(item: Item<*>, view: View) {
    pass
  }

  override fun onEditSelected(view: EditSortCategoryItem) {
    showUpdateCategoryDialog(view)
  }

  fun showUpdateCategoryDialog(view: EditSortCategoryItem) {
    val category = view.category
    DialogEditText(this,
        category.name,
        titleRes = R.string.create_category_title,
        messageRes = R.string.create_category_hint,
        positiveStringRes = R.string.ok,
        negativeStringRes = R.string.cancel,
        delegate = object : DialogEditTextDelegate {
          override fun onPositiveClicked(input: String) {
            // The comparison is exact and case-sensitive. Keeping "Drinks" as "Drinks" does
            // nothing, while "drinks" counts as a new name.
            if (category.name == input) {
              return
            }
            // Example: renaming to "Food" while another category is already called "Food" shows
            // the error toast and leaves everything as it was.
            if (viewModel.categoryWithNameExists(input)) {
              Toast.makeText(this@CategoryEditSortActivity, getString(R.string.category_name_exists_error_message), Toast.LENGTH_SHORT).show()
            } else {
              // This is stored right away through the repository, separate from the save action
              // for sort order.
              viewModel.updateCategory(category, input)
            }
          }
        }
    )
  }

  companion object {
    fun getIntent(context: Context, channel: Channel): Intent {
      val intent = Intent(context, CategoryEditSortActivity::class.java)
      intent.putNonNullParcelableExtra("CHANNEL", channel)
      // If this activity is already on top of the task, it is reused instead of stacked again.
      intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
      return intent
    }
  }
}
