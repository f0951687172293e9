/*
 * Abstract binding for the search header layout, exposing a Barrier, a back ImageButton and a
 * SearchView as final fields. bind looks up the concrete binding registered for
 * view_search_header_item and casts it to this type, so it expects a root view inflated from that
 * layout.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;

public abstract class ViewSearchHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier guideline;

  @NonNull
  public final ImageButton searchButtonBack;

  @NonNull
  public final SearchView searchSearchView;

  public ViewSearchHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier guideline, ImageButton searchButtonBack,
      SearchView searchSearchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.searchButtonBack = searchButtonBack;
    this.searchSearchView = searchSearchView;
  }

  @NonNull
  public static ViewSearchHeaderItemBinding bind(@NonNull View view) {
    // Passes the default binding component from DataBindingUtil, which is null unless one has been
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSearchHeaderItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ViewSearchHeaderItemBinding) bind(bindingComponent, view, R.layout.view_search_header_item);
  }
}
