/*
 * Gives typed, final references to the views of the profile chat request screen. inflate builds
 * R.layout.activity_profile_chat_request and passes the root to bind, which looks up six ids in
 * order and calls the constructor only if every one is found. A missing id stops the lookups and
 * raises a NullPointerException carrying that id's resource name.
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
import co.prisator.channels.ui.profileImage.ProfileImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityProfileChatRequestBinding implements ViewBinding {
  /**
   * bind casts its input to this type, so the layout's top element has to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An invisible Guideline, still required by bind; deleting it from the layout makes binding
   * throw.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final HeaderView profileChatRequestHeaderView;

  @NonNull
  public final ProfileImageView profileChatRequestImg;

  @NonNull
  public final Button profileChatRequestOkBtn;

  @NonNull
  public final TextView profileChatRequestText;

  @NonNull
  public final TextView profileChatRequestTitle;

  /**
   * Assigns without validation; call bind rather than this constructor to get the non-null
   * guarantee.
   */
  public ActivityProfileChatRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHorizontal, @NonNull HeaderView profileChatRequestHeaderView,
      @NonNull ProfileImageView profileChatRequestImg, @NonNull Button profileChatRequestOkBtn,
      @NonNull TextView profileChatRequestText, @NonNull TextView profileChatRequestTitle) {
    this.rootView = rootView;
    this.guidelineHorizontal = guidelineHorizontal;
    this.profileChatRequestHeaderView = profileChatRequestHeaderView;
    this.profileChatRequestImg = profileChatRequestImg;
    this.profileChatRequestOkBtn = profileChatRequestOkBtn;
    this.profileChatRequestText = profileChatRequestText;
    this.profileChatRequestTitle = profileChatRequestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileChatRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileChatRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_profile_chat_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileChatRequestBinding bind(@NonNull View rootView) {
    // Records each id before its lookup, so after a break it names the failing view.
    int id;
    // Acts as the shared exit for every missing view; a break skips construction.
    missingId: {
      // With several ids missing, only the first in this lookup order is reported.
      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.profile_chat_request_header_view;
      HeaderView profileChatRequestHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (profileChatRequestHeaderView == null) {
        break missingId;
      }

      id = R.id.profile_chat_request_img;
      ProfileImageView profileChatRequestImg = ViewBindings.findChildViewById(rootView, id);
      if (profileChatRequestImg == null) {
        break missingId;
      }

      id = R.id.profile_chat_request_ok_btn;
      Button profileChatRequestOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileChatRequestOkBtn == null) {
        break missingId;
      }

      id = R.id.profile_chat_request_text;
      TextView profileChatRequestText = ViewBindings.findChildViewById(rootView, id);
      if (profileChatRequestText == null) {
        break missingId;
      }

      id = R.id.profile_chat_request_title;
      TextView profileChatRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileChatRequestTitle == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ActivityProfileChatRequestBinding((ConstraintLayout) rootView, guidelineHorizontal,
          profileChatRequestHeaderView, profileChatRequestImg, profileChatRequestOkBtn,
          profileChatRequestText, profileChatRequestTitle);
    }
    // Gives the full package:type/entry name, for example ending in
    // id/profile_chat_request_ok_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need not catch it; a mismatched layout fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
