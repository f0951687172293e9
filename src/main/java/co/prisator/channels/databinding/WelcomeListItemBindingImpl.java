/*
 * Concrete binding for a welcomes list row. sViewsWithIds assigns each of six child ids a slot.
 * The two-argument constructor has mapBindings fill a seven-slot array from the root, and the
 * three-argument one casts the slots in the superclass's parameter order. Holding no variables or
 * observed fields, the binding keeps only mDirtyFlags: invalidateAll sets it before a rebind is
 * requested, hasPendingBindings reads it and executeBindings clears it under the instance lock.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;
import co.prisator.channels.ui.profileImage.ProfileImageView;

/**
 * Six IDs map to slots 1 to 6; slot 0 is the ConstraintLayout root, held only here.
 */
public class WelcomeListItemBindingImpl extends WelcomeListItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Each slot number here must match the index cast in the three-argument constructor; slot 0
    // belongs to the root, which has no id entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.welcome_list_item_image, 1);
    sViewsWithIds.put(R.id.welcome_list_item_created_by_member, 2);
    sViewsWithIds.put(R.id.welcome_list_item_created_by_leader, 3);
    sViewsWithIds.put(R.id.welcome_list_item_date, 4);
    sViewsWithIds.put(R.id.welcome_list_item_replies, 5);
    sViewsWithIds.put(R.id.welcome_list_item_button_menu, 6);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * All bits are set at first, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  public long mDirtyFlags = -1L;

  public WelcomeListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: six IDs plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public WelcomeListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Superclass order is not slot order: bindings[6], the menu button, goes first, and
    // bindings[1], the profile image, goes fifth.
    super(bindingComponent, root, 0, (ImageButton) bindings[6], (TextView) bindings[3],
        (TextView) bindings[2], (TextView) bindings[4], (ProfileImageView) bindings[1],
        (TextView) bindings[5]);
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
    // No variables are declared, so every id is reported as handled and the value is dropped.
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
