package player

import com.google.android.exoplayer2.ExoPlaybackException

/**
 * The error an inline player hands to InlineVideoPlayerViewModelDelegate.onPlayerError: the
 * player's own playback exception, so callers can treat it as any Throwable.
 */
typealias PlayerError = ExoPlaybackException
