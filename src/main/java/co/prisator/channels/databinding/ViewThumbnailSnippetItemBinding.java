/*
 * Holds typed references to the five views of a thumbnail snippet row: a handle button, a Fresco
 * SimpleDraweeView for the thumbnail, an overflow menu button, a title text and an UploadView. The
 * static bind methods attach this type to an already inflated view through the data binding
 * machinery using the row's layout ID. The one-argument form fills in the default component, and
 * callers read the public fields directly.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.ui.customViews.UploadView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ViewThumbnailSnippetItemBinding extends ViewDataBinding {
   @NonNull
   public final ImageView thumbnailSnippetHandleButton;
   @NonNull
   public final SimpleDraweeView thumbnailSnippetImageView;
   @NonNull
   public final ImageView thumbnailSnippetOverflowMenuButton;
   @NonNull
   public final TextView thumbnailSnippetTitle;
   @NonNull
   public final UploadView uploadView;

   public ViewThumbnailSnippetItemBinding(Object component, View root, int localFieldCount, ImageView thumbnailSnippetHandleButton, SimpleDraweeView thumbnailSnippetImageView, ImageView thumbnailSnippetOverflowMenuButton, TextView thumbnailSnippetTitle, UploadView uploadView) {
      super(component, root, localFieldCount);
      this.thumbnailSnippetHandleButton = thumbnailSnippetHandleButton;
      this.thumbnailSnippetImageView = thumbnailSnippetImageView;
      this.thumbnailSnippetOverflowMenuButton = thumbnailSnippetOverflowMenuButton;
      this.thumbnailSnippetTitle = thumbnailSnippetTitle;
      this.uploadView = uploadView;
   }

   @NonNull
   @Deprecated
   public static ViewThumbnailSnippetItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The inherited bind returns the general binding type, so the result is cast to this row's
      // type; the component argument is passed through unchanged.
      return (ViewThumbnailSnippetItemBinding)bind(component, view, 2131558743);
   }

   @NonNull
   public static ViewThumbnailSnippetItemBinding bind(@NonNull View view) {
      // Falls back to the app-wide default component, which is null unless one was set.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }
}
