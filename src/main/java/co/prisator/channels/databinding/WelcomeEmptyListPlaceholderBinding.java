/*
 * Wraps the empty-welcomes placeholder layout for view binding and exposes only its
 * ConstraintLayout root. inflate inflates the layout without attaching it, adds the view to the
 * parent itself when asked, and then passes it to bind, which checks for null and casts.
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
 * Binds welcome_empty_list_placeholder, the placeholder of an empty welcomes list, included in activity_welcomes. Only its root is used.
 */
public final class WelcomeEmptyListPlaceholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public WelcomeEmptyListPlaceholderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeEmptyListPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which the cast in bind relies on; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.welcome_empty_list_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeEmptyListPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a ConstraintLayout fails here with ClassCastException.
    return new WelcomeEmptyListPlaceholderBinding((ConstraintLayout) rootView);
  }
}
