// Stand-in for com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
// (com.google.android.exoplayer:extension-mediasession). Only 2.19.1 is served, and it calls
// Player members and classes that ExoPlayer 2.14.2 lacks (PlaybackException, getPlayerError(),
// seekToNext(), ...), so this small connector is built against 2.14.2 instead. It mirrors the
// player's state and the provider's metadata into the MediaSessionCompat, and sends the session's
// play/pause/seek/stop commands to the player.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.Player;

public final class MediaSessionConnector {

    /** Supplies the metadata the session shows for the player's current item. */
    public interface MediaMetadataProvider {
        MediaMetadataCompat getMetadata(Player player);
    }

    public final MediaSessionCompat mediaSession;
    @Nullable
    private Player player;
    @Nullable
    private MediaMetadataProvider mediaMetadataProvider;

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onEvents(@NonNull Player player, @NonNull Player.Events events) {
            invalidateMediaSessionPlaybackState();
            invalidateMediaSessionMetadata();
        }
    };

    private final MediaSessionCompat.Callback sessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            if (player == null) return;
            // From ENDED this seeks to 0 ms, whereas the library seeks to the current window's
            // default position.
            if (player.getPlaybackState() == Player.STATE_IDLE) player.prepare();
            else if (player.getPlaybackState() == Player.STATE_ENDED) player.seekTo(0);
            player.play();
        }

        @Override
        public void onPause() {
            if (player != null) player.pause();
        }

        @Override
        public void onSeekTo(long positionMs) {
            if (player != null) player.seekTo(positionMs);
        }

        @Override
        public void onStop() {
            if (player != null) player.stop();
        }
    };

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    /** Connects the session to the player; null disconnects it. */
    public void setPlayer(@Nullable Player player) {
        if (this.player != null) this.player.removeListener(playerListener);
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
            mediaSession.setCallback(sessionCallback);
        } else {
            mediaSession.setCallback(null);
        }
        invalidateMediaSessionPlaybackState();
        invalidateMediaSessionMetadata();
    }

    public void setMediaMetadataProvider(@Nullable MediaMetadataProvider mediaMetadataProvider) {
        this.mediaMetadataProvider = mediaMetadataProvider;
        invalidateMediaSessionMetadata();
    }

    private void invalidateMediaSessionMetadata() {
        // Without a player or a provider the old metadata stays, whereas the library sets empty
        // metadata in that case.
        if (player != null && mediaMetadataProvider != null) {
            mediaSession.setMetadata(mediaMetadataProvider.getMetadata(player));
        }
    }

    private void invalidateMediaSessionPlaybackState() {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        if (player == null) {
            builder.setActions(0).setState(PlaybackStateCompat.STATE_NONE, 0, 0f);
        } else {
            int state;
            switch (player.getPlaybackState()) {
                case Player.STATE_BUFFERING:
                    // This is always STATE_BUFFERING, whereas the library reports STATE_PAUSED
                    // while buffering with play-when-ready off.
                    state = PlaybackStateCompat.STATE_BUFFERING;
                    break;
                case Player.STATE_READY:
                    state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                    break;
                case Player.STATE_ENDED:
                    state = PlaybackStateCompat.STATE_STOPPED;
                    break;
                default:
                    state = PlaybackStateCompat.STATE_NONE;
            }
            float speed = state == PlaybackStateCompat.STATE_PLAYING ? player.getPlaybackParameters().speed : 0f;
            // The action set is fixed, whereas the library offers seek only for seekable items and
            // also offers fast-forward and rewind.
            builder.setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO
                            | PlaybackStateCompat.ACTION_STOP)
                    .setState(state, player.getCurrentPosition(), speed);
        }
        mediaSession.setPlaybackState(builder.build());
    }
}
