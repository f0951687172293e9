/*
 * Collects the navigation view's pieces: the channel list's RecyclerView, two text views for the
 * shutdown notice and a ConstraintLayout Group. inflate builds the tree from
 * channels_navigation_view and hands it to bind. bind looks each child up by id under the given
 * root and builds the binding only after all four are found; otherwise it throws naming the first
 * one missing.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds channels_navigation_view: the channel list and the shutdown notice with its group.
 */
public final class ChannelsNavigationViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView navigationViewShutdownLink;

  @NonNull
  public final TextView navigationViewShutdownMessage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Group shutdownVisibilityGroup;

  public ChannelsNavigationViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView navigationViewShutdownLink, @NonNull TextView navigationViewShutdownMessage, @NonNull RecyclerView recyclerView, @NonNull Group shutdownVisibilityGroup) {
    this.rootView = rootView;
    this.navigationViewShutdownLink = navigationViewShutdownLink;
    this.navigationViewShutdownMessage = navigationViewShutdownMessage;
    this.recyclerView = recyclerView;
    this.shutdownVisibilityGroup = shutdownVisibilityGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelsNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root even though attaching waits for the next
    // step; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.channels_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelsNavigationViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the exception can name the first missing view.
    int id;
    // Checks run in a fixed order (link, message, list, group), so with both the list and the
    // group missing, the exception names recycler_view.
    missingId: {
      id = R.id.navigation_view_shutdown_link;
      TextView navigationViewShutdownLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (navigationViewShutdownLink == null) {
        break missingId;
      }

      id = R.id.navigation_view_shutdown_message;
      TextView navigationViewShutdownMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (navigationViewShutdownMessage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shutdown_visibility_group;
      // A Group has no children of its own; it applies its visibility to the ids it references in
      // the same ConstraintLayout, so hiding it hides those views.
      Group shutdownVisibilityGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (shutdownVisibilityGroup == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout, or this cast throws.
      return new ChannelsNavigationViewBinding((ConstraintLayout) rootView, navigationViewShutdownLink, navigationViewShutdownMessage, recyclerView, shutdownVisibilityGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
