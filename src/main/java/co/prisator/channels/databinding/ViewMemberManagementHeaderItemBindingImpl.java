/*
 * Concrete binding for the member management header layout. A static table maps nine view ids to
 * slots in a bindings array. The constructor reorders those slots into the base class's parameters
 * and then schedules a first bind. The layout has no variables, so executeBindings only clears the
 * dirty flag.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;

public class ViewMemberManagementHeaderItemBindingImpl extends ViewMemberManagementHeaderItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array. Slot 0 is taken by the root, so numbering
        // starts at 1; for example, active_center_guideline goes to slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.member_management_overview_header, 1);
        sViewsWithIds.put(R.id.member_management_member_list_header, 2);
        sViewsWithIds.put(R.id.member_management_active_status_card_view, 3);
        sViewsWithIds.put(R.id.member_management_active_status_count_text, 4);
        sViewsWithIds.put(R.id.paying_center_guideline, 5);
        sViewsWithIds.put(R.id.member_management_engaged_card_view, 6);
        sViewsWithIds.put(R.id.member_management_engaged_count_text, 7);
        sViewsWithIds.put(R.id.active_center_guideline, 8);
        sViewsWithIds.put(R.id.member_management_posts_header, 9);
    }

    public ViewMemberManagementHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at slot 0 plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ViewMemberManagementHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's alphabetical order. For example,
        // activeCenterGuideline comes first from slot 8, and memberManagementViewRoot comes from
        // slot 0, the root.
        super(bindingComponent, root, 0
            , (Guideline) bindings[8]
            , (CardView) bindings[3]
            , (TextView) bindings[4]
            , (CardView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[5]
            );
        // Clears the root's tag before setRootTag associates this binding with the root view.
        this.memberManagementViewRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the binding dirty, because there are no variables to track
                // separately.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing the value, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole rebind, which makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
