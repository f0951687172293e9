/*
 * Connects the expandable text row's views to its binding and tracks one dirty flag. The
 * two-argument constructor has mapBindings walk the view tree into five slots, and the
 * three-argument one hands those slots to the parent's fields, tags the root with this binding and
 * calls invalidateAll. executeBindings only clears the flag because nothing is written to the
 * views, and hasPendingBindings reports whether it is still set.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewTextExpandableItemBindingImpl extends ViewTextExpandableItemBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;
   @NonNull
   public final ConstraintLayout mboundView0;

   static {
      // Each entry maps a view ID to an array slot; slot 0 is the root, so four IDs fill slots 1
      // to 4 and the array needs five.
      sViewsWithIds.put(2131363180, 1);
      sViewsWithIds.put(2131363181, 2);
      sViewsWithIds.put(2131363179, 3);
      sViewsWithIds.put(2131363182, 4);
   }

   public ViewTextExpandableItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
      this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
   }

   public ViewTextExpandableItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      // Slot order differs from field order: 3 is the collapsed text, 1 the icon, 2 the tap area,
      // 4 the expanded text.
      super(component, root, 0, (TextView)bindings[3], (ImageView)bindings[1], (View)bindings[2], (TextView)bindings[4]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (ConstraintLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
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
