/*
 * Abstract base screen for a paginated list of video messages with a video recorder in a bottom
 * sheet. onCreate binds view-model observables to the recorder sheet, the header, the list's
 * scroll and the screen keep-awake flag. After that, the activity serves as delegate for both the
 * message cells (playback, menus, fullscreen) and the recorder (start, failure, export, time
 * limit). Playback chains itself: when a cell finishes, the next MessageCellItem in the adapter is
 * posted to play after 800 ms, and tapping a cell cancels any pending autoplay. Subclasses supply
 * the views and the hooks for recording start, playback, and message creation and deletion, while
 * camera, microphone and storage access go through PermissionsDispatcher's generated
 * WithPermissionCheck calls.
 */
package co.prisator.channels.ui.messagesListComponent

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.prisator.channels.R
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindGone
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.notifications.NotificationController
import co.prisator.channels.ui.commentReplies.MessageCellItem
import co.prisator.channels.ui.commentReplies.MessageCellItemDelegate
import co.prisator.channels.ui.commentReplies.MessageCellViewModel
import co.prisator.channels.ui.customViews.DialogError
import co.prisator.channels.ui.customViews.FullScreenPreviewActivity
import co.prisator.channels.ui.customViews.HeaderView
import co.prisator.channels.ui.customViews.HeaderViewDelegate
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.PaginatedSections
import co.prisator.channels.ui.home.ProblemReportSource
import co.prisator.channels.ui.like.LikedByActivity
import co.prisator.channels.ui.paginated.PaginatedActivity
import co.prisator.channels.ui.paginated.PaginatedCellFactory
import co.prisator.channels.ui.player.MediaRequest
import co.prisator.channels.ui.player.MediaType
import co.prisator.channels.ui.profile.ProfileViewManager
import co.prisator.channels.ui.recorder.RecorderState
import co.prisator.channels.ui.recorder.VideoRecorderBottomSheet
import co.prisator.channels.ui.recorder.VideoRecorderViewModelDelegate
import co.prisator.channels.ui.recorder.VideoRecorderViewV1Delegate
import co.prisator.channels.util.BeaconManager
import co.prisator.channels.util.MCAuthableLinks
import co.prisator.channels.util.MediaAssetLibraryManager
import co.prisator.channels.util.cache.Cacheable
import co.prisator.channels.util.clearUnwatchedByPathSegmentId
import co.prisator.channels.util.fadeOut
import co.prisator.channels.util.getImagePickerIntent
import co.prisator.channels.util.getOverflowMenu
import co.prisator.channels.util.pass
import co.prisator.channels.util.hideProgressDialog
import co.prisator.channels.util.presentDeleteMenu
import co.prisator.channels.util.showFlagMessageDialog
import co.prisator.channels.util.showPermissionDeniedDialog
import co.prisator.channels.util.showProgressDialogWithTitle
import co.prisator.channels.util.validateFromImagePicker
import co.prisator.channels.util.uploads.RecordingResult
import co.prisator.channels.util.uploads.UploadEvent
import co.prisator.channels.util.uploads.message.MessageUploadMetadata
import co.prisator.channels.util.uploads.message.PendingUploadsReport
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvinia.beacon.model.BeaconScreens
import kotlinx.coroutines.launch
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
abstract class MessagesListActivity
<
    ViewBindingType : ViewBinding,
    SectionsType : PaginatedSections<Type>,
    Type : DiffableSections.Type,
    CellFactory : PaginatedCellFactory<SectionsType, Type>,
    MessageType : MessageUploadMetadata,
    UploadsReport : PendingUploadsReport<MessageType>,
    ViewModel : MessagesListViewModel<SectionsType, Type, Message, MessageType, UploadsReport>
> : PaginatedActivity<ViewBindingType, SectionsType, Type, Message, CellFactory, ViewModel>(),
    MessageCellItemDelegate,
    VideoRecorderViewModelDelegate {

    // Passed as the caller tag to clearUnwatchedByPathSegmentId from the message menu.
    private val TAG = "MessagesListActivity"

    // Carries the fast-forward state from one message into the next one played automatically. It
    // is set when autoplay is scheduled, returned to the next cell from
    // onMessageWillBeginPlayback, and reset to false by onCloseClicked.
    protected var wasFastForwardEngaged = false
    // The no-argument Handler binds to the looper of the thread that builds the activity. All
    // pending autoplay posts live here, so removeCallbacksAndMessages(null) drops every one of
    // them.
    private var autoplayHandler: Handler = Handler()

    // Stays null until configureBottomSheet finds a bottomSheetView. Every use goes through ?., so
    // collapse and expand calls do nothing on screens without a sheet.
    private var _bottomSheetBehavior: BottomSheetBehavior<View>? = null

    // Subclasses provide these views and may return null. Each configure step skips the parts
    // whose view is missing.
    protected abstract val bottomSheetView: View?
    protected abstract val recorderView: VideoRecorderBottomSheet?
    protected abstract val headerView: HeaderView?
    protected abstract val loadingBackground: View?

    fun collapseRecorderBottomSheet(withScroll: Boolean) {
        // scroll list to bottom while the bottom sheet collapses
        if (withScroll) {
            // Once added, the callback stays registered until a later call passes false. Until
            // then, every settle of the sheet, including an expand, also scrolls the list.
            _bottomSheetBehavior?.addBottomSheetCallback(scrollOnCollapseCallback)
        } else {
            // Removing the callback keeps collapses triggered by list scrolling, or by disabling
            // the sheet, from jumping the list to the bottom.
            _bottomSheetBehavior?.removeBottomSheetCallback(scrollOnCollapseCallback)
        }

        // Setting the state only when it differs avoids restarting a settle on a sheet that is
        // already collapsed.
        if (_bottomSheetBehavior?.state != BottomSheetBehavior.STATE_COLLAPSED) {
            _bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun expandRecorderBottomSheet() {
        // Same guard as collapse: an already expanded sheet is left alone.
        if (_bottomSheetBehavior?.state != BottomSheetBehavior.STATE_EXPANDED) {
            _bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private val scrollOnCollapseCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // SETTLING is reported as the animated move begins, so the list scrolls while the
            // sheet is still moving rather than after it has settled.
            if (newState == BottomSheetBehavior.STATE_SETTLING) {
                scrollToBottom()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            pass
        }
    }

    // Must run after setContentView, because BottomSheetBehavior.from needs the view's layout
    // params to hold a BottomSheetBehavior.
    private fun configureBottomSheet() {
        bottomSheetView?.let { view ->
            _bottomSheetBehavior = BottomSheetBehavior.from(view)
            // The peek height is the visible height of the collapsed, minimised recorder.
            _bottomSheetBehavior?.setPeekHeight(resources.getDimensionPixelSize(R.dimen.video_recorder_minimized_height))
            // The sheet can't be hidden, so it moves only between collapsed and expanded.
            _bottomSheetBehavior?.setHideable(false)
            _bottomSheetBehavior?.setSkipCollapsed(true)
            // A clickable sheet takes the touches that land on it, so they don't fall through to
            // the list below.
            view.isClickable = true

            viewModel.shouldShowBottomSheet.bindVisible(this, recorderView)

            // Ties the recorder's disabled scrim to bottomSheetEnabled through bindGone. The scrim
            // is what receives the tap handled below.
            viewModel.bottomSheetEnabled
                .bindGone(this, recorderView?.disabledScrim, null, true)

            // Disabling collapses the sheet without scrolling and blocks dragging. Re-enabling
            // only restores dragging and leaves the sheet collapsed.
            viewModel.bottomSheetEnabled.bind(this) { enabled: Boolean ->
                if (!enabled) {
                    collapseRecorderBottomSheet(false)
                }
                _bottomSheetBehavior?.setDraggable(enabled)
            }

            // A tap on the scrim acts only when camera or microphone permission is missing. In
            // that case it marks the permissions as off in the view model and shows the
            // permission-denied dialog. When both permissions are granted, the tap does nothing.
            recorderView?.setDisabledScrimClickListener {
                if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
                    viewModel.updateCameraPermissionsEnabled(false)
                    showPermissionDeniedDialog(
                        titleRes = R.string.full_screen_preview_camera_microphone_off,
                        messageRes = R.string.settings_header_app
                    ) { enabled ->
                        if (enabled) {
                            // When the dialog reports true, the activity finishes.
                            finish()
                        }
                    }
                }
            }
        }
    }

    private fun configureClickListeners() {
        // The pending-uploads count explains itself with a long, centred toast.
        recorderView?.pendingUploadsCountText?.setOnClickListener {
            Toast.makeText(this, R.string.uploads_count_tooltip, Toast.LENGTH_LONG).apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        }
    }

    private fun configureHeaderView() {
        // Header back goes through onBackPressedDispatcher, so it follows the same recording check
        // as the system back button registered in onCreate.
        headerView?.configure(this, object : HeaderViewDelegate {
            override fun onHeaderBackPressed() {
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onHeaderActionPressed() {
                pass
            }
        }, viewModel.headerViewModel)
    }

    private fun configureObservables() {
        // The count text and its visibility come from two separate observables, so the label can
        // be hidden while its text keeps updating.
        viewModel.uploadsCountText.bind(this, recorderView?.pendingUploadsCountText)
        viewModel.shouldShowPendingUploadsLabel.bindVisible(this, recorderView?.pendingUploadsCountText)

        // Keeps the screen on while keepAwake is true and gives the flag back as soon as it turns
        // false.
        viewModel.keepAwake.bind(this) {
            if (it) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    // Open so subclasses can change how the loading cover leaves. After the fade, GONE removes it
    // from layout so it no longer covers the list.
    protected open fun hideLoadingView() {
        loadingBackground?.fadeOut(
            startHandler = {},
            endHandler = {
                loadingBackground?.visibility = View.GONE
            }
        )
    }

    // The order matters: the binding's root must be set before any configure step looks up views.
    // setupRecorderWithPermissionCheck either runs setupRecorder right away or first asks for
    // camera and microphone access.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        configureClickListeners()
        configureObservables()
        configureBottomSheet()
        configureHeaderView()
        setupRecorderWithPermissionCheck()

        // Any change of scroll state, including settling to idle, collapses the recorder sheet
        // without the scroll-to-bottom callback.
        recyclerView?.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                collapseRecorderBottomSheet(false)
            }
        })

        // Registered as enabled, so this callback handles every back press sent through the
        // dispatcher.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back finishes unless a recorder exists and reports it is recording. While
                // recording, back is consumed and nothing happens.
                if (recorderView?.isRecording() != true) {
                    finish()
                }
            }
        })
    }

    // region MessageCellItemDelegate
    override fun onPlayerPaused(isPaused: Boolean) {
        // Forwards the cell's pause state so the view model can react to it.
        viewModel.cellPlaybackPaused(isPaused)
    }

    // The list first scrolls the starting cell into view. The return value tells that cell whether
    // to start in fast-forward, based on the message played before it.
    override fun onMessageWillBeginPlayback(message: Message, viewItem: MessageCellItem): Boolean {
        scrollToViewItem(viewItem)
        return wasFastForwardEngaged
    }

    // The next message cell after the given item, or null if there is none
    fun messageAfterMessage(viewItem: MessageCellItem): Message? {
        // Walks forward from the given cell and skips rows that are not MessageCellItem, such as
        // headers. Example with 6 items where the item is at 3, row 4 is a header and row 5 is a
        // message: 4 is fetched and skipped, then 5 matches and its model is returned. For the
        // last row, 3+1 is not below the count, so the result is null. If only non-message rows
        // follow, the loop runs out and also returns null.
        val positionForItem = getPositionForItem(viewItem)
        val adapterItemCount = adapterItemCount
        var nextPosition = positionForItem + 1
        if (nextPosition >= adapterItemCount) {
            return null
        }
        var nextItem = getItemForPosition(nextPosition)
        do {
            if (nextPosition < adapterItemCount) {
                nextItem = getItemForPosition(nextPosition)
                nextPosition++
            } else {
                return null
            }
        } while (nextItem !is MessageCellItem)
        return (nextItem as MessageCellItem).model
    }

    override fun onMessageDidFinishPlayback(
        viewItem: MessageCellItem,
        message: Message,
        fastForwardEngaged: Boolean
    ) {
        val nextMessage = messageAfterMessage(viewItem)
        // Autoplay continues only when a different message follows. When there is no next message,
        // or the next one has the same id, the same steps as the close button run and the playing
        // id is cleared.
        if (nextMessage != null && message.id != nextMessage.id) {
            wasFastForwardEngaged = fastForwardEngaged
            // Posted rather than called directly, so there is an 800 ms pause between messages. A
            // tap in that window cancels the post in onViewHolderClicked.
            autoplayHandler.postDelayed(
                { playMessage(nextMessage) },
                800L
            )
        } else {
            onCloseClicked()
        }
    }

    override fun onViewHolderClicked(message: Message) {
        // Drops any pending autoplay first, so a tapped message is not replaced 800 ms later by
        // the one queued from the previous cell.
        autoplayHandler.removeCallbacksAndMessages(null)
        playMessage(message)
        // The notification is cleared by the message id, on the basis that push ids for messages
        // match message ids.
        NotificationController.clearNotificationForPushId(this, message.id)
    }

    override fun onMenuPressed(
        viewModel: MessageCellViewModel,
        viewItem: MessageCellItem
    ) {
        // Inside this method, the parameter named viewModel is the cell's view model and hides the
        // activity's own. That is why the activity's view model is reached through
        // this@MessagesListActivity. The lookups and the popup run inside lifecycleScope, so they
        // are cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            presentMessageOptions(
                menuAnchor = viewItem.getMenuAnchor(),
                messageCellViewModel = viewModel,
                messageChannelMember = this@MessagesListActivity.viewModel.getChannelMember(viewModel.message.creatorId),
                currentChannelMember = this@MessagesListActivity.viewModel.getCurrentUserChannelMember(),
                canAdminsDeleteMemberMessages = this@MessagesListActivity.viewModel.adminsCanDeleteMemberMessages,
                onDelete = ::onMessageDeleted
            )
        }
    }

    override fun onDeletePressed(
        viewModel: MessageCellViewModel,
        viewItem: MessageCellItem
    ) {
        // The cell's own delete button skips the overflow menu and opens the delete confirmation
        // directly.
        presentDeleteMenu(
            messageCellViewModel = viewModel,
            onMessageDeleted = ::onMessageDeleted
        )
    }

    // Lets cells check whether the activity is finishing before they do further work.
    override fun isActivityFinishing(): Boolean {
        return isFinishing
    }

    override fun onCloseClicked() {
        // Resetting the flag means the next manual playback does not inherit fast-forward from an
        // earlier autoplay chain.
        wasFastForwardEngaged = false
        viewModel.clearPlayingMessageId()
    }

    override fun onPlayFullscreen(
        messageChannelMember: ChannelMember?,
        cacheable: Cacheable,
        seekTime: Long,
        videoContext: VideoAnalytics.VideoContext
    ) {
        // Clears the playing id so the inline cell stops before the fullscreen screen takes over.
        viewModel.clearPlayingMessageId()
        val sequence = messageChannelMember?.username
        // The title is built from the author's username. For example, "ana" gives "ana's Comment",
        // while a null member or an empty name gives an empty title.
        val sourceTitle = if (sequence == null || sequence.length == 0) {
            ""
        } else {
            "${messageChannelMember?.username}'s Comment"
        }

        val mediaRequest = MediaRequest(
            channel = viewModel.channelValue,
            cacheable = cacheable,
            title = sourceTitle,
            seekTime = seekTime,
            videoContext = videoContext
        )

        // The fullscreen screen gets the channel, user and channel member as they stand at the
        // moment of the tap.
        startActivity(
            FullScreenPreviewActivity.IntentOptions.getIntent(
                this,
                mediaRequest,
                viewModel.currentUserValue,
                viewModel.currentChannelMemberValue
            )
        )
    }
    // endregion

    // region VideoRecorderViewModelDelegate
    override fun onVideoRecordingStarted(recorderState: RecorderState) {
        // Back is shown as inactive while recording, matching the back handler in onCreate that
        // ignores presses during recording. Inline playback is stopped once the subclass has
        // handled the start.
        viewModel.headerViewModel.setShowBackActive(false)
        onRecordingStarted(recorderState)
        viewModel.clearPlayingMessageId()
    }

    override fun onVideoRecordingFailed(error: Throwable, isFront: Boolean) {
        // A failure ends recording, so the back button is active again.
        viewModel.headerViewModel.setShowBackActive(true)

        // The recorder state is reset only when photoCommentV2 is on, the same rule used in
        // onRecordingFinished and onActivityResult.
        if (co.prisator.channels.datalayer.FeatureManager.photoCommentV2.enabled) {
            recorderView?.resetRecorderState()
        }

        VideoAnalytics.recordingError(
            errorMessage = error.message,
            channel = viewModel.channelValue,
            context = viewModel.videoContext
        )

        // If the error dialog reports true, the user is sent to the Beacon contact form, tagged as
        // a comment recording error.
        DialogError(this, DialogError.ErrorType.RECORD) { enabled ->
            if (enabled) {
                BeaconManager.navigate(
                    this,
                    viewModel.channelValue,
                    viewModel.currentChannelMemberValue,
                    viewModel.currentUserValue,
                    this,
                    BeaconScreens.CONTACT_FORM_SCREEN,
                    ProblemReportSource.DIALOG_COMMENT_RECORD_ERROR
                )
            }
        }
    }

    override fun onExportStarted() {
        // The tag passed here is the key that hideProgressDialog uses to close this same dialog
        // when the export fails or finishes.
        showProgressDialogWithTitle(getString(R.string.processing_video), "PROCESS_VIDEO_TAG")
    }

    override fun onExportFailed(error: Throwable) {
        viewModel.headerViewModel.setShowBackActive(true)
        hideProgressDialog("PROCESS_VIDEO_TAG")
        // Collapsing with true also scrolls the list to the bottom while the sheet settles.
        collapseRecorderBottomSheet(true)

        VideoAnalytics.exportingError(
            errorMessage = error.message,
            channel = viewModel.channelValue,
            context = viewModel.videoContext
        )

        DialogError(this, DialogError.ErrorType.RECORD) { enabled ->
            if (enabled) {
                // Same contact-form path as a recording failure, but tagged as an export error.
                BeaconManager.navigate(
                    this,
                    viewModel.channelValue,
                    viewModel.currentChannelMemberValue,
                    viewModel.currentUserValue,
                    this,
                    BeaconScreens.CONTACT_FORM_SCREEN,
                    ProblemReportSource.DIALOG_COMMENT_EXPORT_ERROR
                )
            }
        }
    }

    override fun onExportFinished(recordingResult: RecordingResult) {
        viewModel.headerViewModel.setShowBackActive(true)
        hideProgressDialog("PROCESS_VIDEO_TAG")
        // Hands off to the protected overload that takes a result, which builds and posts the
        // message. This differs from the no-argument onRecordingFinished below, which only
        // collapses the sheet.
        onRecordingFinished(recordingResult)
    }

    override fun onRecordingFinished() {
        viewModel.headerViewModel.setShowBackActive(true)
        // Collapsing with scroll brings the list to the bottom, where the new message is expected
        // to show.
        collapseRecorderBottomSheet(true)
    }

    override fun onRecordingUnpaused() {
        pass
    }

    override fun onRecordingPaused() {
        pass
    }

    override fun onRecordingTimeLimitReached() {
        // The alert shows only while the flag is exactly false, so a null value also suppresses
        // it. Any dismissal, whether through OK or otherwise, collapses the sheet and marks the
        // alert as shown, so it does not appear again.
        if (viewModel.recorderTimeLimitAlertShown.value == false) {
            AlertDialog.Builder(this).setMessage(R.string.video_alert_title)
                .setTitle(R.string.video_alert_without_specifics)
                .setPositiveButton(R.string.dialog_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .setOnDismissListener { _ ->
                    collapseRecorderBottomSheet(true)
                    viewModel.updateRecorderTimeLimitShown()
                }
                .show()
        }
    }

    override fun onStartHapticFeedback() {
        // FLAG_IGNORE_GLOBAL_SETTING makes the vibration fire even when haptic feedback is turned
        // off in system settings.
        window.decorView.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }
    // endregion

    protected abstract fun onRecordingStarted(recorderState: RecorderState)

    // Shared end of a successful recording. It restores back, resets the record button and the
    // audio-only pulse, builds a Message from the result and passes it to the subclass.
    protected fun onRecordingFinished(recordingResult: RecordingResult) {
        viewModel.headerViewModel.setShowBackActive(true)
        recorderView?.resetRecordButton()
        recorderView?.resetAudioOnlyPulse()
        onMessageCreated(viewModel.createMessage(recordingResult))
        if (co.prisator.channels.datalayer.FeatureManager.photoCommentV2.enabled) {
            recorderView?.resetRecorderState()
        }
    }

    private fun playMessage(message: Message) {
        // The playing id is set before the subclass starts playback, so the view model already
        // knows which message is active when the cell starts.
        viewModel.setPlayingMessageId(message.id)
        playbackWanted(message)
    }

    // The subclass starts playback of the given message. It is reached both from taps and from
    // delayed autoplay.
    protected abstract fun playbackWanted(message: Message)

    // Receives the message built from a finished recording.
    protected abstract fun onMessageCreated(message: Message)
    protected abstract fun onMessageDeleted(message: Message)

    // region presentMenu
    open fun presentMessageOptions(
        menuAnchor: View,
        messageCellViewModel: MessageCellViewModel,
        messageChannelMember: ChannelMember?,
        currentChannelMember: ChannelMember?,
        canAdminsDeleteMemberMessages: Boolean,
        onDelete: ((Message) -> Unit)?
    ) {
        // Builds the overflow menu, sets each item's initial visibility, attaches click handlers,
        // shows it, and then binds item visibility to the cell's observables.
        val popup = getOverflowMenu(menuAnchor, R.menu.menu_message, null)
        val isMyMessage = messageCellViewModel.message.creatorId == UserManager.currentUserId
        // A null current member counts as unable to edit the channel.
        val canCurrentUserEditChannel = currentChannelMember?.canEditChannel ?: false

        val viewMessageLikesMenuItem = popup.menu.findItem(R.id.messageViewMessageLikesMenuOption)
        val viewProfileMenuItem = popup.menu.findItem(R.id.messageViewProfileMenuOption)
        val viewWatchedByListMenuItem = popup.menu.findItem(R.id.messageViewWatchListMenuOption)
        val manageMembersMenuItem = popup.menu.findItem(R.id.messageManageMembersMenuOption)
        val saveToDeviceMenuItem = popup.menu.findItem(R.id.messageSaveVideoMenuOption)
        val flagMessageMenuItem = popup.menu.findItem(R.id.messageFlagMenuOption)
        val removeFlagMenuItem = popup.menu.findItem(R.id.messageRemoveFlagMenuOption)
        val deleteMessagesMenuItem = popup.menu.findItem(R.id.messageDeleteMenuOption)
        val reportIssueItem = popup.menu.findItem(R.id.messageReportIssueOption)

        // The watched-by item depends only on the badgingV2 feature flag and has no later binding.
        viewWatchedByListMenuItem.isVisible = FeatureManager.badgingV2.enabled
        // Delete shows for the user's own messages, or for any message when
        // canAdminsDeleteMemberMessages is true and the current user can edit the channel. The
        // binding after show() can change it later.
        deleteMessagesMenuItem.isVisible = isMyMessage || (canAdminsDeleteMemberMessages && canCurrentUserEditChannel)

        // Every handler returns true to mark the click as consumed.
        viewMessageLikesMenuItem.setOnMenuItemClickListener {
            val getLikedByActivityIntent = LikedByActivity.getIntent(
                this,
                viewModel.channelValue,
                messageCellViewModel.messageWrapper
            )
            startActivity(getLikedByActivityIntent)
            true
        }

        viewProfileMenuItem.setOnMenuItemClickListener {
            // When the author's channel member is not loaded, the click is consumed without
            // opening a profile.
            messageCellViewModel.messageChannelMemberValue?.let { channelMember ->
                ProfileViewManager.presentProfile(
                    this,
                    messageCellViewModel.channel,
                    channelMember
                )
            }
            true
        }

        viewWatchedByListMenuItem.setOnMenuItemClickListener {
            // Passes the channel, the message id, the cell's repository bundle and TAG to
            // clearUnwatchedByPathSegmentId.
            clearUnwatchedByPathSegmentId(
                viewModel.channelValue,
                messageCellViewModel.message.id,
                messageCellViewModel.repositoryBundle,
                TAG
            )
            true
        }

        manageMembersMenuItem.setOnMenuItemClickListener {
            MCAuthableLinks.openManageMembers(this, messageCellViewModel.channel)
            true
        }

        flagMessageMenuItem.setOnMenuItemClickListener {
            showFlagMessageDialog(messageCellViewModel)
            true
        }

        removeFlagMenuItem.setOnMenuItemClickListener {
            // The toast text depends on the boolean that deleteFlag reports back.
            messageCellViewModel.deleteFlag { result ->
                val text = if (result) {
                    R.string.remove_flag_message_complete_success_message
                } else {
                    R.string.remove_flag_message_complete_failure_message
                }

                Toast.makeText(this, text, Toast.LENGTH_LONG).apply {
                    setGravity(Gravity.CENTER, 0, 0)
                    show()
                }
            }
            true
        }

        deleteMessagesMenuItem.setOnMenuItemClickListener {
            // Passes on the onDelete given to this menu, which may be null.
            presentDeleteMenu(
                messageCellViewModel = messageCellViewModel,
                onMessageDeleted = onDelete
            )

            true
        }

        reportIssueItem.setOnMenuItemClickListener {
            // Unlike the error dialogs, this report takes its channel, member and user from the
            // cell's view model, and it attaches the message wrapper.
            BeaconManager.navigate(
                this,
                messageCellViewModel.channel,
                messageCellViewModel.currentChannelMemberValue,
                messageCellViewModel.currentUserValue,
                this,
                BeaconScreens.CONTACT_FORM_SCREEN,
                ProblemReportSource.MESSAGE_MENU,
                messageCellViewModel.messageWrapper
            )
            true
        }

        saveToDeviceMenuItem.setOnMenuItemClickListener {
            // Goes through saveToDeviceWithPermissionCheck rather than calling saveToDevice
            // directly.
            saveToDeviceWithPermissionCheck(messageCellViewModel)
            true
        }

        // The bindings below are attached after show(), so the observables can change item
        // visibility on the open menu, including the delete item computed above.
        popup.show()

        // Bind visibility to the menu items
        messageCellViewModel.showLikedByMenuOption.bindVisible(this, viewMessageLikesMenuItem)
        messageCellViewModel.showViewProfileMenuOption.bindVisible(this, viewProfileMenuItem)
        messageCellViewModel.showManageMemberMenuOption.bindVisible(this, manageMembersMenuItem)
        messageCellViewModel.showSaveVideoMenuOption.bindVisible(this, saveToDeviceMenuItem)
        messageCellViewModel.showFlagMenuOption.bindVisible(this, flagMessageMenuItem)
        messageCellViewModel.showRemoveFlagMenuOption.bindVisible(this, removeFlagMenuItem)
        messageCellViewModel.showDeleteMenuOption.bindVisible(this, deleteMessagesMenuItem)
    }
    // endregion

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun getMediaPicker() {
        // The picked image returns through onActivityResult under REQUEST_CODE_LOAD_IMAGE.
        val intent = getImagePickerIntent()
        startActivityForResult(intent, REQUEST_CODE_LOAD_IMAGE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The second call is PermissionsDispatcher's generated handler. It runs the matching
        // @NeedsPermission method once the requested permissions are granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun onCameraDenied() {
        // Same response as a scrim tap when permission is missing: camera permission is marked as
        // off, and the activity finishes if the dialog reports true.
        viewModel.updateCameraPermissionsEnabled(false)
        showPermissionDeniedDialog(
            titleRes = R.string.full_screen_preview_camera_microphone_off,
            messageRes = R.string.settings_header_app
        ) { enabled ->
            if (enabled) {
                finish()
            }
        }
    }


    fun saveToDevice(messageCellViewModel: MessageCellViewModel) {
        // The gallery save runs in lifecycleScope and is cancelled if the activity is destroyed.
        // If the message has no createdAt, fileTime is null.
        lifecycleScope.launch {
            MediaAssetLibraryManager.saveToGallery(
                activity = this@MessagesListActivity,
                itemCache = viewModel.repositoryBundle.itemCache,
                cacheable = messageCellViewModel.cacheable,
                mediaType = MediaType.VIDEO,
                fileTime = messageCellViewModel.message.createdAt?.time
            )
        }
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    fun setupRecorder() {
        // Reached only once camera and microphone are granted, so the view model is told
        // permissions are on.
        viewModel.updateCameraPermissionsEnabled(true)
        viewModel.recorderViewModel.apply {
            // Setting this activity as delegate is what routes the VideoRecorderViewModelDelegate
            // callbacks above to this screen.
            delegate = this@MessagesListActivity
            // The recorder is configured only after the maximum duration arrives through the
            // callback. Inside apply, this refers to the recorder view model that is passed to
            // configure.
            viewModel.getMaxRecordingDuration { maxDuration ->
                if (co.prisator.channels.datalayer.FeatureManager.photoCommentV2.enabled) {
                    // With photoCommentV2 on, the recorder also gets a photo-picker hook. That
                    // hook asks for storage permission before opening the picker.
                    recorderView?.configureV1(
                        this@MessagesListActivity,
                        maxDuration,
                        this,
                        object : VideoRecorderViewV1Delegate {
                            override fun showPhotoPicker() {
                                getMediaPickerWithPermissionCheck()
                            }
                        })
                } else {
                    recorderView?.configure(this@MessagesListActivity, maxDuration, this)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than OK or CANCELED are ignored, as are OK results for other request
        // codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_LOAD_IMAGE -> {
                    val imageUri: Uri? = data?.data
                    // A successful result with no URI does nothing.
                    if (imageUri != null) {
                        // The pick is logged whether or not photoCommentV2 is on. With the flag
                        // off, nothing else happens to the image.
                        ChannelsAnalytics.photoCommentPick(
                            viewModel.channelValue,
                            viewModel.currentChannelMemberValue.role
                        )
                        if (co.prisator.channels.datalayer.FeatureManager.photoCommentV2.enabled) {
                            // The image is validated against the channel for a comment thumbnail
                            // upload. A valid image goes into the recorder. An invalid one clears
                            // the recorder image and shows the error alert.
                            if (imageUri.validateFromImagePicker(
                                    this,
                                    viewModel.channelValue,
                                    UploadEvent.COMMENT_VIDEO_THUMBNAIL
                                )
                            )
                                recorderView?.setImage(imageUri)
                            else {
                                recorderView?.setImage(null)
                                AlertDialog.Builder(this).setMessage(R.string.error_sending)
                                    .setTitle(R.string.photo_upload_size_exceeded)
                                    .setPositiveButton(R.string.dialog_ok) { dialog, _ ->
                                        dialog.dismiss()
                                    }.show()
                            }
                        }
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Cancelling the picker resets the recorder only under photoCommentV2, the same flag
            // that gates the picker hook.
            if (requestCode == REQUEST_CODE_LOAD_IMAGE && co.prisator.channels.datalayer.FeatureManager.photoCommentV2.enabled) {
                recorderView?.resetRecorderState()
            }
        }
    }

    companion object {
        /**
         * Links startActivityForResult in getMediaPicker to the matching branch in
         * onActivityResult.
         */
        private const val REQUEST_CODE_LOAD_IMAGE = 100
    }
}
