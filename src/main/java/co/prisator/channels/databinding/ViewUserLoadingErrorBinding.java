/*
 * Binds a user loading error screen: a ConstraintLayout root holding a progress bar, a try-again
 * text, an error icon, an error message and a MainToolbar. inflate creates the layout from its
 * resource, adds it to the parent only when asked, and passes the new root to bind. bind then
 * finds each required child by ID in a fixed order and builds the binding. The first child that is
 * not found stops the search and raises an exception carrying that child's resource name.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.ui.customViews.MainToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewUserLoadingErrorBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   public final TextView tryAgainButton;
   @NonNull
   public final ImageView userLoadingErrorIcon;
   @NonNull
   public final TextView userLoadingErrorMessage;
   @NonNull
   public final MainToolbar userLoadingErrorToolbar;

   public ViewUserLoadingErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView tryAgainButton, @NonNull ImageView userLoadingErrorIcon, @NonNull TextView userLoadingErrorMessage, @NonNull MainToolbar userLoadingErrorToolbar) {
      this.rootView = rootView;
      this.progressBar = progressBar;
      this.tryAgainButton = tryAgainButton;
      this.userLoadingErrorIcon = userLoadingErrorIcon;
      this.userLoadingErrorMessage = userLoadingErrorMessage;
      this.userLoadingErrorToolbar = userLoadingErrorToolbar;
   }

   @NonNull
   public static ViewUserLoadingErrorBinding bind(@NonNull View view) {
      // id is updated before each lookup, so it always holds the child being searched for; if the
      // progress bar and button are found but the icon is missing, the message names the icon's ID
      // and the later lookups never run.
      int id = 2131362900;
      ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, 2131362900);
      if(progressBar != null) {
         id = 2131363275;
         TextView tryAgainButton = (TextView)ViewBindings.findChildViewById(view, 2131363275);
         if(tryAgainButton != null) {
            id = 2131363293;
            ImageView userLoadingErrorIcon = (ImageView)ViewBindings.findChildViewById(view, 2131363293);
            if(userLoadingErrorIcon != null) {
               id = 2131363294;
               TextView userLoadingErrorMessage = (TextView)ViewBindings.findChildViewById(view, 2131363294);
               if(userLoadingErrorMessage != null) {
                  id = 2131363295;
                  MainToolbar userLoadingErrorToolbar = (MainToolbar)ViewBindings.findChildViewById(view, 2131363295);
                  if(userLoadingErrorToolbar != null) {
                     // The root is cast without a check, so a view that is not a ConstraintLayout
                     // throws ClassCastException even when all five children exist.
                     return new ViewUserLoadingErrorBinding((ConstraintLayout)view, progressBar, tryAgainButton, userLoadingErrorIcon, userLoadingErrorMessage, userLoadingErrorToolbar);
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; getResourceName turns the remembered id into a
      // readable name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ViewUserLoadingErrorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
      // Inflating unattached returns the layout root itself for bind; it is added to the parent by
      // hand below when attachToParent is true.
      View view = inflater.inflate(2131558746, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
