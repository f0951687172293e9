/*
 * Holds typed references to a welcome banner row: its ConstraintLayout, an ImageButton, a message
 * text and a title text. The static bind methods attach this type to an existing view of the
 * banner layout through the data binding machinery, which creates the subclass that fills these
 * fields.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewWelcomeBannerItemBinding extends ViewDataBinding {
   @NonNull
   public final ConstraintLayout welcomeBanner;
   @NonNull
   public final ImageButton welcomeBannerIcon;
   @NonNull
   public final TextView welcomeBannerMsg;
   @NonNull
   public final TextView welcomeBannerTitle;

   public ViewWelcomeBannerItemBinding(Object component, View root, int localFieldCount, ConstraintLayout welcomeBanner, ImageButton welcomeBannerIcon, TextView welcomeBannerMsg, TextView welcomeBannerTitle) {
      super(component, root, localFieldCount);
      this.welcomeBanner = welcomeBanner;
      this.welcomeBannerIcon = welcomeBannerIcon;
      this.welcomeBannerMsg = welcomeBannerMsg;
      this.welcomeBannerTitle = welcomeBannerTitle;
   }

   @NonNull
   @Deprecated
   public static ViewWelcomeBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast is needed because the inherited bind returns the general binding type.
      return (ViewWelcomeBannerItemBinding)bind(component, view, 2131558748);
   }

   @NonNull
   public static ViewWelcomeBannerItemBinding bind(@NonNull View view) {
      // The default component is null unless the app set one.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }
}
