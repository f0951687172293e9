/*
 * Declares the abstract data-binding holder for a post header, exposing an emoji input with its
 * button, a video player with overlay and thumbnail, a loading indicator and two media barriers.
 * The two static bind overloads are the entry points: they hand the view and this layout's id to
 * ViewDataBinding.bind and cast the result, the one-argument form supplying the default component.
 * The constructor passes the component, root and observed-field count upward and stores the
 * references.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import co.prisator.channels.ui.player.PlayerOverlayView;
import co.prisator.channels.ui.player.VideoPlayerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vanniktech.emoji.EmojiEditText;

public abstract class ViewPostHeaderItemBinding extends ViewDataBinding {
  public final ImageButton customEmoji;

  public final EmojiEditText emojiEditText;

  public final ProgressBar loadingProgress;

  public final Barrier mediaBarrierBottom;

  public final Barrier mediaBarrierTop;

  public final PlayerOverlayView playerOverlay;

  /**
   * The layout root itself, typed as FrameLayout; the subclass fills it from slot 0 and clears its
   * tag.
   */
  public final FrameLayout rootView;

  public final VideoPlayerView videoPlayer;

  public final SimpleDraweeView videoThumbnail;

  /**
   * localFieldCount is the number of observable fields ViewDataBinding tracks; the subclass passes
   * 0.
   */
  public ViewPostHeaderItemBinding(Object bindingComponent, View root, int localFieldCount, ImageButton customEmoji, EmojiEditText emojiEditText, ProgressBar loadingProgress, Barrier mediaBarrierBottom, Barrier mediaBarrierTop, PlayerOverlayView playerOverlay, FrameLayout rootView, VideoPlayerView videoPlayer, SimpleDraweeView videoThumbnail) {
    super(bindingComponent, root, localFieldCount);
    this.customEmoji = customEmoji;
    this.emojiEditText = emojiEditText;
    this.loadingProgress = loadingProgress;
    this.mediaBarrierBottom = mediaBarrierBottom;
    this.mediaBarrierTop = mediaBarrierTop;
    this.playerOverlay = playerOverlay;
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
    this.videoThumbnail = videoThumbnail;
  }

  @Deprecated
  public static ViewPostHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this type.
    return (ViewPostHeaderItemBinding)ViewDataBinding.bind(component, view, 2131558728);
  }

  public static ViewPostHeaderItemBinding bind(@NonNull View view) {
    // Delegates using the component from DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
