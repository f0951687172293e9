/*
 * Builds the concrete search-result binding from a four-slot array holding the root and three
 * identified views. The constructor clears the root tag, associates the binding with the view and
 * calls invalidateAll, which sets the dirty flag and requests a rebind; executeBindings clears the
 * flag and hasPendingBindings reports it, under the instance lock.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewPostSearchResultItemBindingImpl extends ViewPostSearchResultItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * -1 keeps the binding pending until executeBindings first runs.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout mboundView0;

  static {
    sViewsWithIds.put(2131362877, 1);
    sViewsWithIds.put(2131362876, 2);
    sViewsWithIds.put(2131362215, 3);
  }

  public ViewPostSearchResultItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 slots: slot 0 for the root and slots 1 to 3 for the mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ViewPostSearchResultItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are taken in reverse of parameter order: slot 3 becomes divider, slot 2 the image,
    // slot 1 the title.
    super(bindingComponent, root, 0, (View)bindings[3], (SimpleDraweeView)bindings[2], (TextView)bindings[1]);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is all execution does, since there are no variables to apply.
    synchronized (this) {
      this.mDirtyFlags = 0L;
    } 
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
