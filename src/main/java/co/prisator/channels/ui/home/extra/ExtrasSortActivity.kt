/*
 * Lets the user reorder the items of one category in a channel, as a DiffableActivity whose list
 * cells come from ExtrasSortDiffableCellFactory. The view model is built from the CATEGORY and
 * CHANNEL extras that getIntent puts on the intent. Each change to sortOrderHasChanged switches
 * the header's action button between active and inactive. That state then decides what the header
 * does: the action saves through updateModels and closes, while back asks to discard changes when
 * the action is active and simply closes otherwise.
 */
package co.prisator.channels.ui.home.extra

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.Item
import co.prisator.channels.R
import co.prisator.channels.databinding.ActivityDiffableBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.Category
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.customViews.HeaderView
import co.prisator.channels.ui.customViews.HeaderViewDelegate
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.customViews.ThumbnailSnippetCellDelegate
import co.prisator.channels.ui.diffable.DiffableActivity
import co.prisator.channels.ui.diffable.DiffableResourceProvider
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra
import co.prisator.channels.util.showDiscardDialog

class ExtrasSortActivity : DiffableActivity<ActivityDiffableBinding, ExtraSortSections, ExtraSortSectionType, ExtrasSortDiffableCellFactory, ExtrasSortViewModel>(), ThumbnailSnippetCellDelegate {
    val _headerView: HeaderView get() = viewBinding.diffableHeaderView

    /**
     * This is null until onCreate assigns it from the inflated binding.
     */
    override var recyclerView: RecyclerView? = null

    override val viewBinding by lazy { ActivityDiffableBinding.inflate(layoutInflater) }

    /**
     * Built lazily on first use, and that first use also forces viewModel to be created.
     */
    override val cellFactory: ExtrasSortDiffableCellFactory by lazy {
        ExtrasSortDiffableCellFactory(
            this,
            viewModel,
            this,
            DiffableResourceProvider(applicationContext),
        )
    }

    /**
     * The viewModels delegate's value is read inside lazy, so the model is resolved on first
     * access. It takes its category and channel from the extras that getIntent writes.
     */
    override val viewModel: ExtrasSortViewModel by lazy { viewModels<ExtrasSortViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST") return ExtrasSortViewModel(
                    intent.getNonNullParcelableExtra<Category>("CATEGORY"),
                    HeaderViewResourceProvider(applicationContext),
                    MainResourceProvider(this@ExtrasSortActivity),
                    intent.getNonNullParcelableExtra<Channel>("CHANNEL"),
                    RepositoryBundle()
                ) as T
            }
        }
    }.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)

        recyclerView = viewBinding.diffableRecyclerView

        configureHeaderView()
    }

    override fun onLongPress(item: Item<*>, view: View) {
        // FLAG_IGNORE_GLOBAL_SETTING makes the long-press vibration happen even when haptic
        // feedback is turned off in the system settings.
        window.decorView.performHapticFeedback(
            HapticFeedbackConstants.LONG_PRESS,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }

    override fun onClick(item: Item<*>, view: View) {
        pass
    }

    override fun thumbnailSnippetCellOverflowMenuButtonPressed(view: View) {
        pass
    }

    fun configureHeaderView() {
        _headerView.configure(this, object : HeaderViewDelegate {
            override fun onHeaderActionPressed() {
                // A non-null callback argument shows a short toast built from the expectation-fail
                // string. finish runs either way, so the screen closes whether or not that
                // argument is null.
                viewModel.updateModels {
                    if (it != null) {
                        Toast.makeText(
                            this@ExtrasSortActivity,
                            getString(R.string.information_current_expectation_fail, getString(R.string.happening_order)),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    finish()
                }
            }

            override fun onHeaderBackPressed() {
                // The action button is active only while the sort order differs, as bound below. A
                // null LiveData value counts as inactive, so a back press with no recorded change
                // closes the screen directly.
                if (viewModel.headerViewModel.showActionButtonActive.value ?: false) {
                    this@ExtrasSortActivity.showDiscardDialog()
                } else {
                    finish()
                }
            }

        }, viewModel.headerViewModel)

        // Every emission updates the header's action state, and that state drives both the save
        // action and the discard prompt on back.
        viewModel.sortOrderHasChanged.bind(this) { hasChanged ->
            viewModel.headerViewModel.setShowActionButtonActive(hasChanged)
        }
    }

    companion object {
        fun getIntent(context: Context, channel: Channel, category: Category) =
            Intent(context, ExtrasSortActivity::class.java).apply {
                putNonNullParcelableExtra("CHANNEL", channel)
                putNonNullParcelableExtra("CATEGORY", category)
                // With SINGLE_TOP, if this activity is already at the top of the task, the intent
                // goes to the existing instance instead of starting a second one.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }
}
