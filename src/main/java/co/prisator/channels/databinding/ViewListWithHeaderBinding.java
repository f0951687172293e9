/*
 * Binds a layout whose FrameLayout root holds an emoji storm view, a header and a RecyclerView.
 * Both inflate overloads end in bind. bind resolves the three children by id in order and throws
 * on the first one that is missing, naming its resource id.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.EmojiStormView;
import co.prisator.channels.ui.customViews.HeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewListWithHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EmojiStormView viewEmojiStormView;

  @NonNull
  public final HeaderView viewHeader;

  @NonNull
  public final RecyclerView viewRecyclerView;

  public ViewListWithHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull EmojiStormView viewEmojiStormView, @NonNull HeaderView viewHeader,
      @NonNull RecyclerView viewRecyclerView) {
    this.rootView = rootView;
    this.viewEmojiStormView = viewEmojiStormView;
    this.viewHeader = viewHeader;
    this.viewRecyclerView = viewRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below so that bind always receives the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.view_list_with_header, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListWithHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.view_emoji_storm_view;
      EmojiStormView viewEmojiStormView = ViewBindings.findChildViewById(rootView, id);
      if (viewEmojiStormView == null) {
        break missingId;
      }

      id = R.id.view_header;
      HeaderView viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_recyclerView;
      RecyclerView viewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (viewRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A root of another type throws ClassCastException rather
      // than the missing-view error.
      return new ViewListWithHeaderBinding((FrameLayout) rootView, viewEmojiStormView, viewHeader,
          viewRecyclerView);
    }
    // Reached only through a break. For example, a layout without the header reports the resource
    // name of R.id.view_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
