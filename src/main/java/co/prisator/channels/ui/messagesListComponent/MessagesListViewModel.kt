/*
 * Drives a paginated channel message list: it combines the channel member, playback state, camera
 * permission and recording state into LiveData flags for the bottom sheet and screen wake lock,
 * and works out how many local uploads for the current parent are not yet in the queried messages.
 * Subclasses supply the header title, parent id, uploads report, recorder view model and video
 * context. Most derived values are lazy chains built with switchMap and map, so they start
 * emitting once observed. UI callbacks such as cellPlaybackPaused, setPlayingMessageId and
 * updateCameraPermissionsEnabled write the private MutableLiveData fields that feed those chains,
 * and createMessage hands a finished recording to the recorder for upload.
 */
package co.prisator.channels.ui.messagesListComponent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.PushInfo
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.datalayer.queryExecutor.Queryable
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.models.User
import co.prisator.channels.models.Viewer
import co.prisator.channels.models.messages.ActionableMessageWrapper
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.PaginatedSections
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.paginated.PaginatedViewModel
import co.prisator.channels.ui.recorder.VideoRecorderViewModel
import co.prisator.channels.util.generateUUID
import co.prisator.channels.util.uploads.RecordingResult
import co.prisator.channels.util.uploads.message.MessageUploadMetadata
import co.prisator.channels.util.uploads.message.PendingUploadsReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class MessagesListViewModel<
    SectionsType : PaginatedSections<Type>,
    Type : DiffableSections.Type,
    QueryableItem : Queryable,
    MessageType : MessageUploadMetadata,
    UploadsReport : PendingUploadsReport<MessageType>
>(
    channelValue: Channel,
    val currentChannelMemberValue: ChannelMember,
    val currentUserValue: User,
    _pushInfo: PushInfo?,
    private val mainResourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : PaginatedViewModel<SectionsType, Type, Message>(channelValue, repositoryBundle) {

    abstract val headerTitle: LiveData<String>

    abstract val parentId: LiveData<String?>

    abstract val uploadsReport: UploadsReport

    abstract val recorderViewModel: VideoRecorderViewModel

    abstract val videoContext: VideoAnalytics.VideoContext

    open val adminsCanDeleteMemberMessages: Boolean
        get() = true

    private val TAG = "MessagesListViewModel"

    /**
     * Holds ids of messages created here through createMessage, in creation order.
     */
    val recentlyUploaded: MutableLiveData<List<String>> by lazy {
        MutableLiveData(emptyList())
    }

    var pushInfo: PushInfo? = _pushInfo

    val currentChannelMember: LiveData<ChannelMember> by lazy {
        // flatMap { it } unwraps the repository's nested result into a plain ChannelMember stream.
        channelMemberRepository.getChannelMember(channelValue, UserManager.currentUserId)
            .flatMap { it }
    }

    private val _playingMessageId: MutableLiveData<String?> = MutableLiveData(null)
    private val _cameraPermissionsEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _isPlaying: MutableLiveData<Boolean> = MutableLiveData(false)

    val bottomSheetEnabled: LiveData<Boolean> by lazy {
        // True only when no message id is set (null or empty), camera permissions are enabled and
        // nothing is playing; the nested switchMaps rebuild the inner chain whenever an outer
        // source changes, so any of the three inputs can change the result.
        _playingMessageId.switchMap { messageId ->
            _cameraPermissionsEnabled.switchMap { permissionsEnabled ->
                _isPlaying.map { isPlaying ->
                    messageId.isNullOrEmpty() && permissionsEnabled && !isPlaying
                }
            }
        }
    }

    val shouldShowBottomSheet: LiveData<Boolean> by lazy {
        currentChannelMember.map { it.isObserver.not() }
    }

    val keepAwake: LiveData<Boolean> by lazy {
        // Stays true while either the recorder is recording or a cell is playing.
        recorderViewModel.isRecording.switchMap { isRecording ->
            _isPlaying.map { isPlaying ->
                isRecording || isPlaying
            }
        }
    }

    val headerViewModel: HeaderViewViewModel by lazy {
        HeaderViewViewModel(
            HeaderViewViewModel.BackConfiguration.ARROW,
            headerTitle,
            HeaderViewViewModel.ActionConfiguration.NONE,
            mainResourceProvider.getHeaderResourceProvider()
        )
    }

    val recorderTimeLimitAlertShown: LiveData<Boolean> by lazy {
        mainResourceProvider.getRecorderTimeLimitAlertShown()
    }

    // region Uploads
    val _uploads: LiveData<List<MessageType>> by lazy {
        // A null or empty parent id yields an empty list without consulting uploadsReport.
        parentId.switchMap { id ->
            if (id.isNullOrEmpty()) {
                MutableLiveData(emptyList())
            } else {
                uploadsReport.uploadsForParentId(id)
            }
        }
    }

    val itemsQueryResult: LiveData<QueryResult<Message>> by lazy {
        // With no query executor set, observers get an empty QueryResult instead of nothing.
        queryExecutor.switchMap { it?.execute() ?: MutableLiveData(QueryResult(listOf())) }
    }

    // Uploads that do not yet appear among the queried messages
    open val uploadsCount: LiveData<Int> by lazy {
        // Example: uploads with ids a, b, c and query results containing a give 3 - 1 = 2 pending;
        // distinctUntilChanged keeps the label and text from re-emitting when the count stays the
        // same.
        itemsQueryResult.switchMap { messagesQueryResult ->
            _uploads.map { uploads ->
                if (uploads.isEmpty()) {
                    0
                } else {
                    val parentIds = uploads.map { it.id }
                    val filteredIds = messagesQueryResult.results.filter { parentIds.contains(it.id) }
                    parentIds.count() - filteredIds.count()
                }
            }
        }.distinctUntilChanged()
    }

    val shouldShowPendingUploadsLabel: LiveData<Boolean> by lazy {
        uploadsCount.map { it > 0 }
    }

    val uploadsCountText: LiveData<String> by lazy {
        uploadsCount.map { mainResourceProvider.getPendingUploadsString(it) }
    }
    // endregion

    // region Public Methods
    fun getPlayingMessageId(): LiveData<String?> = _playingMessageId
    fun getCameraPermissionsEnabled(): LiveData<Boolean> = _cameraPermissionsEnabled
    fun isPlaying(): LiveData<Boolean> = _isPlaying

    suspend fun getViewerSynchronous(
        messageWrapper: ActionableMessageWrapper,
        viewerId: String
    ): Viewer? {
        // Runs the repository lookup on the Default dispatcher, off the main thread.
        return withContext(Dispatchers.Default) {
            viewerRepository.getViewerSynchronous(messageWrapper, viewerId)
        }
    }

    fun cellPlaybackPaused(isPaused: Boolean) {
        // The flag is inverted: a paused cell sets isPlaying to false.
        _isPlaying.value = !isPaused
    }

    fun clearPlayingMessageId() {
        _playingMessageId.value = null
    }

    /**
     * Checks run in order: admin unlimited, non-admin unlimited, non-admin limit from channel
     * settings, then the application limit; an admin without unlimited recording falls through to
     * the application limit, because the member limit applies only to non-admins.
     */
    open fun getMaxRecordingDuration(completionHandler: (Int) -> Unit) {
        val settings = channelValue.settings
        val isChannelAdmin = currentChannelMemberValue.canEditChannel

        // Admins can record infinitely
        if (isChannelAdmin && settings != null && settings.unlimitedRecordingAdmins) {
            completionHandler.invoke(Int.MAX_VALUE)
            return
        }

        // Members can record infinitely
        if (isChannelAdmin.not() && settings != null && settings.unlimitedRecordingMembers) {
            completionHandler.invoke(Int.MAX_VALUE)
            return
        }

        // Members with a time limit
        val recordingLimitMembersMilli = settings?.recordingLimitMembersMilli
        if (isChannelAdmin.not() && recordingLimitMembersMilli != null) {
            // Example: a non-admin in a channel whose recordingLimitMembersMilli is 60000 gets
            // 60000.
            completionHandler.invoke(recordingLimitMembersMilli.toInt())
            return
        }

        // Application limits
        completionHandler.invoke(mainResourceProvider.getRecordCommentLimitMs())
    }

    fun shouldAutoPlayMessage(
        messageWrapper: ActionableMessageWrapper,
        completionHandler: (Boolean) -> Unit
    ) {
        // Launched on Main so completionHandler runs on the main thread; a message autoplays only
        // when the current user has no viewer record for it.
        viewModelScope.launch(Dispatchers.Main) {
            val viewer = getViewerSynchronous(messageWrapper, UserManager.currentUserId)
            completionHandler.invoke(viewer == null)
        }
    }

    fun setPlayingMessageId(id: String) {
        // Skipping an equal id avoids re-emitting to observers and re-running bottomSheetEnabled.
        if (_playingMessageId.value != id) {
            _playingMessageId.value = id
        }
    }

    fun showNotificationBackground(message: Message): Boolean {
        // A reply id in the push takes precedence over its message id; with no pushInfo both sides
        // compare against null.
        return if (pushInfo?.replyId != null) {
            pushInfo?.replyId == message.id
        } else {
            pushInfo?.messageId == message.id
        }
    }

    fun updateCameraPermissionsEnabled(enabled: Boolean) {
        _cameraPermissionsEnabled.value = enabled
    }

    fun updateRecorderTimeLimitShown() {
        mainResourceProvider.setRecorderTimeLimitAlertShown()
    }

    fun createMessage(recordingResult: RecordingResult): Message {
        // Keeps only the name after the last slash, so "/data/rec/clip.mp4" becomes "clip.mp4"; a
        // path without a slash is kept whole.
        val filename = recordingResult.filePath.substringAfterLast("/")
        val message = Message(
            id = generateUUID(),
            primary = false,
            videoName = filename,
            thumbnailName = null,
            creatorId = UserManager.currentUserId,
            audioOnly = recordingResult.isAudio,
            isPhoto = recordingResult.isPhoto
        )

        // The recorder view model receives the new message together with the recording result for
        // upload before its id is recorded locally.
        recorderViewModel.upload(message, recordingResult)

        // Copies the current list and reassigns it so recentlyUploaded gets a new list value and
        // notifies its observers.
        val mutableRecentlyUploaded: MutableList<String> = recentlyUploaded.value?.toMutableList() ?: ArrayList()
        mutableRecentlyUploaded.add(message.id)
        recentlyUploaded.value = mutableRecentlyUploaded

        return message
    }
    // endregion
}
