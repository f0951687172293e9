/*
 * Builds the concrete attachment-row binding by collecting the inflated layout's views into a
 * fifteen-slot array and passing them to the parent constructor in its parameter order. The
 * binding has no variables or observed fields, so its only state is a dirty flag: the constructor
 * ends with invalidateAll, which sets the flag and requests a rebind, and executeBindings clears
 * it. hasPendingBindings reports whether the flag is non-zero, and all three read or write it
 * under the instance lock.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewPostAttachmentItemBindingImpl extends ViewPostAttachmentItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array; slot 0 is the layout root, the fourteen ids here
   * fill slots 1 to 14.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1, all bits set, so the binding counts as pending before its first execution.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout mboundView0;

  static {
    sViewsWithIds.put(2131363306, 1);
    sViewsWithIds.put(2131362595, 2);
    sViewsWithIds.put(2131363307, 3);
    sViewsWithIds.put(2131362596, 4);
    sViewsWithIds.put(2131363305, 5);
    sViewsWithIds.put(2131362594, 6);
    sViewsWithIds.put(2131362590, 7);
    sViewsWithIds.put(2131362839, 8);
    sViewsWithIds.put(2131362300, 9);
    sViewsWithIds.put(2131363289, 10);
    sViewsWithIds.put(2131363287, 11);
    sViewsWithIds.put(2131363290, 12);
    sViewsWithIds.put(2131363309, 13);
    sViewsWithIds.put(2131362597, 14);
  }

  public ViewPostAttachmentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 15 is the array size: the root plus the fourteen mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ViewPostAttachmentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are not in parameter order; for example slot 9 becomes endBarrier and slot 1 becomes
    // videoThumbnail, so changing sViewsWithIds means changing these indexes too.
    super(bindingComponent, root, 0, (Barrier)bindings[9], (ImageView)bindings[7], (TextView)bindings[6], (SimpleDraweeView)bindings[2], (TextView)bindings[4], (Group)bindings[14], (ImageView)bindings[8], (ProgressBar)bindings[11], (TextView)bindings[10], (Group)bindings[12], (TextView)bindings[5], (SimpleDraweeView)bindings[1], (TextView)bindings[3], (Group)bindings[13]);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    this.mboundView0.setTag(null);
    // Associates this binding with the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // With no variables there is nothing to push into views; clearing the flag is what makes
    // hasPendingBindings return false afterwards.
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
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
    // Called outside the lock so the rebind request does not run while holding this instance's
    // monitor.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts every variable id and reports it as handled without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means a field change never marks this binding dirty.
    return false;
  }
}
