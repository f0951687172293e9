/*
 * Concrete binding for the settings header layout, rooted in a ConstraintLayout. The id table
 * numbers six children from 1 to 6, and mapBindings fills a seven-slot array with the root at 0.
 * The constructor casts each slot to its field, keeps the root, tags it and requests a rebind. No
 * variables are declared, so executeBindings only clears the pending flag.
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
public class ViewSettingsHeaderItemBindingImpl extends ViewSettingsHeaderItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background, 1);
    sViewsWithIds.put(R.id.back_btn, 2);
    sViewsWithIds.put(R.id.image_layout, 3);
    sViewsWithIds.put(R.id.image, 4);
    sViewsWithIds.put(R.id.name, 5);
    sViewsWithIds.put(R.id.edit_profile_btn, 6);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public ViewSettingsHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: index 0 for the root plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ViewSettingsHeaderItemBindingImpl(DataBindingComponent bindingComponent,
      android.view.View root, Object[] bindings) {
    // Slot to field: 2 backBtn, 1 background, 6 editProfileBtn, 4 image, 3 imageLayout, 5 name; a
    // wrong index here gives a ClassCastException when the types disagree, or a field bound to the
    // wrong view when they match.
    super(bindingComponent, root, 0, ((android.widget.ImageButton) bindings[2]), ((co.prisator.channels.ui.customViews.BlurredBackgroundView) bindings[1]), ((android.widget.Button) bindings[6]), ((co.prisator.channels.ui.profileImage.ProfileImageView) bindings[4]), ((android.widget.FrameLayout) bindings[3]), ((android.widget.TextView) bindings[5]));
    this.mboundView0 = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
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
    // True from construction until executeBindings runs.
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
