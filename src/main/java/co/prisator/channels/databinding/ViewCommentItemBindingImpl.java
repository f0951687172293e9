/*
 * Implements the comment-row binding by filling a fourteen-slot array with the root and thirteen
 * children. It passes those views to the abstract base in that base's parameter order. The layout
 * has no variables, so binding only sets and clears a dirty flag, which is guarded by
 * synchronized(this).
 */
package co.prisator.channels.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import co.prisator.channels.R;

public class ViewCommentItemBindingImpl extends ViewCommentItemBinding  {

    
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Thirteen IDs fill slots 1 to 13, and slot 0 is the root, which gives the fourteen slots
        // that mapBindings is asked for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail_image, 1);
        sViewsWithIds.put(R.id.created_by_leader, 2);
        sViewsWithIds.put(R.id.created_by_member, 3);
        sViewsWithIds.put(R.id.created_by_barrier, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.replies, 6);
        sViewsWithIds.put(R.id.like_button, 7);
        sViewsWithIds.put(R.id.delete_button, 8);
        sViewsWithIds.put(R.id.flag_button, 9);
        sViewsWithIds.put(R.id.menu_button, 10);
        sViewsWithIds.put(R.id.badge_view, 11);
        sViewsWithIds.put(R.id.end_barrier, 12);
        sViewsWithIds.put(R.id.center_guideline, 13);
    }
    
    
    /**
     * Starts with every bit set until invalidateAll in the constructor sets it to bit 0.
     */
    public long mDirtyFlags = -1L;
    
    public ViewCommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // If an ID is added to sViewsWithIds, this count must grow with it, or the new slot falls
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ViewCommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices follow the base parameters, not numeric order. For example, badgeView comes
        // first and is slot 11, while the ConstraintLayout in slot 0 becomes the rootView field.
        super(bindingComponent, root, 0
            , (co.prisator.channels.ui.customViews.BadgeView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        // The rootView field holds slot 0, which is the root itself, so this clears the root's
        // mapping tag.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // requestRebind comes after the flag is set, so hasPendingBindings already returns
            // true when the rebind is scheduled.
            mDirtyFlags = 0b1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This accepts any variable id and does nothing with the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, there is nothing to observe.
        return false;
    }
    
    
    @Override
    public void executeBindings() {
        // This clears the flag and binds no values, since no data reaches these views through this
        // class.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
