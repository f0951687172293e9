/*
 * Holds typed references to the four views of an expandable text row: a collapsed text, an
 * expanded text, an icon and a separate view that serves as the icon's tap area. The static bind
 * methods attach this type to an already inflated view by passing the row's layout ID to the data
 * binding machinery, which builds the concrete subclass.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewTextExpandableItemBinding extends ViewDataBinding {
   @NonNull
   public final TextView textViewCollapsed;
   @NonNull
   public final ImageView textViewExpandableIcon;
   @NonNull
   public final View textViewExpandableIconClick;
   @NonNull
   public final TextView textViewExpanded;

   public ViewTextExpandableItemBinding(Object component, View root, int localFieldCount, TextView textViewCollapsed, ImageView textViewExpandableIcon, View textViewExpandableIconClick, TextView textViewExpanded) {
      super(component, root, localFieldCount);
      this.textViewCollapsed = textViewCollapsed;
      this.textViewExpandableIcon = textViewExpandableIcon;
      this.textViewExpandableIconClick = textViewExpandableIconClick;
      this.textViewExpanded = textViewExpanded;
   }

   @NonNull
   @Deprecated
   public static ViewTextExpandableItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The inherited bind returns the general binding type, so the result is cast to this row's
      // type; the component is passed through unchanged.
      return (ViewTextExpandableItemBinding)bind(component, view, 2131558742);
   }

   @NonNull
   public static ViewTextExpandableItemBinding bind(@NonNull View view) {
      // Uses the app-wide default component, which stays null unless one was set.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }
}
