/*
 * Shows a channel's welcomes in a list built by the diffable base activity, and opens a welcome's
 * comment screen when it is tapped. The channel, the current user's channel member and the current
 * user travel as intent extras written by getIntent and read back when the view model is first
 * created. The binding, view model and cell factory are lazy, so each is built on first access.
 * onCreate sets the layout, hands the list to recyclerView, and wires up the header and the
 * empty-state placeholder. The loading overlay fades out when sectionsLoaded is called, and a
 * cell's menu button opens an overflow menu for profile or member management.
 */
package co.prisator.channels.ui.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.R
import co.prisator.channels.databinding.ActivityWelcomesBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.customViews.HeaderViewDelegate
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.diffable.DiffableActivity
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.profile.ProfileViewManager
import co.prisator.channels.util.MCAuthableLinks
import co.prisator.channels.util.fadeOut
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.getOverflowMenu
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra
import com.xwray.groupie.Item

class WelcomesActivity : DiffableActivity<ActivityWelcomesBinding,
    WelcomesViewSections,
    WelcomesSectionType,
    WelcomeDiffableCellFactory,
    WelcomesViewModel>(),
    WelcomeDiffableCellFactoryDelegate {

    /**
     * Null until onCreate assigns the binding's list.
     */
    override var recyclerView: RecyclerView? = null

    companion object {
        fun getIntent(
            context: Context,
            channel: Channel,
            currentUserChannelMember: ChannelMember,
            currentUser: User
        ): Intent {
            val intent = Intent(context, WelcomesActivity::class.java)
            // These keys must match the ones the view model factory reads back below.
            intent.putNonNullParcelableExtra("CHANNEL", channel)
            intent.putNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER", currentUserChannelMember)
            intent.putNonNullParcelableExtra("CURRENT_USER", currentUser)
            // SINGLE_TOP reuses an instance already at the top of the back stack instead of
            // stacking a second copy.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }

    override val viewBinding: ActivityWelcomesBinding by lazy {
        ActivityWelcomesBinding.inflate(layoutInflater)
    }

    /**
     * ViewModelProvider keeps the model across configuration changes, so this factory, and the
     * reading of the intent extras, runs only when no model exists yet for this activity.
     */
    override val viewModel: WelcomesViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds a WelcomesViewModel, so the
                // cast to T is unchecked.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return WelcomesViewModel(
                        channel = intent.getNonNullParcelableExtra("CHANNEL"),
                        currenChannelMember = intent.getNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER"),
                        currentUser = intent.getNonNullParcelableExtra("CURRENT_USER"),
                        resourceProvider = MainResourceProvider(this@WelcomesActivity.applicationContext),
                        headerResourceProvider = HeaderViewResourceProvider(this@WelcomesActivity.applicationContext),
                        repositoryBundle = RepositoryBundle()
                    ) as T
                }
            }
        ).get(WelcomesViewModel::class.java)
    }

    /**
     * Passes this activity as the cells' delegate, so cell callbacks land in the overrides here.
     */
    override val cellFactory: WelcomeDiffableCellFactory by lazy {
        WelcomeDiffableCellFactory(
            viewModel = this.viewModel,
            context = this,
            lifecycleOwner = this,
            delegate = this
        )
    }

    fun hideLoadingView() {
        // Visibility is set to GONE only in the end callback, so the overlay takes no space once
        // the fade finishes; the start handler does nothing.
        viewBinding.loadingBackground.root.fadeOut(startHandler = {}) {
            viewBinding.loadingBackground.root.visibility = View.GONE
        }
    }

    override fun onClick(item: Item<*>, view: View) {
        when (item) {
            is WelcomeViewItem -> {
                // Taps on a welcome with no model or no id do nothing, and so do taps on any other
                // item type.
                item.model?.id?.let {
                    startActivity(
                        WelcomeCommentsActivity.getIntent(
                            this,
                            viewModel.channel,
                            viewModel.currenChannelMember,
                            viewModel.currentUser,
                            it
                        )
                    )
                }
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // The view model and binding are created lazily on first use here, inside onCreate.
        recyclerView = viewBinding.welcomesRecyclerView
        viewBinding.welcomesHeaderView.configure(this, object : HeaderViewDelegate {
            override fun onHeaderActionPressed() {
                // The header's action button is deliberately inert; only back has an effect.
                pass
            }

            override fun onHeaderBackPressed() {
                finish()
            }
        }, viewModel.headerViewModel)
        // The placeholder's visibility follows showEmptyState for as long as this activity's
        // lifecycle is active.
        viewModel.showEmptyState.bindVisible(this, viewBinding.welcomesEmptyListPlaceholder.root)
    }

    override fun onMenuPressed(viewModel: WelcomeCellViewModel, viewAnchor: View) {
        showOverflowMenu(viewAnchor, viewModel)
    }

    override fun sectionsLoaded() {
        hideLoadingView()
    }

    fun showOverflowMenu(
        view: View,
        welcomeCellViewModel: WelcomeCellViewModel
    ) {
        // One object implements both listener interfaces, so it fits whichever type
        // getOverflowMenu accepts.
        val overFlowMenu = object : MenuItem.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                when (item?.itemId) {
                    R.id.menu_item_ability_user_profile -> {
                        // The profile opens only when the cell holds a channel member.
                        welcomeCellViewModel.welcomeChannelMemberValue?.let {
                            ProfileViewManager.presentProfile(
                                this@WelcomesActivity,
                                viewModel.channel,
                                it
                            )
                        }
                    }
                    R.id.menu_item_manage_members -> {
                        MCAuthableLinks.openManageMembers(this@WelcomesActivity, viewModel.channel)
                    }
                }
                // Returns true for every item, so even an unmatched id counts as handled.
                return true
            }
        }
        getOverflowMenu(view, R.menu.menu_channel, overFlowMenu).show()
    }
}
