/*
 * Declares typed handles to the message list item's views, one final field per view, plus the
 * entry points that turn an already inflated view into a binding. The fields are set only through
 * the constructor, which a concrete subclass calls after locating the views. bind hands the view
 * and layout ID to the data binding runtime, which picks the concrete class for that layout and
 * returns it cast to this type.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.BadgeView;
import co.prisator.channels.ui.customViews.UploadView;
import co.prisator.channels.ui.player.InlineVideoPlayerView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class MessageListItemBinding extends ViewDataBinding {
  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Barrier createdByBarrier;

  @NonNull
  public final TextView createdByLeader;

  @NonNull
  public final TextView createdByMember;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final ImageButton flagButton;

  @NonNull
  public final Barrier imagePlayerEndBarrier;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final View notificationBackgroundView;

  @NonNull
  public final InlineVideoPlayerView player;

  @NonNull
  public final TextView replies;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView thumbnailImage;

  @NonNull
  public final UploadView uploadView;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the binding
   * tracks. The view arguments are stored in the order listed, so a subclass must pass them in
   * exactly this order.
   */
  public MessageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView badgeView, Guideline centerGuideline, Barrier createdByBarrier,
      TextView createdByLeader, TextView createdByMember, TextView date, ImageButton deleteButton,
      Barrier endBarrier, ImageButton flagButton, Barrier imagePlayerEndBarrier,
      ImageButton likeButton, ImageButton menuButton, View notificationBackgroundView,
      InlineVideoPlayerView player, TextView replies, ConstraintLayout root,
      SimpleDraweeView thumbnailImage, UploadView uploadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.centerGuideline = centerGuideline;
    this.createdByBarrier = createdByBarrier;
    this.createdByLeader = createdByLeader;
    this.createdByMember = createdByMember;
    this.date = date;
    this.deleteButton = deleteButton;
    this.endBarrier = endBarrier;
    this.flagButton = flagButton;
    this.imagePlayerEndBarrier = imagePlayerEndBarrier;
    this.likeButton = likeButton;
    this.menuButton = menuButton;
    this.notificationBackgroundView = notificationBackgroundView;
    this.player = player;
    this.replies = replies;
    this.root = root;
    this.thumbnailImage = thumbnailImage;
    this.uploadView = uploadView;
  }

  @NonNull
  public static MessageListItemBinding bind(@NonNull View view) {
    // Uses the default component registered with DataBindingUtil, which is null when none has been
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the runtime which binding class to build; the cast holds because
    // message_list_item maps to a subclass of this class.
    return (MessageListItemBinding) bind(component, view, R.layout.message_list_item);
  }
}
