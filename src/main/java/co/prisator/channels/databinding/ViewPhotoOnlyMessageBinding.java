/*
 * Gives typed access to the photo-only message layout: a ConstraintLayout root holding a
 * SimpleDraweeView background and a PhotoDraweeView thumbnail. inflate builds the tree without
 * attaching it, adds it to the parent if asked, and calls bind. bind resolves both children by id
 * and throws naming the first one missing.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.relex.photodraweeview.PhotoDraweeView;

public final class ViewPhotoOnlyMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView photoOnlyBackground;

  @NonNull
  public final PhotoDraweeView photoOnlyThumbnail;

  /**
   * Stores the three references with no null checks. bind is the path that ensures they are all
   * present.
   */
  public ViewPhotoOnlyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView photoOnlyBackground,
      @NonNull PhotoDraweeView photoOnlyThumbnail) {
    this.rootView = rootView;
    this.photoOnlyBackground = photoOnlyBackground;
    this.photoOnlyThumbnail = photoOnlyThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoOnlyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching happens below so that bind receives the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.view_photo_only_message, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoOnlyMessageBinding bind(@NonNull View rootView) {
    // Tracks the latest id looked up, so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.photoOnlyBackground;
      SimpleDraweeView photoOnlyBackground = ViewBindings.findChildViewById(rootView, id);
      if (photoOnlyBackground == null) {
        break missingId;
      }

      id = R.id.photoOnlyThumbnail;
      PhotoDraweeView photoOnlyThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (photoOnlyThumbnail == null) {
        break missingId;
      }

      // Reached only when both children exist. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewPhotoOnlyMessageBinding((ConstraintLayout) rootView, photoOnlyBackground,
          photoOnlyThumbnail);
    }
    // For example, a layout without the thumbnail reports the resource name of
    // R.id.photoOnlyThumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
