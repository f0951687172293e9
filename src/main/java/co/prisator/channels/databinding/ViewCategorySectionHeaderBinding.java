/*
 * Binds a section header layout: a ConstraintLayout root with an icon and two text views. inflate
 * builds the view unattached, adds it to the parent on request, and delegates to bind. bind looks
 * up the three children in a fixed order and throws a NullPointerException naming the first one
 * that is missing.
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

public final class ViewCategorySectionHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sectionHeaderIcon;

  @NonNull
  public final TextView sectionHeaderSubtitle;

  @NonNull
  public final TextView sectionHeaderTitle;

  public ViewCategorySectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sectionHeaderIcon, @NonNull TextView sectionHeaderSubtitle,
      @NonNull TextView sectionHeaderTitle) {
    this.rootView = rootView;
    this.sectionHeaderIcon = sectionHeaderIcon;
    this.sectionHeaderSubtitle = sectionHeaderSubtitle;
    this.sectionHeaderTitle = sectionHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent may be null only when attachToParent is false, because a true flag calls
   * parent.addView.
   */
  @NonNull
  public static ViewCategorySectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind runs on a complete tree; attaching, when
    // requested, is done separately.
    View root = inflater.inflate(R.layout.view_category_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only after every child has been found.
   */
  @NonNull
  public static ViewCategorySectionHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // Children are checked in the order icon, subtitle, title; only the first missing one is
    // reported.
    missingId: {
      id = R.id.section_header_icon;
      ImageView sectionHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderIcon == null) {
        break missingId;
      }

      id = R.id.section_header_subtitle;
      TextView sectionHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.section_header_title;
      TextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTitle == null) {
        break missingId;
      }

      // This is reached only when all three lookups returned non-null views.
      return new ViewCategorySectionHeaderBinding((ConstraintLayout) rootView, sectionHeaderIcon,
          sectionHeaderSubtitle, sectionHeaderTitle);
    }
    // The id variable still holds the last ID that was searched, and that is the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
