/*
 * Binds a banner layout for data binding that declares no variables, so binding only clears a
 * dirty flag. The constructor maps the inflated views into a four-slot array and hands them to the
 * base class in its parameter order. It then marks everything dirty, and later executeBindings
 * resets the flag. The dirty flag is only read and written inside synchronized(this), so
 * hasPendingBindings stays consistent when it is asked from another thread.
 */
package co.prisator.channels.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class ViewAppreciationToSendBannerItemBindingImpl extends ViewAppreciationToSendBannerItemBinding  {

    
    /**
     * No included layouts exist, so this stays null and mapBindings has no nested bindings to
     * resolve.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three numeric view IDs to slots 1 to 3 of the array that mapBindings fills; slot 0
        // is always the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131361972, 1);
        sViewsWithIds.put(2131361973, 2);
        sViewsWithIds.put(2131361971, 3);
    }
    
    
    /**
     * Starts as -1 (every bit set) so that the object counts as dirty even before the
     * constructor's invalidateAll narrows the flag to bit 0.
     */
    public long mDirtyFlags = -1L;
    
    public ViewAppreciationToSendBannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 4 must match the number of slots the next constructor reads (0 to 3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ViewAppreciationToSendBannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the base constructor's parameters, not in slot order:
        // 3, 1, 2, then the root in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.bannerRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
