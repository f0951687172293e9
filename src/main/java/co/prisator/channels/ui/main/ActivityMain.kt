/*
 * Runs the app's main screen. It builds a MainViewModel from the launch intent's optional push
 * info, and a ChannelListViewModel that shares its repository bundle and resource provider. It
 * wires the side channel drawer and the bottom tabs. Each channelAccess state hides everything,
 * then shows the spinner or one content view: the tab pager, enrollment, subscription-ended,
 * no-subscriptions or user-loading-error. A Granted state gets a fresh TabBadgeViewModel and a new
 * pager adapter for that channel. Tab changes go through setSelectedBottomTab, and the companion
 * getIntent builders write the extras that onCreate reads.
 */
package co.prisator.channels.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.ProgressBar

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.core.view.forEach
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import co.prisator.channels.R
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.databinding.ActivityMainBinding
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.PushInfo
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.customViews.viewModels.MainToolbarViewModel
import co.prisator.channels.ui.enrollment.WelcomeEnrollmentView
import co.prisator.channels.ui.enrollment.WelcomeEnrollmentViewModel
import co.prisator.channels.ui.signin.SignInActivity
import co.prisator.channels.ui.splash.SplashActivity
import co.prisator.channels.ui.subscriptionEnded.SubscriptionEndedView
import co.prisator.channels.ui.subscriptionEnded.SubscriptionEndedViewDelegate
import co.prisator.channels.ui.subscriptionEnded.SubscriptionEndedViewModel
import co.prisator.channels.util.Log
import co.prisator.channels.util.MCAuthableLinks
import co.prisator.channels.util.MCEnvironment
import co.prisator.channels.util.generateUUID
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.getOverflowMenu
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.iid.FirebaseInstanceId

/**
 * The activity is its own bottom-navigation listener and the ChannelNavigationDelegate passed to
 * the side drawer, so drawer taps arrive in onChannelSelected.
 */
class ActivityMain : AppCompatActivity(), BottomNavigationView.OnNavigationItemSelectedListener,
    ChannelNavigationDelegate {
    /**
     * One delegate object serves the enrollment, no-subscriptions and subscription-ended views. It
     * reaches the lazily bound drawer and _viewModel, so it works only after onCreate has assigned
     * them.
     */
    private val noChannelAccessViewDelegate = object : SubscriptionEndedViewDelegate, NoSubscriptionsViewDelegate {
        override fun backArrowPressed() {
            drawerLayout?.openDrawer(GravityCompat.START)
        }

        // This goes straight to the view model, unlike onChannelSelected, which skips the channel
        // already selected.
        override fun didLoadChannel(channel: Channel) {
            _viewModel.selectChannel(channel)
        }

        override fun showToolbarMenu(view: View) {
            // Builds a popup from the profile toolbar menu, anchored at the given view.
            val overFlowMenu = this@ActivityMain.getOverflowMenu(
                view,
                R.menu.menu_toolbar_profile,
                object : MenuItem.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem?): Boolean {
                        // Each branch matches a literal integer item id. Four open the account
                        // page or a web page from MCEnvironment, and one signs out.
                        when (item?.itemId) {
                            2131362775 -> MCAuthableLinks.openAccount(this@ActivityMain, null, null)
                            2131362772 -> startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(MCEnvironment.aboutChannelsURLString))
                            )
                            2131362773 -> startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(MCEnvironment.privacyPolicyURLString))
                            )
                            2131362776 -> startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(MCEnvironment.termsURLString))
                            )
                            2131362774 -> signout()
                        }
                        // Every click counts as handled, including ids that match no branch.
                        return true
                    }
                }
            )
            overFlowMenu.show()
        }

        // A null channel makes the visit button do nothing.
        override fun subscriptionEndedVisitButtonPressed(channel: Channel?) {
            if (channel == null) {
                return
            }

            MCAuthableLinks.openChannelUrl(this@ActivityMain, channel)
        }
    }

    /**
     * These views resolve lazily from _binding, so none may be read before onCreate assigns it;
     * after the first access the view is cached.
     */
    private val sideNavigationView: ChannelNavigationView by lazy { _binding.navView }
    private val bottomNavigationView: BottomNavigationView by lazy { _binding.bottomNavigation }
    private val viewPager: ViewPager2 by lazy { _binding.mainViewpager }
    private val enrollmentView: WelcomeEnrollmentView by lazy { _binding.mainEnrollmentView }
    private val subscriptionEndedView: SubscriptionEndedView by lazy { _binding.mainSubscriptionEndedView }
    private val noSubscriptionView: NoSubscriptionsView by lazy { _binding.mainNoSubscriptionView }
    private val userLoadingErrorView: UserLoadingErrorView by lazy { _binding.mainUserLoadingErrorView }
    private val loadingIndicator: ProgressBar by lazy { _binding.mainLoadingIndicator }
    /**
     * Tab selection switches this drawer's lock mode: unlocked on Home, and locked closed on the
     * other tabs and on a push launch with a channel.
     */
    val drawerLayout: DrawerLayout by lazy { _binding.drawerLayout }

    private lateinit var _binding: ActivityMainBinding
    /**
     * These are the views the channelAccess observer toggles; every state change hides all of them
     * before showing one.
     */
    private lateinit var _visibilityGroup: List<View>
    private lateinit var _viewModel: MainViewModel
    /**
     * A new adapter is made for every Granted state and dropped on any other state.
     */
    private var _adapter: MainViewPagerAdapter? = null
    /**
     * The badge model is built directly rather than through a ViewModelProvider, so showChannel
     * clears the previous one by hand before replacing it.
     */
    private var _tabBadgeViewModel: TabBadgeViewModel? = null
    /**
     * Read once in onCreate from the view model's stored flag, which is then reset. The request to
     * open the Activity tab therefore applies only to the first channel shown.
     */
    private var _showActivityTab = false

    private fun closeSideDrawer() {
        drawerLayout.closeDrawer(sideNavigationView, true)
    }

    private fun configureFirebase() {
        // The token arrives asynchronously. A failure is only logged and a null token is ignored,
        // so device info is updated only when a token is present.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.error("ActivityMain", "Error retrieving Firebase token", task.exception)
                return@addOnCompleteListener
            }

            val token = task.result?.token
            token?.let {
                _viewModel.updateDeviceInfo(it)
            }
        }
    }

    /**
     * Back first closes an open drawer; only when the drawer is closed does default handling run.
     */
    override fun onBackPressed() {
        when {
            drawerLayout.isDrawerOpen(sideNavigationView) -> {
                closeSideDrawer()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * Tapping the channel already selected only closes the drawer; any other channel is passed to
     * the view model.
     */
    override fun onChannelSelected(channel: Channel) {
        closeSideDrawer()

        val isSelectedChannel = channel.id == _viewModel.channelId.value
        if (isSelectedChannel) {
            return
        }

        _viewModel.selectChannel(channel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // The list lets the access observer hide all content views in one pass.
        _visibilityGroup = listOf(
            viewPager,
            enrollmentView,
            subscriptionEndedView,
            noSubscriptionView,
            userLoadingErrorView
        )

        // viewModels calls this factory once per ViewModelStore. Push info is read from the
        // launching intent only on first creation, and after a configuration change the existing
        // instance is reused.
        val model: MainViewModel by viewModels {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val pushInfo: PushInfo? = if (intent.hasExtra(PUSH_INFO)) {
                        intent.getParcelableExtra(PUSH_INFO)
                    } else {
                        null
                    }

                    val resourceProvider = MainResourceProvider(applicationContext)
                    val dataLayer = RepositoryBundle()

                    return MainViewModel(pushInfo, resourceProvider, dataLayer) as T
                }
            }
        }

        _viewModel = model

        // It shares the main model's repository bundle and resource provider. It is created on
        // first access at configure, which comes after _viewModel is assigned.
        val channelListViewModel: ChannelListViewModel by viewModels {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ChannelListViewModel(_viewModel.repositoryBundle, _viewModel.resourceProvider) as T
                }
            }
        }

        // This runs after _viewModel is set because the completion callback uses it.
        configureFirebase()

        sideNavigationView.configure(this, this, channelListViewModel, this)
        bottomNavigationView.setOnNavigationItemSelectedListener(this)

        _viewModel.shouldShowTabBar.bindVisible(this, bottomNavigationView)

        // Only the Questions item's visibility follows this flag; other tab items are left as they
        // are.
        _viewModel.shouldShowQuestionTab.observe(this) { isEnabled ->
            bottomNavigationView.menu.forEach { item ->
                when (item.itemId) {
                    R.id.navQuestionsTab -> item.isVisible = isEnabled
                    else -> pass
                }
            }
        }

        // Every state first tears down: all content views are hidden, the pager adapter is
        // detached and dropped, and the spinner is hidden. A repeated Granted state for the same
        // channel therefore still rebuilds the pager.
        _viewModel.channelAccess.observe(this) { access ->
            Log.info("ActivityMain", "Channel Access - ${access.name}")

            _visibilityGroup.forEach { it.visibility = View.GONE }
            viewPager.adapter = null
            _adapter = null

            loadingIndicator.visibility = View.GONE

            when (access) {
                is MainViewModel.ChannelAccess.Loading -> {
                    loadingIndicator.visibility = View.VISIBLE
                }
                is MainViewModel.ChannelAccess.NoChannels -> {
                    showNoSubscriptionsView()
                }
                is MainViewModel.ChannelAccess.Granted -> {
                    showChannel(access.channel, access.channelMember, access.user, access.pushInfo)
                }
                is MainViewModel.ChannelAccess.Enrollment -> {
                    showEnrollmentView(access.channel)
                }
                is MainViewModel.ChannelAccess.SubscriptionEnded -> {
                    showSubscriptionEndedView(access.channel)
                }
                is MainViewModel.ChannelAccess.Error -> {
                    showUserLoadingErrorActivity(access.channel)
                }
            }
        }

        _showActivityTab = _viewModel.showActivityTab()
        if (_showActivityTab) {
            _viewModel.setShowActivityTab(false)
        }

        // A push launch that carries a channel selects that channel and locks the drawer closed.
        // Any other launch, including a push without a channel, selects the latest channel.
        val fromPush = intent.getBooleanExtra(FROM_PUSH, false)
        when {
            fromPush && intent.hasExtra(CHANNEL) -> {
                val channel = intent.getNonNullParcelableExtra(CHANNEL) as Channel
                _viewModel.selectChannel(channel)
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

                if (_tabBadgeViewModel != null) {
                    setSelectedBottomTab(BottomTab.NOTIFICATION)
                }
            }
            else -> {
                _viewModel.selectLatestChannel()
            }
        }
    }

    /**
     * Returning true for every id makes the bottom bar show the tapped item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navHomeTab -> {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                setSelectedBottomTab(BottomTab.HOME)
            }
            R.id.navNotificationsTab -> {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                setSelectedBottomTab(BottomTab.NOTIFICATION)
            }
            R.id.navQuestionsTab -> {
                // Analytics are sent only when a channel is selected.
                _viewModel.selectedChannel?.let { ChannelsAnalytics.questionTabClick(it) }
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                setSelectedBottomTab(BottomTab.QUESTION)
            }
            else -> pass
        }

        return true
    }

    /**
     * The pager moves to the tab's index, so BottomTab indices must match the adapter's page
     * order. Opening Notifications also marks notifications as viewed, through whichever badge
     * model is current.
     */
    private fun setSelectedBottomTab(bottomTab: BottomTab) {
        closeSideDrawer()
        viewPager.currentItem = bottomTab.index

        when (bottomTab) {
            BottomTab.NOTIFICATION -> {
                _tabBadgeViewModel?.updateLastViewedNotification()
            }
            else -> Unit
        }
    }

    private fun showChannel(
        channel: Channel,
        channelMember: ChannelMember,
        currentUser: User,
        pushInfo: PushInfo?
    ) {
        // Clears the previous channel's badge model before it is replaced.
        _tabBadgeViewModel?.onCleared()

        _tabBadgeViewModel = TabBadgeViewModel(channel, _viewModel.repositoryBundle)

        // Each badge sits at the bottom-start of its icon, shifted right by half the icon size and
        // up by half minus 5. For example, a 48 px icon gives a horizontal offset of 24 and a
        // vertical offset of -19.
        _tabBadgeViewModel?.shouldBadgePostsTab?.observe(this) { isEnabled ->
            val homeTab = bottomNavigationView.getOrCreateBadge(R.id.navHomeTab)
            homeTab.setVisible(isEnabled)
            homeTab.setBadgeGravity(Gravity.BOTTOM or Gravity.START)
            homeTab.setHorizontalOffset(bottomNavigationView.itemIconSize / 2)
            homeTab.setVerticalOffset(-(bottomNavigationView.itemIconSize / 2) + 5)
        }

        _tabBadgeViewModel?.shouldBadgeQuestionsTab?.observe(this) { isEnabled ->
            val questionTab = bottomNavigationView.getOrCreateBadge(R.id.navQuestionsTab)
            questionTab.setVisible(isEnabled)
            questionTab.setBadgeGravity(Gravity.BOTTOM or Gravity.START)
            questionTab.setHorizontalOffset(bottomNavigationView.itemIconSize / 2)
            questionTab.setVerticalOffset(-(bottomNavigationView.itemIconSize / 2) + 5)
        }

        _tabBadgeViewModel?.shouldShowNotificationBadge?.observe(this) { isEnabled ->
            val notificationTab = bottomNavigationView.getOrCreateBadge(R.id.navNotificationsTab)
            notificationTab.setVisible(isEnabled)
            notificationTab.setBadgeGravity(Gravity.BOTTOM or Gravity.START)
            notificationTab.setHorizontalOffset(bottomNavigationView.itemIconSize / 2)
            notificationTab.setVerticalOffset(-(bottomNavigationView.itemIconSize / 2) + 5)
        }

        // When badge counts are on, a count of 3 shows "3" and a count of 0 hides the badge. Both
        // this observer and the boolean one above set the same badge's visibility, so the later
        // update wins.
        if (FeatureManager.badgeCounts.enabled) {
            val tabBadgeViewModel = _tabBadgeViewModel!!
            tabBadgeViewModel.postsTabBadgeCount.observe(this) { count ->
                bottomNavigationView.getOrCreateBadge(R.id.navHomeTab).run {
                    setNumber(count)
                    setVisible(count > 0)
                }
            }

            tabBadgeViewModel.questionsTabBadgeCount.observe(this) { count ->
                bottomNavigationView.getOrCreateBadge(R.id.navQuestionsTab).run {
                    setNumber(count)
                    setVisible(count > 0)
                }
            }

            tabBadgeViewModel.notificationsTabBadgeCount.observe(this) { count ->
                bottomNavigationView.getOrCreateBadge(R.id.navNotificationsTab).run {
                    setNumber(count)
                    setVisible(count > 0)
                }
            }
        }

        // The adapter gets the channel, member, user, push info, bottom menu and the activity's
        // fragment manager and lifecycle.
        _adapter = MainViewPagerAdapter(
            channel,
            bottomNavigationView.menu,
            pushInfo,
            channelMember,
            currentUser,
            supportFragmentManager,
            lifecycle
        )
        viewPager.visibility = View.VISIBLE
        // With swiping off, pages change only through setSelectedBottomTab.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = _adapter

        // The view model's push info is cleared only after the adapter has received it.
        _viewModel.clearPushInfo()
        // Each newly shown channel opens on the home tab, but the first after a launch that asked for the Activity tab.
        setSelectedBottomTab(BottomTab.HOME)
        if (_showActivityTab) {
            _showActivityTab = false
            // Setting selectedItemId calls onNavigationItemSelected, which locks the drawer and
            // marks notifications as viewed.
            bottomNavigationView.selectedItemId = R.id.navNotificationsTab
        }
    }

    /**
     * Each no-access view gets a fresh view model on every state change but shares the one
     * delegate.
     */
    private fun showEnrollmentView(channel: Channel) {
        enrollmentView.visibility = View.VISIBLE
        enrollmentView.configure(
            this,
            noChannelAccessViewDelegate,
            WelcomeEnrollmentViewModel(
                channel,
                _viewModel.resourceProvider,
                _viewModel.repositoryBundle
            )
        )
    }

    private fun showNoSubscriptionsView() {
        noSubscriptionView.visibility = View.VISIBLE
        noSubscriptionView.configure(
            this,
            noChannelAccessViewDelegate,
            NoSubscriptionsViewModel(_viewModel.resourceProvider, _viewModel.repositoryBundle)
        )
    }

    private fun showSubscriptionEndedView(channel: Channel) {
        subscriptionEndedView.visibility = View.VISIBLE
        subscriptionEndedView.configure(
            this,
            noChannelAccessViewDelegate,
            SubscriptionEndedViewModel(
                channel,
                _viewModel.repositoryBundle,
                _viewModel.resourceProvider
            )
        )
    }

    /**
     * This view uses its own delegate, not the shared one, and a toolbar menu press does nothing
     * here.
     */
    private fun showUserLoadingErrorActivity(channel: Channel?) {
        userLoadingErrorView.visibility = View.VISIBLE
        userLoadingErrorView.configure(
            this,
            MainToolbarViewModel(
                MainToolbarViewModel.Tab.USER_LOADING_ERROR,
                channel,
                _viewModel.resourceProvider,
                _viewModel.repositoryBundle
            ),
            object : UserLoadingErrorViewDelegate {
                // Retry starts the splash screen and finishes every activity in this task, so the
                // main screen is built again from the start.
                override fun tryAgainButtonPressed() {
                    Intent(
                        this@ActivityMain,
                        SplashActivity::class.java
                    ).also { startActivity(it) }

                    finishAffinity()
                }

                override fun backArrowPressed() {
                    drawerLayout.openDrawer(GravityCompat.START)
                }

                override fun showToolbarMenu(view: View) {
                    pass
                }
            }
        )
    }

    /**
     * After signing out, a new random device ID is stored under DEVICE_ID and given to the logger,
     * so later log lines and preference reads use the new ID. The sign-in screen then replaces
     * this activity.
     */
    fun signout() {
        UserManager.signOut(this)

        val deviceID: String = generateUUID()
        Preferences.instance.setString("DEVICE_ID", deviceID)
        Log.setDeviceId(deviceID)

        Intent(this, SignInActivity::class.java).also { intent -> startActivity(intent) }

        finish()
    }

    /**
     * The PushInfo builder always sets FROM_PUSH to true, so onCreate takes the push path whenever
     * that builder also receives a channel.
     */
    companion object {
        private const val FROM_PUSH = "FROM_PUSH"
        private const val CHANNEL = "CHANNEL"
        private const val PUSH_INFO = "PUSH_INFO"

        /**
         * With its defaults this builds a plain launch that selects the latest channel; fromPush
         * has an effect only when a channel is also passed.
         */
        fun getIntent(
            context: Context,
            fromPush: Boolean = false,
            channel: Channel? = null
        ): Intent {
            return Intent(context, ActivityMain::class.java).apply {
                channel?.let { putNonNullParcelableExtra(CHANNEL, it) }
                putExtra(FROM_PUSH, fromPush)
            }
        }

        fun getIntent(context: Context, pushInfo: PushInfo, channel: Channel?): Intent {
            return Intent(context, ActivityMain::class.java).apply {
                channel?.let {
                    putNonNullParcelableExtra(CHANNEL, it)
                }
                putExtra(FROM_PUSH, true)
                putNonNullParcelableExtra(PUSH_INFO, pushInfo)
            }
        }
    }
}
