/*
 * Shows who liked a message, using the channel and message that were packed into the launching
 * intent, and opens a member's profile when a row is tapped. getIntent stores both extras under
 * "CHANNEL" and "MESSAGE", and the lazily built view model reads them back under the same keys, so
 * the two must stay in step. The cell factory, view model and binding are each created on first
 * access. onCreate sets the content view, then takes the list from the binding, then configures
 * the header. The activity is its own header delegate: it handles back and ignores the action
 * button.
 */
package co.prisator.channels.ui.like

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.databinding.ViewListWithHeaderBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.viewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.messages.ActionableMessageWrapper
import co.prisator.channels.ui.customViews.HeaderView
import co.prisator.channels.ui.customViews.HeaderViewDelegate
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.diffable.DiffableActivity
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.profile.ProfileViewManager
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra
import com.xwray.groupie.Item

class LikedByActivity :
    DiffableActivity<
            ViewListWithHeaderBinding,
            LikedBySections,
            LikedBySection,
            LikedByDiffableCellFactory,
            LikedByViewModel>(),
    HeaderViewDelegate {

    /**
     * Null until onCreate assigns the binding's list view to it.
     */
    override var recyclerView: RecyclerView? = null
    /**
     * Passes this activity as the lifecycle owner that every row observes with.
     */
    override val cellFactory: LikedByDiffableCellFactory by lazy {
        LikedByDiffableCellFactory(viewModel, this)
    }
    /**
     * Built only on first access, once the intent is available, and reads both extras under the
     * keys getIntent writes.
     */
    override val viewModel: LikedByViewModel by lazy {
        viewModel {
            LikedByViewModel(
                intent.getNonNullParcelableExtra("CHANNEL"),
                intent.getNonNullParcelableExtra("MESSAGE"),
                HeaderViewResourceProvider(applicationContext),
                MainResourceProvider(applicationContext),
                RepositoryBundle(),
            )
        }.value
    }

    /**
     * Inflated once; the first touch is setContentView in onCreate.
     */
    override val viewBinding: ViewListWithHeaderBinding by lazy {
        ViewListWithHeaderBinding.inflate(layoutInflater)
    }

    val _headerView: HeaderView
        get() = viewBinding.viewHeader
    companion object {
        /**
         * FLAG_ACTIVITY_SINGLE_TOP means that a launch while this screen is already on top reuses
         * it instead of stacking a copy.
         */
        fun getIntent(context: Context, channel: Channel, message: ActionableMessageWrapper): Intent {
            return Intent(context, LikedByActivity::class.java).apply {
                putNonNullParcelableExtra("CHANNEL", channel)
                putNonNullParcelableExtra("MESSAGE", message)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    /**
     * Only LikedByItemView rows react, and only after their member lookup has emitted, so a tap
     * before the member loads does nothing.
     */
    override fun onClick(item: Item<*>, view: View) {
        (item as? LikedByItemView)?.channelMember?.let { member ->
            ProfileViewManager.presentProfile(this, viewModel.channel, member)
        }
    }

    /**
     * The order matters: the binding becomes the content view before the list and the header are
     * taken from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        recyclerView = viewBinding.viewRecyclerView
        _headerView?.configure(this, this, viewModel.headerViewModel)
    }

    /**
     * Goes through the dispatcher so that any registered back callbacks still run.
     */
    override fun onHeaderBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    // The header has no action on this screen.
    override fun onHeaderActionPressed() {
        pass
    }
}
