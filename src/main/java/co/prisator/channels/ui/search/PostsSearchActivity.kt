/*
 * Hosts the post search screen as a paginated list. getIntent stores the channel, channel member
 * and user as extras, and the view model is built lazily from them. Text typed into the search
 * header goes to the view model's query. The view model's placeholder state drives the placeholder
 * views. Tapping a result that has a post message opens PostActivity for that post.
 */
package co.prisator.channels.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.databinding.ActivityPostsSearchBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.datalayer.viewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Post
import co.prisator.channels.models.User
import co.prisator.channels.ui.customViews.bindableItems.SearchHeaderItemDelegate
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.paginated.PaginatedActivity
import co.prisator.channels.ui.post.PostActivity
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.putNonNullParcelableExtra
import com.xwray.groupie.Item

class PostsSearchActivity :
    PaginatedActivity<ActivityPostsSearchBinding, PostSearchViewSections, PostSearchSectionType, Post, PostSearchDiffableCellFactory, PostSearchViewModel>(),
    SearchHeaderItemDelegate {
    override val viewBinding by lazy { ActivityPostsSearchBinding.inflate(layoutInflater) }

    /**
     * Each lazy inflate builds its own view tree. The views below come from this binding because
     * it is the one set as content in onCreate.
     */
    val _viewBinding by lazy { ActivityPostsSearchBinding.inflate(layoutInflater) }
    val _searchPlaceholderVisibilityGroup by lazy { _viewBinding.postsSearchPlaceholderVisibilityGroup }
    val _placeholderText by lazy { _viewBinding.postsSearchHint }
    val _placeholderDescriptionText by lazy { _viewBinding.postsSearchEmptyMsg }

    /**
     * Needs all three extras, written by getIntent under the companion keys. First access reads
     * them from the current intent.
     */
    override val viewModel: PostSearchViewModel by lazy {
        viewModel {
            val channel = intent.getNonNullParcelableExtra<Channel>(CHANNEL)
            val currentChannelMember = intent.getNonNullParcelableExtra<ChannelMember>(CURRENT_CHANNEL_MEMBER)
            val currentUser = intent.getNonNullParcelableExtra<User>(CURRENT_USER)
            val mainResourceProvider = MainResourceProvider(applicationContext)

            PostSearchViewModel(
                channel = channel,
                currentChannelMemberValue = currentChannelMember,
                currentUserValue = currentUser,
                resourceProvider = mainResourceProvider,
                repositoryBundle = RepositoryBundle()
            )
        }.value
    }

    /**
     * Passes viewModel to the factory, so creating the factory also creates the view model if it
     * does not exist yet.
     */
    override val cellFactory by lazy { PostSearchDiffableCellFactory(viewModel, this@PostsSearchActivity, this) }
    override val recyclerView: RecyclerView by lazy { _viewBinding.postsSearchRecyclerView }

    override fun backPressed() {
        onBackPressed()
    }

    /**
     * Called by the search header on each edit. Null text is forwarded unchanged for the view
     * model to handle.
     */
    override fun onTextChanged(newText: String?) {
        viewModel.updateSearchQuery(newText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pan mode shifts the window so the focused search field stays visible above the keyboard
        // instead of resizing the layout.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // The content view must be set before the observers start, so bound values land on views
        // that are on screen.
        setContentView(_viewBinding.root)
        configureObservables()
    }

    /**
     * The description text view is bound twice: once for visibility and once for its text.
     */
    fun configureObservables() {
        viewModel.shouldShowPlaceholderView.bindVisible(this, _searchPlaceholderVisibilityGroup)
        viewModel.shouldShowPlaceholderDescription.bindVisible(this, _placeholderDescriptionText)
        viewModel.placeholderTitle.bind(this, _placeholderText)
        viewModel.placeholderMsg.bind(this, _placeholderDescriptionText)
    }

    /**
     * Opens a post only for search result items whose postMessage is not null; any other click is
     * ignored.
     */
    override fun onClick(item: Item<*>, view: View) {
        if (item is PostSearchResultItem) {
            item.postMessage?.let {
                val intent = PostActivity.getIntent(
                    this, viewModel.channel, item.post,
                    it, false, viewModel.currentChannelMemberValue, viewModel.currentUserValue
                )
                startActivity(intent)
            }
        }
    }

    companion object {
        const val CHANNEL = "CHANNEL"
        const val CURRENT_CHANNEL_MEMBER = "CURRENT_CHANNEL_MEMBER"
        const val CURRENT_USER = "CURRENT_USER"

        fun getIntent(context: Context, channel: Channel, currentChannelMember: ChannelMember, currentUser: User): Intent {
            val intent = Intent(context, PostsSearchActivity::class.java)
            intent.putNonNullParcelableExtra(CHANNEL, channel)
            intent.putNonNullParcelableExtra(CURRENT_CHANNEL_MEMBER, currentChannelMember)
            intent.putNonNullParcelableExtra(CURRENT_USER, currentUser)
            // With single top, if this activity is already at the top of the stack, that instance
            // receives the intent instead of a new one being created.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }
}
