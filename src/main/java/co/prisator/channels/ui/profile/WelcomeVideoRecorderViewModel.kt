/*
 * Records, previews and uploads a channel's welcome video, exposing the button and view visibility
 * as LiveData for the screen. On creation it looks up the channel's current welcome message URL
 * off the main thread and stores it in _videoUrl. Whether that URL is null or empty decides
 * between the player and the recorder. Recorder, export and player callbacks then switch the
 * button flags through the start, stop and preview states, and saveVideo uploads whatever URL
 * _videoUrl holds at that moment.
 */
package co.prisator.channels.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.combine
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.WelcomeMessageWrapper
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.player.MediaRequest
import co.prisator.channels.ui.player.MediaType
import co.prisator.channels.ui.player.VideoPlayerDelegate
import co.prisator.channels.ui.player.VideoPlayerViewModel
import co.prisator.channels.ui.recorder.AudioVideoRecorderDelegate
import co.prisator.channels.util.generateUUID
import co.prisator.channels.util.getNetworkType
import co.prisator.channels.util.pass
import co.prisator.channels.util.uploads.ExportManager
import co.prisator.channels.util.uploads.ExportManagerDelegate
import co.prisator.channels.util.uploads.RecordContext
import co.prisator.channels.util.uploads.RecordingResult
import co.prisator.channels.util.uploads.message.channelWelcomeMessage.ChannelWelcomeMessageUpload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelcomeVideoRecorderViewModel(
    val channel: Channel,
    val currentChannelMemberValue: ChannelMember,
    val currentUserValue: User,
    val _repositoryBundle: RepositoryBundleIntf,
    val _resourceProvider: ProfileResourceProviderIntf,
    val _mainResourceProvider: MainResourceProviderIntf,
    var delegate: WelcomeVideoRecorderViewModelDelegate
) : RepositoryViewModel(_repositoryBundle), AudioVideoRecorderDelegate, VideoPlayerDelegate,
    ExportManagerDelegate {

    val TAG = "WelcomeVideoRecorderViewModel"
    /**
     * Lazy, so the repository lookup runs only when this is first read; welcomeReplyTipVisible
     * reads it.
     */
    val _liveChannel: LiveData<Channel?> by lazy { channelRepository.getChannel(channel.id) }
    private val _videoUrl = MutableLiveData<String?>()
    /**
     * Set only once, in init, from the URL fetched at creation, and read only by tipsVisible;
     * handleRedoClick does not reset it.
     */
    private val _hasVideo = MutableLiveData<Boolean>(false)

    // Buttons
    private val _backButtonVisible = MutableLiveData<Boolean>(true)
    val backButtonVisible: LiveData<Boolean> = _backButtonVisible

    private val _completeButtonVisible = MutableLiveData<Boolean>()
    val completeButtonVisible: LiveData<Boolean> = _completeButtonVisible

    private val _flipButtonVisible = MutableLiveData<Boolean>()
    val flipButtonVisible: LiveData<Boolean> = _flipButtonVisible

    private val _pausedIndicatorVisible = MutableLiveData<Boolean>()
    val pausedIndicatorVisible: LiveData<Boolean> = _pausedIndicatorVisible

    private val _recordLengthVisible = MutableLiveData<Boolean>()
    val recordLengthVisible: LiveData<Boolean> = _recordLengthVisible

    private val _saveButtonVisible = MutableLiveData<Boolean>()
    val saveButtonVisible: LiveData<Boolean> = _saveButtonVisible

    private val _startButtonVisible = MutableLiveData<Boolean>()
    val startButtonVisible: LiveData<Boolean> = _startButtonVisible

    private val _stopButtonVisible = MutableLiveData<Boolean>()
    val stopButtonVisible: LiveData<Boolean> = _stopButtonVisible

    val videoUrl: LiveData<String?> = _videoUrl

    val tipsVisible: LiveData<Boolean> by lazy {
        val preferences = Preferences.instance
        // The tip shows only if the stored flag says it was not shown yet, the recorder is visible
        // and no video existed at creation. For example, flag false, URL null and no earlier video
        // give true. The !! assertions throw if the combined value or its second or third element
        // is null.
        preferences.getBoolean("WELCOME_MESSAGE_RECORD_TOOL_TIP_SHOWN", true).combine(recorderVisible, _hasVideo).map {
            val tipShown = it!!.first
            val showRecorder = it.second!!
            val hasVideo = it.third!!
            !tipShown && showRecorder && !hasVideo
        }
    }

    /**
     * Gives false when the channel is null or has no settings; otherwise it is the negation of
     * noWelcomeReplies.
     */
    val welcomeReplyTipVisible: LiveData<Boolean> by lazy {
        _liveChannel.map {
            val channel = it
            if (channel != null) {
                channel.settings?.let { channelSettings ->
                    !channelSettings.noWelcomeReplies
                } ?: false
            } else {
                false
            }
        }
    }

    /**
     * Null and empty strings both count as no video, so this and recorderVisible are always
     * opposites for the same URL.
     */
    val playerVisible: LiveData<Boolean> by lazy {
        videoUrl.map {
            !it.isNullOrEmpty()
        }
    }

    /**
     * Redo is offered exactly when a video is being shown.
     */
    val redoButtonVisible: LiveData<Boolean> by lazy {
        playerVisible.map {
            it
        }
    }

    val recorderVisible: LiveData<Boolean> by lazy {
        videoUrl.map {
            it.isNullOrEmpty()
        }
    }

    /**
     * Both this and _recordDuration are lazy, so reading the later-declared field here is safe;
     * the duration starts at 0.
     */
    val recordLengthString: LiveData<String> by lazy {
        _recordDuration.map {
            _resourceProvider.getFormattedDurationString(it)
        }
    }

    val _recordDuration: MutableLiveData<Long> by lazy {
        MutableLiveData<Long>(0L)
    }

    /**
     * Lazy; it receives this view model, which implements ExportManagerDelegate, so the onExport
     * callbacks below are driven by this manager.
     */
    val exportManager by lazy {
        ExportManager(
            ChannelsApplicationManager.pendingExportManager,
            this,
            channel,
            RecordContext.WELCOME_MESSAGE
        )
    }

    /**
     * _hasVideo is set before setVideoUrl so that tipsVisible already has it when videoUrl emits.
     */
    init {
        getVideoUrl { uri ->
            _hasVideo.value = !uri.isNullOrEmpty()
            setVideoUrl(uri)
        }
    }

    fun getVideoPlayerViewModel(videoUri: String): VideoPlayerViewModel {
        val mediaRequest = MediaRequest(
            channel,
            MediaType.VIDEO,
            url = videoUri,
            videoContext = VideoAnalytics.VideoContext.WELCOME_MESSAGE
        )
        // The player is tied to the current member and this view model's repository bundle, with a
        // welcome-message media request.
        return VideoPlayerViewModel(false, currentChannelMemberValue, repositoryBundle, mediaRequest, _mainResourceProvider)
    }

    /**
     * Runs on Dispatchers.Default. If the channel is not found or has no welcome message it
     * returns an empty string, which callers treat as no video; otherwise it returns the item
     * cache's URL for that message.
     */
    suspend fun getVideoUrlSynchronous(): String? = withContext(Dispatchers.Default) {
        val latestChannel = channelRepository.getChannelSynchronous(channel.id)
        val welcomeMessage = latestChannel?.welcomeMessage ?: return@withContext ""
        itemCache.videoUrlSynchronous(WelcomeMessageWrapper(latestChannel.id, welcomeMessage))
    }

    /**
     * Clearing the URL makes recorderVisible true and playerVisible false, and the flags below put
     * the controls back to the before-recording layout.
     */
    fun handleRedoClick() {
        _videoUrl.value = null
        _recordLengthVisible.value = false
        _flipButtonVisible.value = true
        _startButtonVisible.value = true
        _saveButtonVisible.value = false
        _stopButtonVisible.value = false
        _completeButtonVisible.value = false
    }

    /**
     * Marks the recording tip as shown; onAudioVideoRecordingStarted calls this.
     */
    fun hideTips() {
        val preferences = Preferences.instance
        preferences.setBoolean("WELCOME_MESSAGE_RECORD_TOOL_TIP_SHOWN", true)
    }

    // Recorder events

    override val isActivityFinishing: Boolean get() {
        return delegate.isActivityFinishing()
    }

    override fun onAudioVideoRecordingDurationChanged(time: Long) {
        _recordDuration.value = time
    }

    /**
     * postValue queues the update for the main thread instead of applying it at once. The flip
     * button comes back so the user can change camera and retry, and isFront is passed on to the
     * delegate.
     */
    override fun onAudioVideoRecordingFailed(error: Throwable, id: String, isFront: Boolean) {
        VideoAnalytics.recordingError(error.message, channel, videoContext(), id)
        _flipButtonVisible.postValue(true)
        delegate.onRecordingFailed(isFront)
    }

    override fun onAudioVideoRecordingFinished() {
        pass
    }

    override fun onAudioVideoRecordingInterrupted() {
        pass
    }

    override fun onAudioVideoRecordingPaused() {
        pass
    }

    override fun onAudioVideoRecordingReset() {
        pass
    }

    /**
     * Switches to the recording layout: only stop and the timer stay visible, and back is hidden
     * so the user can't leave mid-recording.
     */
    override fun onAudioVideoRecordingStarted(longPress: Boolean, id: String) {
        trackRecordWelcomeMessage()
        _stopButtonVisible.value = true
        _recordLengthVisible.value = true
        hideTips()
        // hide these
        _flipButtonVisible.value = false
        _startButtonVisible.value = false
        _completeButtonVisible.value = false
        _backButtonVisible.value = false
    }

    override fun onAudioVideoRecordingUnpaused() {
        pass
    }

    override fun onControlVisibility(visible: Boolean) {
        pass
    }

    /**
     * Moves to the review layout, with save and complete shown, recording controls hidden and back
     * enabled again, and only then hands the result to the delegate.
     */
    override fun onExportComplete(recordingResult: RecordingResult) {
        _completeButtonVisible.value = true
        _pausedIndicatorVisible.value = true
        _recordLengthVisible.value = true
        _saveButtonVisible.value = true
        _flipButtonVisible.value = false
        _startButtonVisible.value = false
        _stopButtonVisible.value = false
        _backButtonVisible.value = true
        delegate.onRecordingFinished(recordingResult)
    }

    override fun onExportFailed(error: Throwable) {
        pass
    }

    override fun onExportProgress(progress: Double) {
        pass
    }

    override fun onExportStarted() {
        pass
    }

    // Player events

    override fun onPlayError(error: Throwable) {
        // The second argument is always null here; the current network type is attached to the
        // error.
        VideoAnalytics.videoPlaybackError(
            error.message,
            null,
            channel,
            getNetworkType(_resourceProvider.connectivityManager)
        )
    }

    override fun onPlayPosition(position: Long, duration: Long) {
        pass
    }

    override fun onPlayedToEnd() {
        pass
    }

    /**
     * Each play start is tracked twice: once with the member's role and once through the overload
     * without it.
     */
    override fun onPlaying() {
        trackPlayWelcomeMessage()
        ChannelsAnalytics.playWelcomeMessage(channel)
    }

    override fun onPaused() {
        pass
    }

    /**
     * When the player is ready, the complete button and record length are hidden.
     */
    override fun onReady() {
        _backButtonVisible.value = true
        _completeButtonVisible.value = false
        _recordLengthVisible.value = false
    }

    /**
     * A replay is tracked the same way as the first play.
     */
    override fun onReplayed() {
        trackPlayWelcomeMessage()
        ChannelsAnalytics.playWelcomeMessage(channel)
    }

    override fun onUserSeek(position: Long) {
        pass
    }

    /**
     * Does nothing when the URL is null or empty. The message gets a fresh UUID and takes the last
     * path segment as its third argument, so ".../clip.mp4" gives "clip.mp4". The delegate is told
     * onUploadComplete right after uploadChannelWelcomeMessage returns.
     */
    fun saveVideo() {
        _videoUrl.value?.let { videoUrl ->
            if (videoUrl.isNotEmpty()) {
                val message = Message(
                    generateUUID(),
                    false,
                    videoUrl.substringAfterLast("/"),
                    null,
                    UserManager.currentUserId,
                    false
                )
                val upload = ChannelWelcomeMessageUpload(channel, WelcomeMessageWrapper(channel.id, message), videoUrl)
                ChannelsApplicationManager.uploadService.uploadChannelWelcomeMessage(upload)
                delegate.onUploadComplete()
            }
        }
    }

    /**
     * Assigns only on change, so observers of videoUrl and the LiveData mapped from it don't get a
     * repeated emission for the same URL.
     */
    fun setVideoUrl(url: String?) {
        if (url != _videoUrl.value) {
            _videoUrl.value = url
        }
    }

    fun trackPlayWelcomeMessage() {
        ChannelsAnalytics.playWelcomeMessage(
            channel,
            currentChannelMemberValue.role
        )
    }

    fun trackRecordWelcomeMessage() {
        ChannelsAnalytics.recordWelcomeMessage(
            channel,
            currentChannelMemberValue.role
        )
    }

    /**
     * Passed to recordingError so recording failures are tagged as welcome-message video.
     */
    fun videoContext() = VideoAnalytics.VideoContext.WELCOME_MESSAGE

    /**
     * Launched in viewModelScope on Main, so it is cancelled with the view model and the handler
     * can set LiveData values directly.
     */
    fun getVideoUrl(completionHandler: (String?) -> Unit): Job = viewModelScope.launch(Dispatchers.Main) {
        val url = getVideoUrlSynchronous()
        completionHandler(url)
    }
}
