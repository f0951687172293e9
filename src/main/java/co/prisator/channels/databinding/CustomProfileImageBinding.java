/*
 * Binds the profile picture layout: a FrameLayout root holding Fresco's SimpleDraweeView for the
 * image and a TextView for the initial. inflate creates the tree and defers to bind, which finds
 * both children by id and fails with the missing id's name if either is absent.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.prisator.channels.R;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds custom_profile_image: the profile picture and the initial shown in its place.
 */
public final class CustomProfileImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView itemImage;

  @NonNull
  public final TextView itemText;

  public CustomProfileImageBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView itemImage, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the root is attached, if at all, only by the addView below;
    // parent still sets its layout params, and attachToParent true needs parent non-null.
    View root = inflater.inflate(R.layout.custom_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProfileImageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the exception can name the first missing view.
    int id;
    missingId: {
      // The image is looked up before the text, so when both are missing the exception names
      // item_image.
      id = R.id.item_image;
      SimpleDraweeView itemImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The root handed to bind must be a FrameLayout, or this cast throws.
      return new CustomProfileImageBinding((FrameLayout) rootView, itemImage, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
