/*
 * Binds a small layout whose FrameLayout root holds one TextView, exposed as badgeTextView.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BadgeViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView badgeTextView;

  public BadgeViewBinding(@NonNull FrameLayout rootView, @NonNull TextView badgeTextView) {
    this.rootView = rootView;
    this.badgeTextView = badgeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form is offered. The view is inflated detached and attached afterwards
   * only when attachToParent is true.
   */
  @NonNull
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeViewBinding bind(@NonNull View rootView) {
    int id;
    // There is a single required child: if badge_text_view is absent, id still holds it when the
    // block is left, and the exception names it.
    missingId: {
      id = R.id.badge_text_view;
      TextView badgeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a FrameLayout.
      return new BadgeViewBinding((FrameLayout) rootView, badgeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
