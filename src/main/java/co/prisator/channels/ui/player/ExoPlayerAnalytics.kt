/*
 * Reports one player's loading and stalls to Avo, tagged with the channel, video type, network
 * type and member role. onLoadCompleted adds each load's bytes to a running total, and each stall
 * event sends that total. onPlaybackStateChanged times stalls using two flags: a stall can start
 * only after the player has been ready once, and it is reported when the player is ready again.
 * Bytes are counted only from when the listener is added to a player.
 */
package co.prisator.channels.ui.player

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import co.prisator.channels.Avo
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.analytics.MCAnalytics
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.util.getNetworkType
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import java.io.IOException

/**
 * Listens to a player and reports completed loads, load errors and stalls (buffering after the
 * video was ready) to Avo. Durations are sent in seconds.
 */
class ExoPlayerAnalytics(
    private val channel: Channel,
    private val videoType: VideoType,
    context: Context,
    private val channelMember: ChannelMember?
) : AnalyticsListener {

    /**
     * Looked up once here; the network type is read from it again at each event.
     */
    private val _connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * The VideoType constant's name in lower case, sent as the video context.
     */
    private val videoContext: String
        get() = videoType.name.lowercase()

    /** Bytes loaded so far, sent with each stall. */
    private var _bytesLoaded = 0L
    /**
     * Set at the first STATE_READY and never cleared, so the buffering of the first load is never
     * counted as a stall.
     */
    private var _wasReady = false
    /** Set while a stall is going on, to its start in elapsed real time. */
    private var _stallStartMs: Long? = null

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // The total is raised before reporting, so a stall after this load includes its bytes.
        _bytesLoaded += loadEventInfo.bytesLoaded
        // Milliseconds become seconds, so a 1500 ms load is sent as 1.5.
        Avo.videoPlayerLoadComplete(
            videoContext,
            loadEventInfo.loadDurationMs / 1000.0,
            getNetworkType(_connectivityManager),
            loadEventInfo.bytesLoaded.toInt()
        )
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Uses the exception's toString when it has no message, so a text is always sent.
        Avo.videoPlayerLoadError(
            MCAnalytics.getChannelProperties(channel),
            error.message ?: error.toString(),
            getNetworkType(_connectivityManager),
            ChannelsAnalytics.getChannelMemberRole(channelMember?.role)
        )
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        when (state) {
            // Buffering again while a stall is already timed keeps the first start time.
            Player.STATE_BUFFERING -> if (_wasReady && _stallStartMs == null) {
                _stallStartMs = SystemClock.elapsedRealtime()
            }
            Player.STATE_READY -> {
                _wasReady = true
                // Reading the start and clearing it first means one stall is reported once. For
                // example, a start of 10,000 ms and a ready at 12,500 ms sends 2.5 seconds.
                _stallStartMs?.let { start ->
                    _stallStartMs = null
                    Avo.videoPlayerStall(
                        MCAnalytics.getChannelProperties(channel),
                        videoContext,
                        (SystemClock.elapsedRealtime() - start) / 1000.0,
                        getNetworkType(_connectivityManager),
                        _bytesLoaded.toInt(),
                        ChannelsAnalytics.getChannelMemberRole(channelMember?.role)
                    )
                }
            }
            else -> _stallStartMs = null
        }
    }
}
