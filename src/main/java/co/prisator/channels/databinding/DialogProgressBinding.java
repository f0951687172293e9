/*
 * Binds the progress dialog's layout, whose only looked-up child is the message TextView. inflate
 * builds the tree and passes it to bind, which returns the binding or throws naming
 * progress_dialog_msg if that view is absent.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds dialog_progress, whose message view shows the dialog's title.
 */
public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView progressDialogMsg;

  public DialogProgressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView progressDialogMsg) {
    this.rootView = rootView;
    this.progressDialogMsg = progressDialogMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent; the
    // addView below is the only attach and needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.progress_dialog_msg;
      TextView progressDialogMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressDialogMsg == null) {
        break missingId;
      }

      // With one lookup, reaching this line means the message view exists; the root must also be a
      // ConstraintLayout or the cast throws.
      return new DialogProgressBinding((ConstraintLayout) rootView, progressDialogMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
