/*
 * Concrete binding for the referral banner layout, whose root is a FrameLayout. The static id
 * table gives each child an index, mapBindings fills an array with that many slots plus the root,
 * and the constructor casts each slot to the matching field. No variables are bound, so
 * executeBindings only clears the pending flag.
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
public class ViewReferralBannerItemBindingImpl extends ViewReferralBannerItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Index 0 is kept for the root, so children start at 1; for example referral_image lands in
   * bindings[1] and becomes referralImage.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.referral_image, 1);
    sViewsWithIds.put(R.id.close_btn, 2);
    sViewsWithIds.put(R.id.referral_title, 3);
    sViewsWithIds.put(R.id.referral_action, 4);
  }

  // views
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public long mDirtyFlags = -1L;

  public ViewReferralBannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 5 is the root plus the four ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ViewReferralBannerItemBindingImpl(DataBindingComponent bindingComponent,
      android.view.View root, Object[] bindings) {
    // Argument order follows the superclass parameters, not the slot order: closeBtn comes from
    // slot 2 and referralAction from slot 4.
    super(bindingComponent, root, 0, ((android.widget.ImageButton) bindings[2]), ((android.widget.TextView) bindings[4]), ((android.widget.ImageView) bindings[1]), ((android.widget.TextView) bindings[3]));
    this.mboundView0 = ((android.widget.FrameLayout) bindings[0]);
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
