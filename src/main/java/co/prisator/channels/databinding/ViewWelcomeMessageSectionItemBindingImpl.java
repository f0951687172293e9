/*
 * Concrete binding for the welcome message section layout. The static sViewsWithIds table gives
 * each child view id a slot. The two-argument constructor has mapBindings walk the root into a
 * five-slot array, and the three-argument one casts the slots for the superclass. With no
 * variables or observed fields, the only state is mDirtyFlags: invalidateAll sets it before
 * requesting a rebind, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.UploadView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Four IDs map to slots 1 to 4; slot 0 is the ConstraintLayout root, held only here.
 */
public class ViewWelcomeMessageSectionItemBindingImpl extends ViewWelcomeMessageSectionItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers must agree with the indexes cast in the three-argument constructor; slot 0 is
    // left for the root, which has no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.welcome_message_section_record_layout, 1);
    sViewsWithIds.put(R.id.welcome_message_section_image_layout, 2);
    sViewsWithIds.put(R.id.welcome_message_section_image, 3);
    sViewsWithIds.put(R.id.upload_view, 4);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Starts with all bits set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows the value to 1.
   */
  public long mDirtyFlags = -1L;

  public ViewWelcomeMessageSectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: four IDs plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ViewWelcomeMessageSectionItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Superclass order is not slot order: slot 4, filled from R.id.upload_view, goes first as
    // uploadView, and slot 1, the record layout, goes last.
    super(bindingComponent, root, 0, (UploadView) bindings[4], (SimpleDraweeView) bindings[3],
        (FrameLayout) bindings[2], (ConstraintLayout) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's plain tag before setRootTag stores the binding on it.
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
    // No variables are declared, so any id is reported as handled and the value is dropped.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change marks the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Nothing is bound from data, so this only clears the pending state.
      mDirtyFlags = 0;
    }
  }
}
