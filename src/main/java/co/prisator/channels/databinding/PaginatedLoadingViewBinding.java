/*
 * Abstract binding for the paginated loading view layout, which exposes no child views. It only
 * passes construction to ViewDataBinding and offers bind, which lets the data binding runtime
 * build the concrete class for that layout ID.
 */
package co.prisator.channels.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import co.prisator.channels.R;

public abstract class PaginatedLoadingViewBinding extends ViewDataBinding {
  public PaginatedLoadingViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PaginatedLoadingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaginatedLoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaginatedLoadingViewBinding) bind(component, view, R.layout.paginated_loading_view);
  }
}
