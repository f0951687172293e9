/*
 * Wraps the sign-in screen's layout so callers get its root ConstraintLayout plus a Button, an
 * ImageView and a TextView as typed final fields. The inflate overloads inflate
 * R.layout.activity_sign_in and pass the result to bind. bind looks up each child by id and casts
 * it, then either builds the binding or throws, naming the first id it could not find. A binding
 * can also be made by calling bind on a view inflated elsewhere; the constructor only stores the
 * references it is given.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final ImageView signInLogo;

  @NonNull
  public final TextView signInText;

  public ActivitySignInBinding(@NonNull ConstraintLayout rootView, @NonNull Button signInButton,
      @NonNull ImageView signInLogo, @NonNull TextView signInText) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.signInLogo = signInLogo;
    this.signInText = signInText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so LayoutInflater applies no parent layout
    // params to the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done by addView below, so both cases reach bind with the inflated root itself.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sign_in_button;
      Button signInButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_logo;
      ImageView signInLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (signInLogo == null) {
        break missingId;
      }

      id = R.id.sign_in_text;
      TextView signInText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // three children were found.
      return new ActivitySignInBinding((ConstraintLayout) rootView, signInButton, signInLogo,
          signInText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
