/*
 * Binds a footer layout that has six direct child views and three included layouts, each of which
 * is bound through its own binding class. inflate creates the view unattached, adds it to the
 * parent if requested, and calls bind. bind checks the children in a fixed order and stops at the
 * first missing one, throwing a NullPointerException with its resource name. The root
 * ConstraintLayout is exposed twice, as rootView and as leaderFooterRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prisator.channels.R;

/**
 * Included layouts are stored as their own binding objects, so their children are reached through
 * those bindings rather than through fields here.
 */
public final class ViewFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView footerArrow;

  /**
   * The Empty*BackgroundBinding types come from the included layouts and do their own child
   * lookups when they are bound.
   */
  @NonNull
  public final EmptyExtrasBackgroundBinding footerBackgroundExtras;

  @NonNull
  public final EmptyListBackgroundBinding footerBackgroundList;

  @NonNull
  public final EmptySectionsBackgroundBinding footerBackgroundWelcome;

  @NonNull
  public final View footerGradient;

  @NonNull
  public final TextView footerSubtitle;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final ConstraintLayout footerViewContainer;

  /**
   * This holds the same view as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout leaderFooterRoot;

  public ViewFooterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView footerArrow,
      @NonNull EmptyExtrasBackgroundBinding footerBackgroundExtras,
      @NonNull EmptyListBackgroundBinding footerBackgroundList,
      @NonNull EmptySectionsBackgroundBinding footerBackgroundWelcome, @NonNull View footerGradient,
      @NonNull TextView footerSubtitle, @NonNull TextView footerTitle,
      @NonNull ConstraintLayout footerViewContainer,
      @NonNull ConstraintLayout leaderFooterRoot) {
    this.rootView = rootView;
    this.footerArrow = footerArrow;
    this.footerBackgroundExtras = footerBackgroundExtras;
    this.footerBackgroundList = footerBackgroundList;
    this.footerBackgroundWelcome = footerBackgroundWelcome;
    this.footerGradient = footerGradient;
    this.footerSubtitle = footerSubtitle;
    this.footerTitle = footerTitle;
    this.footerViewContainer = footerViewContainer;
    this.leaderFooterRoot = leaderFooterRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind sees the whole tree before it joins the parent.
    View root = inflater.inflate(R.layout.view_footer, parent, false);
    if (attachToParent) {
      // The parent is dereferenced only when this flag is true, so a null parent is allowed only
      // when the flag is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The checks run in the order arrow, extras, list, welcome, gradient, subtitle, title,
      // container; the first missing view in that order is the one reported.
      id = R.id.footer_arrow;
      ImageView footerArrow = ViewBindings.findChildViewById(rootView, id);
      if (footerArrow == null) {
        break missingId;
      }

      // An included layout is found by the ID set on its include tag, and the root of that include
      // is what this lookup returns.
      id = R.id.footer_background_extras;
      View footerBackgroundExtras = ViewBindings.findChildViewById(rootView, id);
      if (footerBackgroundExtras == null) {
        break missingId;
      }
      // The nested bind runs before the remaining checks, so a missing view inside the include
      // throws from that nested bind with its own ID. This happens before any later sibling is
      // checked here.
      EmptyExtrasBackgroundBinding binding_footerBackgroundExtras = EmptyExtrasBackgroundBinding.bind(footerBackgroundExtras);

      id = R.id.footer_background_list;
      View footerBackgroundList = ViewBindings.findChildViewById(rootView, id);
      if (footerBackgroundList == null) {
        break missingId;
      }
      EmptyListBackgroundBinding binding_footerBackgroundList = EmptyListBackgroundBinding.bind(footerBackgroundList);

      id = R.id.footer_background_welcome;
      View footerBackgroundWelcome = ViewBindings.findChildViewById(rootView, id);
      if (footerBackgroundWelcome == null) {
        break missingId;
      }
      EmptySectionsBackgroundBinding binding_footerBackgroundWelcome = EmptySectionsBackgroundBinding.bind(footerBackgroundWelcome);

      id = R.id.footer_gradient;
      View footerGradient = ViewBindings.findChildViewById(rootView, id);
      if (footerGradient == null) {
        break missingId;
      }

      id = R.id.footer_subtitle;
      TextView footerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (footerSubtitle == null) {
        break missingId;
      }

      id = R.id.footer_title;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.footer_view_container;
      ConstraintLayout footerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerViewContainer == null) {
        break missingId;
      }

      // The root has no separate ID lookup, so this cast cannot fail unless the root is not a
      // ConstraintLayout, in which case the cast throws ClassCastException.
      ConstraintLayout leaderFooterRoot = (ConstraintLayout) rootView;

      // Each of the nine fields is non-null at this point, which keeps the @NonNull contract.
      return new ViewFooterBinding((ConstraintLayout) rootView, footerArrow,
          binding_footerBackgroundExtras, binding_footerBackgroundList,
          binding_footerBackgroundWelcome, footerGradient, footerSubtitle, footerTitle,
          footerViewContainer, leaderFooterRoot);
    }
    // The id variable holds the last ID that was searched. For an include, that is the include's
    // own ID, for example footer_background_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
