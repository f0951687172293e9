/*
 * Builds the concrete post-viewer binding from a three-slot array: the ConstraintLayout root plus
 * the profile image and emoji views. The constructor clears the root tag, associates the binding
 * with the view and calls invalidateAll to set the dirty flag and request a rebind;
 * executeBindings clears the flag and hasPendingBindings reports it, under the instance lock.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.prisator.channels.ui.profileImage.ProfileImageView;

public class ViewPostViewerItemBindingImpl extends ViewPostViewerItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  public final ConstraintLayout mboundView0;

  static {
    sViewsWithIds.put(2131362898, 1);
    sViewsWithIds.put(2131363322, 2);
  }

  public ViewPostViewerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 slots: root in slot 0, then the two mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ViewPostViewerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes profileImageView and slot 2 viewerEmoji, matching the order in sViewsWithIds.
    super(bindingComponent, root, 0, (ProfileImageView)bindings[1], (TextView)bindings[2]);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // There are no variables, so this only marks the binding as no longer pending.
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
    // Reports any variable id as handled while keeping nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
