/*
 * Abstract data-binding base for the notification item layout. It exposes a ConstraintLayout root,
 * profile and thumbnail images, name, subtitle, date and action TextViews, a delete button, a
 * plain View background, and layout helpers (a Guideline and a Barrier). The subclass passes the
 * views in, and this constructor only stores them. Both static bind methods delegate to the
 * library with this layout's id.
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

import co.prisator.channels.R;
import co.prisator.channels.ui.profileImage.ProfileImageView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ViewNotificationItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final Barrier imageBarrier;

  @NonNull
  public final TextView itemActionButton;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final ProfileImageView profileImage;

  /**
   * This is the layout root itself, not a child view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView thumbImage;

  /**
   * Typed as a plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View unviewedBackground;

  /**
   * Parameters follow field names in alphabetical order, and the subclass passes slots in that
   * same order. Mismatched TextView arguments would compile but bind the wrong views.
   */
  public ViewNotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline centerGuideline, ImageButton deleteButton, Barrier imageBarrier,
      TextView itemActionButton, TextView itemDate, TextView itemName, TextView itemSubtitle,
      ProfileImageView profileImage, ConstraintLayout root, SimpleDraweeView thumbImage,
      View unviewedBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerGuideline = centerGuideline;
    this.deleteButton = deleteButton;
    this.imageBarrier = imageBarrier;
    this.itemActionButton = itemActionButton;
    this.itemDate = itemDate;
    this.itemName = itemName;
    this.itemSubtitle = itemSubtitle;
    this.profileImage = profileImage;
    this.root = root;
    this.thumbImage = thumbImage;
    this.unviewedBackground = unviewedBackground;
  }

  @NonNull
  public static ViewNotificationItemBinding bind(@NonNull View view) {
    // Uses the current default component from DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNotificationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding for the view, and the result is cast to this type.
    return (ViewNotificationItemBinding)bind(component, view, R.layout.view_notification_item);
  }
}
