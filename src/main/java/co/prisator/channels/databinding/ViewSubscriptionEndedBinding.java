/*
 * View binding for view_subscription_ended that holds its ConstraintLayout root and five child
 * views: a toolbar, an image, title and description text views and a visit-button text view.
 * inflate builds the layout without attaching it, adds it to the parent if asked, and passes the
 * root to bind. bind looks up each child by id in turn and either constructs the binding or
 * throws, naming the first id it could not find.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.MainToolbar;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewSubscriptionEndedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subscriptionEndedDescription;

  @NonNull
  public final SimpleDraweeView subscriptionEndedImageView;

  @NonNull
  public final TextView subscriptionEndedTitle;

  @NonNull
  public final MainToolbar subscriptionEndedToolbar;

  @NonNull
  public final TextView subscriptionEndedVisitButton;

  public ViewSubscriptionEndedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subscriptionEndedDescription,
      @NonNull SimpleDraweeView subscriptionEndedImageView,
      @NonNull TextView subscriptionEndedTitle, @NonNull MainToolbar subscriptionEndedToolbar,
      @NonNull TextView subscriptionEndedVisitButton) {
    this.rootView = rootView;
    this.subscriptionEndedDescription = subscriptionEndedDescription;
    this.subscriptionEndedImageView = subscriptionEndedImageView;
    this.subscriptionEndedTitle = subscriptionEndedTitle;
    this.subscriptionEndedToolbar = subscriptionEndedToolbar;
    this.subscriptionEndedVisitButton = subscriptionEndedVisitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated layout itself rather than the
    // parent, so the ConstraintLayout cast in bind holds; attaching is then done by hand.
    View root = inflater.inflate(R.layout.view_subscription_ended, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionEndedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.subscription_ended_description;
      // Lookups run in field order, so when several views are missing only the first one, here the
      // description, is reported.
      TextView subscriptionEndedDescription = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionEndedDescription == null) {
        break missingId;
      }

      id = R.id.subscription_ended_image_view;
      SimpleDraweeView subscriptionEndedImageView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionEndedImageView == null) {
        break missingId;
      }

      id = R.id.subscription_ended_title;
      TextView subscriptionEndedTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionEndedTitle == null) {
        break missingId;
      }

      id = R.id.subscription_ended_toolbar;
      MainToolbar subscriptionEndedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionEndedToolbar == null) {
        break missingId;
      }

      id = R.id.subscription_ended_visit_button;
      TextView subscriptionEndedVisitButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionEndedVisitButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root is cast to ConstraintLayout, so any
      // other root type fails here with a ClassCastException.
      return new ViewSubscriptionEndedBinding((ConstraintLayout) rootView,
          subscriptionEndedDescription, subscriptionEndedImageView, subscriptionEndedTitle,
          subscriptionEndedToolbar, subscriptionEndedVisitButton);
    }
    // For example, if the title is missing, id still holds R.id.subscription_ended_title, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
