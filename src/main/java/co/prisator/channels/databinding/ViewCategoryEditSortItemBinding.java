/*
 * Defines the abstract data-binding holder for a sort item that has three child views: two
 * ImageViews and a TextView. Its constructor stores the views that a concrete subclass passes in.
 * The static bind methods resolve an existing view through the data binding library, using either
 * the default component or one the caller supplies.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewCategoryEditSortItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categorySortEdit;

  @NonNull
  public final ImageView categorySortIcon;

  @NonNull
  public final TextView categorySortName;

  /**
   * The views are passed in alphabetical order of field name, and subclasses must keep that order
   * when they pick array slots.
   */
  public ViewCategoryEditSortItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView categorySortEdit, ImageView categorySortIcon,
      TextView categorySortName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categorySortEdit = categorySortEdit;
    this.categorySortIcon = categorySortIcon;
    this.categorySortName = categorySortName;
  }

  /**
   * Uses whatever component was set as the process-wide default, which may be null.
   */
  public static ViewCategoryEditSortItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the data binding library resolves the view_category_edit_sort_item layout to
   * a subclass of this type.
   */
  @Deprecated
  public static ViewCategoryEditSortItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewCategoryEditSortItemBinding)bind(component, view, co.prisator.channels.R.layout.view_category_edit_sort_item);
  }
}
