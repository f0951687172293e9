/*
 * Shows who watched a post, built from the channel and post passed in the launching intent.
 * getIntent writes the CHANNEL and POST extras that the view model factory reads back, so both
 * keys must stay in step. onCreate sets the layout, hands the list view and header to the base
 * screen and header view, then asks the view model for viewer emojis and plays an emoji storm for
 * each one handed back. Tapping a row opens that member's profile, and the header back button goes
 * through the back dispatcher.
 */
package co.prisator.channels.ui.viewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.databinding.ViewListWithHeaderBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.models.Channel
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.ui.customViews.EmojiStormView
import co.prisator.channels.ui.customViews.HeaderViewDelegate
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.diffable.DiffableActivity
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.profile.ProfileViewManager
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra
import com.xwray.groupie.Item

class WatchedByActivity : DiffableActivity<ViewListWithHeaderBinding, WatchedBySections, WatchedBySection, WatchedByDiffableCellFactory, WatchedByViewModel>(), HeaderViewDelegate {

    val TAG: String = "WatchedByActivity"

    override val viewBinding: ViewListWithHeaderBinding by lazy { ViewListWithHeaderBinding.inflate(layoutInflater) }
    /**
     * The factory runs only when no view model exists yet for this screen, so the intent extras
     * are read once per view model, not on every access.
     */
    override val viewModel: WatchedByViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val channel = this@WatchedByActivity.intent.getNonNullParcelableExtra<Channel>("CHANNEL")
                val post = this@WatchedByActivity.intent.getNonNullParcelableExtra<PostMessageWrapper>("POST")
                val headerViewProvider = HeaderViewResourceProvider(applicationContext)
                val mainResourceProvider = MainResourceProvider(applicationContext)
                return WatchedByViewModel(channel, post, headerViewProvider, mainResourceProvider, RepositoryBundle()) as T
            }
        }
    }
    override val cellFactory: WatchedByDiffableCellFactory by lazy { WatchedByDiffableCellFactory(viewModel, this@WatchedByActivity) }
    override var recyclerView: RecyclerView? = null

    private val _emojiStormView: EmojiStormView by lazy { viewBinding.viewEmojiStormView }

    companion object {
        fun getIntent(context: Context, channel: Channel, postMessage: PostMessageWrapper): Intent {
            val intent = Intent(context, WatchedByActivity::class.java)
            intent.putNonNullParcelableExtra("CHANNEL", channel)
            intent.putNonNullParcelableExtra("POST", postMessage)
            // With single top, an instance already at the top of the task is reused rather than a
            // second one stacked on it.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return intent
        }
    }

    override fun onClick(item: Item<*>, view: View) {
        // Only viewer rows with a known member open a profile; other items and rows without a
        // member are ignored.
        if (item is WatchedByItemView) {
            item.channelMember?.let { channelMember -> ProfileViewManager.presentProfile(this, viewModel.channel, channelMember) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
        recyclerView = viewBinding.viewRecyclerView

        viewBinding.viewHeader.configure(this, this, viewModel.headerViewModel)

        viewModel.getViewerEmojis(completion = { viewer ->
            _emojiStormView.animateMixedEmojiStorm(viewer)
        })
    }

    override fun onHeaderActionPressed() {
        pass
    }

    override fun onHeaderBackPressed() {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        onBackPressedDispatcher.onBackPressed()
    }
}
