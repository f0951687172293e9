/*
 * Shows a channel's notifications in a diffable list and routes each tap to an action chosen by
 * the notification's type. newInstance packs the channel, member and user into the arguments, and
 * the view model factory unpacks them, so the fragment must be created through newInstance. The
 * view binding exists only from onCreateView to onDestroyView, and the underscore accessors return
 * null outside that window. onViewCreated wires the list, observers, settings link and toolbar,
 * and sectionsLoaded fades out the loading cover. Tap, delete and menu actions each show a
 * progress dialog and hide it in the view model's callback.
 */
package co.prisator.channels.ui.notification

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.databinding.FragmentNotificationBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bindGone
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Notification
import co.prisator.channels.models.User
import co.prisator.channels.notifications.NotificationResourceProvider
import co.prisator.channels.ui.customViews.EmphasizedTextView
import co.prisator.channels.ui.customViews.MainToolbar
import co.prisator.channels.ui.customViews.MainToolbarDelegate
import co.prisator.channels.ui.diffable.DiffableFragment
import co.prisator.channels.ui.leaderAppreciation.LeaderAppreciationPlaybackFragment
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.profile.ProfileResourceProvider
import co.prisator.channels.ui.profile.ProfileViewManager
import co.prisator.channels.ui.settings.NotificationsSettingsActivity
import co.prisator.channels.util.MCEnvironment
import co.prisator.channels.util.fadeOut
import co.prisator.channels.util.getNonNullParcelable
import co.prisator.channels.util.getOverflowMenu
import co.prisator.channels.util.hideProgressDialog
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelable
import co.prisator.channels.util.showAlertDialogWithTitle
import co.prisator.channels.util.showProgressDialogWithTitle
import com.xwray.groupie.Item

class NotificationFragment :
    DiffableFragment<FragmentNotificationBinding, NotificationSections, NotificationSectionType, NotificationDiffableCellFactory, NotificationViewModel>(),
    NotificationDiffableCellFactoryDelegate {

    companion object {
        /**
         * The three argument keys here must match the ones the viewModel factory below reads back.
         */
        fun newInstance(
            channel: Channel,
            currentChannelMember: ChannelMember,
            currentUser: User
        ): NotificationFragment {
            val args = Bundle()
            args.putNonNullParcelable("CHANNEL", channel)
            args.putNonNullParcelable("CURRENT_CHANNEL_MEMBER", currentChannelMember)
            args.putNonNullParcelable("CURRENT_USER", currentUser)
            return NotificationFragment().apply { arguments = args }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every view accessor below goes through it,
     * so late callbacks touch no stale views.
     */
    var viewBinding : FragmentNotificationBinding? = null

    val _emptyStateView : Group?
        get() {
            return viewBinding?.notificationEmptyStateView
        }

    val _loadingBackground : View?
        get() {
            return viewBinding?.loadingBackground?.root
        }

    val _notificationLink : EmphasizedTextView?
        get() {
            return viewBinding?.notificationEmptyEmphasizedText
        }

    val _toolbar : MainToolbar?
        get() {
            return viewBinding?.notificationToolbar
        }

    /**
     * Built on first access and scoped to this fragment through ViewModelProvider, so the factory
     * runs only when no NotificationViewModel is stored yet; requireArguments throws if the
     * fragment was not made by newInstance.
     */
    override val viewModel : NotificationViewModel by lazy {
        val args = this

        ViewModelProvider(args, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val channel = args.requireArguments().getNonNullParcelable("CHANNEL") as Channel
                val currentChannelMember = args.requireArguments().getNonNullParcelable("CURRENT_CHANNEL_MEMBER") as ChannelMember
                val currentUser = args.requireArguments().getNonNullParcelable("CURRENT_USER") as User
                val mainResourceProvider = MainResourceProvider(ChannelsApplicationManager.applicationContext)
                val notificationResourceProvider = NotificationResourceProvider(ChannelsApplicationManager.applicationContext)
                val profileResourceProvider = ProfileResourceProvider(ChannelsApplicationManager.applicationContext)

                // The factory ignores modelClass and always builds a NotificationViewModel, so the
                // cast holds only for the get call below.
                @Suppress("UNCHECKED_CAST")
                return NotificationViewModel(
                    channel,
                    currentChannelMember,
                    currentUser,
                    mainResourceProvider,
                    notificationResourceProvider,
                    profileResourceProvider,
                    RepositoryBundle()) as T
            }
        }).get(NotificationViewModel::class.java)
    }

    /**
     * Cached factory, tied to the view lifecycle it was built with.
     */
    private var _cellFactory : NotificationDiffableCellFactory? = null

    /**
     * Built on first access and again for each new view. The first access must come after
     * onCreateView, because viewLifecycleOwner throws before the view exists.
     */
    override val cellFactory : NotificationDiffableCellFactory
        get() {
            val owner = viewLifecycleOwnerLiveData.value
            // The cache is reused when no view lifecycle is live (owner is null) or it was built
            // for the current one; after the view is recreated the owner differs, so a new factory
            // replaces it.
            _cellFactory?.takeIf { owner == null || it.lifecycleOwner == owner }?.let { return it }
            return NotificationDiffableCellFactory(owner ?: viewLifecycleOwner, viewModel, this, requireContext()).also {
                _cellFactory = it
            }
        }

    fun configureClickListeners() {
        _notificationLink?.setOnClickListener {
            // Opens notification settings for this fragment's channel.
            startActivity(NotificationsSettingsActivity.getIntent(requireContext(), viewModel.channelValue))
        }
    }

    fun configureObservables() {
        // Ties the empty-state group's visibility to the view model flag for as long as this view
        // lives.
        viewModel.shouldHideEmptyStateView.bindGone(viewLifecycleOwner, _emptyStateView)
    }

    fun hideLoadingView() {
        // The end handler reads the accessor again, so if the view is gone by the time the fade
        // ends, nothing is changed.
        _loadingBackground?.fadeOut(startHandler = {}, endHandler = {
            _loadingBackground?.visibility = View.GONE
        })
    }

    fun launchPlayStore() {
        // The market URL is tried first; if no app can handle it, ActivityNotFoundException sends
        // the user to the web store URL instead.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MCEnvironment.marcoPoloMarketURL)))
        } catch (e : ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MCEnvironment.marcoPoloPlayStoreURL)))
        }
    }

    fun launchShareLink(shareLink : String?) {
        // The link is opened only when the app is installed and a link came back; a null link with
        // the app installed also falls back to the store.
        if (viewModel.profileResourceProvider.isMarcoPoloInstalled && shareLink != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(shareLink)))
        } else {
            launchPlayStore()
        }
    }


    /**
     * Each tap first marks the notification read, then branches on its type string. Every handled
     * type starts an async view model call and returns early, so only unmatched types (including a
     * null model) reach notificationClicked. For example, "CHAT_INVITATION" accepts the
     * invitation, hides the dialog and opens the returned share link.
     */
    override fun onClick(item: Item<*>, view: View) {
        if (item is NotificationViewItem) {
            viewModel.updateMarkedAsRead(item.model)
            // NEW_APPRECIATION gets no progress dialog because its callback below never hides one.
            if ((item.model as Notification?)?.type != "NEW_APPRECIATION") {
                requireActivity().showProgressDialogWithTitle("", "PROGRESS_DIALOG_TAG")
            }
            when ((item.model as Notification?)?.type) {
                "CHAT_INVITATION" -> {
                    viewModel.acceptChatInvitation(item.model) { shareLink ->
                        requireActivity().hideProgressDialog("PROGRESS_DIALOG_TAG")
                        launchShareLink(shareLink)
                    }
                    // Returning here keeps the generic notificationClicked path from also running.
                    return
                }
                "CHAT_INVITATION_ACCEPTED" -> {
                    viewModel.getShareLinkForChat(item.model) { shareLink ->
                        requireActivity().hideProgressDialog("PROGRESS_DIALOG_TAG")
                        launchShareLink(shareLink)
                    }
                    return
                }
                "NEW_MEMBER_JOINED_CHANNEL" -> {
                    viewModel.getChannelMemberForNotification(item.model) { foundChannelMember ->
                        requireActivity().hideProgressDialog("PROGRESS_DIALOG_TAG")
                        // When no member is found, the dialog is dismissed and nothing is
                        // presented.
                        if (foundChannelMember != null) {
                            ProfileViewManager.presentProfile(requireActivity(), viewModel.channelValue, foundChannelMember)
                        }
                    }
                    return
                }
                "NEW_APPRECIATION" -> {
                    // Playback is presented straight from the callback, with the channel and
                    // current member taken from the view model.
                    viewModel.getAppreciationForNotification(item.model) { appreciation ->
                        LeaderAppreciationPlaybackFragment.present(
                            this@NotificationFragment,
                            appreciation,
                            viewModel.channelValue,
                            viewModel.currentChannelMemberValue)
                    }
                    return
                }
            }
            // Generic path for any type not matched above: the view model supplies the intents,
            // which are started together as one stack.
            viewModel.notificationClicked(item.model) { intents: Array<Intent>? ->
                requireActivity().hideProgressDialog("PROGRESS_DIALOG_TAG")
                requireActivity().startActivities(intents)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentNotificationBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding after super lets the destroyed views be collected and makes the
        // accessors return null.
        viewBinding = null
    }

    /**
     * Assigned from the binding in onViewCreated.
     */
    override var recyclerView: RecyclerView? = null


    /**
     * Does nothing unless the fragment is attached to an AppCompatActivity and a notification is
     * given. The activity captured here is used for the confirm dialog, the progress dialog and
     * the toasts.
     */
    override fun onNotificationWantsDeleted(notification: Notification?) {
        val activity = activity as? AppCompatActivity ?: return
        if (notification == null) return
        // Removal runs only from the positive button; cancelling leaves the notification as it
        // was.
        activity.showAlertDialogWithTitle(
            R.string.notifications,
            R.string.remove_these_notifications,
            R.string.remove,
            R.string.cancel,
            positiveButtonListener = {
                activity.showProgressDialogWithTitle("", "NotificationFragment")
                viewModel.markAsRemoved(activity, notification) {
                    activity.hideProgressDialog("NotificationFragment")
                    // A non-null callback value means removal failed; null means success.
                    it?.let {
                        Toast.makeText(activity, R.string.notification_remove_error_message, Toast.LENGTH_SHORT).show()
                    } ?: run {
                        Toast.makeText(activity, R.string.notification_removed, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list view comes from the binding, so it must be read after onCreateView has inflated
        // it.
        recyclerView = viewBinding?.recyclerView
        configureObservables()
        configureClickListeners()
        // Back and search are deliberate no-ops here; only the menu button does anything, by
        // opening the overflow menu.
        _toolbar?.configure(
            viewLifecycleOwner,
            viewModel.toolbarViewModel,
            object : MainToolbarDelegate {
                override fun onBackPressed() {
                    pass
                }

                override fun onSearchPressed() {
                    pass
                }
                override fun onMenuPressed(view: View) {
                    showOverflowMenu(view)
                }
            }
        )
    }

    override fun sectionsLoaded() {
        hideLoadingView()
    }

    fun showOverflowMenu(view: View) {
        // The menu is inflated from menu_profile_settings, anchored to the tapped toolbar view.
        val popup = requireActivity().baseContext.getOverflowMenu(
            view,
            R.menu.menu_profile_settings,
            object : PopupMenu.OnMenuItemClickListener, MenuItem.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem?): Boolean {
                    // Only mark_all_as_read triggers work; every other item is ignored.
                    if (item?.itemId == R.id.mark_all_as_read) {
                        // With no AppCompatActivity the click is still reported as handled.
                        val activity = activity as? AppCompatActivity ?: return true
                        // Uses the same progress tag as the delete flow, so the hide call below
                        // matches this show.
                        activity.showProgressDialogWithTitle("", "NotificationFragment")
                        viewModel.markAllContentAsWatched {
                            activity.hideProgressDialog("NotificationFragment")
                            // As with removal, a non-null value signals an error and null a
                            // success.
                            it?.let {
                                Toast.makeText(activity, R.string.mark_as_watched_error_message, Toast.LENGTH_SHORT).show()
                            } ?: run {
                                Toast.makeText(activity, R.string.mark_as_watched_success_message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    // Returning true consumes every menu click, whether or not it was handled.
                    return true
                }
            }
        )
        popup.show()
    }
}
