/*
 * Gives typed, final references to the views of the add-photo profile screen. Inflating
 * R.layout.activity_profile_add_photo passes the root to bind, which checks seven ids one after
 * another and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException that names the first absent id, so a binding returned from bind has every
 * field set.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityProfileAddPhotoBinding implements ViewBinding {
  /**
   * bind casts its input to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button addPhotoDoneBtn;

  /**
   * Declared as AppCompatImageButton rather than a plain ImageButton, so the layout element must
   * be of that type for callers' expectations to hold.
   */
  @NonNull
  public final AppCompatImageButton addPhotoEditBtn;

  /**
   * A FrameLayout container kept separately from the edit button, so it can be styled or hidden
   * independently of the button.
   */
  @NonNull
  public final FrameLayout addPhotoEditBtnBackground;

  @NonNull
  public final TextView addPhotoMsg;

  @NonNull
  public final TextView addPhotoPlaceholderMsg;

  @NonNull
  public final SimpleDraweeView addPhotoProfileImg;

  @NonNull
  public final ProgressBar addPhotoProgressBar;

  /**
   * Stores the given views unchecked; bind is what guarantees none is null.
   */
  public ActivityProfileAddPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addPhotoDoneBtn, @NonNull AppCompatImageButton addPhotoEditBtn,
      @NonNull FrameLayout addPhotoEditBtnBackground, @NonNull TextView addPhotoMsg,
      @NonNull TextView addPhotoPlaceholderMsg, @NonNull SimpleDraweeView addPhotoProfileImg,
      @NonNull ProgressBar addPhotoProgressBar) {
    this.rootView = rootView;
    this.addPhotoDoneBtn = addPhotoDoneBtn;
    this.addPhotoEditBtn = addPhotoEditBtn;
    this.addPhotoEditBtnBackground = addPhotoEditBtnBackground;
    this.addPhotoMsg = addPhotoMsg;
    this.addPhotoPlaceholderMsg = addPhotoPlaceholderMsg;
    this.addPhotoProfileImg = addPhotoProfileImg;
    this.addPhotoProgressBar = addPhotoProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_profile_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileAddPhotoBinding bind(@NonNull View rootView) {
    // Always set to the id being searched, so after a break it identifies the missing view.
    int id;
    // Any break skips the constructor and goes to the error below.
    missingId: {
      // Order matters only for reporting: with several ids missing, the earliest in this sequence
      // is named.
      id = R.id.add_photo_done_btn;
      Button addPhotoDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoDoneBtn == null) {
        break missingId;
      }

      id = R.id.add_photo_edit_btn;
      AppCompatImageButton addPhotoEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoEditBtn == null) {
        break missingId;
      }

      id = R.id.add_photo_edit_btn_background;
      FrameLayout addPhotoEditBtnBackground = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoEditBtnBackground == null) {
        break missingId;
      }

      id = R.id.add_photo_msg;
      TextView addPhotoMsg = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoMsg == null) {
        break missingId;
      }

      id = R.id.add_photo_placeholder_msg;
      TextView addPhotoPlaceholderMsg = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoPlaceholderMsg == null) {
        break missingId;
      }

      id = R.id.add_photo_profile_img;
      SimpleDraweeView addPhotoProfileImg = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoProfileImg == null) {
        break missingId;
      }

      id = R.id.add_photo_progress_bar;
      ProgressBar addPhotoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoProgressBar == null) {
        break missingId;
      }

      // Reached only after all seven lookups; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityProfileAddPhotoBinding((ConstraintLayout) rootView, addPhotoDoneBtn,
          addPhotoEditBtn, addPhotoEditBtnBackground, addPhotoMsg, addPhotoPlaceholderMsg,
          addPhotoProfileImg, addPhotoProgressBar);
    }
    // Produces the package:type/entry name, for example ending in id/add_photo_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout lacking one of these ids fails at bind time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
