/*
 * Reads a video's duration in milliseconds from its metadata and formats it as m:ss, or h:mm:ss
 * when it reaches an hour.
 */
package co.prisator.channels.ui.player

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Abstracts the resource provider for the player.
 */
open class VideoPlayerResourceProvider(private val _context: Context) : VideoPlayerResourceProviderIntf {

    override fun getVideoDuration(url: String): String {
        val metaRetriever = MediaMetadataRetriever()
        val duration = try {
            // URLs starting with "http", including https, are read as network sources with no
            // extra headers; anything else is treated as a local file path.
            if (url.startsWith("http")) {
                metaRetriever.setDataSource(url, HashMap<String, String>())
            } else {
                metaRetriever.setDataSource(_context, Uri.fromFile(File(url)))
            }
            // Missing duration metadata yields 0, which formats as "0:00".
            metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        } finally {
            // Releases the retriever even when setDataSource throws; the exception then
            // propagates.
            metaRetriever.release()
        }
        return getVideoDurationString(duration)
    }

    /**
     * For example, 754000 ms gives "12:34" and 3723000 ms gives "1:02:03". Hours are not wrapped.
     * The %2d padding that a single leading digit gets is removed by trim.
     */
    fun getVideoDurationString(length: Long):String {
        return if (TimeUnit.MILLISECONDS.toHours(length) == 0L) {
            String.format(
                "%2d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(length) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(length) % TimeUnit.MINUTES.toSeconds(1)
            ).trim()
        } else {
            String.format(
                "%2d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(length),
                TimeUnit.MILLISECONDS.toMinutes(length) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(length) % TimeUnit.MINUTES.toSeconds(1)
            ).trim()
        }
    }
}
