/*
 * Concrete binding for the message list item layout. It maps each child with an ID to a numbered
 * slot, reads the slots into the inherited fields, and uses one dirty-flag word to track whether a
 * rebind is pending. The layout has no variables or observed fields, so a rebind pass only clears
 * that flag. The two-argument constructor builds the slot array that the three-argument one
 * consumes.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.prisator.channels.R;

public class MessageListItemBindingImpl extends MessageListItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 17, and slot 0 is reserved for the root. That is why
        // mapBindings below asks for 18 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationBackgroundView, 1);
        sViewsWithIds.put(R.id.thumbnailImage, 2);
        sViewsWithIds.put(R.id.player, 3);
        sViewsWithIds.put(R.id.imagePlayerEndBarrier, 4);
        sViewsWithIds.put(R.id.uploadView, 5);
        sViewsWithIds.put(R.id.createdByLeader, 6);
        sViewsWithIds.put(R.id.createdByMember, 7);
        sViewsWithIds.put(R.id.createdByBarrier, 8);
        sViewsWithIds.put(R.id.date, 9);
        sViewsWithIds.put(R.id.replies, 10);
        sViewsWithIds.put(R.id.deleteButton, 11);
        sViewsWithIds.put(R.id.likeButton, 12);
        sViewsWithIds.put(R.id.flagButton, 13);
        sViewsWithIds.put(R.id.menuButton, 14);
        sViewsWithIds.put(R.id.badgeView, 15);
        sViewsWithIds.put(R.id.endBarrier, 16);
        sViewsWithIds.put(R.id.centerGuideline, 17);
    }

    public MessageListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an 18-entry array, placing each view whose ID
        // appears in sViewsWithIds at its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public MessageListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then reads each slot back in the parent constructor's
        // parameter order. For example, badgeView comes from slot 15 because R.id.badgeView was
        // put at 15 above, and root comes from slot 0.
        super(bindingComponent, root, 0
            , (co.prisator.channels.ui.customViews.BadgeView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (android.widget.ImageButton) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[14]
            , (android.view.View) bindings[1]
            , (co.prisator.channels.ui.player.InlineVideoPlayerView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (co.prisator.channels.ui.customViews.UploadView) bindings[5]
            );
        // Clears any tag left on the root view before setRootTag links this binding to it.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the pending flag so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The whole word is replaced with 0x1 rather than OR-ed, since this binding tracks
                // a single flag bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a pass only clears the flags; hasPendingBindings then
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable ID without storing the value, so setting a variable never schedules
        // a rebind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never asks for a rebind.
        return false;
    }
}
