/*
 * Gives typed, final references to the views of the posts search screen. The inflate overloads
 * build R.layout.activity_posts_search and pass its root to bind, which resolves six child ids in
 * a fixed order. When an id is not found, bind throws a NullPointerException naming the first one
 * missing, so no field of a returned binding is null.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPostsSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Guideline is an invisible positioning helper, but bind still requires it, so removing it
   * from the layout makes binding fail.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final TextView postsSearchEmptyMsg;

  @NonNull
  public final TextView postsSearchHint;

  @NonNull
  public final ImageView postsSearchHintIcon;

  /**
   * Visibility set on this Group applies to every view it references at once.
   */
  @NonNull
  public final Group postsSearchPlaceholderVisibilityGroup;

  @NonNull
  public final RecyclerView postsSearchRecyclerView;

  /**
   * Assigns the references without checks; only bind ensures they are non-null and come from one
   * tree.
   */
  public ActivityPostsSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull TextView postsSearchEmptyMsg,
      @NonNull TextView postsSearchHint, @NonNull ImageView postsSearchHintIcon,
      @NonNull Group postsSearchPlaceholderVisibilityGroup,
      @NonNull RecyclerView postsSearchRecyclerView) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.postsSearchEmptyMsg = postsSearchEmptyMsg;
    this.postsSearchHint = postsSearchHint;
    this.postsSearchHintIcon = postsSearchHintIcon;
    this.postsSearchPlaceholderVisibilityGroup = postsSearchPlaceholderVisibilityGroup;
    this.postsSearchRecyclerView = postsSearchRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_posts_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostsSearchBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error after the block can name it.
    int id;
    // Every break lands after this block and skips construction.
    missingId: {
      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.posts_search_empty_msg;
      TextView postsSearchEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (postsSearchEmptyMsg == null) {
        break missingId;
      }

      id = R.id.posts_search_hint;
      TextView postsSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (postsSearchHint == null) {
        break missingId;
      }

      id = R.id.posts_search_hint_icon;
      ImageView postsSearchHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (postsSearchHintIcon == null) {
        break missingId;
      }

      id = R.id.posts_search_placeholder_visibility_group;
      Group postsSearchPlaceholderVisibilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (postsSearchPlaceholderVisibilityGroup == null) {
        break missingId;
      }

      id = R.id.posts_search_recycler_view;
      RecyclerView postsSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postsSearchRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityPostsSearchBinding((ConstraintLayout) rootView, centerGuideline,
          postsSearchEmptyMsg, postsSearchHint, postsSearchHintIcon,
          postsSearchPlaceholderVisibilityGroup, postsSearchRecyclerView);
    }
    // The name comes in package:type/entry form, for example ending in id/posts_search_hint when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
