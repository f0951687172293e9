/*
 * Builds the concrete post-row binding by collecting the root and seven identified views into an
 * eight-slot array and passing them to the parent constructor. The constructor clears the root
 * tag, associates the binding with the view, then calls invalidateAll, which sets the dirty flag
 * and requests a rebind. executeBindings only clears that flag, and hasPendingBindings reports
 * whether it is set, all under the instance lock.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.prisator.channels.ui.customViews.BadgeView;
import co.prisator.channels.ui.customViews.UploadView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewPostItemBindingImpl extends ViewPostItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts with every bit set, meaning pending before the first execution.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(2131362871, 1);
    sViewsWithIds.put(2131362873, 2);
    sViewsWithIds.put(2131362870, 3);
    sViewsWithIds.put(2131362872, 4);
    sViewsWithIds.put(2131362868, 5);
    sViewsWithIds.put(2131363283, 6);
    sViewsWithIds.put(2131362869, 7);
  }

  public ViewPostItemBindingImpl(DataBindingComponent bindingComponent, View view) {
    // 8 slots: the root in slot 0 plus the seven ids mapped above.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
  }

  public ViewPostItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slots do not follow parameter order; for example slot 5 becomes postListItemBadge and slot 1
    // postListItemDate.
    super(bindingComponent, view, 0, (ImageView)bindings[5], (BadgeView)bindings[7], (TextView)bindings[3], (TextView)bindings[1], (SimpleDraweeView)bindings[4], (TextView)bindings[2], (ConstraintLayout)bindings[0], (UploadView)bindings[6]);
    // Uses the root field, which holds slot 0, to clear the tag.
    this.root.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Nothing is bound to views, so execution only resets the flag.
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
