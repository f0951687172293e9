/*
 * Abstract data-binding base for the member management header layout. It exposes the
 * ConstraintLayout root, two Guidelines, two CardViews with their count TextViews, and three
 * header TextViews. The subclass finds the views and passes them in; this constructor only assigns
 * them. Both static bind methods delegate to the library with this layout's id and cast the
 * result.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;

public abstract class ViewMemberManagementHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline activeCenterGuideline;

  @NonNull
  public final CardView memberManagementActiveStatusCardView;

  @NonNull
  public final TextView memberManagementActiveStatusCountText;

  @NonNull
  public final CardView memberManagementEngagedCardView;

  @NonNull
  public final TextView memberManagementEngagedCountText;

  @NonNull
  public final TextView memberManagementMemberListHeader;

  @NonNull
  public final TextView memberManagementOverviewHeader;

  @NonNull
  public final TextView memberManagementPostsHeader;

  /**
   * This is the layout root itself, not a child view.
   */
  @NonNull
  public final ConstraintLayout memberManagementViewRoot;

  @NonNull
  public final Guideline payingCenterGuideline;

  /**
   * Parameters follow field names in alphabetical order, and the subclass must pass views in that
   * same order. Swapping two TextView arguments would still compile but would bind the wrong
   * views.
   */
  public ViewMemberManagementHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline activeCenterGuideline,
      CardView memberManagementActiveStatusCardView,
      TextView memberManagementActiveStatusCountText, CardView memberManagementEngagedCardView,
      TextView memberManagementEngagedCountText, TextView memberManagementMemberListHeader,
      TextView memberManagementOverviewHeader, TextView memberManagementPostsHeader,
      ConstraintLayout memberManagementViewRoot, Guideline payingCenterGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeCenterGuideline = activeCenterGuideline;
    this.memberManagementActiveStatusCardView = memberManagementActiveStatusCardView;
    this.memberManagementActiveStatusCountText = memberManagementActiveStatusCountText;
    this.memberManagementEngagedCardView = memberManagementEngagedCardView;
    this.memberManagementEngagedCountText = memberManagementEngagedCountText;
    this.memberManagementMemberListHeader = memberManagementMemberListHeader;
    this.memberManagementOverviewHeader = memberManagementOverviewHeader;
    this.memberManagementPostsHeader = memberManagementPostsHeader;
    this.memberManagementViewRoot = memberManagementViewRoot;
    this.payingCenterGuideline = payingCenterGuideline;
  }

  @NonNull
  public static ViewMemberManagementHeaderItemBinding bind(@NonNull View view) {
    // Uses the current default component from DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMemberManagementHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to create for the view. The result is cast to
    // this type.
    return (ViewMemberManagementHeaderItemBinding)bind(component, view, R.layout.view_member_management_header_item);
  }
}
