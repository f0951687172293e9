/*
 * Abstract binding for the view_recyclerview_item layout that holds its one RecyclerView as a
 * final field. Callers pass an inflated root view to bind, which goes through the ViewDataBinding
 * lookup keyed by the layout id and casts the concrete binding it returns to this type.
 */
package co.prisator.channels.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.R;

public abstract class ViewRecyclerviewItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public ViewRecyclerviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ViewRecyclerviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRecyclerviewItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the view was inflated from view_recyclerview_item.
    return (ViewRecyclerviewItemBinding) bind(bindingComponent, view, R.layout.view_recyclerview_item);
  }
}
