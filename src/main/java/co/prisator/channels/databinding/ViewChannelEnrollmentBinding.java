/*
 * Binds a channel enrollment screen: a guideline, two text views and a MainToolbar under a
 * ConstraintLayout root. inflate creates the view unattached, adds it to the parent only if asked,
 * and delegates to bind. bind searches for the four children in a fixed order. It raises a
 * NullPointerException with the resource name of the first one that is missing, so a returned
 * binding always has all of its fields set.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.MainToolbar;

/**
 * The fields are final and set once in the constructor; bind is the usual way to obtain an
 * instance.
 */
public final class ViewChannelEnrollmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final TextView enrollmentEmoji;

  @NonNull
  public final TextView enrollmentMsg;

  /**
   * MainToolbar is a project view type, and the lookup below returns it with no cast check beyond
   * the generic assignment.
   */
  @NonNull
  public final MainToolbar enrollmentToolbar;

  public ViewChannelEnrollmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull TextView enrollmentEmoji,
      @NonNull TextView enrollmentMsg, @NonNull MainToolbar enrollmentToolbar) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.enrollmentEmoji = enrollmentEmoji;
    this.enrollmentMsg = enrollmentMsg;
    this.enrollmentToolbar = enrollmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, the parent must be non-null.
   */
  @NonNull
  public static ViewChannelEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_channel_enrollment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The rootView must be a ConstraintLayout for the cast at the end to succeed.
   */
  @NonNull
  public static ViewChannelEnrollmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The guideline is checked first, so if several children are missing, center_guideline is
      // the one reported.
      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.enrollment_emoji;
      TextView enrollmentEmoji = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentEmoji == null) {
        break missingId;
      }

      id = R.id.enrollment_msg;
      TextView enrollmentMsg = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentMsg == null) {
        break missingId;
      }

      id = R.id.enrollment_toolbar;
      // If the view with this ID is not a MainToolbar, the assignment fails with
      // ClassCastException rather than the missing-view message.
      MainToolbar enrollmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentToolbar == null) {
        break missingId;
      }

      // All four views are non-null here, which satisfies the @NonNull fields.
      return new ViewChannelEnrollmentBinding((ConstraintLayout) rootView, centerGuideline,
          enrollmentEmoji, enrollmentMsg, enrollmentToolbar);
    }
    // The id variable holds the ID of the lookup that broke out, for example enrollment_msg if
    // only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
