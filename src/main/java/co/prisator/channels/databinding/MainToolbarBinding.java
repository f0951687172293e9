/*
 * Wraps the toolbar layout's root ConstraintLayout and its seven child views so callers reach them
 * as typed fields instead of repeated lookups. A caller either inflates the layout through
 * inflate, which hands the new root to bind, or passes an existing root straight to bind. bind
 * looks each child up by ID in a fixed order and builds the object only when all seven are found.
 * Otherwise it throws, naming the first ID that was absent.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier endButtonBarrier;

  @NonNull
  public final ImageButton toolbarButtonBack;

  @NonNull
  public final ImageButton toolbarButtonMenu;

  @NonNull
  public final ImageButton toolbarButtonSearch;

  @NonNull
  public final SimpleDraweeView toolbarImage;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  public MainToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier endButtonBarrier,
      @NonNull ImageButton toolbarButtonBack, @NonNull ImageButton toolbarButtonMenu,
      @NonNull ImageButton toolbarButtonSearch, @NonNull SimpleDraweeView toolbarImage,
      @NonNull TextView toolbarSubtitle, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.endButtonBarrier = endButtonBarrier;
    this.toolbarButtonBack = toolbarButtonBack;
    this.toolbarButtonMenu = toolbarButtonMenu;
    this.toolbarButtonSearch = toolbarButtonSearch;
    this.toolbarImage = toolbarImage;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The returned view is the same one bind cast from its argument, so it is the ancestor of
    // every other field.
    return rootView;
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, while
    // parent still supplies layout params; any attaching is done separately below.
    View root = inflater.inflate(R.layout.main_toolbar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the ID that was
    // being searched for; only a full pass reaches the return.
    missingId: {
      id = R.id.end_button_barrier;
      Barrier endButtonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endButtonBarrier == null) {
        break missingId;
      }

      id = R.id.toolbar_button_back;
      ImageButton toolbarButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButtonBack == null) {
        break missingId;
      }

      id = R.id.toolbar_button_menu;
      ImageButton toolbarButtonMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButtonMenu == null) {
        break missingId;
      }

      id = R.id.toolbar_button_search;
      ImageButton toolbarButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButtonSearch == null) {
        break missingId;
      }

      id = R.id.toolbar_image;
      SimpleDraweeView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // after every child was found.
      return new MainToolbarBinding((ConstraintLayout) rootView, endButtonBarrier,
          toolbarButtonBack, toolbarButtonMenu, toolbarButtonSearch, toolbarImage, toolbarSubtitle,
          toolbarTitle);
    }
    // The message names the first missing view: for example, if the barrier is found but the back
    // button is not, the search stops at the second lookup and the resource name of
    // toolbar_button_back is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
