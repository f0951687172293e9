/*
 * Gives typed, final references to the views of the setup welcome screen. inflate builds
 * R.layout.activity_setup_welcome and passes the root to bind, which resolves six ids in a fixed
 * order and constructs the binding only if all are present. A missing id ends the lookups with a
 * NullPointerException that names it.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.HeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySetupWelcomeBinding implements ViewBinding {
  /**
   * bind casts its input to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An invisible positioning Guideline, still required by bind like any visible child.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Button setupWelcomeButton;

  @NonNull
  public final TextView setupWelcomeEmoji;

  @NonNull
  public final HeaderView setupWelcomeHeaderView;

  @NonNull
  public final TextView setupWelcomeMsg;

  @NonNull
  public final TextView setupWelcomeTitle;

  /**
   * Assigns without validation; bind is the path that guarantees non-null fields.
   */
  public ActivitySetupWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull Button setupWelcomeButton,
      @NonNull TextView setupWelcomeEmoji, @NonNull HeaderView setupWelcomeHeaderView,
      @NonNull TextView setupWelcomeMsg, @NonNull TextView setupWelcomeTitle) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.setupWelcomeButton = setupWelcomeButton;
    this.setupWelcomeEmoji = setupWelcomeEmoji;
    this.setupWelcomeHeaderView = setupWelcomeHeaderView;
    this.setupWelcomeMsg = setupWelcomeMsg;
    this.setupWelcomeTitle = setupWelcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false, so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_setup_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupWelcomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    // Shared exit for all missing views; a break skips construction.
    missingId: {
      // When several ids are missing, only the first in this order is reported.
      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.setup_welcome_button;
      Button setupWelcomeButton = ViewBindings.findChildViewById(rootView, id);
      if (setupWelcomeButton == null) {
        break missingId;
      }

      id = R.id.setup_welcome_emoji;
      TextView setupWelcomeEmoji = ViewBindings.findChildViewById(rootView, id);
      if (setupWelcomeEmoji == null) {
        break missingId;
      }

      id = R.id.setup_welcome_header_view;
      HeaderView setupWelcomeHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (setupWelcomeHeaderView == null) {
        break missingId;
      }

      id = R.id.setup_welcome_msg;
      TextView setupWelcomeMsg = ViewBindings.findChildViewById(rootView, id);
      if (setupWelcomeMsg == null) {
        break missingId;
      }

      id = R.id.setup_welcome_title;
      TextView setupWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (setupWelcomeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivitySetupWelcomeBinding((ConstraintLayout) rootView, centerGuideline,
          setupWelcomeButton, setupWelcomeEmoji, setupWelcomeHeaderView, setupWelcomeMsg,
          setupWelcomeTitle);
    }
    // The name comes in package:type/entry form, for example ending in id/setup_welcome_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
