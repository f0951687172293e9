/*
 * Binds the welcomes list screen: a ConstraintLayout root with a HeaderView, a RecyclerView and
 * two included layouts, one for loading and one named as an empty-list placeholder. inflate
 * creates R.layout.activity_welcomes and passes it to bind. bind looks up four ids in order. For
 * the two included layouts, it wraps each found view in that layout's own binding through its bind
 * method. As a result, the loadingBackground and welcomesEmptyListPlaceholder fields hold nested
 * bindings rather than views.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.HeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWelcomesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingListItemBinding loadingBackground;

  @NonNull
  public final WelcomeEmptyListPlaceholderBinding welcomesEmptyListPlaceholder;

  @NonNull
  public final HeaderView welcomesHeaderView;

  @NonNull
  public final RecyclerView welcomesRecyclerView;

  /**
   * Stores the nested bindings and views exactly as passed; it performs no lookups.
   */
  public ActivityWelcomesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingListItemBinding loadingBackground,
      @NonNull WelcomeEmptyListPlaceholderBinding welcomesEmptyListPlaceholder,
      @NonNull HeaderView welcomesHeaderView, @NonNull RecyclerView welcomesRecyclerView) {
    this.rootView = rootView;
    this.loadingBackground = loadingBackground;
    this.welcomesEmptyListPlaceholder = welcomesEmptyListPlaceholder;
    this.welcomesHeaderView = welcomesHeaderView;
    this.welcomesRecyclerView = welcomesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so no parent layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView below so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.activity_welcomes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loading_background;
      View loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }
      // Uses the same LoadingListItemBinding type as the comment list screen, so the layout
      // included under loading_background must satisfy that one binding class on both screens.
      LoadingListItemBinding binding_loadingBackground = LoadingListItemBinding.bind(loadingBackground);

      id = R.id.welcomes_empty_list_placeholder;
      View welcomesEmptyListPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (welcomesEmptyListPlaceholder == null) {
        break missingId;
      }
      // This nested bind runs before the header and recycler view lookups, so anything it throws
      // propagates before a missing welcomes_header_view would be reported.
      WelcomeEmptyListPlaceholderBinding binding_welcomesEmptyListPlaceholder = WelcomeEmptyListPlaceholderBinding.bind(welcomesEmptyListPlaceholder);

      id = R.id.welcomes_header_view;
      HeaderView welcomesHeaderView = (HeaderView) ViewBindings.findChildViewById(rootView, id);
      if (welcomesHeaderView == null) {
        break missingId;
      }

      id = R.id.welcomes_recycler_view;
      RecyclerView welcomesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (welcomesRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, after all four
      // lookups have succeeded.
      return new ActivityWelcomesBinding((ConstraintLayout) rootView, binding_loadingBackground,
          binding_welcomesEmptyListPlaceholder, welcomesHeaderView, welcomesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
