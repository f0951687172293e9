/*
 * Gives typed, final references to the views of the question comment list screen, whose top
 * element is a CoordinatorLayout. inflate builds R.layout.activity_question_comment_list and
 * passes the root to bind. bind looks up five ids in order and wraps the included loading layout
 * in its own binding. It throws a NullPointerException naming the first id it cannot find, so a
 * returned binding has every field set.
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

public final class ActivityQuestionCommentListBinding implements ViewBinding {
  /**
   * The root type is CoordinatorLayout, not ConstraintLayout; bind casts to it, so changing the
   * layout's top element also requires changing this type.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * An included layout, exposed through its own binding object rather than as a plain View.
   */
  @NonNull
  public final LoadingQuestionItemBinding loadingBackground;

  @NonNull
  public final HeaderView questionCommentHeaderView;

  /**
   * A separate FrameLayout container from the recorder view below; both ids must exist for bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout questionCommentRecorderBottomSheet;

  @NonNull
  public final VideoRecorderBottomSheet questionCommentRecorderView;

  @NonNull
  public final RecyclerView questionCommentRecyclerView;

  /**
   * Stores the given references unchecked; only bind guarantees that none of them is null.
   */
  public ActivityQuestionCommentListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LoadingQuestionItemBinding loadingBackground,
      @NonNull HeaderView questionCommentHeaderView,
      @NonNull FrameLayout questionCommentRecorderBottomSheet,
      @NonNull VideoRecorderBottomSheet questionCommentRecorderView,
      @NonNull RecyclerView questionCommentRecyclerView) {
    this.rootView = rootView;
    this.loadingBackground = loadingBackground;
    this.questionCommentHeaderView = questionCommentHeaderView;
    this.questionCommentRecorderBottomSheet = questionCommentRecorderBottomSheet;
    this.questionCommentRecorderView = questionCommentRecorderView;
    this.questionCommentRecyclerView = questionCommentRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_question_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionCommentListBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id, so the error after the block names the missing view.
    int id;
    // Any break jumps past construction to the error below.
    missingId: {
      id = R.id.loading_background;
      View loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }
      // The nested bind can throw on its own missing children before the remaining ids here are
      // checked.
      LoadingQuestionItemBinding binding_loadingBackground = LoadingQuestionItemBinding.bind(loadingBackground);

      id = R.id.question_comment_header_view;
      HeaderView questionCommentHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (questionCommentHeaderView == null) {
        break missingId;
      }

      id = R.id.question_comment_recorder_bottom_sheet;
      FrameLayout questionCommentRecorderBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (questionCommentRecorderBottomSheet == null) {
        break missingId;
      }

      id = R.id.question_comment_recorder_view;
      VideoRecorderBottomSheet questionCommentRecorderView = ViewBindings.findChildViewById(rootView, id);
      if (questionCommentRecorderView == null) {
        break missingId;
      }

      id = R.id.question_comment_recycler_view;
      RecyclerView questionCommentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questionCommentRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, even when every
      // child was found.
      return new ActivityQuestionCommentListBinding((CoordinatorLayout) rootView,
          binding_loadingBackground, questionCommentHeaderView, questionCommentRecorderBottomSheet,
          questionCommentRecorderView, questionCommentRecyclerView);
    }
    // The name comes in package:type/entry form, for example ending in
    // id/question_comment_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
