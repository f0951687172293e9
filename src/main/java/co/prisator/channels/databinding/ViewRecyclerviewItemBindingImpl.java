/*
 * Concrete binding for view_recyclerview_item, whose root view is itself the RecyclerView. It
 * declares no variables or observed fields, so its dirty-flag bookkeeping only tracks whether a
 * rebind was requested: the constructor invalidates, and executeBindings clears the flag without
 * touching any view.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class ViewRecyclerviewItemBindingImpl extends ViewRecyclerviewItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits are set until the constructor's invalidateAll narrows the value to 1, and any nonzero
   * value counts as pending.
   */
  public long mDirtyFlags = -1L;

  public ViewRecyclerviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A count of 1 with no includes and no id map makes mapBindings collect only the root, at
    // index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public ViewRecyclerviewItemBindingImpl(DataBindingComponent bindingComponent,
      android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0, ((androidx.recyclerview.widget.RecyclerView) bindings[0]));
    recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
