/*
 * Drives the leader appreciation recording screen, where the user swipes through appreciation
 * cards, records a clip, and queues it for upload tagged with the selected card's type. The
 * selected card index and recorder visibility live in private MutableLiveData. The Next, Previous,
 * Close and add-note flags are derived from these and from the inherited isRecording stream, so
 * navigation hides while recording. createAppreciation builds a Message from a RecordingResult and
 * passes it to the overridden upload. That method wraps the message in an AppreciationUpload,
 * records analytics, then hands it to the upload service.
 */
package co.prisator.channels.ui.leaderAppreciation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.Avo
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.analytics.AppreciationAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.models.User
import co.prisator.channels.models.firstName
import co.prisator.channels.models.messages.AppreciationMessageWrapper
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.recorder.VideoRecorderViewModel
import co.prisator.channels.util.generateUUID
import co.prisator.channels.util.uploads.RecordContext
import co.prisator.channels.util.uploads.RecordingResult
import co.prisator.channels.util.uploads.appreciation.AppreciationUpload

class AppreciationRecordViewModel(
    val channelValue: Channel,
    val currentChannelMembeValue: ChannelMember,
    val currentUserValue: User,
    val source: Avo.AppreciationSource,
    private val _resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : VideoRecorderViewModel(channelValue, _resourceProvider, repositoryBundle, RecordContext.LEADER_APPRECIATION) {

    /**
     * Card positions index into this list, so its order defines which type each card index sends.
     */
    val appreciations = listOf(
        "thankful",
        "inspire",
        "grateful",
        "note"
    )

    private val DEFAULT_APPRECIATION = "note"

    /**
     * Looks up the member whose user id is the channel's userId, that is, the leader. flatMap
     * flattens the nested result the repository returns.
     */
    val _channelLeader by lazy {
        channelMemberRepository.getChannelMember(channelValue, channelValue.userId).flatMap { it }
    }

    private val _selectedCardIndex = MutableLiveData(0)
    private val _showRecorder = MutableLiveData(false)

    val showClose by lazy {
        isRecording.map { isRecording -> !isRecording }
    }

    val showAddNoteBtn by lazy {
        _showRecorder.map { _showRecorder -> !_showRecorder }
    }

    /**
     * Example with four cards: on index 3 or while recording this emits false; on index 2 and not
     * recording it emits true.
     */
    val showNext by lazy {
        selectedCardIndex.switchMap { cardIndex ->
            isRecording.map { isRecording ->
                cardIndex < (appreciations.size - 1) && !isRecording
            }
        }
    }

    val showPrevious by lazy {
        selectedCardIndex.switchMap { cardIndex ->
            isRecording.map { isRecording ->
                cardIndex > 0 && !isRecording
            }
        }
    }

    fun showRecorder(showRecorder: Boolean) {
        _showRecorder.value = showRecorder
    }

    /**
     * The message stores only the file name, e.g. a path ending "/clips/abc.mp4" gives "abc.mp4";
     * the full path still travels to upload in recordingResult.
     */
    fun createAppreciation(recordingResult: RecordingResult) {
        this.upload(
            message = Message(
                generateUUID(),
                false,
                recordingResult.filePath.substringAfterLast("/"),
                null,
                UserManager.currentUserId,
                recordingResult.isAudio
            ),
            recordingResult
        )
    }

    val title by lazy {
        _channelLeader.map { channel ->
            _resourceProvider.getString(R.string.leader_appreciation_record_title, channel.firstName)
        }
    }

    val recorderTimeLimitAlertShown: LiveData<Boolean> = _resourceProvider.getRecorderTimeLimitAlertShown()

    /**
     * The boolean is true when the role-specific unlimited flag is set, giving Integer.MAX_VALUE.
     * Admins are otherwise held to the resource default, ignoring recordingLimitMembersMilli.
     * Members use that setting when present, else the same default.
     */
    fun getMaxRecordingDuration(): Int {
        val enforcedRecordingLimitMilli = if (currentChannelMembeValue.canEditChannel) {
            channelValue.settings?.unlimitedRecordingAdmins ?: false // admin
        } else {
            channelValue.settings?.unlimitedRecordingMembers ?: false // member
        }

        val recordingLimitMembersMilli = channelValue.settings?.recordingLimitMembersMilli

        return when {
            enforcedRecordingLimitMilli -> Integer.MAX_VALUE
            currentChannelMembeValue.canEditChannel -> _resourceProvider.getRecordCommentLimitMs()
            else -> recordingLimitMembersMilli?.toInt() ?: _resourceProvider.getRecordCommentLimitMs()
        }
    }

    /**
     * Clamps at the last card: index 3 stays 3, index 1 gives 2. Returns null when no index is
     * set.
     */
    fun getNextIndex(): Int? {
        val index = _selectedCardIndex.value
        return when {
            index == null -> null
            index < appreciations.size - 1 -> index + 1
            else -> index
        }
    }

    /**
     * Clamps at the first card: 0 stays 0, 2 gives 1.
     */
    fun getPreviousIndex(): Int? {
        val index = _selectedCardIndex.value
        return when {
            index == null -> null
            index > 0 -> index - 1
            else -> index
        }
    }

    /**
     * The default is used when no index is set, or when it is NO_POSITION (no card snapped).
     */
    fun getTypeForSelectedIndex() =
        selectedCardIndex.value?.let { index ->
            appreciations.getOrNull(index)
        } ?: DEFAULT_APPRECIATION

    /**
     * Passes the clear flag straight through to the repository, keyed by channel id.
     */
    fun updateAppreciationBannerDismissed(clear: Boolean = false) {
        channelMemberRepository.updateAppreciationBannerDismissed(channelValue.id, clear)
    }

    fun updateRecorderTimeLimitShown() {
        _resourceProvider.setRecorderTimeLimitAlertShown()
    }

    fun updateSelectedCardIndex(index: Int) {
        _selectedCardIndex.value = index
    }

    val selectedCardIndex: LiveData<Int>
        get() {
            return _selectedCardIndex
        }

    val showRecorder: LiveData<Boolean>
        get() {
            return _showRecorder
        }

    /**
     * A fresh id, separate from the message id made in createAppreciation, identifies both the
     * upload and its wrapper. The type is read from the card selected at upload time.
     */
    override fun upload(message: Message, recordingResult: RecordingResult) {
        val id = generateUUID()
        val appreciationType = getTypeForSelectedIndex()

        val upload = AppreciationUpload(
            id,
            channelValue,
            AppreciationMessageWrapper(channelValue.id, id, message),
            appreciationType,
            recordingResult.filePath,
            recordingResult.photoPath
        )

        // Analytics are recorded before the upload is queued, so they are sent even if the upload
        // later fails.
        AppreciationAnalytics.sent(channelValue, source, appreciationType)

        ChannelsApplicationManager.uploadService.upload(upload)
    }
}
