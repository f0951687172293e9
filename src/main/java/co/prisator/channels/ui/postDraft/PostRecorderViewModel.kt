/*
 * Turns recorder and export callbacks into LiveData flags that show or hide the post draft
 * screen's record controls, and passes each event on to a PostRecorderViewModelDelegate. Recorder
 * events (start, pause, unpause, reset, fail, interrupt) and export events (start, progress,
 * complete, fail) each set a fixed pattern of visibilities. Failures and resets go through
 * resetRecorderObservables to restore the idle pattern. Photo mode comes from a non-empty image
 * URL plus the channel or feature photo setting, and decides whether the video recorder, the
 * toggle button and the one-time photo tip show. The ExportManager holds the chosen image URI, so
 * updateImageUrl keeps it and _imageUrlString in step.
 */
package co.prisator.channels.ui.postDraft

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.recorder.AudioVideoRecorderDelegate
import co.prisator.channels.util.pass
import co.prisator.channels.util.uploads.ExportManager
import co.prisator.channels.util.uploads.ExportManagerDelegate
import co.prisator.channels.util.uploads.RecordContext
import co.prisator.channels.util.uploads.RecordingResult

/*
 * Holds the record-related UI state of the post draft screen and forwards
 * recorder and export events to its delegate.
 */
class PostRecorderViewModel(
    val channel: Channel,
    val currentChannelMemberValue: ChannelMember,
    val currentUserValue: User,
    private val _resourceProvider: PostDraftResourceProviderIntf,
    private val delegate: PostRecorderViewModelDelegate
) : ViewModel(), AudioVideoRecorderDelegate, ExportManagerDelegate {

    /**
     * Although lazy, this is built during construction, because the initializer of _imageUrlString
     * below reads it; it receives this view model as its delegate.
     */
    val exportManager by lazy {
        ExportManager(ChannelsApplicationManager.pendingExportManager, this, channel, RecordContext.POST)
    }

    // Recording progress and states
    private val _toggleButtonVisible = MutableLiveData<Boolean>()
    /**
     * These flags hold no value until the first recorder or export callback sets them, so
     * observers receive nothing before then.
     */
    private val _startButtonVisible = MutableLiveData<Boolean>()
    private val _stopButtonVisible = MutableLiveData<Boolean>()
    private val _completeButtonVisible = MutableLiveData<Boolean>()
    private val _pausedIndicatorVisible = MutableLiveData<Boolean>()
    private val _recordLengthVisible = MutableLiveData<Boolean>()
    private val _backButtonVisible = MutableLiveData<Boolean>()
    val backButtonVisible: LiveData<Boolean> get() = _backButtonVisible
    val completeButtonVisible: LiveData<Boolean> get() = _completeButtonVisible
    val pausedIndicatorVisible: LiveData<Boolean> get() = _pausedIndicatorVisible
    val recordLengthVisible: LiveData<Boolean> get() = _recordLengthVisible
    val startButtonVisible: LiveData<Boolean> get() = _startButtonVisible
    val stopButtonVisible: LiveData<Boolean> get() = _stopButtonVisible
    val toggleButtonVisible: LiveData<Boolean> get() = _toggleButtonVisible

    /**
     * Starts from the export manager's photo URI when it is already in photo mode; otherwise the
     * empty string keeps isPhoto false.
     */
    private val _imageUrlString = MutableLiveData<String>(if (exportManager.isPhoto()) exportManager.photoExportUri else "")
    val imageUrlString: LiveData<String> get() = _imageUrlString

    /*
     * Gallery button is visible when the channel allows photo posts or the photo posts feature is enabled
     */
    private val _galleryButtonVisible =
        MutableLiveData<Boolean>(channel.settings?.photoPost ?: false || FeatureManager.photoPosts.enabled)
    val galleryButtonVisible: LiveData<Boolean> get() = _galleryButtonVisible
    /**
     * Preference stream saying whether the photo tip has been shown, written back through
     * setPhotoPostTipShown.
     */
    private val _photoRecordTipPref: LiveData<Boolean> = _resourceProvider.getPhotoPostTipShown()

    /**
     * True only for a non-empty URL when photos are allowed; for example, any URL with the channel
     * setting off but the feature enabled gives true, while an empty URL gives false whatever the
     * settings.
     */
    val isPhoto: LiveData<Boolean> by lazy {
        _imageUrlString.map { url: String? ->
            !url.isNullOrEmpty() &&
                    (channel.settings?.photoPost ?: false || FeatureManager.photoPosts.enabled)
        }
    }

    val showVideoRecorder: LiveData<Boolean> by lazy {
        // The non-null assertion holds because _imageUrlString always starts with a value and
        // isPhoto maps every value to a Boolean.
        isPhoto.map { isPhoto: Boolean? -> !isPhoto!! }
    }

    // The photo tip is shown only for photos and only until it has been shown once
    val photoRecordTipVisible: LiveData<Boolean> by lazy {
        // switchMap resubscribes to the tip preference whenever photo mode changes, so the tip
        // reacts to both sources.
        isPhoto.switchMap { isPhoto ->
            _photoRecordTipPref.map { photoRecordTipShown ->
                isPhoto && !photoRecordTipShown!!
            }
        }
    }

    // recordDuration for recording
    val _recordDuration: MutableLiveData<Long> by lazy { MutableLiveData<Long>(0L) }
    /**
     * Reformatted on every duration update, starting from 0.
     */
    val recordLengthString: LiveData<String> by lazy {
        _recordDuration.map { duration: Long? ->
            _resourceProvider.getFormattedDurationString(duration!!)
        }
    }

    // processing progress visibility
    private val _showProcessingProgress = MutableLiveData(false)
    /**
     * The map only removes nullability for observers; the source always starts at false.
     */
    val showProcessingProgress = _showProcessingProgress.map { show: Boolean? -> show!! }

    // process progress
    private val _processProgress = MutableLiveData(0)
    /**
     * Holds a whole percentage from 0, set by onExportStarted and onExportProgress.
     */
    val processProgress = _processProgress.map { progress: Int? -> progress!! }

    // AVRecorder
    override fun onAudioVideoRecordingDurationChanged(time: Long) {
        _recordDuration.value = time
    }

    /**
     * Restores idle controls and clears the image, which turns isPhoto false and brings back the
     * video recorder, before telling the delegate.
     */
    override fun onAudioVideoRecordingFailed(error: Throwable, id: String, isFront: Boolean) {
        resetRecorderObservables()
        updateImageUrl("")
        delegate.onRecordingFailed(error, id, isFront)
    }

    override fun onAudioVideoRecordingFinished() {
        // intentionally a no-op; completion is handled in onExportComplete
        pass
    }

    override fun onAudioVideoRecordingInterrupted() {
        // Puts the export manager's photo URI back so the photo preview and photo mode return
        // after the interruption.
        if (exportManager.isPhoto()) {
            _imageUrlString.value = exportManager.photoExportUri
        }
        delegate.onRecordingInterrupted()
    }

    override fun onAudioVideoRecordingPaused() {
        _pausedIndicatorVisible.value = true
    }

    override fun onAudioVideoRecordingReset() {
        resetRecorderObservables()
        updateImageUrl("")
    }

    override fun onAudioVideoRecordingStarted(longPress: Boolean, id: String) {
        val isRecordingStarted = true
        _stopButtonVisible.value = isRecordingStarted
        _recordLengthVisible.value = isRecordingStarted

        val isRecordingStopped = false
        _galleryButtonVisible.value = isRecordingStopped
        // Toggle shows only outside photo mode: isPhoto true gives false, while false or no value
        // yet gives true.
        _toggleButtonVisible.value = !(isPhoto.value == isRecordingStarted)
        _startButtonVisible.value = isRecordingStopped
        _completeButtonVisible.value = isRecordingStopped
        _backButtonVisible.value = isRecordingStopped

        // Writing the preference hides photoRecordTipVisible from then on.
        if (isPhoto.value == true) {
            _resourceProvider.setPhotoPostTipShown(true)
        }

        delegate.onRecordingStarted(longPress, id)
    }

    /**
     * Same pattern as a start, except the toggle always shows and the gallery button is left as it
     * was.
     */
    override fun onAudioVideoRecordingUnpaused() {
        _pausedIndicatorVisible.value = false
        _stopButtonVisible.value = true
        _recordLengthVisible.value = true
        _toggleButtonVisible.value = true
        _startButtonVisible.value = false
        _completeButtonVisible.value = false
        _backButtonVisible.value = false
    }

    // ExportManager
    override val isActivityFinishing: Boolean get() = delegate.isActivityFinishing()

    /**
     * Leaves the complete and toggle buttons and the record length visible, so the finished
     * recording can be confirmed, then hands the result to the delegate.
     */
    override fun onExportComplete(recordingResult: RecordingResult) {
        _showProcessingProgress.value = false
        _toggleButtonVisible.value = true
        _completeButtonVisible.value = true
        _recordLengthVisible.value = true
        _startButtonVisible.value = false
        _stopButtonVisible.value = false
        _backButtonVisible.value = false

        delegate.onRecordingFinished(recordingResult)
    }

    override fun onExportFailed(error: Throwable) {
        resetRecorderObservables()
        delegate.onExportFailed(error)
    }

    override fun onExportProgress(progress: Double) {
        // Progress is treated as a fraction, so 0.427 becomes 42 because toInt truncates.
        _processProgress.value = (progress * 100).toInt()
    }

    override fun onExportStarted() {
        _showProcessingProgress.value = true
        _processProgress.value = 0
    }

    /**
     * Idle pattern; the gallery button is re-derived with the same rule as its initial value,
     * undoing the false set when recording started.
     */
    fun resetRecorderObservables() {
        _pausedIndicatorVisible.value = false
        _stopButtonVisible.value = false
        _recordLengthVisible.value = false
        _showProcessingProgress.value = false

        _galleryButtonVisible.value = (channel.settings?.photoPost ?: false ||
                FeatureManager.photoPosts.enabled)
        _toggleButtonVisible.value = true
        _startButtonVisible.value = true
        _completeButtonVisible.value = false
        _backButtonVisible.value = true
    }

    /**
     * Reports photo mode as false when isPhoto has no value yet.
     */
    fun trackPostRecord(id: String) =
        ChannelsAnalytics.recordPost(
            channel = channel,
            id = id,
            role = currentChannelMemberValue.role,
            isPhoto = isPhoto.value ?: false
        )

    fun trackPostRecordComplete(id: String) =
        ChannelsAnalytics.recordPostComplete(
            channel = channel,
            id = id,
            role = currentChannelMemberValue.role,
            isPhoto = isPhoto.value ?: false
        )

    /**
     * Sets the export manager first and then the LiveData, so both agree on the image and isPhoto
     * is recomputed from the new value.
     */
    fun updateImageUrl(urlString: String) {
        exportManager.setImageUri(urlString)
        _imageUrlString.value = urlString
    }
}
