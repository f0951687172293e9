/*
 * Connects the welcome banner's views to its binding and keeps one dirty flag. The two-argument
 * constructor has mapBindings fill four slots from the view tree, and the three-argument one casts
 * them into the parent's fields, clears the banner's plain tag, tags the root with this binding
 * and calls invalidateAll. executeBindings only clears the flag, as nothing is written to the
 * views.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewWelcomeBannerItemBindingImpl extends ViewWelcomeBannerItemBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      // Only three IDs are registered because the banner layout is the root in slot 0; slots 3, 2
      // and 1 go to the button, message and title, giving four slots.
      sViewsWithIds.put(2131363333, 1);
      sViewsWithIds.put(2131363332, 2);
      sViewsWithIds.put(2131363331, 3);
   }

   public ViewWelcomeBannerItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
      this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
   }

   public ViewWelcomeBannerItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0, (ConstraintLayout)bindings[0], (ImageButton)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
      this.mDirtyFlags = -1L;
      // The welcomeBanner field holds the same slot 0 view, so the root's tag is cleared through
      // it once the parent constructor has run.
      this.welcomeBanner.setTag((Object)null);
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
