/*
 * Shows one channel's paginated feed of posts and banners, and routes taps on feed items to post
 * screens, member lists, a referral link, welcome screens or appreciation bottom sheets. The view
 * model is built from three parcelables that newInstance puts in the arguments, so the fragment
 * must be created through newInstance before the view model is first read. The view binding exists
 * only between onCreateView and onDestroyView, and every view accessor reads through it, so view
 * work after destruction quietly does nothing. Callbacks from the appreciation sheets write their
 * outcome to the view model and may play a one-shot thank-you animation over the feed.
 */
package co.prisator.channels.ui.home.post

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import co.prisator.channels.Avo
import co.prisator.channels.R
import co.prisator.channels.analytics.AppreciationAnalytics
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.databinding.FragmentPostsBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Post
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.customViews.bindableItems.SimpleHeaderViewItem
import co.prisator.channels.ui.home.FooterView
import co.prisator.channels.ui.leaderAppreciation.AppreciationHasSentBannerViewItem
import co.prisator.channels.ui.leaderAppreciation.AppreciationRecordDelegate
import co.prisator.channels.ui.leaderAppreciation.AppreciationRecordFragment
import co.prisator.channels.ui.leaderAppreciation.AppreciationToSendBannerViewItem
import co.prisator.channels.ui.leaderAppreciation.MemberAppreciationPlaybackDelegate
import co.prisator.channels.ui.leaderAppreciation.MemberAppreciationPlaybackFragment
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.memberDirectory.MemberDirectoryActivity
import co.prisator.channels.ui.memberDirectory.MemberDirectoryFilterType
import co.prisator.channels.ui.paginated.PaginatedFragment
import co.prisator.channels.ui.post.PostActivity
import co.prisator.channels.ui.referral.ReferralBannerItem
import co.prisator.channels.ui.welcome.WelcomesViewManager
import co.prisator.channels.ui.welcome.banner.ChannelWelcomeBannerViewItem
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.MCAuthableLinks
import co.prisator.channels.util.MCEnvironment
import co.prisator.channels.util.getNonNullParcelable
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelable
import co.prisator.channels.util.showAlertDialogWithTitle
import co.prisator.channels.util.fadeOut
import co.prisator.channels.util.uploads.RecordingResult

import com.xwray.groupie.Item

import java.util.Date

class PostsFragment : PaginatedFragment<
    FragmentPostsBinding,
    PostSections,
    PostSectionType,
    Post,
    PostsDiffableCellFactory,
    PostsViewModel
    >(), AppreciationRecordDelegate, PostsDiffableCellFactoryDelegate,
    MemberAppreciationPlaybackDelegate {
    // Set in onCreateView and cleared in onDestroyView; while it is null, every view getter below
    // returns null and the safe-call chains skip their work.
    var viewBinding: FragmentPostsBinding? = null

    // Lazy, so requireContext and the view model are only touched on first use, after the fragment
    // is attached; requireContext would throw if read earlier.
    override val cellFactory by lazy {
        PostsDiffableCellFactory(this, viewModel, this, requireContext())
    }

    // Computed getters rather than stored fields, so they never keep a view from a destroyed
    // hierarchy.
    private val _appreciationLottieAnimationView
        get() = viewBinding?.appreciationLottieAnimationView
    private val _footerView: FooterView?
        get() = viewBinding?.postOnboardingFooter
    private val _loadingBackground: ConstraintLayout?
        get() = viewBinding?.loadingBackground?.root

    // The factory reads the arguments written by newInstance; the keys here must match those
    // exactly, and requireArguments throws if no arguments were set.
    override val viewModel: PostsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * The unchecked cast holds only because this factory is used solely for
             * PostsViewModel; the modelClass it is asked for is ignored.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PostsViewModel(
                    requireArguments().getNonNullParcelable("CHANNEL"),
                    requireArguments().getNonNullParcelable("CURRENT_CHANNEL_MEMBER"),
                    requireArguments().getNonNullParcelable("CURRENT_USER"),
                    MainResourceProvider(ChannelsApplicationManager.applicationContext),
                    RepositoryBundle()
                ) as T
            }
        }
    }

    override val recyclerView: RecyclerView?
        get() = viewBinding?.channelRecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated root is not attached to the container; the fragment manager adds the
        // returned view itself.
        viewBinding = FragmentPostsBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    // Footer observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
    // even though the fragment itself may live on.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val channel: Channel = requireArguments().getNonNullParcelable("CHANNEL")
        Log.info(this, "Loaded channel", mapOf(ChannelsKey.CHANNEL_ID to channel.id))
        configureObservables()
        _footerView?.configure(viewLifecycleOwner, viewModel.leaderOnboardingViewModel)
    }

    // Stores the dismissal moment as epoch milliseconds; the code that reads this key later is
    // elsewhere.
    override fun onReferralBannerDismissed() {
        Preferences.instance.setLong(
            "REFERRAL_BANNER_DISMISSED",
            Date().time
        )
    }

    /**
     * Click Handlers
     */

    private fun handleReferralBannerClick() {
        ChannelsAnalytics.onReferralOfferClicked(viewModel.channelValue, Avo.ReferralPrompt.BANNER)
        // If the host is not an AppCompatActivity, the link is not opened, but the click analytics
        // above has already been sent.
        val activity = activity as? AppCompatActivity ?: return
        MCAuthableLinks.openURL(MCEnvironment.referral99URLString, activity)
    }

    private fun handleWelcomeBannerClick() {
        // The channel id is recorded before the welcome screens are presented, so the click is
        // kept even if presenting fails.
        Preferences.instance.stringSetAdd(
            "CHANNEL_IDS_FOR_WELCOME_BANNER_CLICKS",
            viewModel.channelValue.id
        )

        WelcomesViewManager.present(
            requireActivity(),
            viewModel.channelValue,
            viewModel.currentUserValue
        )
    }

    // Item types not listed here are ignored; tapping the simple header asks the view model for
    // the next page rather than opening anything.
    override fun onClick(item: Item<*>, view: View) {
        when (item) {
            is ChannelWelcomeBannerViewItem -> handleWelcomeBannerClick()
            is PostViewItem -> handlePostClick(
                item.post,
                item.postMessage,
                viewModel.currentChannelMemberValue,
                viewModel.currentUserValue
            )
            is AppreciationToSendBannerViewItem -> showLeaderAppreciationRecord()
            is AppreciationHasSentBannerViewItem -> showLeaderAppreciationPlayback()
            is SimpleHeaderViewItem -> viewModel.loadMore()
            is ReferralBannerItem -> handleReferralBannerClick()
        }
    }

    // Marks the appreciation banner dismissed only when a recording result exists and no dismissal
    // time is set yet, so later pauses do not call the update again once one is recorded.
    override fun onPause() {
        super.onPause()

        if (viewModel.appreciationRecordingResult.value != null && viewModel.appreciationBannerLastDismissed.value == null) {
            viewModel.updateAppreciationBannerDismissed()
        }
    }

    /**
     * Paginated Table Overrides
     */

    override fun sectionsLoaded() {
        // Called by the paginated base class once sections arrive; it hides the full-screen
        // loading overlay.
        hideLoadingView()
    }

    /**
     * Observables
     */

    private fun configureObservables() {
        // The empty-posts footer appears and hides as shouldShowEmptyPostsFooter changes, for as
        // long as the view lives.
        viewModel.shouldShowEmptyPostsFooter
            .bindVisible(viewLifecycleOwner, _footerView)
    }

    /**
     * Appreciations
     */

    override fun onRecordingResult(recordingResult: RecordingResult) {
        // The result is stored first, then the thank-you animation plays.
        viewModel.updateAppreciationRecordingResult(recordingResult)
        playAppreciationThankyouAnimation()
    }

    override fun onAppreciationDeleted() {
        viewModel.updateAppreciationBannerDismissed()
    }

    // The dismissal is logged and saved before the confirmation dialog opens, so the banner counts
    // as dismissed whatever the user then taps.
    override fun onToSendBannerDismissed() {
        val channel = viewModel.channelValue
        AppreciationAnalytics.bannerDismiss(channel)
        viewModel.updateAppreciationBannerDismissed()
        requireActivity().showAlertDialogWithTitle(
            R.string.appreciation_skip_confirm_title,
            R.string.appreciation_skip_confirm_message,
            R.string.prompt_yes
        )
    }

    override fun onHasSentBannerDismissed() {
        viewModel.updateAppreciationBannerDismissed()
    }

    private fun handlePostClick(
        post: Post,
        postMessage: PostMessageWrapper?,
        channelMember: ChannelMember,
        currentUser: User
    ) {
        // A post without a message wrapper has nothing to open, so the tap is ignored.
        if (postMessage != null) {
            startActivity(
                PostActivity.getIntent(
                    requireActivity(),
                    viewModel.channelValue,
                    post,
                    postMessage,
                    false,
                    channelMember,
                    currentUser
                )
            )
        }
    }

    override fun onMemberManagementClicked(filterType: MemberDirectoryFilterType) {
        startActivity(
            MemberDirectoryActivity.getIntent(
                requireActivity(),
                viewModel.channelValue,
                filterType
            )
        )
    }

    private fun showLeaderAppreciationRecord() {
        // The tag lookup stops repeated taps from stacking a second record sheet; analytics fire
        // only when a sheet is actually shown.
        if (childFragmentManager.findFragmentByTag("APPRECIATION_BOTTOM_FRAG") == null) {
            AppreciationAnalytics.bannerClick(viewModel.channelValue)
            AppreciationAnalytics.cardsShow(
                viewModel.channelValue,
                Avo.AppreciationSource.BANNER
            )
            AppreciationRecordFragment.newInstance(
                viewModel.channelValue,
                this,
                Avo.AppreciationSource.BANNER,
                viewModel.currentChannelMemberValue,
                viewModel.currentUserValue
            ).show(childFragmentManager, "APPRECIATION_BOTTOM_FRAG")
        }
    }

    private fun showLeaderAppreciationPlayback() {
        if (childFragmentManager.findFragmentByTag("APPRECIATION_PLAYBACK_FRAG") == null) {
            // Playback needs both the latest appreciation and the current member; if either is
            // null, the tap does nothing.
            val latestAppreciationValue = viewModel.latestAppreciation.value
            val currentChannelMemberValue = viewModel.currentChannelMemberValue
            if (latestAppreciationValue != null && currentChannelMemberValue != null) {
                MemberAppreciationPlaybackFragment.newInstance(
                    viewModel.channelValue,
                    latestAppreciationValue,
                    currentChannelMemberValue,
                    this
                ).show(childFragmentManager, "APPRECIATION_PLAYBACK_FRAG")
            }
        }
    }

    private fun hideLoadingView() {
        // The end handler re-reads the binding, so if the view was destroyed during the fade,
        // setting GONE is skipped.
        _loadingBackground?.fadeOut(
            endHandler = {
                _loadingBackground?.visibility = View.GONE
            },
            startHandler = { }
        )
    }

    // The animation view is made visible first and hidden again only when the animation ends.
    private fun playAppreciationThankyouAnimation() {
        _appreciationLottieAnimationView?.visibility = View.VISIBLE
        // The listener removes itself on end or cancel, so playing the animation again does not
        // pile up old listeners that would each fire.
        _appreciationLottieAnimationView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                pass
            }

            override fun onAnimationEnd(animation: Animator?) {
                _appreciationLottieAnimationView?.visibility = View.GONE
                _appreciationLottieAnimationView?.removeAnimatorListener(this)
            }

            override fun onAnimationCancel(animation: Animator?) {
                _appreciationLottieAnimationView?.removeAnimatorListener(this)
            }
            override fun onAnimationStart(animation: Animator?) {
                pass
            }
        })
        // If the binding is null, nothing is shown or played, but the recording result has already
        // been saved by onRecordingResult.
        _appreciationLottieAnimationView?.playAnimation()
    }

    companion object {
        /**
         * Writes the three parcelables under the keys that the view model factory and
         * onViewCreated read back; for example, the channel passed here is what onViewCreated logs
         * by id.
         */
        fun newInstance(
            channel: Channel,
            currenUserChannelMember: ChannelMember,
            currentUser: User
        ): PostsFragment {
            val f = PostsFragment()
            val args = Bundle()
            args.putNonNullParcelable("CHANNEL", channel)
            args.putNonNullParcelable("CURRENT_CHANNEL_MEMBER", currenUserChannelMember)
            args.putNonNullParcelable("CURRENT_USER", currentUser)
            f.arguments = args
            return f
        }
    }
}
