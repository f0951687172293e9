/*
 * Wraps the empty extras background layout, whose root is the only view reached; bind checks the
 * root for null and casts it, with no child lookups.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds empty_extras_background, the empty extras tab's background, included in view_footer. Only its root is used.
 */
public final class EmptyExtrasBackgroundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyExtrasBackgroundBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyExtrasBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through the addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_extras_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyExtrasBackgroundBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this null check is the only explicit check bind makes
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, or this cast throws.
    return new EmptyExtrasBackgroundBinding((ConstraintLayout) rootView);
  }
}
