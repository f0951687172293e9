/*
 * Hosts the welcome tab inside a HomeFragment and routes its clicks to other screens. newInstance
 * stores a channel, a channel member and a user in the arguments, and the view model factory reads
 * them back to build WelcomeSectionsViewModel. The fragment inflates its binding in onCreateView
 * and clears it in onDestroyView, so every view getter returns null outside that span. The cell
 * factory is tied to the current view lifecycle and calls back into this fragment for taps, header
 * actions and load completion. The loading cover fades out when the sections load or the
 * onboarding footer appears.
 */
package co.prisator.channels.ui.welcome.tab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.databinding.FragmentWelcomeSectionsBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Post
import co.prisator.channels.models.User
import co.prisator.channels.ui.customViews.bindableItems.MemberItemView
import co.prisator.channels.ui.customViews.bindableItems.SectionHeaderItem
import co.prisator.channels.ui.customViews.bindableItems.ThumbnailSnippetViewItem
import co.prisator.channels.ui.diffable.DiffableFragment
import co.prisator.channels.ui.home.FooterView
import co.prisator.channels.ui.home.HomeFragment
import co.prisator.channels.ui.home.HomeTab
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.memberDirectory.MemberDirectoryActivity
import co.prisator.channels.ui.memberDirectory.MemberDirectoryFilterType
import co.prisator.channels.ui.post.PostActivity
import co.prisator.channels.ui.profile.ProfileResourceProvider
import co.prisator.channels.ui.profile.ProfileViewManager
import co.prisator.channels.ui.welcome.WelcomesViewManager
import co.prisator.channels.util.fadeOut
import co.prisator.channels.util.getNonNullParcelable
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelable

import com.xwray.groupie.Item

class WelcomeSectionsFragment :
    DiffableFragment<FragmentWelcomeSectionsBinding, WelcomeSections, WelcomeSectionType, WelcomeSectionsDiffableCellFactory, WelcomeSectionsViewModel>(),
    WelcomeSectionsDiffableCellFactoryDeleagte {
    private val TAG = "WelcomeSectionsDiffFragment"
    var viewBinding: FragmentWelcomeSectionsBinding? = null

    override val viewModel: WelcomeSectionsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // These keys must match the ones newInstance writes, so the fragment must be
                // created through newInstance or be given the same three keys.
                val channel = requireArguments().getNonNullParcelable<Channel>("CHANNEL")
                val currentUserChannelMember =
                    requireArguments().getNonNullParcelable<ChannelMember>("CURRENT_CHANNEL_MEMBER")
                val currentUser = requireArguments().getNonNullParcelable<User>("CURRENT_USER")

                // The factory ignores modelClass and always builds WelcomeSectionsViewModel, so
                // the cast holds only because viewModels asks for that type.
                @Suppress("UNCHECKED_CAST")
                return WelcomeSectionsViewModel(
                    channel,
                    currentUserChannelMember,
                    currentUser,
                    MainResourceProvider(ChannelsApplicationManager.applicationContext),
                    ProfileResourceProvider(ChannelsApplicationManager.applicationContext),
                    WelcomeSectionsResourceProvider(ChannelsApplicationManager.applicationContext),
                    RepositoryBundle()
                ) as T
            }
        }
    }

    /**
     * Cached cell factory, rebuilt whenever the view lifecycle owner changes.
     */
    private var _cellFactory: WelcomeSectionsDiffableCellFactory? = null

    /**
     * Built on first access and again for each new view. The first access must come after
     * onCreateView, because viewLifecycleOwner throws before the view exists.
     */
    override val cellFactory: WelcomeSectionsDiffableCellFactory
        get() {
            // A null owner means no view exists yet, or it has already been destroyed; the cached
            // factory is then reused whatever owner it holds.
            val owner = viewLifecycleOwnerLiveData.value
            // Example: the first view has owner A, so the factory is built with A. When the view
            // is recreated with owner B, the check fails and a new factory is built for B, so
            // observers never outlive their view.
            _cellFactory?.takeIf { owner == null || it.lifecycleOwner == owner }?.let { return it }
            // When the LiveData has no owner yet, viewLifecycleOwner is used, and it throws if no
            // view exists.
            return WelcomeSectionsDiffableCellFactory(owner ?: viewLifecycleOwner, viewModel, this).also {
                _cellFactory = it
            }
        }

    /**
     * Null between onDestroyView and the next onCreateView.
     */
    override val recyclerView: RecyclerView? get() {
        return viewBinding?.recyclerView
    }

    val _footerView: FooterView?
        get() = viewBinding?.welcomeSectionsOnboardingFooter

    val _loadingBackground: View?
        get() = viewBinding?.loadingBackground?.root

    /**
     * The request code is used as a tab index. handleRecentPostClick passes
     * HomeTab.TAB_POSTS.index, so returning from a post selects the posts tab. Any parent other
     * than HomeFragment makes the cast throw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (parentFragment as HomeFragment).updateSelectedTab(requestCode)
    }

    override fun onClick(item: Item<*>, view: View) {
        // Taps on any other item type are ignored.
        when (item) {
            is WelcomeMessageWelcomeSectionItem -> {
                handleWelcomeClick()
            }
            is ThumbnailSnippetViewItem<*> -> {
                handleRecentPostClick(item)
            }
            is MemberItemView -> {
                handleMemberClick(item)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentWelcomeSectionsBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The footer is configured before configureObservables binds its visibility.
        _footerView?.configure(viewLifecycleOwner, viewModel.onboardingFooterViewModel)

        configureObservables()
    }

    fun configureObservables() {
        // The footer's visibility follows the flag, and a true value also fades the loading cover,
        // the same as sectionsLoaded.
        viewModel.shouldShowOnboardingFooter.bindVisible(viewLifecycleOwner, _footerView)
        viewModel.shouldShowOnboardingFooter.bind(viewLifecycleOwner) {
            if (it) hideLoadingView()
        }
    }

    override fun sectionsLoaded() {
        hideLoadingView()
    }

    override fun actionTextTapped(item: SectionHeaderItem) {
        // The header's id holds its section index; an id that matches none of the three sections
        // does nothing.
        val sectionIndex = item.id.toInt()
        when (sectionIndex) {
            WelcomeSectionIndex.WELCOME_MESSAGE_HEADER.index -> {
                WelcomesViewManager.present(
                    requireActivity(),
                    viewModel.channelValue,
                    viewModel.currentUserValue,
                    viewModel.currentUserChannelMemberValue
                )
            }
            // Asks the parent HomeFragment to switch to the posts tab; the cast throws under any
            // other parent.
            WelcomeSectionIndex.RECENT_POSTS_HEADER.index -> {
                (parentFragment as HomeFragment).updateSelectedTab(HomeTab.TAB_POSTS.index)
            }
            WelcomeSectionIndex.ACTIVE_MEMBERS_HEADER.index -> {
                startActivity(
                    MemberDirectoryActivity.getIntent(
                        requireActivity(),
                        viewModel.channelValue,
                        MemberDirectoryFilterType.ALL
                    )
                )
            }
        }
    }

    fun handleMemberClick(item: MemberItemView) {
        ProfileViewManager.presentProfile(
            requireActivity(),
            viewModel.channelValue,
            item.channelMember
        )
    }

    fun handleRecentPostClick(item: ThumbnailSnippetViewItem<*>) {
        // Assumes every thumbnail snippet item in this list carries a Post.
        val post = item.model as Post
        // If the callback delivers a null wrapper, no screen opens.
        viewModel.getPostMessage(post) { postMessageWrapper ->
            postMessageWrapper?.let {
                val intent = PostActivity.getIntent(
                    requireActivity(),
                    viewModel.channelValue,
                    post,
                    it,
                    false,
                    viewModel.currentUserChannelMemberValue,
                    viewModel.currentUserValue
                )
                // If the fragment is detached, activity is null and nothing launches. The
                // TAB_POSTS.index request code comes back through onActivityResult.
                activity?.startActivityFromFragment(
                    this,
                    intent,
                    HomeTab.TAB_POSTS.index,
                )
            }
        }
    }

    fun handleWelcomeClick() {
        WelcomesViewManager.presentWithRecordOrFullscreen(
            requireActivity(),
            viewModel.channelValue,
            viewModel.currentUserChannelMemberValue,
            viewModel.currentUserValue
        )
    }

    fun hideLoadingView() {
        _loadingBackground?.let {
            // The end handler reads the property again, so if the view was destroyed during the
            // fade, its visibility is left alone.
            it.fadeOut(startHandler = {}, endHandler = { _loadingBackground?.visibility = View.GONE })
        }
    }

    companion object {
        /**
         * This is the only place the argument keys are written; they must stay in step with the
         * view model factory.
         */
        fun newInstance(
            channel: Channel,
            currenUserChannelMember: ChannelMember,
            currentUser: User
        ): WelcomeSectionsFragment {
            return WelcomeSectionsFragment().also {
                it.arguments = Bundle().apply {
                    putNonNullParcelable("CHANNEL", channel)
                    putNonNullParcelable("CURRENT_CHANNEL_MEMBER", currenUserChannelMember)
                    putNonNullParcelable("CURRENT_USER", currentUser)
                }
            }
        }
    }

    override fun thumbnailSnippetCellOverflowMenuButtonPressed(view: View) {
        // Overflow taps on thumbnail cells do nothing here.
        pass
    }
}
