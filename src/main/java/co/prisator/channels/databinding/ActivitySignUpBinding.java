/*
 * Binds the sign-up screen: a root ConstraintLayout, one Button, a title TextView, and three
 * TextView/EditText pairs for email, first name and last name. inflate reads
 * R.layout.activity_sign_up without attaching it, adds the result to the parent only on request,
 * and in both cases hands it to bind. bind resolves the eight child views in a fixed order and
 * stops at the first one it cannot find. The resulting binding therefore either has every field
 * set or is never created.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final TextView signUpEmail;

  @NonNull
  public final EditText signUpEmailEdit;

  @NonNull
  public final TextView signUpFirstName;

  @NonNull
  public final EditText signUpFirstNameEdit;

  @NonNull
  public final TextView signUpLastName;

  @NonNull
  public final EditText signUpLastNameEdit;

  @NonNull
  public final TextView signUpTitle;

  /**
   * Takes views that have already been resolved and does no lookup or null check of its own. A
   * caller constructing it directly must supply every view itself.
   */
  public ActivitySignUpBinding(@NonNull ConstraintLayout rootView, @NonNull Button signUpButton,
      @NonNull TextView signUpEmail, @NonNull EditText signUpEmailEdit,
      @NonNull TextView signUpFirstName, @NonNull EditText signUpFirstNameEdit,
      @NonNull TextView signUpLastName, @NonNull EditText signUpLastNameEdit,
      @NonNull TextView signUpTitle) {
    this.rootView = rootView;
    this.signUpButton = signUpButton;
    this.signUpEmail = signUpEmail;
    this.signUpEmailEdit = signUpEmailEdit;
    this.signUpFirstName = signUpFirstName;
    this.signUpFirstNameEdit = signUpFirstNameEdit;
    this.signUpLastName = signUpLastName;
    this.signUpLastNameEdit = signUpLastNameEdit;
    this.signUpTitle = signUpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, if given, only provides layout params; the explicit
    // addView does the attaching.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in alphabetical order by id. If both sign_up_email_edit and sign_up_title are
    // absent, the exception names sign_up_email_edit, because it is checked first and id still
    // holds it when the block is left.
    missingId: {
      id = R.id.sign_up_button;
      Button signUpButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.sign_up_email;
      TextView signUpEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signUpEmail == null) {
        break missingId;
      }

      id = R.id.sign_up_email_edit;
      EditText signUpEmailEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_first_name;
      TextView signUpFirstName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signUpFirstName == null) {
        break missingId;
      }

      id = R.id.sign_up_first_name_edit;
      EditText signUpFirstNameEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (signUpFirstNameEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_last_name;
      TextView signUpLastName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signUpLastName == null) {
        break missingId;
      }

      id = R.id.sign_up_last_name_edit;
      EditText signUpLastNameEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (signUpLastNameEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_title;
      TextView signUpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signUpTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even after all eight children were found.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, signUpButton, signUpEmail,
          signUpEmailEdit, signUpFirstName, signUpFirstNameEdit, signUpLastName, signUpLastNameEdit,
          signUpTitle);
    }
    // getResourceName turns the int id into its full resource name, so the message ends in
    // id/sign_up_title, for example, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so code that wants to catch a layout that lacks an id must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
