// Stand-in for net.ypresto.androidtranscoder.format.MediaFormatStrategy
// (net.ypresto.androidtranscoder:android-transcoder, not served): the output formats a transcode asks for.
package net.ypresto.androidtranscoder.format;

import android.media.MediaFormat;

public interface MediaFormatStrategy {
    MediaFormat createVideoOutputFormat(MediaFormat inputFormat);

    MediaFormat createAudioOutputFormat(MediaFormat inputFormat);
}
