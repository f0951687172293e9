/*
 * Holds typed references to a welcome message header row: its ConstraintLayout, a divider view and
 * a Fresco SimpleDraweeView for the header image. The constructor takes the binding root as
 * rootView and the ConstraintLayout as root, and only rootView goes to the data binding base. The
 * static bind methods attach this type to an existing view of the header layout.
 */
package co.prisator.channels.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ViewWelcomeMessageHeaderItemBinding extends ViewDataBinding {
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final View welcomeDivider;
   @NonNull
   public final SimpleDraweeView welcomeMessageHeaderImage;

   public ViewWelcomeMessageHeaderItemBinding(Object component, View rootView, int localFieldCount, ConstraintLayout root, View welcomeDivider, SimpleDraweeView welcomeMessageHeaderImage) {
      super(component, rootView, localFieldCount);
      this.root = root;
      this.welcomeDivider = welcomeDivider;
      this.welcomeMessageHeaderImage = welcomeMessageHeaderImage;
   }

   @NonNull
   @Deprecated
   public static ViewWelcomeMessageHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The result is cast because the inherited bind returns the general binding type.
      return (ViewWelcomeMessageHeaderItemBinding)bind(component, view, 2131558749);
   }

   @NonNull
   public static ViewWelcomeMessageHeaderItemBinding bind(@NonNull View view) {
      // Supplies the app-wide default component, which is null unless one was set.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }
}
