/*
 * Concrete binding for the notification item layout. A static table maps ten view ids to slots.
 * The constructor reorders those slots into the base class's parameters and schedules a first
 * bind. The layout has no variables, so a rebind only clears the dirty flag.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;
import co.prisator.channels.ui.profileImage.ProfileImageView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewNotificationItemBindingImpl extends ViewNotificationItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because the root occupies slot 0. For example, deleteButton maps
        // to slot 9 and center_guideline to slot 10.
        sViewsWithIds.put(R.id.unviewed_background, 1);
        sViewsWithIds.put(R.id.thumb_image, 2);
        sViewsWithIds.put(R.id.profile_image, 3);
        sViewsWithIds.put(R.id.image_barrier, 4);
        sViewsWithIds.put(R.id.item_name, 5);
        sViewsWithIds.put(R.id.item_subtitle, 6);
        sViewsWithIds.put(R.id.item_date, 7);
        sViewsWithIds.put(R.id.item_action_button, 8);
        sViewsWithIds.put(R.id.deleteButton, 9);
        sViewsWithIds.put(R.id.center_guideline, 10);
    }

    public ViewNotificationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at slot 0 plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ViewNotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the base constructor's alphabetical order. For example,
        // centerGuideline comes from slot 10, root from slot 0, and unviewedBackground from slot 1
        // as a plain View.
        super(bindingComponent, root, 0
            , (Guideline) bindings[10]
            , (ImageButton) bindings[9]
            , (Barrier) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ProfileImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (SimpleDraweeView) bindings[2]
            , (View) bindings[1]
            );
        // Clears the root's tag before setRootTag associates this binding with that view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the binding dirty, since there are no variables to track.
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
        // Returns true for any id without storing the value, as the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags completes the rebind, so hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
