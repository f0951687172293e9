/*
 * Binds the welcome comment list screen, whose root is a CoordinatorLayout. It holds a HeaderView,
 * a RecyclerView, a FrameLayout, a VideoRecorderBottomSheet and an included loading layout.
 * inflate creates R.layout.activity_welcome_comment_list and passes it to bind, which resolves the
 * five ids in order. The loading_background child is not stored as a raw view. It is handed to
 * LoadingListItemBinding.bind, and the nested binding becomes the field, so its own children are
 * reached through loadingBackground.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.HeaderView;
import co.prisator.channels.ui.recorder.VideoRecorderBottomSheet;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWelcomeCommentListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LoadingListItemBinding loadingBackground;

  @NonNull
  public final HeaderView welcomeCommentHeaderView;

  @NonNull
  public final FrameLayout welcomeCommentRecorderBottomSheet;

  /**
   * bind casts the found view to VideoRecorderBottomSheet, so the layout element with this id must
   * be that class or a subclass.
   */
  @NonNull
  public final VideoRecorderBottomSheet welcomeCommentRecorderView;

  @NonNull
  public final RecyclerView welcomeCommentRecyclerView;

  public ActivityWelcomeCommentListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LoadingListItemBinding loadingBackground,
      @NonNull HeaderView welcomeCommentHeaderView,
      @NonNull FrameLayout welcomeCommentRecorderBottomSheet,
      @NonNull VideoRecorderBottomSheet welcomeCommentRecorderView,
      @NonNull RecyclerView welcomeCommentRecyclerView) {
    this.rootView = rootView;
    this.loadingBackground = loadingBackground;
    this.welcomeCommentHeaderView = welcomeCommentHeaderView;
    this.welcomeCommentRecorderBottomSheet = welcomeCommentRecorderBottomSheet;
    this.welcomeCommentRecorderView = welcomeCommentRecorderView;
    this.welcomeCommentRecyclerView = welcomeCommentRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the addView below so that
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_welcome_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeCommentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first lookup is loading_background, so a layout missing that id and the header reports
    // loading_background.
    missingId: {
      id = R.id.loading_background;
      View loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }
      // This nested bind runs before the later ids are looked up, so anything it throws propagates
      // ahead of a missing header, bottom sheet or recycler view.
      LoadingListItemBinding binding_loadingBackground = LoadingListItemBinding.bind(loadingBackground);

      id = R.id.welcome_comment_header_view;
      HeaderView welcomeCommentHeaderView = (HeaderView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeCommentHeaderView == null) {
        break missingId;
      }

      id = R.id.welcome_comment_recorder_bottom_sheet;
      FrameLayout welcomeCommentRecorderBottomSheet = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (welcomeCommentRecorderBottomSheet == null) {
        break missingId;
      }

      id = R.id.welcome_comment_recorder_view;
      VideoRecorderBottomSheet welcomeCommentRecorderView = (VideoRecorderBottomSheet) ViewBindings.findChildViewById(rootView, id);
      if (welcomeCommentRecorderView == null) {
        break missingId;
      }

      id = R.id.welcome_comment_recycler_view;
      RecyclerView welcomeCommentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeCommentRecyclerView == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout matches getRoot's return type. A layout whose root is
      // another ViewGroup fails here with ClassCastException after all children were found.
      return new ActivityWelcomeCommentListBinding((CoordinatorLayout) rootView,
          binding_loadingBackground, welcomeCommentHeaderView, welcomeCommentRecorderBottomSheet,
          welcomeCommentRecorderView, welcomeCommentRecyclerView);
    }
    // The id left in id is the one whose lookup failed, and it is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
