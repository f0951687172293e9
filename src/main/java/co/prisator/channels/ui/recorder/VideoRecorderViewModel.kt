/*
 * Abstract view model for a recorder screen that switches between VIDEO, AUDIO and PHOTO modes.
 * The recorder reports progress through the AudioVideoRecorderDelegate callbacks, and the
 * ExportManager it owns reports back through the ExportManagerDelegate callbacks. Both sets of
 * callbacks update the recording flag and the elapsed time, then forward the event to `delegate`.
 * Most visibility, countdown and tooltip LiveData are derived from `_recorderState`,
 * `_isRecording`, `_imageUrlString` and the channel's recording settings. `delegate` is lateinit
 * and must be assigned before any callback fires; subclasses supply `upload`.
 */
package co.prisator.channels.ui.recorder

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.combine
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.ui.customViews.viewModels.AudioOnlyMessageViewModel
import co.prisator.channels.ui.customViews.viewModels.PhotoOnlyMessageViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.util.pass
import co.prisator.channels.util.uploads.ExportManager
import co.prisator.channels.util.uploads.ExportManagerDelegate
import co.prisator.channels.util.uploads.RecordContext
import co.prisator.channels.util.uploads.RecordingResult
import com.melvinia.beacon.internal.presentation.extensions.isNotNullOrEmpty

abstract class VideoRecorderViewModel(
    val channel: Channel,
    private val _resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf,
    val recordContext: RecordContext
) : RepositoryViewModel(repositoryBundle), AudioVideoRecorderDelegate, ExportManagerDelegate {
    /****************************

    Listeners

     ****************************/

    lateinit var delegate: VideoRecorderViewModelDelegate

    /****************************

    Immutable Data

     ****************************/

    val channelMember: LiveData<ChannelMember> by lazy {
        // Built lazily, so the current member lookup only starts when `channelMember` or
        // `_unlimitedRecordingEnabled` is first read.
        channelMemberRepository.getCurrentUserChannelMember(channel).flatMap { it }
    }

    val photoToolTipShownPref: LiveData<Boolean> by lazy {
        _resourceProvider.getPhotoCommentTipShown()
    }

    val exportManager: ExportManager by lazy {
        // Passes this view model as the export delegate, which is how the export callbacks below
        // reach it. Reading `_imageUrlString` also creates it.
        ExportManager(ChannelsApplicationManager.pendingExportManager, this, channel, recordContext)
    }

    /**
     * Int.MAX_VALUE means `updateMaxRecordDuration` has not set a limit.
     * `_unlimitedRecordingEnabled` treats that value as unlimited for members who can edit the
     * channel.
     */
    var maxRecordDuration: Int = Int.MAX_VALUE
        private set

    /****************************

    Mutable Data

     ****************************/

    val _imageUrlString: MutableLiveData<String> by lazy {
        // Starts from the export manager's photo URI only when it is in photo mode, otherwise from
        // an empty string.
        MutableLiveData(if (exportManager.isPhoto()) exportManager.photoExportUri else "")
    }

    private val _recorderState = MutableLiveData(RecorderState.VIDEO)

    private val _recordButtonEnabled = MutableLiveData(true)

    val _isRecording: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    val shouldResetPhotoUri: LiveData<Boolean> by lazy {
        // True only while recording in VIDEO or AUDIO mode. Recording in PHOTO mode, or not
        // recording at all, yields false.
        _isRecording.combine(recorderState).map { (isRecording, state) ->
            isRecording && state != RecorderState.PHOTO
        }
    }

    val _recordingTimeElapsed: MutableLiveData<Long> by lazy {
        MutableLiveData(0L)
    }

    val _unlimitedRecordingEnabled: LiveData<Boolean> by lazy {
        // Members get the members flag. A member whose `canEditChannel` is true instead gets the
        // admins flag, or true when no max duration is set. For example, such a member with the
        // admins flag false and `maxRecordDuration` 60000 gets false, which turns the countdown
        // on. `maxRecordDuration` is read when the value is computed and is not observed.
        channelMember.switchMap { member ->
            _unlimitedRecordingTimeEnabledForAdmins.switchMap { unlimitedRecordingForAdmins ->
                _unlimitedRecordingTimeEnabledForMembers.map { unlimitedRecordingForMembers ->
                    var enabled = unlimitedRecordingForMembers
                    if (member.canEditChannel) {
                        enabled = unlimitedRecordingForAdmins || maxRecordDuration == Int.MAX_VALUE
                    }
                    enabled
                }
            }
        }
    }

    val _unlimitedRecordingTimeEnabledForAdmins: MutableLiveData<Boolean> by lazy {
        // Defaults to false when the channel has no settings, as does the members flag below.
        MutableLiveData(channel.settings?.unlimitedRecordingAdmins ?: false)
    }

    val _unlimitedRecordingTimeEnabledForMembers: MutableLiveData<Boolean> by lazy {
        MutableLiveData(channel.settings?.unlimitedRecordingMembers ?: false)
    }

    val _countdownEnabled: LiveData<Boolean> by lazy {
        // The countdown runs only when recording time is limited.
        _unlimitedRecordingEnabled.map {
            !it
        }
    }

    /****************************

    Derived Data

     ****************************/

    val isVideo: LiveData<Boolean> by lazy {
        // `videoPreviewVisible`, `flipButtonVisible` and `videoSelected` are computed in the same
        // way as this value.
        recorderState.map { it == RecorderState.VIDEO }
    }

    val audioOnlyMessageViewModel: AudioOnlyMessageViewModel by lazy {
        AudioOnlyMessageViewModel(channel, UserManager.currentUserId, repositoryBundle)
    }

    val photoOnlyMessageViewModel: PhotoOnlyMessageViewModel by lazy {
        PhotoOnlyMessageViewModel(imageUrlString)
    }

    val recordTimeLeft: LiveData<Long> by lazy {
        _recordingTimeElapsed.map {
            // `maxRecordDuration` is read on each emission, so changing it does not re-emit until
            // the elapsed time changes. The Int minus Long subtraction is done in Long. For
            // example, a 30000 limit with 12000 elapsed gives 18000.
            maxRecordDuration - it
        }
    }

    val recordTimeLeftText: LiveData<String> by lazy {
        recordTimeLeft.map { _resourceProvider.getVideoDurationString(it) }
    }

    val videoPreviewVisible: LiveData<Boolean> by lazy {
        recorderState.map { it == RecorderState.VIDEO }
    }

    val audioPlaceholderVisible: LiveData<Boolean> by lazy {
        recorderState.map { it == RecorderState.AUDIO }
    }

    val flipButtonVisible: LiveData<Boolean> by lazy {
        recorderState.map { it == RecorderState.VIDEO }
    }

    val controlButtonsVisible: LiveData<Boolean> by lazy {
        // Mode buttons are hidden for the whole time a recording is in progress.
        _isRecording.map { !it }
    }

    val shouldShowCountdown: LiveData<Boolean> by lazy {
        // Shows the countdown only when time is limited and a recording is running.
        _countdownEnabled.switchMap { enabled ->
            _isRecording.map { recording ->
                enabled && recording
            }
        }
    }

    val imageSelected: LiveData<Boolean> by lazy {
        recorderState.map { it == RecorderState.PHOTO }
    }

    val voiceSelected: LiveData<Boolean> by lazy {
        recorderState.map { it == RecorderState.AUDIO }
    }

    val videoSelected: LiveData<Boolean> by lazy {
        recorderState.map { it == RecorderState.VIDEO }
    }

    val deleteShouldShow: LiveData<Boolean> by lazy {
        // Needs the photoCommentV2 flag, PHOTO mode and a URI that passes `isNotNullOrEmpty`.
        recorderState.switchMap { state ->
            imageUrlString.map { uri ->
                FeatureManager.photoCommentV2.enabled && state == RecorderState.PHOTO && uri.isNotNullOrEmpty()
            }
        }
    }

    val photoToolTipShouldShow: LiveData<Boolean> by lazy {
        // Needs all five conditions: the flag, PHOTO mode, the tip not yet shown, a URI present
        // and no recording in progress. A change to any source recomputes the value through the
        // nested switchMaps.
        _isRecording.switchMap { isRecording ->
            photoToolTipShownPref.switchMap { tipShown ->
                imageUrlString.switchMap { uri ->
                    recorderState.map { state ->
                        FeatureManager.photoCommentV2.enabled &&
                                state == RecorderState.PHOTO &&
                                !tipShown &&
                                uri.isNotNullOrEmpty() &&
                                !isRecording
                    }
                }
            }
        }
    }

    /****************************

    Exposed Properties

     ****************************/
    val recorderState: LiveData<RecorderState> get() = _recorderState
    val recordButtonEnabled: LiveData<Boolean> get() = _recordButtonEnabled
    val imageUrlString: LiveData<String> get() = _imageUrlString
    val isRecording: LiveData<Boolean> get() = _isRecording

    /****************************

    ACTIVITY

     ****************************/

    override val isActivityFinishing: Boolean get() {
        // Relies on `delegate` already being assigned.
        return delegate.isActivityFinishing()
    }

    /****************************

    AudioVideoRecorderDelegate

     ****************************/

    override fun onAudioVideoRecordingDurationChanged(time: Long) {
        // Feeds `recordTimeLeft` and, through it, `recordTimeLeftText`.
        _recordingTimeElapsed.value = time

        // don't allow record shorter than 1s
        _recordButtonEnabled.value = time >= 1000
    }

    override fun onAudioVideoRecordingFailed(error: Throwable, id: String, isFront: Boolean) {
        // Clears local state before telling the delegate. `onRecordFail` posts the elapsed reset,
        // so that reset lands after the recording flag change.
        onRecordFail()

        delegate.onVideoRecordingFailed(error, isFront)
    }

    override fun onAudioVideoRecordingFinished() {
        delegate.onRecordingFinished()
    }

    override fun onAudioVideoRecordingInterrupted() {
        // Interruptions are deliberately ignored.
        pass
    }

    override fun onAudioVideoRecordingPaused() {
        delegate.onRecordingPaused()
    }

    override fun onAudioVideoRecordingReset() {
        onRecordReset()
    }

    override fun onAudioVideoRecordingStarted(longPress: Boolean, id: String) {
        onRecordStart()

        // Falls back to VIDEO if no mode has been set.
        val recorderState = recorderState.value ?: RecorderState.VIDEO
        delegate.onVideoRecordingStarted(recorderState)
    }

    override fun onAudioVideoRecordingUnpaused() {
        delegate.onRecordingUnpaused()
    }

    /****************************

    ExportManagerDelegate

     ****************************/

    override fun onExportComplete(recordingResult: RecordingResult) {
        // Export completion is treated as the end of the recording. It clears the flag and elapsed
        // time before handing the result on.
        onRecordFinish()

        delegate.onExportFinished(recordingResult)
    }

    override fun onExportFailed(error: Throwable) {
        delegate.onExportFailed(error)
    }

    override fun onExportProgress(progress: Double) {
        // Progress is not surfaced.
        pass
    }

    override fun onExportStarted() {
        delegate.onExportStarted()
    }

    /****************************

    PUBLIC

     ****************************/

    abstract fun upload(message: Message, recordingResult: RecordingResult)

    /**
     * Uses setValue for the flag but postValue for the time, so `recordTimeLeft` updates one
     * main-thread cycle later.
     */
    fun onRecordFail() {
        updateIsRecording(false)
        _recordingTimeElapsed.postValue(0L)
    }

    fun onRecordFinish() {
        updateIsRecording(false)
        _recordingTimeElapsed.value = 0L
    }

    fun onRecordReset() {
        _recordingTimeElapsed.postValue(0L)
    }

    fun onRecordStart() {
        // A recording started in PHOTO mode with the flag on marks the photo tip as shown in the
        // resource provider.
        if (FeatureManager.photoCommentV2.enabled && recorderState.value == RecorderState.PHOTO) {
            _resourceProvider.setPhotoCommentTipShown(true)
        }

        updateIsRecording(true)
    }

    fun setExportManagerImageUri(uri: String?) {
        // A null URI is stored as an empty string.
        exportManager.setImageUri(uri ?: "")
    }

    fun updateImageUri(uri: Uri?) {
        // Keeps the export manager and the observed string in step. `deleteShouldShow`,
        // `photoToolTipShouldShow` and `photoOnlyMessageViewModel` all read `imageUrlString`.
        val uriString = uri?.toString() ?: ""
        setExportManagerImageUri(uriString)
        _imageUrlString.value = uriString
    }

    fun updateIsRecording(recording: Boolean) {
        _isRecording.value = recording
    }

    fun updateMaxRecordDuration(durationMs: Int) {
        // A negative value, such as -1, selects the resource provider's limit. Zero and positive
        // values are kept as they are. Set this before recording, because the derived values read
        // it without observing it.
        maxRecordDuration =
                if (durationMs < 0) _resourceProvider.getRecordCommentLimitMs() else durationMs
    }

    fun updateRecorderState(state: RecorderState) {
        // Uses setValue, so it must be called on the main thread, as must the other setValue
        // writers here.
        _recorderState.value = state
    }
}
