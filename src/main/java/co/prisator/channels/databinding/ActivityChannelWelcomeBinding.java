/*
 * Binds the activity_channel_welcome layout, whose root is a ConstraintLayout, to five typed child
 * fields. inflate creates the tree and passes its root to bind. bind requires every child by id
 * and reports the first missing one by name in a NullPointerException.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChannelWelcomeBinding implements ViewBinding {
   
   public final ConstraintLayout rootView;
 
   /**
    * Held as plain View because bind never casts it, so any view class carrying this id is
    * accepted.
    */
   public final View channelWelcomeBlueBackgroundView;
 
   public final Button channelWelcomeButton;
 
   /**
    * SimpleDraweeView is the Fresco image view; its cast in bind fails with ClassCastException if
    * the view with this id has a different class.
    */
   public final SimpleDraweeView channelWelcomeImage;
 
   public final TextView channelWelcomeName;
 
   public final TextView channelWelcomeTitle;
 
   public ActivityChannelWelcomeBinding(ConstraintLayout rootView,
       View channelWelcomeBlueBackgroundView, Button channelWelcomeButton,
       SimpleDraweeView channelWelcomeImage, TextView channelWelcomeName, TextView channelWelcomeTitle) {
     this.rootView = rootView;
     this.channelWelcomeBlueBackgroundView = channelWelcomeBlueBackgroundView;
     this.channelWelcomeButton = channelWelcomeButton;
     this.channelWelcomeImage = channelWelcomeImage;
     this.channelWelcomeName = channelWelcomeName;
     this.channelWelcomeTitle = channelWelcomeTitle;
   }

   @Override
   public ConstraintLayout getRoot() {
     return rootView;
   }

   public static ActivityChannelWelcomeBinding inflate(LayoutInflater inflater) {
     // Inflating with a null parent means the root's layout_ attributes are not applied.
     return inflate(inflater, null, false);
   }

   public static ActivityChannelWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     View root = inflater.inflate(R.layout.activity_channel_welcome, parent, false);
     // parent must not be null here; the root is attached before bind runs, so it remains in the
     // parent even when bind throws.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static ActivityChannelWelcomeBinding bind(View rootView) {
     // id holds the view being looked up, so a missing one can be named in the error.
     int id;
     // Each failed lookup breaks out with id still set, so the lookup order decides which missing
     // view the message names.
     missingId: {
       id = R.id.channelWelcomeBlueBackgroundView;
       View channelWelcomeBlueBackgroundView = ViewBindings.findChildViewById(rootView, id);
       if (channelWelcomeBlueBackgroundView == null) {
         break missingId;
       }

       id = R.id.channelWelcomeButton;
       Button channelWelcomeButton = (Button) ViewBindings.findChildViewById(rootView, id);
       if (channelWelcomeButton == null) {
         break missingId;
       }

       id = R.id.channelWelcomeImage;
       SimpleDraweeView channelWelcomeImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
       if (channelWelcomeImage == null) {
         break missingId;
       }

       id = R.id.channelWelcomeName;
       TextView channelWelcomeName = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (channelWelcomeName == null) {
         break missingId;
       }

       id = R.id.channelWelcomeTitle;
       TextView channelWelcomeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (channelWelcomeTitle == null) {
         break missingId;
       }

       // The ConstraintLayout cast of the root happens only after all five children are found.
       return new ActivityChannelWelcomeBinding((ConstraintLayout) rootView,
           channelWelcomeBlueBackgroundView, channelWelcomeButton, channelWelcomeImage,
           channelWelcomeName, channelWelcomeTitle);
     }
     // Converts the id to its full resource name for the message; getResourceName throws if the id
     // is not known to these resources.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
