/*
 * Concrete binding for the section header layout, rooted in a ConstraintLayout. The title, action
 * text and action icon get indices 1 to 3 in the id table, and mapBindings fills a four-slot
 * array. The constructor hands the three children to the superclass, keeps the root, tags it and
 * requests a rebind. No variables exist, so the dirty flag only records that request.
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
public class ViewSectionHeaderItemBindingImpl extends ViewSectionHeaderItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text_view, 1);
    sViewsWithIds.put(R.id.action_text_view, 2);
    sViewsWithIds.put(R.id.action_icon_view, 3);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public ViewSectionHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ViewSectionHeaderItemBindingImpl(DataBindingComponent bindingComponent,
      android.view.View root, Object[] bindings) {
    // Slots are read in reverse: actionIconView takes index 3 and titleTextView index 1, matching
    // the table above.
    super(bindingComponent, root, 0, ((android.widget.ImageButton) bindings[3]), ((android.widget.TextView) bindings[2]), ((android.widget.TextView) bindings[1]));
    this.mboundView0 = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Value 1 is the only flag this binding uses; executeBindings resets it to 0.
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
