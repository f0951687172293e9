/*
 * Declares the abstract data-binding holder for a post list row: badge icon and badge view, title,
 * date, comment count, image, an upload-failure view and the row's ConstraintLayout. Callers use
 * the static bind overloads, which pass the view and this layout's id to ViewDataBinding.bind and
 * cast the result; the one-argument form adds the default component. The constructor forwards the
 * component, view and observed-field count and stores the references.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import co.prisator.channels.ui.customViews.BadgeView;
import co.prisator.channels.ui.customViews.UploadView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ViewPostItemBinding extends ViewDataBinding {
  public final ImageView postListItemBadge;

  public final BadgeView postListItemBadgeView;

  public final TextView postListItemComments;

  public final TextView postListItemDate;

  public final SimpleDraweeView postListItemImage;

  public final TextView postListItemTitle;

  /**
   * The row's root layout, filled by the subclass from slot 0.
   */
  public final ConstraintLayout root;

  public final UploadView uploadFailedView;

  /**
   * The second parameter is the inflated root view and is passed to ViewDataBinding as such.
   */
  public ViewPostItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView postListItemBadge, BadgeView postListItemBadgeView, TextView postListItemComments, TextView postListItemDate, SimpleDraweeView postListItemImage, TextView postListItemTitle, ConstraintLayout root, UploadView uploadFailedView) {
    super(bindingComponent, view, localFieldCount);
    this.postListItemBadge = postListItemBadge;
    this.postListItemBadgeView = postListItemBadgeView;
    this.postListItemComments = postListItemComments;
    this.postListItemDate = postListItemDate;
    this.postListItemImage = postListItemImage;
    this.postListItemTitle = postListItemTitle;
    this.root = root;
    this.uploadFailedView = uploadFailedView;
  }

  @Deprecated
  public static ViewPostItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding for this layout id.
    return (ViewPostItemBinding)ViewDataBinding.bind(component, view, 2131558729);
  }

  public static ViewPostItemBinding bind(@NonNull View view) {
    // Delegates using the component from DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
