/*
 * Connects the thumbnail snippet row's views to its binding and keeps one dirty flag. The
 * two-argument constructor has mapBindings walk the view tree into six slots, and the
 * three-argument one casts them into the parent's fields, clears the card root's plain tag, tags
 * the root with this binding and calls invalidateAll. executeBindings just resets the flag, as no
 * values are pushed to the views.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.ui.customViews.UploadView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewThumbnailSnippetItemBindingImpl extends ViewThumbnailSnippetItemBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;
   @NonNull
   public final CardView mboundView0;

   static {
      // Slots 1 to 5 hold the five views with IDs and slot 0 holds the card root, so the array
      // built in the next constructor has six entries.
      sViewsWithIds.put(2131363195, 1);
      sViewsWithIds.put(2131363197, 2);
      sViewsWithIds.put(2131363284, 3);
      sViewsWithIds.put(2131363194, 4);
      sViewsWithIds.put(2131363196, 5);
   }

   public ViewThumbnailSnippetItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
      this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
   }

   public ViewThumbnailSnippetItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      // Slot order: 4 is the handle, 1 the image, 5 the overflow button, 2 the title, 3 the upload
      // view; a view of the wrong type in a slot throws ClassCastException here.
      super(component, root, 0, (ImageView)bindings[4], (SimpleDraweeView)bindings[1], (ImageView)bindings[5], (TextView)bindings[2], (UploadView)bindings[3]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (CardView)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.setRootTag(root);
      // invalidateAll sets the flag to 1 and schedules a rebind, so hasPendingBindings stays true
      // until executeBindings resets it to 0.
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
