/*
 * Concrete binding for the search header layout, rooted in a ConstraintLayout. Its id table gives
 * the back button index 1, the barrier 2 and the search view 3; the mapped array is cast into
 * those fields, then the root is tagged and a rebind is requested. With no variables,
 * executeBindings just resets the dirty flag.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;

@SuppressWarnings("unchecked")
public class ViewSearchHeaderItemBindingImpl extends ViewSearchHeaderItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_button_back, 1);
    sViewsWithIds.put(R.id.guideline, 2);
    sViewsWithIds.put(R.id.search_search_view, 3);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts at -1 so the binding reads as pending even before the constructor's invalidateAll sets
   * it to 1.
   */
  public long mDirtyFlags = -1L;

  public ViewSearchHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root at 0 and the three ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ViewSearchHeaderItemBindingImpl(DataBindingComponent bindingComponent,
      android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0, ((androidx.constraintlayout.widget.Barrier) bindings[2]), ((android.widget.ImageButton) bindings[1]), ((android.widget.SearchView) bindings[3]));
    this.mboundView0 = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
    // Clears the plain tag on the root view now that it has been mapped into slot 0.
    this.mboundView0.setTag(null);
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
