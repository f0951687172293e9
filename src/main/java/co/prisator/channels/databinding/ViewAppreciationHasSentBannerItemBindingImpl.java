/*
 * Implements the sent-banner binding for a layout that binds no variables. The constructor maps
 * the view tree into a seven-slot array using sViewsWithIds, passes the slots to the base class as
 * typed views and marks the binding dirty. mDirtyFlags, guarded by synchronized(this), is the only
 * mutable state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports
 * whether it is non-zero.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.prisator.channels.ui.customViews.UploadView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewAppreciationHasSentBannerItemBindingImpl extends ViewAppreciationHasSentBannerItemBinding {
    /**
     * There are no included layouts, so mapBindings has nothing to expand.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its index in the bindings array; slot 0 is not listed here and is
     * read as bannerRoot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings is already true before invalidateAll runs.
     */
    public long mDirtyFlags = -1;

    // View ids mapped to their slot in the bindings array
    static {
        sViewsWithIds.put(2131361977, 1);
        sViewsWithIds.put(2131361978, 2);
        sViewsWithIds.put(2131361974, 3);
        sViewsWithIds.put(2131361973, 4);
        sViewsWithIds.put(2131361976, 5);
        sViewsWithIds.put(2131361971, 6);
    }

    public ViewAppreciationHasSentBannerItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 7 is the array size: slot 0 plus slots 1 to 6 from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public ViewAppreciationHasSentBannerItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                                         Object[] bindings) {
        // Slot order differs from parameter order: slot 6 becomes bannerClose, 4 bannerMessage, 3
        // bannerPlayIcon, 0 bannerRoot, 5 bannerSubMessage, 1 bannerThumbnail and 2
        // bannerUploadView. Any change to the table must keep these indices in step.
        super(bindingComponent, root, 0, (ImageView) bindings[6],
                (TextView) bindings[4], (ImageView) bindings[3],
                (ConstraintLayout) bindings[0], (TextView) bindings[5],
                (SimpleDraweeView) bindings[1], (UploadView) bindings[2]);
        // Clears the root's tag, then tags the root with this binding so it can be found again
        // from the view.
        bannerRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Sets the flag and then calls requestRebind, which arranges for executeBindings to run.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
