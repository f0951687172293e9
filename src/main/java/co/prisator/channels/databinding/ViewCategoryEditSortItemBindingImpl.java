/*
 * Implements the sort-item binding by placing the root CardView and three children into a
 * four-slot array. It forwards the children to the abstract base and keeps the root as
 * mboundView0. The layout has no variables, so binding only sets and clears a dirty flag; that
 * flag is guarded by synchronized(this).
 */
package co.prisator.channels.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.prisator.channels.R;

public class ViewCategoryEditSortItemBindingImpl extends ViewCategoryEditSortItemBinding  {

    
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 follow these IDs, and slot 0 is always reserved for the root.
        sViewsWithIds.put(R.id.category_sort_icon, 1);
        sViewsWithIds.put(R.id.category_sort_name, 2);
        sViewsWithIds.put(R.id.category_sort_edit, 3);
    }
    
    
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to exactly bit 0.
     */
    public long mDirtyFlags = -1L;
    /**
     * The root is held here rather than in the base class, because the base only declares the
     * three children.
     */
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;
    
    public ViewCategoryEditSortItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots are needed: one for the root plus the three IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ViewCategoryEditSortItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects (edit, icon, name), which are slots 3, 1 and 2 in that order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 must really be a CardView, or else this cast throws.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag that mapBindings read when it matched this view to its slot.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the flag to exactly bit 0, replacing whatever was there, so the earlier -1 does
            // not remain.
            mDirtyFlags = 0b1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because there is no state that a variable
        // could change.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    
    @Override
    public void executeBindings() {
        // Nothing is bound here; clearing the flag is the whole effect.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
