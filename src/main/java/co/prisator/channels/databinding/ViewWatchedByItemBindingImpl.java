/*
 * Connects a watched-by row's views to its binding and keeps one dirty flag. The two-argument
 * constructor has mapBindings collect six slots from the view tree, and the three-argument one
 * casts them into the parent's fields, clears the root's plain tag, tags the root with this
 * binding and calls invalidateAll. executeBindings only clears the flag, since no values go to the
 * views.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.ui.profileImage.ProfileImageView;

public class ViewWatchedByItemBindingImpl extends ViewWatchedByItemBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      // Slot 0 is the root, so these five IDs take slots 1 to 5 and the array passed to the next
      // constructor has six entries.
      sViewsWithIds.put(2131363314, 1);
      sViewsWithIds.put(2131363318, 2);
      sViewsWithIds.put(2131363310, 3);
      sViewsWithIds.put(2131363317, 4);
      sViewsWithIds.put(2131362502, 5);
   }

   public ViewWatchedByItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
      this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
   }

   public ViewWatchedByItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      // Slot 5 is the barrier, 3 the aux text, 1 the photo, 0 the root as viewRoot, 4 the subtitle
      // and 2 the title.
      super(component, root, 0, (Barrier)bindings[5], (TextView)bindings[3], (ProfileImageView)bindings[1], (ConstraintLayout)bindings[0], (TextView)bindings[4], (TextView)bindings[2]);
      this.mDirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero value counts as pending, whether it is the constructor's -1 or
         // invalidateAll's 1.
         if(this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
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
