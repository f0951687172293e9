/*
 * Shows the home screen for one channel, with a toolbar, a tabbed ViewPager2, a floating action
 * button (fab) menu driven by a MotionLayout, and a shutdown banner. onViewCreated reads the
 * channel, member, user and optional push info that newInstance stores in the arguments, builds
 * HomeViewModel from them, and binds the view model's LiveData to the views. The selected tab
 * decides what the main fab does: on the posts tab it opens a draft or the recorder, and on the
 * extras tab it opens or closes a menu of extra types. Overflow menu items get their visibility
 * from view model LiveData, observed again each time the menu opens. Every view getter reads
 * through the nullable binding, so after onDestroyView each one yields null and calls on it do
 * nothing.
 */
package co.prisator.channels.ui.home

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import co.prisator.channels.Avo
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.analytics.AppreciationAnalytics
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.databinding.FragmentHomeBinding
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.PushInfo
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.models.sharingUrl
import co.prisator.channels.ui.customViews.MainToolbarDelegate
import co.prisator.channels.ui.customViews.viewModels.MainToolbarViewModel
import co.prisator.channels.ui.debugSettings.DebugSettingsActivity
import co.prisator.channels.ui.featureFlags.FeatureFlagsActivity
import co.prisator.channels.ui.home.post.PostsFragment
import co.prisator.channels.ui.leaderAppreciation.AppreciationRecordFragment
import co.prisator.channels.ui.leaderAppreciation.LeaderAppreciationPlaybackFragment
import co.prisator.channels.ui.main.ActivityMain
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.memberDirectory.MemberDirectoryActivity
import co.prisator.channels.ui.memberDirectory.MemberDirectoryFilterType
import co.prisator.channels.ui.newExtra.ExtraTypeItem
import co.prisator.channels.ui.newExtra.NewExtraActivity
import co.prisator.channels.ui.postDraft.PostDraftActivity
import co.prisator.channels.ui.postDraft.PostRecorderActivity
import co.prisator.channels.ui.profile.WelcomeVideoRecorderActivity
import co.prisator.channels.ui.search.PostsSearchActivity
import co.prisator.channels.ui.settings.SettingsActivity
import co.prisator.channels.ui.welcome.ChannelWelcomeActivity
import co.prisator.channels.ui.welcome.WelcomesViewManager
import co.prisator.channels.util.BeaconManager
import co.prisator.channels.util.BuildUpgrader
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.MCAuthableLinks
import co.prisator.channels.util.MCEnvironment
import co.prisator.channels.util.clearUnwatchedByParentType
import co.prisator.channels.util.expandCollapse
import co.prisator.channels.util.fadeIn
import co.prisator.channels.util.fadeOut
import co.prisator.channels.util.getNonNullParcelable
import co.prisator.channels.util.getOverflowMenu
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelable
import com.google.android.material.tabs.TabLayoutMediator
import com.melvinia.beacon.model.BeaconScreens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragment : Fragment() {

    /**
     * Assigned in onViewCreated only when channel, member and user are all present in the
     * arguments; every other member reads it without an initialization check.
     */
    private lateinit var _viewModel: HomeViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; onDestroyView clears it so the
     * fragment holds no views once its view is gone.
     */
    private var _viewBinding: FragmentHomeBinding? = null
    /**
     * Kept across extrasTabInfo emissions so configureTabs can reuse the adapter instead of
     * resetting the pager; cleared together with the binding.
     */
    private var _viewPagerAdapter: HomePagerAdapter? = null

    /**
     * Each getter below is computed on every access from _viewBinding, so it is null before
     * onCreateView and after onDestroyView rather than pointing at stale views.
     */
    private val _tabLayout get() = _viewBinding?.homeTabLayout
    private val _viewPager get() = _viewBinding?.homeViewPager
    private val _toolbar get() = _viewBinding?.homeToolbar
    private val _shutdownBanner get() = _viewBinding?.shutdownBanner
    private val _shutdownBannerTitle get() = _viewBinding?.shutdownTitle
    private val _shutdownBannerMessage get() = _viewBinding?.shutdownMessage
    private val _shutdownBannerUrlTitle get() = _viewBinding?.shutdownReadMore
    private val _shutdownBannerDismiss get() = _viewBinding?.shutdownCloseButton
    /**
     * The fab getters all read from the included fab layout binding: the root, the main button,
     * one button per extra type with its text label, and the MotionLayout that animates them.
     */
    private val _fab get() = _viewBinding?.fab?.root
    private val _addExtraFab get() = _viewBinding?.fab?.addExtraFab
    private val _addVideoFab get() = _viewBinding?.fab?.addVideoFab
    private val _addLinkFab get() = _viewBinding?.fab?.addLinkFab
    private val _addImageFab get() = _viewBinding?.fab?.addImageFab
    private val _addPdfFab get() = _viewBinding?.fab?.addPdfFab
    private val _motionLayout get() = _viewBinding?.fab?.fabMotionLayout
    private val _addVideoText get() = _viewBinding?.fab?.addVideoText
    private val _addLinkText get() = _viewBinding?.fab?.addLinkText
    private val _addImageText get() = _viewBinding?.fab?.addImageText
    private val _fabScrim get() = _viewBinding?.fabScrim

    /**
     * Loads the fab motion scene, then builds the view model and wires the toolbar and observers;
     * if any of the three required arguments is missing it returns before _viewModel is assigned,
     * leaving the screen unbound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This flag must match the one checked in configureExtraFabs, which only wires the PDF fab
        // when it is on. Loaded once attached: MotionLayout drops a scene loaded before (mScene = null).
        _motionLayout?.doOnAttach {
            if (FeatureManager.extrasPdf.enabled) {
                _motionLayout?.loadLayoutDescription(R.xml.fab_motion_scene_pdf)
            } else {
                _motionLayout?.loadLayoutDescription(R.xml.fab_motion_scene)
            }
        }

        // Each read is guarded by containsKey, so a missing key gives null without calling
        // getNonNullParcelable; the null check that follows decides whether the screen gets set
        // up.
        val channel = arguments?.takeIf { it.containsKey("CHANNEL") }?.getNonNullParcelable<Channel>("CHANNEL")
        val currentChannelMember = arguments?.takeIf { it.containsKey("CURRENT_CHANNEL_MEMBER") }?.getNonNullParcelable<ChannelMember>("CURRENT_CHANNEL_MEMBER")
        val currentUser = arguments?.takeIf { it.containsKey("CURRENT_USER") }?.getNonNullParcelable<User>("CURRENT_USER")
        // Optional: newInstance writes PUSH_INFO only when it was given a non-null value, so null
        // here is an expected case and does not stop setup.
        val pushInfo = arguments?.takeIf { it.containsKey("PUSH_INFO") }?.getNonNullParcelable<PushInfo>("PUSH_INFO")

        if (channel == null || currentChannelMember == null || currentUser == null) {
            return
        }

        // The factory captures the argument values but only runs when no HomeViewModel exists yet
        // in this fragment's ViewModelStore; on a later view creation the existing instance comes
        // back unchanged. Reading .value creates the view model right away.
        _viewModel = viewModels<HomeViewModel> {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return HomeViewModel(
                        channel,
                        currentChannelMember,
                        currentUser,
                        pushInfo,
                        MainResourceProvider(ChannelsApplicationManager.applicationContext),
                        RepositoryBundle()
                    ) as T
                }
            }
        }.value

        Log.info(this, "Loaded channel", mapOf(ChannelsKey.CHANNEL_ID to channel.id))
        // Must come after _viewModel is assigned, because the toolbar view model factory reads the
        // channel, resource provider and repository bundle from it.
        configureToolbar()
        configureObservers(channel)

        // This runs in the fragment view's lifecycleScope. It opens the welcome screen only when
        // the view model says this channel's welcome should show.
        viewLifecycleOwner.lifecycleScope.launch {
            if (_viewModel.shouldShowWelcomeMessageForChannel(channel)) {
                startWelcomeActivity(channel)
            }
        }
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _viewBinding = FragmentHomeBinding.inflate(inflater, container, false)
        return _viewBinding?.root
    }

    /**
     * Dropping the adapter as well makes the next configureTabs call after a new view is created
     * build a fresh adapter for the new ViewPager2.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
        _viewPagerAdapter = null
    }

    /**
     * Runs after onViewCreated has assigned _viewModel. The coroutine asks the view model for an
     * appreciation timespan carried by the push info and presents the playback fragment only when
     * it gets a non-null one; the view lifecycle scope cancels the coroutine if the view is
     * destroyed first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            val appreciationTimespan = _viewModel.getAppreciationFromPushIfAvailable()
            if (appreciationTimespan != null) {
                LeaderAppreciationPlaybackFragment.present(
                    this@HomeFragment,
                    appreciationTimespan,
                    _viewModel.channelValue,
                    _viewModel.currentChannelMemberValue
                )
            }
        }
    }

    /**
     * Pushes the tab layout's current selection back into the view model on every resume, then
     * checks the app build in the activity's scope on the main dispatcher, so that check is not
     * tied to this fragment's view.
     */
    override fun onResume() {
        super.onResume()
        _tabLayout?.run {
            _viewModel.updateSelectedTab(selectedTabPosition)
        }
        requireActivity().let { activity ->
            activity.lifecycleScope.launch(Dispatchers.Main) {
                BuildUpgrader.alertIfBuildOld(activity)
            }
        }
    }

    /**
     * Builds a toolbar view model for the CHANNELS tab that shares this screen's channel, resource
     * provider and repository bundle, then passes it to the toolbar with a delegate for back, menu
     * and search presses.
     */
    private fun configureToolbar() {
        val vm = viewModels<MainToolbarViewModel> {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return MainToolbarViewModel(
                        MainToolbarViewModel.Tab.CHANNELS,
                        _viewModel.channelValue,
                        _viewModel.resourceProvider,
                        _viewModel.repositoryBundle
                    ) as T
                }
            }
        }.value

        _toolbar?.configure(viewLifecycleOwner, vm, object: MainToolbarDelegate {
            override fun onBackPressed() {
                // The back button opens the navigation drawer from the start edge only when the
                // host is ActivityMain; under any other host it does nothing.
                if (activity is ActivityMain) {
                    (activity as ActivityMain).drawerLayout.openDrawer(GravityCompat.START)
                }
            }
            override fun onMenuPressed(view: View) {
                showOverflowMenu(view)
            }

            override fun onSearchPressed() {
                // Search opens only while the fragment is attached, because the intent needs the
                // activity as its context.
                activity?.let { activity->
                    startActivity(PostsSearchActivity.getIntent(activity, _viewModel.channelValue, _viewModel.currentChannelMemberValue, _viewModel.currentUserValue))
                }
            }
        })
    }

    /**
     * Called on every extrasTabInfo emission. For example, a first emission (true, "Resources")
     * builds the adapter; a later (true, "Files") keeps it and only reattaches the tab titles;
     * (false, ...) rebuilds it because showExtras changed.
     */
    private fun configureTabs(channel: Channel, showExtras: Boolean, extrasTabTitle: String) {
        // don't reconfigure the viewpager or viewpager adapter if we don't need to! this keeps the tabs from being
        // reset on the home screen
        if (_viewPagerAdapter == null || _viewPagerAdapter!!.showExtras != showExtras) {
            _viewPagerAdapter = HomePagerAdapter(
                channel,
                showExtras,
                _viewModel.currentChannelMemberValue,
                _viewModel.currentUserValue,
                childFragmentManager,
                lifecycle
            )
            _viewPager?.adapter = _viewPagerAdapter
            // ViewPager2 keeps pages within two positions of the current one created, so nearby
            // tabs are not rebuilt on each switch.
            _viewPager?.offscreenPageLimit = 2
            // Swiping is turned off, so pages change only through tab clicks via the mediator, or
            // through setCurrentItem.
            _viewPager?.isUserInputEnabled = false
            _viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    // When a page change settles, expandCollapse is applied to the main fab.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        _addExtraFab?.expandCollapse()
                    }
                }

                // Every page change, animated or not, is reported to the view model, which drives
                // the selectedTab observer that rewires the main fab.
                override fun onPageSelected(position: Int) {
                    _viewModel.updateSelectedTab(position)
                    // If the extras menu is open when the page changes, it is closed at once: the
                    // scrim is hidden and made non-interactive without the fade that
                    // toggleExtraFab uses.
                    if (_motionLayout?.currentState == _motionLayout?.endState) {
                        _fabScrim?.alpha = 0f
                        _fabScrim?.isClickable = false
                        _fabScrim?.isFocusable = false
                        _motionLayout?.transitionToStart()
                    }
                }
            })
            // The starting page is chosen by the view model and set without animation; it is only
            // applied when the adapter is rebuilt.
            if (_viewModel.selectPostTabDefault()) {
                _viewPager?.setCurrentItem(HomeTab.TAB_POSTS.index, false)
            } else {
                _viewPager?.setCurrentItem(HomeTab.TAB_WELCOME.index, false)
            }
        }
        // attach the tab titles to the pager
        if (_tabLayout != null && _viewPager != null) {
            // The mediator is created and attached on every call, even when the adapter is reused,
            // so a changed extrasTabTitle reaches the tab text. A position that matches none of
            // the three HomeTab indexes keeps an empty label.
            TabLayoutMediator(_tabLayout!!, _viewPager!!) { tab, position ->
                    if (position == HomeTab.TAB_WELCOME.index) {
                        tab.text = resources.getString(R.string.tab_label_welcome)
                    } else if (position == HomeTab.TAB_POSTS.index) {
                        tab.text = resources.getString(R.string.tab_label_posts)
                    } else if (position == HomeTab.TAB_EXTRAS.index) {
                        tab.text = extrasTabTitle
                    }
                }.attach()
        }
    }

    /**
     * Binds view model LiveData to the views for the view's lifetime; everything is scoped to
     * viewLifecycleOwner, so observers stop when the view is destroyed.
     */
    private fun configureObservers(channel: Channel) {
        _viewModel.extrasTabInfo.bind(viewLifecycleOwner) {
            // The pair carries whether the extras tab is shown (first) and its title (second).
            configureTabs(channel, it.first, it.second)
        }
        _viewModel.showFab.bindVisible(viewLifecycleOwner, _fab)

        // The selected tab picks the main fab's click handler: posts opens a draft or the
        // recorder, and extras hands the fab to configureExtraFabs, where it toggles the menu. Any
        // other tab sets nothing, so the listener set by the previously selected tab stays in
        // place.
        _viewModel.selectedTab.bind(viewLifecycleOwner) {
            if (it == HomeTab.TAB_POSTS.index) {
                _addExtraFab?.setOnClickListener {
                    handlePostFabClick()
                }
            } else if (it == HomeTab.TAB_EXTRAS.index) {
                configureExtraFabs()
            } else {
                pass
            }
        }
        // The fab icon follows the view model, which lets the same button show the right icon for
        // posts or extras.
        _viewModel.fabIcon.bind(viewLifecycleOwner, _addExtraFab)

        _viewModel.showShutdownBanner.bindVisible(viewLifecycleOwner, _shutdownBanner)
        _viewModel.shutdownTitle.bind(viewLifecycleOwner, _shutdownBannerTitle)
        _viewModel.shutdownMessage.bind(viewLifecycleOwner, _shutdownBannerMessage)
        _viewModel.shutdownURLTitle.bind(viewLifecycleOwner, _shutdownBannerUrlTitle)
        // A null or empty URL removes the banner's click listener, so a tap does nothing;
        // otherwise a tap opens the URL with ACTION_VIEW.
        _viewModel.shutdownURL.bind(viewLifecycleOwner) { url ->
            if (url.isNullOrEmpty()) {
                _shutdownBanner?.setOnClickListener(null)
            } else {
                _shutdownBanner?.setOnClickListener {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(browserIntent)
                }
            }
        }

        // Dismissing only informs the view model; the banner's visibility comes solely from
        // showShutdownBanner, so it hides only if the view model updates that value.
        _shutdownBannerDismiss?.setOnClickListener {
            _viewModel.updateBannerDismissed()
        }
    }

    /**
     * Runs each time the extras tab is selected; setOnClickListener replaces any earlier listener,
     * so repeated calls do not stack handlers. Each fab and its text label share one handler.
     */
    private fun configureExtraFabs() {
        _addExtraFab?.setOnClickListener {
            toggleExtraFab()
        }
        _addLinkFab?.setOnClickListener {
            handleAddLinkFabClick()
        }
        _addLinkText?.setOnClickListener {
            handleAddLinkFabClick()
        }
        _addImageFab?.setOnClickListener {
            handleAddImageFabClick()
        }
        _addImageText?.setOnClickListener {
            handleAddImageFabClick()
        }
        _addVideoFab?.setOnClickListener {
            handleAddVideoFabClick()
        }
        _addVideoText?.setOnClickListener {
            handleAddVideoFabClick()
        }

        if (FeatureManager.extrasPdf.enabled) {
            _addPdfFab?.setOnClickListener {
                // Opens the new-extra screen for a document and then closes the menu; it does
                // nothing while the fragment is detached.
                activity?.let { activity ->
                    NewExtraActivity.getIntent(
                        activity,
                        _viewModel.channelValue,
                        ExtraTypeItem.DOCUMENT
                    ).also { intent ->
                        startActivity(intent)
                        toggleExtraFab()
                    }
                }
            }
        }
    }

    /**
     * Whether the menu is open is read from the MotionLayout: being at its end state means open.
     * Closing fades the scrim out, and only in the fade's completion handler does it stop the
     * scrim taking clicks and run the transition back to start. Opening does the reverse: it fades
     * the scrim in, then enables it and runs the transition to end.
     */
    private fun toggleExtraFab() {
        if (_motionLayout?.currentState == _motionLayout?.endState) {
            _fabScrim?.let { view ->
                view.fadeOut(startHandler = {}) {
                    _fabScrim?.isClickable = false
                    _fabScrim?.isFocusable = false
                    _motionLayout?.transitionToStart()
                }
            }
        } else {
            _fabScrim?.let { view ->
                view.fadeIn(startHandler = {}) {
                    _fabScrim?.isClickable = true
                    _fabScrim?.isFocusable = true
                    _motionLayout?.transitionToEnd()
                }
            }
        }
    }

    /**
     * Precedence is a saved post draft, then a pending export, then neither. Only the draft opens
     * the draft editor; both other cases open the same default recorder. Nothing happens while the
     * fragment is detached.
     */
    private fun handlePostFabClick() {
        activity?.let { activity ->
            val postDraft = _viewModel.getLatestPostDraft()
            val pendingExport = _viewModel.getLatestPendingExport()
            if (postDraft != null) {
                // prioritize enqueued post draft
                startActivity(
                    PostDraftActivity.getIntent(
                        activity,
                        postDraft,
                        _viewModel.channelValue,
                        _viewModel.currentUserValue,
                        _viewModel.currentChannelMemberValue
                    )
                )
                return
            } else if (pendingExport != null) {
                // enqueued pending export: start a default PostRecorderActivity
                startActivity(
                    PostRecorderActivity.getIntent(
                        activity,
                        _viewModel.channelValue,
                        _viewModel.currentChannelMemberValue,
                        _viewModel.currentUserValue
                    )
                )
                return
            }

            // nothing enqueued
            startActivity(
                PostRecorderActivity.getIntent(
                    activity,
                    _viewModel.channelValue,
                    _viewModel.currentChannelMemberValue,
                    _viewModel.currentUserValue
                )
            )
        }
    }

    /**
     * Opens the new-extra screen for the chosen type, then closes the fab menu. requireActivity
     * throws if the fragment is not attached; the image and video handlers below follow the same
     * pattern.
     */
    private fun handleAddLinkFabClick() {
        startActivity(NewExtraActivity.getIntent(requireActivity(), _viewModel.channelValue, ExtraTypeItem.LINK))
        toggleExtraFab()
    }

    private fun handleAddImageFabClick() {
        startActivity(NewExtraActivity.getIntent(requireActivity(), _viewModel.channelValue, ExtraTypeItem.PHOTO))
        toggleExtraFab()
    }

    private fun handleAddVideoFabClick() {
        startActivity(NewExtraActivity.getIntent(requireActivity(), _viewModel.channelValue, ExtraTypeItem.VIDEO))
        toggleExtraFab()
    }

    /**
     * Scrolls the pager with animation; the page change callback then reports the new position to
     * the view model.
     */
    fun updateSelectedTab(selectedTab: Int) {
        _viewPager?.setCurrentItem(selectedTab, true)
    }

    /**
     * Builds the popup from menu_home. Every click is first reported to the view model with its
     * item id, then dispatched by id; ids not listed are only reported. The listener returns true,
     * so each click counts as handled.
     */
    private fun showOverflowMenu(view: View) {
        val menu = requireActivity().baseContext.getOverflowMenu(view, R.menu.menu_home, object : MenuItem.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                _viewModel.reportMenuClick(item?.itemId)
                when (item?.itemId) {
                    R.id.action_show_welcome -> showWelcome()
                    R.id.action_settings -> startSettingsActivity()
                    R.id.action_channel_directory -> startContactUsActivity()
                    R.id.action_member_directory -> startMemberDirectoryActivity()
                    R.id.action_share_channel -> startShareExternalPicker()
                    R.id.action_referral -> handleReferralMenuClick()
                    R.id.action_create_welcome_message,
                    R.id.action_edit_welcome_message -> startWelcomeLobbyRecorder()
                    R.id.action_create_channel -> startCreateChannelActivity()
                    R.id.action_send_appreciation -> showLeaderAppreciationBottomSheet()
                    R.id.action_debug_settings -> startDebugSettingsActivity()
                    R.id.action_clear_unwatched_by -> activity?.let { it.clearUnwatchedByParentType(_viewModel.channelValue, "post", _viewModel.repositoryBundle, "HomeFragment") }
                    R.id.action_feature_flags -> startFeatureFlagsActivity()
                }
                return true
            }
        })

        // Observers from the previous menu are removed and new ones added each time the menu is
        // shown. If the LiveData already holds a value, observe applies it before show() runs,
        // since the view is active.
        listOf(
            _viewModel.showCreateChannelMenuOption,
            _viewModel.showWelcomeMessagesMenuOption,
            _viewModel.sendCardMenuTitle,
            _viewModel.showSendCardMenuOption,
            _viewModel.showRecordWelcomeMessageMenuOption,
            _viewModel.showEditWelcomeMessageMenuOption,
            _viewModel.showShareChannelLinkMenuOption,
            _viewModel.showDebugSettingMenuOption,
            _viewModel.showReferralMenuOption
        ).forEach { it.removeObservers(viewLifecycleOwner) }
        // This item's visibility comes straight from the badging feature flag each time the menu
        // is built, not from LiveData.
        menu.menu.findItem(R.id.action_clear_unwatched_by)
            .isVisible = FeatureManager.badgingV2.enabled
        _viewModel.showCreateChannelMenuOption.observe(viewLifecycleOwner) {
            menu.menu.findItem(R.id.action_create_channel)
                .isVisible = it
        }
        _viewModel.showWelcomeMessagesMenuOption.observe(viewLifecycleOwner) {
            menu.menu.findItem(R.id.action_show_welcome)
                .isVisible = it
        }
        // The view model's value is put into the send-appreciation format string to make the item
        // title.
        _viewModel.sendCardMenuTitle.observe(viewLifecycleOwner) {
            menu.menu.findItem(R.id.action_send_appreciation).title = getString(R.string.menu_action_send_appreciation, it)
        }
        _viewModel.showSendCardMenuOption.observe(viewLifecycleOwner) {
            menu.menu.findItem(R.id.action_send_appreciation).isVisible = it
        }
        _viewModel.showRecordWelcomeMessageMenuOption.observe(viewLifecycleOwner) {
            menu.menu.findItem(R.id.action_create_welcome_message).isVisible = it
        }
        _viewModel.showEditWelcomeMessageMenuOption.observe(viewLifecycleOwner) {
            menu.menu.findItem(R.id.action_edit_welcome_message).isVisible = it
        }
        _viewModel.showShareChannelLinkMenuOption.observe(viewLifecycleOwner) {
            menu.menu.findItem(R.id.action_share_channel).isVisible = it
        }
        // One LiveData value controls both the debug settings item and the feature flags item.
        _viewModel.showDebugSettingMenuOption.observe(viewLifecycleOwner) {
            menu.menu.findItem(R.id.action_debug_settings).isVisible = it
            menu.menu.findItem(R.id.action_feature_flags).isVisible = it
        }
        _viewModel.showReferralMenuOption.observe(viewLifecycleOwner) {
            menu.menu.findItem(R.id.action_referral).isVisible = it
        }

        // Called after the observers are registered, so items whose LiveData already had a value
        // show with that visibility and title already applied.
        menu.show()
    }

    /**
     * The fragment tag prevents a second sheet while one is already in the child fragment manager.
     * The method first switches to the posts tab and passes the first PostsFragment among the
     * child fragments to the record sheet.
     */
    private fun showLeaderAppreciationBottomSheet() {
        if (childFragmentManager.findFragmentByTag("APPRECIATION_BOTTOM_FRAG") == null) {
            AppreciationAnalytics.cardsShow(_viewModel.channelValue, Avo.AppreciationSource.MENU)
            updateSelectedTab(HomeTab.TAB_POSTS.index)
            val postsFragment = childFragmentManager.fragments.filterIsInstance<PostsFragment>().get(0)
            AppreciationRecordFragment
                .newInstance(_viewModel.channelValue, postsFragment, Avo.AppreciationSource.MENU, _viewModel.currentChannelMemberValue, _viewModel.currentUserValue)
                .show(childFragmentManager, "APPRECIATION_BOTTOM_FRAG")
        }
    }

    /**
     * Logs the referral tap with the menu as its source before opening the referral URL in an
     * external viewer.
     */
    private fun handleReferralMenuClick() {
        ChannelsAnalytics.onReferralOfferClicked(_viewModel.channelValue, Avo.ReferralPrompt.MENU)
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(MCEnvironment.referral99URLString))
        startActivity(browserIntent)
    }

    /**
     * The context is cast to AppCompatActivity for the recorder's intent builder.
     */
    private fun startWelcomeLobbyRecorder() {
        startActivity(
            WelcomeVideoRecorderActivity.getIntent(
                context as AppCompatActivity,
                _viewModel.channelValue,
                _viewModel.currentChannelMemberValue,
                _viewModel.currentUserValue
            )
        )
    }

    /**
     * Shares the channel's sharing URL as plain text through the system chooser, titled with the
     * share_via string.
     */
    private fun startShareExternalPicker() {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, _viewModel.channelValue.sharingUrl)
        }
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)))
    }

    /**
     * Presents the channel's welcome messages through WelcomesViewManager while attached;
     * detached, it does nothing.
     */
    private fun showWelcome() {
        activity?.let {
            WelcomesViewManager.present(
                it,
                _viewModel.channelValue,
                _viewModel.currentUserValue,
                _viewModel.currentChannelMemberValue
            )
        }
    }

    private fun startSettingsActivity() {
        activity?.let {
            startActivity(SettingsActivity.getIntent(it, _viewModel.channelValue, _viewModel.currentChannelMemberValue, _viewModel.currentUserValue))
        }
    }

    private fun startMemberDirectoryActivity() {
        activity?.let {
            startActivity(MemberDirectoryActivity.getIntent(it, _viewModel.channelValue, MemberDirectoryFilterType.ALL))
        }
    }

    /**
     * The options bundle from makeSceneTransitionAnimation makes the welcome screen open with a
     * scene transition from this activity.
     */
    private fun startWelcomeActivity(channel: Channel) {
        startActivity(
            ChannelWelcomeActivity.getIntent(requireContext(), channel, _viewModel.currentUserValue, _viewModel.currentChannelMemberValue),
            ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle()
        )
    }

    private fun startDebugSettingsActivity() {
        activity?.let {
            startActivity(DebugSettingsActivity.getIntent(it, _viewModel.channelValue))
        }
    }

    /**
     * Fetches the current user with a suspending call inside the view's scope; if it returns null,
     * nothing opens.
     */
    private fun startCreateChannelActivity() {
        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.getCurrentUser()?.let {
                MCAuthableLinks.openCreateChannel(requireActivity(), it)
            }
        }
    }

    private fun startFeatureFlagsActivity() {
        activity?.let {
            startActivity(FeatureFlagsActivity.getIntent(it, _viewModel.channelValue))
        }
    }

    /**
     * Opens the Beacon contact form for this channel, member and user, tagged with the home menu
     * as the report source.
     */
    private fun startContactUsActivity() {
        BeaconManager.navigate(
            requireActivity(),
            _viewModel.channelValue,
            _viewModel.currentChannelMemberValue,
            _viewModel.currentUserValue,
            requireContext(),
            BeaconScreens.CONTACT_FORM_SCREEN,
            ProblemReportSource.HOME_MENU,
        )
    }

    companion object {
        /**
         * Writes the argument keys that onViewCreated reads. Channel, member and user are always
         * written; PUSH_INFO is left out when pushInfo is null, which the containsKey check on the
         * reading side treats as no push.
         */
        fun newInstance(
            channel: Channel,
            currentChannelMember: ChannelMember,
            pushInfo: PushInfo?,
            currentUser: User
        ): HomeFragment {
            return HomeFragment().apply {
                arguments = Bundle().apply {
                    putNonNullParcelable("CHANNEL", channel)
                    putNonNullParcelable("CURRENT_CHANNEL_MEMBER", currentChannelMember)
                    putNonNullParcelable("CURRENT_USER", currentUser)
                    pushInfo?.let { putNonNullParcelable("PUSH_INFO", it) }
                }
            }
        }
    }
}
