/*
 * Shows one post in a diffable list and handles what the user does on it. The activity builds its
 * PostViewModel from the extras that getIntent puts on the intent, and passes that view model to
 * the cell factory that renders the sections. Taps, long presses and menu choices from the cells
 * come back through the delegate methods. Those methods either open another activity that gets the
 * same channel, post, member and user values, or call into the view model or a cell's
 * MessageCellViewModel. Visibility of the overflow button and of menu items follows view-model
 * flags bound to this activity's lifecycle, while the storage-permission flow for saving the post
 * as video is handled by PermissionsDispatcher.
 */
package co.prisator.channels.ui.post

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.R
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.databinding.ActivityPostBinding
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Post
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.ActionableMessageWrapper
import co.prisator.channels.models.messages.CommentWrapper
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.models.messages.VideoAttachmentWrapper
import co.prisator.channels.notifications.NotificationController
import co.prisator.channels.ui.commentReplies.CommentRepliesActivity
import co.prisator.channels.ui.commentReplies.MessageCellViewModel
import co.prisator.channels.ui.customViews.DialogError
import co.prisator.channels.ui.customViews.EmojiStormView
import co.prisator.channels.ui.customViews.FullScreenPreviewActivity
import co.prisator.channels.ui.customViews.bindableItems.HeaderViewItem
import co.prisator.channels.ui.customViews.bindableItems.SimpleHeaderViewItem
import co.prisator.channels.ui.diffable.DiffableActivity
import co.prisator.channels.ui.home.ProblemReportSource
import co.prisator.channels.ui.like.LikedByActivity
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.player.MediaRequest
import co.prisator.channels.ui.player.MediaType
import co.prisator.channels.ui.postDraft.PostDraftActivity
import co.prisator.channels.ui.profile.ProfileViewManager
import co.prisator.channels.ui.viewer.PostViewerItem
import co.prisator.channels.ui.viewer.WatchedByActivity
import co.prisator.channels.util.BeaconManager
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.DynamicLinkGenerator
import co.prisator.channels.util.Log
import co.prisator.channels.util.MCAuthableLinks
import co.prisator.channels.util.MediaAssetLibraryManager
import co.prisator.channels.util.clearUnwatchedByPathSegmentId
import co.prisator.channels.util.copyUrlToClipboard
import co.prisator.channels.util.fadeOut
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.isValidUrl
import co.prisator.channels.util.putNonNullParcelableExtra
import co.prisator.channels.util.showFlagMessageDialog
import co.prisator.channels.util.showPermissionDeniedDialog
import co.prisator.channels.util.showProgressDialogWithTitle
import co.prisator.channels.util.showSlowConnectionToast
import co.prisator.channels.util.hideProgressDialog
import co.prisator.channels.util.getOverflowMenu
import co.prisator.channels.util.uploads.post.ExistingPostDraft
import com.melvinia.beacon.model.BeaconScreens
import com.xwray.groupie.Item
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher generates savePostAsVideoWithPermissionCheck and the two-argument
 * onRequestPermissionsResult helper used below from the annotated methods in this class.
 */
@RuntimePermissions
class PostActivity :
    DiffableActivity<
        ActivityPostBinding,
        PostPlaybackViewSections,
        PostPlaybackSectionType,
        PostPlaybackDiffableCellFactory,
        PostViewModel>(),
    PostPlaybackDiffableCellFactoryDelegate {

    /**
     * Lazy so the binding is inflated on first access, which happens at setContentView in
     * onCreate, after layoutInflater is usable.
     */
    override val viewBinding by lazy { ActivityPostBinding.inflate(layoutInflater) }

    /**
     * Assigned in onCreate right after setContentView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var recyclerView: RecyclerView

    private val _emojiStormView: EmojiStormView by lazy { viewBinding.emojiStormView }
    private val _backBtn: ImageButton by lazy { viewBinding.backBtn }
    private val _overflowButton: ImageButton by lazy { viewBinding.overflowBtn }
    private val loadingBackground: View by lazy { viewBinding.loadingBackground.root }
    /**
     * The same tag both shows and hides the progress dialog in showDeletingDialog, so the hide
     * call finds the dialog that was shown.
     */
    private val PROGRESS_DIALOG_TAG = "PROGRESS_DIALOG_TAG"

    /**
     * Lazy so that the view model, and the extras it reads, are first touched when the base class
     * asks for the factory and not during construction.
     */
    override val cellFactory: PostPlaybackDiffableCellFactory by lazy {
        PostPlaybackDiffableCellFactory(viewModel, this, this, this)
    }

    /**
     * The factory ignores modelClass and always builds a PostViewModel cast to T. It runs only
     * when this activity's ViewModelStore has no instance yet, so after a configuration change the
     * existing view model is reused and the extras are not read again. The extra keys must match
     * the ones written in getIntent, and FROM_PUSH falls back to false when it is missing.
     */
    override val viewModel: PostViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                PostViewModel(
                    channel = intent.getNonNullParcelableExtra("CHANNEL"),
                    post = intent.getNonNullParcelableExtra("POST"),
                    currentChannelMemberValue = intent.getNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER"),
                    currentUserValue = intent.getNonNullParcelableExtra("CURRENT_USER"),
                    postMessageValue = intent.getNonNullParcelableExtra("POST_MESSAGE"),
                    _fromPush = intent.getBooleanExtra("FROM_PUSH", false),
                    _postResourceProvider = PostResourceProvider(applicationContext),
                    _mainResourceProvider = MainResourceProvider(applicationContext),
                    repositoryBundle = RepositoryBundle(),
                ).let { return it as T }
            }
        }
    }

    /**
     * True only when the launching intent is ACTION_VIEW and its Browser.EXTRA_APPLICATION_ID
     * equals this app's package name. For example, a VIEW intent with no application id extra
     * gives false. A null intent also gives false through the safe call.
     */
    override fun ignoreNextTap(): Boolean {
        val intent = intent
        return Intent.ACTION_VIEW == intent?.action && applicationContext.packageName == intent.getStringExtra(Browser.EXTRA_APPLICATION_ID)
    }

    /**
     * Order matters here: the content view must be set before recyclerView is taken from the
     * binding, and the bindings and listeners are set up only after the views exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
        // Keeps the display awake while this window is visible and keeps the keyboard hidden when
        // the screen opens.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        recyclerView = viewBinding.recyclerView

        logOpenPostEvent()
        configureObservables()
        configureClickListeners()

        // Removes any shown notification keyed by this post's id, since the user is now looking at
        // the post.
        NotificationController.clearNotificationForPushId(this, viewModel.postValue.id)
    }

    /**
     * Fades out the loading overlay once the sections have loaded, then sets it to GONE so it no
     * longer covers or intercepts touches on the list.
     */
    override fun sectionsLoaded() {
        loadingBackground.fadeOut(startHandler = {}, endHandler = { loadingBackground.visibility = View.GONE })
    }

    /**
     * Reads the extras straight from the intent rather than from the view model. A null isPhoto on
     * the post message is reported as false.
     */
    private fun logOpenPostEvent() {
        val channel = intent.getNonNullParcelableExtra<Channel>("CHANNEL")
        val postId = intent.getNonNullParcelableExtra<Post>("POST").id

        ChannelsAnalytics.openPost(
            channel,
            postId,
            intent.getNonNullParcelableExtra<ChannelMember>("CURRENT_CHANNEL_MEMBER").role,
            intent.getNonNullParcelableExtra<PostMessageWrapper>("POST_MESSAGE").message.isPhoto ?: false
        )
        // Logs the channel and post ids, reading them again from the same extras used for the
        // analytics event.
        Log.info(
            this, "Loaded post", mapOf(
                ChannelsKey.CHANNEL_ID to intent.getNonNullParcelableExtra<Channel>("CHANNEL").id,
                ChannelsKey.POST_ID to intent.getNonNullParcelableExtra<Post>("POST").id
            )
        )
    }

    // region UI User Controls
    private fun configureClickListeners() {
        // Goes through the dispatcher so any registered back callbacks run before the activity
        // finishes.
        _backBtn.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        _overflowButton.setOnClickListener { showLeaderPostOverflow() }
    }

    private fun configureObservables() {
        // The overflow button is shown or hidden as showPostOverFlowMenu changes, for as long as
        // this activity's lifecycle is active.
        viewModel.showPostOverFlowMenu.bindVisible(this, _overflowButton)
    }
    // endregion

    /**
     * Click listener for items from the adapter.
     * */
    override fun onClick(item: Item<*>, view: View) {
        // The when has no else branch, so item types not listed here do nothing on click.
        when (item) {
            is HeaderViewItem -> {
                // The header opens the replies screen for the post itself, with both comment and
                // reply null.
                val intent = CommentRepliesActivity.getIntent(
                    this,
                    channel = viewModel.channelValue,
                    post = viewModel.postValue,
                    currentChannelMember = viewModel.currentChannelMemberValue,
                    currentUser = viewModel.currentUserValue,
                    comment = null,
                    reply = null
                )
                startActivityNoAction(intent)
            }
            is SimpleHeaderViewItem -> showSlowConnectionToast()
            is PostViewerItem -> {
                // A viewer row opens the list of who watched the post message.
                val intent = WatchedByActivity.getIntent(
                    this,
                    viewModel.channelValue,
                    viewModel.postMessageValue
                )
                startActivityNoAction(intent)
            }
            is CommentViewItem -> {
                // A comment with a null model is ignored. Otherwise that comment's notification is
                // cleared by message id before its replies open.
                item.model?.let { message ->
                    NotificationController.clearNotificationForPushId(this, message.id)
                    val intent = CommentRepliesActivity.getIntent(
                        this,
                        channel = viewModel.channelValue,
                        post = viewModel.postValue,
                        currentChannelMember = viewModel.currentChannelMemberValue,
                        currentUser = viewModel.currentUserValue,
                        comment = CommentWrapper(
                            viewModel.channelValue.id,
                            viewModel.postValue.id,
                            message
                        ),
                        reply = null
                    )
                    startActivityNoAction(intent)
                }
            }
        }
    }

    /**
     * Anchors the comment menu on the cell's own menuAnchor view so the popup appears next to that
     * comment.
     */
    override fun onMenuPressed(item: CommentViewItem, model: CommentCellViewModel) {
        showOverflowMenu(item.menuAnchor, model)
    }

    /**
     * The isAnimating check happens at tap time, so a tap while a storm is already running is
     * dropped. The 200 ms delay runs in lifecycleScope and is cancelled if the activity is
     * destroyed before it ends.
     */
    override fun onEmojiSelected(emoji: String) {
        if (!_emojiStormView.isAnimating) {
            lifecycleScope.launch {
                delay(200)
                _emojiStormView.animateEmojiStorm(emoji)
            }
        }
    }

    /**
     * A long press copies the link and confirms with a short toast; no navigation happens.
     */
    override fun onAttachmentUrlLongPressed(url: String) {
        copyUrlToClipboard(url)
        Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }

    /**
     * The open-link event is logged before the URL is checked, so invalid links are counted as
     * well.
     */
    override fun onAttachmentUrlClicked(url: String) {
        ChannelsAnalytics.postOpenLink(
            viewModel.channelValue, viewModel.postMessageValue.postId, url
        )

        // When the URI passes isValidUrl, it is handed to any app that handles ACTION_VIEW. If
        // none exists, the error is only logged, with channel and post ids, and the user sees
        // nothing.
        val uri = Uri.parse(url)
        if (uri.isValidUrl()) {
            try {
                startActivityNoAction(Intent(Intent.ACTION_VIEW, uri))
            } catch (ex: ActivityNotFoundException) {
                Log.error(
                    "PostActivity",
                    "No activity found to handle this url $url",
                    ex,
                    mapOf(
                        ChannelsKey.CHANNEL_ID to viewModel.channelValue.id,
                        ChannelsKey.POST_ID to viewModel.postValue.id
                    )
                )
            }
        } else {
            // For an invalid link an error dialog is shown; only a true result from it opens the
            // contact form, tagged with the invalid-link source.
            DialogError(activity = this, DialogError.ErrorType.INVALID_LINK) { result ->
                if (result) BeaconManager.navigate(
                    activity = this,
                    channel = viewModel.channelValue,
                    currentChannelMember = viewModel.currentChannelMemberValue,
                    user = viewModel.currentUserValue,
                    context = this,
                    screens = BeaconScreens.CONTACT_FORM_SCREEN,
                    source = ProblemReportSource.DIALOG_POST_INVALID_LINK_ERROR
                )
            }
        }
    }

    /**
     * The wrapper may be null and is passed as is as the cacheable of the preview request.
     */
    override fun onAttachmentVideoClicked(videoAttachmentWrapper: VideoAttachmentWrapper?) {
        ChannelsAnalytics.postOpenVideo(viewModel.channelValue, viewModel.postMessageValue.postId)
        val intent = FullScreenPreviewActivity.getIntent(
            context = this,
            mediaRequest = MediaRequest(
                channel = viewModel.channelValue,
                cacheable = videoAttachmentWrapper,
                videoContext = VideoAnalytics.VideoContext.POST_ATTACHMENT_VIDEO
            ),
            currentUser = viewModel.currentUserValue,
            currentChannelMember = viewModel.currentChannelMemberValue
        )
        startActivityNoAction(intent)
    }

    // region Overflow menus and Dialogs
    private fun showLeaderPostOverflow() {
        // Builds the post-level menu. The listener returns true for every item, including unknown
        // ids, so each click counts as handled.
        val popup = getOverflowMenu(
            view = _overflowButton,
            menuId = R.menu.menu_leader_post_overflow,
            onMenuItemClickListener = { item ->
                when (item?.itemId) {
                    R.id.menu_action_edit_post -> {
                        val intent = PostDraftActivity.getIntent(
                            context = this,
                            existingDraft = ExistingPostDraft(viewModel.postValue),
                            channel = viewModel.channelValue,
                            currentUser = viewModel.currentUserValue,
                            currentChannelMember = viewModel.currentChannelMemberValue
                        )
                        startActivityNoAction(intent)
                    }

                    // Clears unwatched state for the post's id through the view model's repository
                    // bundle.
                    R.id.menu_action_clear_post -> clearUnwatchedByPathSegmentId(
                        channel = viewModel.channelValue,
                        pathSegmentId = viewModel.postValue.id,
                        repositoryBundle = viewModel.repositoryBundle,
                        tag = "PostActivity"
                    )

                    R.id.menu_action_delete_post -> showDeletePostDialog()

                    R.id.menu_action_link_to_post -> DynamicLinkGenerator.generate(
                        linkable = viewModel.postValue,
                        activity = this
                    )

                    // The generated wrapper runs savePostAsVideo once storage permissions are
                    // granted, requesting them first if needed; a denial routes to
                    // onStorageDenied.
                    R.id.menu_action_save_as_video -> savePostAsVideoWithPermissionCheck()

                    R.id.menu_action_contact_us -> startContactUsActivity(
                        source = ProblemReportSource.POST_MENU,
                        messageWrapper = viewModel.postMessageValue
                    )
                }
                true
            }
        )

        // Visibility is bound after the popup is built and before it is shown. Edit and delete
        // both follow the same admin flag.
        viewModel.showAdminOverflowMenuActions.bindVisible(
            this, popup.menu.findItem(R.id.menu_action_edit_post)
        )
        viewModel.showAdminOverflowMenuActions.bindVisible(
            this, popup.menu.findItem(R.id.menu_action_delete_post)
        )
        viewModel.showLinkToContentMenuItem.bindVisible(
            this, popup.menu.findItem(R.id.menu_action_link_to_post)
        )
        viewModel.showSaveAsVideoMenuItem.bindVisible(
            this, popup.menu.findItem(R.id.menu_action_save_as_video)
        )
        // Unlike the bound items, the clear item is set once from the feature flag and does not
        // change while the popup is open.
        popup.menu.findItem(R.id.menu_action_clear_post).isVisible = FeatureManager.badgingV2.enabled
        popup.show()

    }
    /**
     * Menu for a single message cell; each action acts on that cell's model instead of on the
     * post.
     */
    private fun showOverflowMenu(view: View, model: MessageCellViewModel) {
        val popup = getOverflowMenu(
            view = view,
            menuId = R.menu.menu_message_cell_overflow,
            onMenuItemClickListener = { item ->
                when (item?.itemId) {
                    // Opens the liked-by list for this cell's message wrapper, in the screen's
                    // channel.
                    R.id.menu_action_liked_by -> {
                        val intent = LikedByActivity.getIntent(
                            this,
                            viewModel.channelValue,
                            model.messageWrapper
                        )
                        startActivityNoAction(intent)
                    }

                    R.id.menu_action_flag_msg -> showFlagMessageDialog(model)

                    R.id.menu_action_remove_flag -> {
                        // removed is the call's success: the flag is gone and the message
                        // restored; otherwise the flag was not removed.
                        model.deleteFlag { removed ->
                            val resId =
                                if (removed) R.string.post_restored else R.string.post_deleted_flag_not_removed
                            // Long toast centered on screen, showing whichever result message was
                            // picked above.
                            val toast = Toast.makeText(this, resId, Toast.LENGTH_LONG)
                            toast.setGravity(Gravity.CENTER, 0, 0)
                            toast.show()
                        }
                    }

                    R.id.menu_action_view_profile -> {
                        // Nothing happens when the message has no channel member value.
                        model.messageChannelMemberValue?.let { member ->
                            ProfileViewManager.presentProfile(
                                this,
                                viewModel.channelValue,
                                member
                            )
                        }
                    }

                    R.id.menu_action_delete_msg -> showDeletingDialog(model)

                    // Uses the cell model's channel, not the screen's channelValue.
                    R.id.menu_action_manage_members ->
                        MCAuthableLinks.openManageMembers(this, model.channel)

                    // Clears unwatched state keyed by the message id, using the cell model's
                    // repository bundle.
                    R.id.menu_action_clear_msg -> clearUnwatchedByPathSegmentId(
                        channel = viewModel.channelValue,
                        pathSegmentId = model.message.id,
                        repositoryBundle = model.repositoryBundle,
                        tag = "PostActivity"
                    )

                    // This save runs directly in lifecycleScope, not through the permission
                    // wrapper used for the post. A null createdAt passes a null fileTime.
                    R.id.menu_action_save_msg_as_video -> {
                        lifecycleScope.launch {
                            MediaAssetLibraryManager.saveToGallery(
                                activity = this@PostActivity,
                                itemCache = viewModel.repositoryBundle.itemCache,
                                cacheable = model.cacheable,
                                mediaType = MediaType.VIDEO,
                                fileTime = model.message.createdAt?.time,
                            )
                        }
                    }

                    R.id.menu_action_contact_us_msg -> startContactUsActivity(
                        source = ProblemReportSource.MESSAGE_MENU,
                        messageWrapper = model.messageWrapper
                    )
                }
                true
            }
        )

        // Each bound item below follows its own flag on the cell model, so the menu differs from
        // one comment to another.
        model.showLikedByMenuOption.bindVisible(
            this,
            popup.menu.findItem(R.id.menu_action_liked_by)
        )

        model.showViewProfileMenuOption.bindVisible(
            this,
            popup.menu.findItem(R.id.menu_action_view_profile)
        )

        model.showManageMemberMenuOption.bindVisible(
            this,
            popup.menu.findItem(R.id.menu_action_manage_members)
        )


        model.showSaveVideoMenuOption.bindVisible(
            this,
            popup.menu.findItem(R.id.menu_action_save_msg_as_video)
        )

        model.showFlagMenuOption.bindVisible(
            this,
            popup.menu.findItem(R.id.menu_action_flag_msg)
        )

        model.showRemoveFlagMenuOption.bindVisible(
            this,
            popup.menu.findItem(R.id.menu_action_remove_flag)
        )

        model.showDeleteMenuOption.bindVisible(
            this,
            popup.menu.findItem(R.id.menu_action_delete_msg)
        )
        // The clear item depends only on the feature flag, as in the post menu.
        popup.menu.findItem(R.id.menu_action_clear_msg).isVisible = FeatureManager.badgingV2.enabled
        popup.show()
    }

    /**
     * Asks before deleting the post. A null error from deletePost means success and closes this
     * screen; any error keeps it open and shows a toast.
     */
    private fun showDeletePostDialog() {
        AlertDialog.Builder(this, R.style.ChannelsDialogTheme)
            .setTitle(R.string.delete_post_dialog_heading)
            .setMessage(R.string.delete_post_dialog_message)
            .setPositiveButton(R.string.delete_post_dialog_delete_btn) { _, _ ->
                viewModel.deletePost { error ->
                    if (error == null) {
                        finish()
                    } else {
                        Toast.makeText(this, R.string.select_contacts_send_error, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
            .setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            .show()
    }

    /**
     * The progress dialog is shown before the delete starts and hidden in the completion callback,
     * which receives no result, so the dialog is hidden whatever the outcome.
     */
    private fun showDeletingDialog(messageCellViewModel: MessageCellViewModel) {
        AlertDialog.Builder(this, R.style.ChannelsDialogTheme)
            .setTitle(R.string.delete_post_cell_message_dialog_null_state_title)
            .setMessage(R.string.delete_post_cell_message_dialog_null_state_message)
            .setPositiveButton(R.string.delete_post_cell_message_dialog_delete_btn) { _, _ ->
                val progressMessage = getString(R.string.deleting)
                showProgressDialogWithTitle(progressMessage, PROGRESS_DIALOG_TAG)
                messageCellViewModel.delete { hideProgressDialog(PROGRESS_DIALOG_TAG) }
            }
            .setNegativeButton(R.string.delete_post_cell_message_dialog_cancel_btn) { dialogInterface, _ -> dialogInterface.dismiss() }
            .show()
    }

    /**
     * Opens the contact form with the screen's channel, member and user, plus the source and the
     * message the report is about.
     */
    private fun startContactUsActivity(
        source: ProblemReportSource, messageWrapper: ActionableMessageWrapper
    ) = BeaconManager.navigate(
        activity = this,
        channel = viewModel.channelValue,
        currentChannelMember = viewModel.currentChannelMemberValue,
        user = viewModel.currentUserValue,
        context = this,
        screens = BeaconScreens.CONTACT_FORM_SCREEN,
        source = source,
        message = messageWrapper,
    )

    // endregion

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun savePostAsVideo() {
        // Saves the post message itself as a video in the gallery, using the post's creation time,
        // or null when it is missing.
        lifecycleScope.launch {
            MediaAssetLibraryManager.saveToGallery(
                activity = this@PostActivity,
                itemCache = viewModel.repositoryBundle.itemCache,
                cacheable = viewModel.postMessageValue,
                mediaType = MediaType.VIDEO,
                fileTime = viewModel.postValue.createdAt?.time
            )
        }
    }

    /**
     * Called by the generated code when storage permission is denied. It explains why the
     * permission is needed, and the closing callback does nothing.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onStorageDenied() {
        showPermissionDeniedDialog(
            R.string.postactivity_save_video_storage_permission_rationale_title,
            R.string.postactivity_save_video_storage_permission_rationale_message
        ) {}
    }

    /**
     * super runs first, then the generated helper matches the request code and calls
     * savePostAsVideo or onStorageDenied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {
        /**
         * Writes every extra the view model factory and logOpenPostEvent read; the keys here and
         * there must stay identical.
         */
        fun getIntent(
            context: Context,
            channel: Channel,
            post: Post,
            postMessage: PostMessageWrapper,
            fromPush: Boolean,
            channelMember: ChannelMember,
            currentUser: User
        ): Intent {
            val intent = Intent(context, PostActivity::class.java)
            intent.putNonNullParcelableExtra("CHANNEL", channel)
            intent.putNonNullParcelableExtra("POST", post)
            intent.putNonNullParcelableExtra("POST_MESSAGE", postMessage)
            intent.putNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER", channelMember)
            intent.putNonNullParcelableExtra("CURRENT_USER", currentUser)
            intent.putExtra("FROM_PUSH", fromPush)
            // SINGLE_TOP stops a second instance from being created when this activity is already
            // at the top of the task.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }
}
