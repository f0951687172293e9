/*
 * Defines the abstract data-binding holder for a comment row, with thirteen child views and a
 * rootView. The constructor only stores the views a subclass passes in. The bind methods resolve
 * an existing view for the view_comment_item layout through the data binding library.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.ui.customViews.BadgeView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Every field is filled by the subclass constructor, and none is looked up in this class.
 */
public abstract class ViewCommentItemBinding extends ViewDataBinding {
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
  public final ImageButton likeButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final TextView replies;

  /**
   * This is a child field named rootView, separate from the binding's own root that the base class
   * keeps.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView thumbnailImage;

  /**
   * Subclasses must pass the views in this exact parameter order, which is alphabetical by field
   * name; swapping two views of the same type would go unnoticed.
   */
  public ViewCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView badgeView, Guideline centerGuideline, Barrier createdByBarrier,
      TextView createdByLeader, TextView createdByMember, TextView date, ImageButton deleteButton,
      Barrier endBarrier, ImageButton flagButton, ImageButton likeButton, ImageButton menuButton,
      TextView replies, ConstraintLayout rootView, SimpleDraweeView thumbnailImage) {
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
    this.likeButton = likeButton;
    this.menuButton = menuButton;
    this.replies = replies;
    this.rootView = rootView;
    this.thumbnailImage = thumbnailImage;
  }

  /**
   * Delegates with the default component that was set on DataBindingUtil, which may be null.
   */
  public static ViewCommentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the data binding library mapping view_comment_item to a subclass of this
   * type.
   */
  @Deprecated
  public static ViewCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCommentItemBinding)bind(component, view, co.prisator.channels.R.layout.view_comment_item);
  }
}
