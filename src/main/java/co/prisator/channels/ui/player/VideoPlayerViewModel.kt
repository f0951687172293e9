/*
 * Drives a media player screen for a channel message that may be a video, a photo or audio only.
 * It resolves a playable source from the item cache or the request URL, restores the viewer's
 * saved position and saves it back later. Player callbacks come in through the update methods, and
 * lazy LiveData chains turn them into control, image and background state. playbackPosition and
 * the _shouldSetStartingPosition flag are shared between restoring and saving. A restore loads
 * stored progress at most once until updateViewerProgress arms it again.
 */
package co.prisator.channels.ui.player

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.ui.customViews.viewModels.PlaybackSpeedControlViewModel
import co.prisator.channels.ui.customViews.viewModels.VideoScrubberViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.profileImage.ProfileImageViewModel
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.cache.CacheableChannelMember
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoPlayerViewModel(
    val shouldAutoPlay: Boolean,
    val currentChannelMember: ChannelMember,
    repositoryBundle: RepositoryBundleIntf,
    val mediaRequest: MediaRequest,
    val mainResourceProvider: MainResourceProviderIntf
) :
    RepositoryViewModel(repositoryBundle) {

    /**
     * Passed as the user agent when the data source factory is built in getVideoMediaSource.
     */
    val DATA_SOURCE_USER_AGENT = "video_player"
    private val TAG = "VideoPlayerModel"

    /**
     * Set from stored progress by setStartingPlaybackPosition and read as the value to save by
     * updateViewerProgress; it is public, so outside code may also change it between those calls.
     */
    var playbackPosition = 0L
    /**
     * While true, the next setStartingPlaybackPosition loads stored progress; that call clears it
     * and updateViewerProgress sets it again.
     */
    private var _shouldSetStartingPosition = true

    /**
     * Seeded from the request and never changed by this class, like _showPlaybackRate.
     */
    private val _showScrubber = MutableLiveData<Boolean>(mediaRequest.allowUserSeek)

    /** LiveData to represent playback rate controls state (i.e. visible/gone) */
    private val _showPlaybackRate = MutableLiveData<Boolean>(mediaRequest.allowPlaybackRate)

    /** LiveData to represent current ExoPlayer state (i.e. IDLE, BUFFERING, etc) */
    private val _playerState = MutableLiveData<Int?>(null)

    /** LiveData to represent whether the player is currently playing */
    private val _isPlaying = MutableLiveData<Boolean>(false)

    /** LiveData to represent the value of playWhenReady passed to exo player.
     * False if the video is manually paused otherwise true.  */
    private val _playWhenReadyState = MutableLiveData<Boolean>(false)

    /** LiveData to represent video length */
    private val _videoLength = MutableLiveData<Long>(0)

    /** LiveData to represent if the current video is a photo */
    private val _isPhoto = MutableLiveData<Boolean>(mediaRequest.cacheable?.message?.isPhoto ?: false)

    /**
     * False when the request has no cacheable item or message.
     */
    private val _audioOnly = MutableLiveData<Boolean>(mediaRequest.cacheable?.message?.audioOnly ?: false)

    /**
     * Starts visible; only setScrimVisibility changes it.
     */
    private val _showScrim = MutableLiveData<Boolean>(true)

    /**
     * Rebuilds the inner map whenever isPlaying changes, so it emits for changes to either source.
     * Examples: playing and READY gives PAUSE; playing but BUFFERING gives PLAY; not playing and
     * ENDED gives REPLAY. Playing with a null state also gives PAUSE, because null is neither IDLE
     * nor BUFFERING.
     */
    val playerControlState: LiveData<PlayerControlDisplayState> by lazy {
        Transformations.switchMap(_isPlaying) { isPlaying ->
            Transformations.map(playerState) { playerState ->
                if (isPlaying && playerState != Player.STATE_IDLE && playerState != Player.STATE_BUFFERING) {
                    PlayerControlDisplayState.PAUSE
                } else if (playerState == Player.STATE_ENDED) {
                    PlayerControlDisplayState.REPLAY
                } else {
                    PlayerControlDisplayState.PLAY
                }
            }
        }
    }

    /**
     * Maps each control state to its resource value for the view.
     */
    val playerControlResource: LiveData<Int> by lazy {
        Transformations.map(playerControlState) { it.resource }
    }

    /**
     * Looks up the message creator in the request's channel; flatMap with an identity lambda
     * yields a LiveData of the member.
     */
    val _cacheableChannelMember: LiveData<ChannelMember> by lazy {
        channelMemberRepository.getChannelMember(
            mediaRequest.channel,
            mediaRequest.cacheable?.message?.creatorId
        ).flatMap { it }
    }

    /**
     * Emits nothing until the member lookup emits, even for photos. Photos use the cached message
     * thumbnail, or an empty string when there is no cacheable item; otherwise the creator's
     * thumbnail is used.
     */
    val imageUrl: LiveData<String> by lazy {
        Transformations.switchMap(isPhoto) { isPhoto ->
            Transformations.switchMap(_cacheableChannelMember) { channelMember ->
                if (isPhoto) {
                    mediaRequest.cacheable?.let {
                        itemCache.getThumbnailUrl(it)
                    } ?: MutableLiveData("")
                } else {
                    itemCache.getThumbnailUrl(CacheableChannelMember(mediaRequest.channel.id, channelMember))
                }
            }
        }
    }

    /**
     * True when either flag is set; for example, a video that is not a photo but is audio only
     * gives true.
     */
    val showBlurredBackground: LiveData<Boolean> by lazy {
        Transformations.switchMap(isPhoto) { isPhoto ->
            Transformations.map(audioOnly) { audioOnly ->
                isPhoto || audioOnly
            }
        }
    }

    /**
     * Shares _cacheableChannelMember with imageUrl, so both follow the same member lookup.
     */
    val profileImageViewModel by lazy {
        ProfileImageViewModel(
            mediaRequest.channel,
            _cacheableChannelMember,
            true,
            repositoryBundle
        )
    }

    val playbackRateViewModel by lazy {
        PlaybackSpeedControlViewModel(false)
    }

    val videoScrubberViewModel by lazy {
        VideoScrubberViewModel(mainResourceProvider)
    }

    /**
     * Read once from the request at construction.
     */
    private val allowBackgroundAudio = mediaRequest.allowBackgroundAudio

    fun getAllowBackgroundAudio(): Boolean {
        return allowBackgroundAudio
    }

    val audioOnly: LiveData<Boolean>
        get() = _audioOnly

    val playWhenReadyState: LiveData<Boolean>
        get() = _playWhenReadyState

    val playerState: LiveData<Int?>
        get() = _playerState

    val showPlaybackRate: LiveData<Boolean>
        get() = _showPlaybackRate

    val showScrim: LiveData<Boolean>
        get() = _showScrim

    val showScrubber: LiveData<Boolean>
        get() = _showScrubber

    val videoLength: LiveData<Long>
        get() = _videoLength

    val isPhoto: LiveData<Boolean>
        get() = _isPhoto

    val isPlaying: LiveData<Boolean>
        get() = _isPlaying

    /**
     * Works on the Default dispatcher. The URL from the item cache wins over mediaRequest.url, and
     * the result is null when neither gives a URL; in that case no analytics event is sent.
     */
    suspend fun getVideoMediaSource(): MediaSource? {
        return withContext(Dispatchers.Default) {
            var videoURL = mediaRequest.cacheable?.let {
                itemCache.videoUrlSynchronous(it)
            }

            if (videoURL == null) {
                videoURL = mediaRequest.url
            }

            videoURL?.let { videoURL ->
                val videoUri = if (videoURL.startsWith("http"))
                    Uri.parse(videoURL)
                else
                    Uri.fromFile(File(videoURL))

                Log.info(
                    TAG,
                    "Set playing video url",
                    mapOf(
                        ChannelsKey.URL to videoURL
                    )
                )

                // Reports playback on the main thread, once for each source that is built, before
                // the source exists.
                withContext(Dispatchers.Main) {
                    reportVideoPlayback()
                }

                val dataSourceFactory = mainResourceProvider.getDefualtDataSourceFactory(
                    DATA_SOURCE_USER_AGENT
                )

                // Returns out of withContext, so the built source becomes the function's result.
                return@withContext ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(videoUri)
            }
        }
    }

    /**
     * Runs on Main, so the completion runs there too. Without a message wrapper it starts at 0.
     * Otherwise it uses the viewer's stored lastProgressMilli; for example, 42000 resumes at 42 s,
     * and a missing viewer gives 0. It neither reads nor changes playbackPosition or the restore
     * flag.
     */
    fun prepareForVideoPlayer(completion: (MediaSource?, Long) -> Unit) = viewModelScope.launch(Dispatchers.Main) {
        val messageWrapper = mediaRequest.messageWrapper
        if (messageWrapper == null) {
            val source = getVideoMediaSource()
            completion(source, 0L)
            return@launch
        }

        val viewer = viewerRepository.getViewerSynchronous(messageWrapper, UserManager.currentUserId)

        val source = getVideoMediaSource()
        val lastProgress = viewer?.lastProgressMilli ?: 0L

        completion(source, lastProgress)
    }

    fun reportVideoPlayback() {
        // Uses UNKNOWN when the request has no video context, and a null message when there is no
        // wrapper.
        VideoAnalytics.videoPlaybackInitiated(
            mediaRequest.videoContext ?: VideoAnalytics.VideoContext.UNKNOWN,
            mediaRequest.channel,
            mediaRequest.messageWrapper?.message,
            currentChannelMember.role
        )
    }

    fun setScrimVisibility(visible: Boolean) {
        _showScrim.value = visible
    }

    /** Returns immediately with false if shouldSetStartingPosition is false
     * or if message wrapper is null.  Otherwise sets playbackPosition to last
     * known progress milli and returns true. */
    fun setStartingPlaybackPosition(completionHandler: (Boolean) -> Unit) = viewModelScope.launch {
        val messageWrapper = mediaRequest.messageWrapper

        if (!_shouldSetStartingPosition || messageWrapper == null) {
            completionHandler(false)
            return@launch
        }

        // Cleared before the lookup, so a second call made while the first is still fetching
        // returns false.
        _shouldSetStartingPosition = false

        val viewer = viewerRepository.getViewerSynchronous(messageWrapper, UserManager.currentUserId)

        // 0 when the viewer has no record.
        playbackPosition = viewer?.lastProgressMilli ?: 0

        completionHandler(true)
    }

    fun setVideoLength(videoLength: Long) {
        _videoLength.value = videoLength
    }

    fun updateIsPlaying(isPlaying: Boolean) {
        // The equality check stops observers from getting a repeat of the same value; without it,
        // playerControlState would emit again.
        if (_isPlaying.value != isPlaying) {
            _isPlaying.value = isPlaying
        }
    }

    fun updatePlayWhenReadyState(playWhenReadyState: Boolean) {
        if (_playWhenReadyState.value != playWhenReadyState) {
            _playWhenReadyState.value = playWhenReadyState
        }
    }

    /**
     * Null is allowed and is the initial "no state yet" value.
     */
    fun updatePlayerState(playerState: Int?) {
        if (_playerState.value != playerState) {
            _playerState.value = playerState
        }
    }

    fun updateShouldSetStartingPosition(shouldSetStartingPosition: Boolean) {
        // Lets the screen turn the next restore on or off directly.
        _shouldSetStartingPosition = shouldSetStartingPosition
    }

    /** Saves the current playback position as the viewer's progress. */
    fun updateViewerProgress() = viewModelScope.launch {
        // Re-armed before the null check, so even without a message wrapper the next restore
        // attempt is allowed.
        _shouldSetStartingPosition = true

        val messageWrapper = mediaRequest.messageWrapper

        if (messageWrapper == null) {
            return@launch
        }

        // Saves playbackPosition as it stands; if nothing updated it, that is the restored value
        // or 0.
        viewerRepository.updateViewerProgress(messageWrapper, playbackPosition, UserManager.currentUserId)
    }
}
