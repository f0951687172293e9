/*
 * Builds the output formats a transcoder uses when re-encoding an attachment. Audio becomes AAC-LC
 * at the input's sample rate, with a configurable channel count and bitrate. Video becomes H.264
 * with its short side set to HEIGHT and its long side rounded up to a multiple of 16. Each method
 * reads only its own input format plus the constructor values, so the two can be called in any
 * order.
 */
package co.prisator.channels.util

import android.media.MediaCodecInfo
import android.media.MediaFormat

import net.ypresto.androidtranscoder.format.MediaFormatStrategy

import kotlin.math.abs
import kotlin.math.ceil

class AttachmentFormatStrategy(
    val videoBitrate: Int = 600000,
    val audioBitrate: Int = 128000,
    val audioChannels: Int = 2
): MediaFormatStrategy {

    /**
     * Target length of the short side in both orientations, so portrait video ends up HEIGHT wide
     * rather than HEIGHT tall.
     */
    val HEIGHT: Int = 480

    override fun createAudioOutputFormat(inputFormat: MediaFormat?): MediaFormat {
        // The 44000 fallback applies only when the whole input format is null.
        val samplerate =
            inputFormat?.getInteger(MediaFormat.KEY_SAMPLE_RATE) ?: 44000

        val format = MediaFormat.createAudioFormat(
            MediaFormat.MIMETYPE_AUDIO_AAC,
            samplerate,
            audioChannels
        )
        format.setInteger(
            MediaFormat.KEY_AAC_PROFILE,
            MediaCodecInfo.CodecProfileLevel.AACObjectLC
        )
        format.setInteger(MediaFormat.KEY_BIT_RATE, audioBitrate)

        return format
    }

    override fun createVideoOutputFormat(inputFormat: MediaFormat?): MediaFormat {
        val width = inputFormat?.getInteger(MediaFormat.KEY_WIDTH) ?: 640
        val height = inputFormat?.getInteger(MediaFormat.KEY_HEIGHT) ?: 480

        // Scale the short side to HEIGHT and round the long side up to a multiple of 16
        val newWidth: Int
        val newHeight: Int
        if (width >= height) {
            newHeight = HEIGHT
            // The Int division truncates before the /16.0 step: 1280x720 gives 1280*480/720 = 853,
            // then 853/16.0 = 53.3125, which rounds up to 54, so the width is 864.
            newWidth = (ceil(abs(width * newHeight / height / 16.0)) * 16).toInt()
        } else {
            newWidth = HEIGHT
            // A portrait 720x1280 input mirrors the case above and gives 480x864.
            newHeight = (ceil(abs(height * newWidth / width / 16.0)) * 16).toInt()
        }

        val format =
            MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, newWidth, newHeight)
        format.setInteger(MediaFormat.KEY_BIT_RATE, videoBitrate)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 20)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 4)
        // Surface color format means the encoder takes its frames from an input surface rather
        // than from byte buffers.
        format.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        )

        return format
    }
}
