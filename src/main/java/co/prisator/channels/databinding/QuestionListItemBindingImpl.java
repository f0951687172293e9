/*
 * Concrete question row binding. A static table maps view ids to slots, mapBindings fills a
 * 17-slot array from the inflated root, and the constructor hands the slots, cast by index, to the
 * parent class. No variables are bound, so the dirty-flag methods only record whether a rebind is
 * pending, and executeBindings just clears that state.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class QuestionListItemBindingImpl extends QuestionListItemBinding {

	@Nullable
	public static final IncludedLayouts sIncludes = null;

	@NonNull
	public static final SparseIntArray sViewsWithIds;
	static {
		// view id -> index in the bindings array
		sViewsWithIds = new SparseIntArray();
		// These entries fill slots 1 to 16; slot 0 is left for the root, read back as bindings[0],
		// which is why mapBindings is asked for 17 slots.
		sViewsWithIds.put(2131362920, 1);
		sViewsWithIds.put(2131362914, 2);
		sViewsWithIds.put(2131362922, 3);
		sViewsWithIds.put(2131362575, 4);
		sViewsWithIds.put(2131362576, 5);
		sViewsWithIds.put(2131362577, 6);
		sViewsWithIds.put(2131362572, 7);
		sViewsWithIds.put(2131362573, 8);
		sViewsWithIds.put(2131363013, 9);
		sViewsWithIds.put(2131361970, 10);
		sViewsWithIds.put(2131362918, 11);
		sViewsWithIds.put(2131362919, 12);
		sViewsWithIds.put(2131362908, 13);
		sViewsWithIds.put(2131362043, 14);
		sViewsWithIds.put(2131362917, 15);
		sViewsWithIds.put(2131362916, 16);
	}

	/**
	 * -1 sets every bit, so the binding reports pending work from creation until the first
	 * executeBindings clears it.
	 */
	public long mDirtyFlags = -1L;

	public QuestionListItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
	}
	public QuestionListItemBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
			, (co.prisator.channels.ui.customViews.BadgeView) bindings[10]
			, (androidx.constraintlayout.widget.Guideline) bindings[14]
			, (android.widget.ImageView) bindings[7]
			, (android.widget.TextView) bindings[8]
			, (android.view.View) bindings[4]
			, (android.widget.ImageView) bindings[5]
			, (android.widget.TextView) bindings[6]
			, (android.view.View) bindings[13]
			, (android.widget.TextView) bindings[2]
			, (androidx.constraintlayout.widget.Group) bindings[16]
			, (androidx.constraintlayout.widget.Group) bindings[15]
			, (android.widget.ImageView) bindings[11]
			, (android.widget.ImageButton) bindings[12]
			, (co.prisator.channels.ui.profileImage.ProfileImageView) bindings[1]
			, (android.widget.TextView) bindings[3]
			, (android.widget.LinearLayout) bindings[9]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			);
		// Clears the root's tag before setRootTag stores this binding on it, so a later bind on
		// the same view finds this instance.
		this.root.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and schedules the first rebind.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Any nonzero value means a rebind is pending; bit 0 is the only flag these
				// methods set.
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Read under the same lock as the writers, so a concurrent invalidateAll is not
			// missed.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// There is nothing to push into the views; zeroing the flags ends the pending state.
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Stores nothing and returns true for any variableId.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Returning false means no field change ever triggers a rebind; the superclass was given 0
		// local fields.
		return false;
	}
}
