/*
 * Concrete binding for the simple header layout, rooted in a FrameLayout. The id table maps
 * text_view to index 1, and mapBindings fills a two-slot array with the root at 0. The constructor
 * hands slot 1 to the superclass as textView before tagging the root and requesting a rebind. With
 * no variables, executeBindings only resets the dirty flag.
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
public class ViewSimpleHeaderItemBindingImpl extends ViewSimpleHeaderItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_view, 1);
  }

  // views
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public long mDirtyFlags = -1L;

  public ViewSimpleHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: the root and text_view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public ViewSimpleHeaderItemBindingImpl(DataBindingComponent bindingComponent,
      android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0, ((android.widget.TextView) bindings[1]));
    this.mboundView0 = ((android.widget.FrameLayout) bindings[0]);
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting 1 marks the binding pending until executeBindings sets it back to 0, and
      // requestRebind schedules that run.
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
