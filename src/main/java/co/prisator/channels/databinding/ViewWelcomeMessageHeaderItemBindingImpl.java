/*
 * Binds the welcome message header layout, which has no variables or observed fields. The
 * constructor maps the inflated views into slots, hands them to the base class and marks
 * everything dirty. mDirtyFlags, guarded by the instance lock, is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Two IDs map to slots 1 and 2, and slot 0 is the root, stored as root.
 */
public class ViewWelcomeMessageHeaderItemBindingImpl extends ViewWelcomeMessageHeaderItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.welcome_message_header_image, 1);
    sViewsWithIds.put(R.id.welcome_divider, 2);
  }

  /**
   * -1 sets every bit, so the binding counts as pending until the first executeBindings.
   */
  public long mDirtyFlags = -1L;

  public ViewWelcomeMessageHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: two IDs plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ViewWelcomeMessageHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 is the divider and slot 1 the image, as put in sViewsWithIds; 0 fields are observed.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[2],
        (SimpleDraweeView) bindings[1]);
    // root is the root view, so this clears its own tag before setRootTag runs.
    this.root.setTag(null);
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
    // With nothing to write to views, executing only clears the pending flags.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
