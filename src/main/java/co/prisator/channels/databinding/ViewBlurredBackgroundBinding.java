/*
 * Wraps a layout whose root is a single SimpleDraweeView, exposing that same view both as the root
 * and as blurredImageView. inflate builds the view without attaching it, adds it to the parent on
 * request, and then hands it to bind.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;

import co.prisator.channels.R;

public final class ViewBlurredBackgroundBinding implements ViewBinding {
  @NonNull
  public final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView blurredImageView;

  public ViewBlurredBackgroundBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView blurredImageView) {
    this.rootView = rootView;
    this.blurredImageView = blurredImageView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlurredBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without attaching
    // the view; the view is attached explicitly below.
    View root = inflater.inflate(R.layout.view_blurred_background, parent, false);
    // Since parent is dereferenced here, a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlurredBackgroundBinding bind(@NonNull View rootView) {
    // The null check comes before the casts, so a null argument fails with the message "rootView"
    // rather than a bare cast failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no children to look up, so the root itself is the image view; a root of any
    // other type fails here with ClassCastException.
    SimpleDraweeView blurredImageView = (SimpleDraweeView) rootView;

    return new ViewBlurredBackgroundBinding((SimpleDraweeView) rootView, blurredImageView);
  }
}
