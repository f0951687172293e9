/*
 * Binds the views of the activity_channel_member_profile layout to typed public fields. The
 * inflate overloads create the view tree and hand its root to bind. bind looks up twelve required
 * children by id, stopping at the first absent one with a NullPointerException that names it. Only
 * when all twelve are found does it construct the binding, with the root cast to FrameLayout.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import co.prisator.channels.R;
import co.prisator.channels.ui.profile.ProfileHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChannelMemberProfileBinding implements ViewBinding {
   
   public final FrameLayout rootView;
 
   public final TextView about;
 
   public final CardView aboutCard;
 
   public final TextView aboutHeader;
 
   /**
    * A ConstraintLayout Group shows nothing itself; setting its visibility applies to the views it
    * references, so those views can be shown or hidden together through this one field.
    */
   public final Group aboutMeVisibilityGroup;
 
   public final TextView chat;
 
   public final CardView connectCard;
 
   public final TextView connectHeader;
 
   public final TextView explainMsg;
 
   public final ProgressBar loadingIndicator;
 
   public final ImageView marcoPoloLogo;
 
   public final TextView marcoPoloTitle;
 
   public final ProfileHeaderView profileHeaderView;
 
   /**
    * Keeps each reference as given without checking; bind is the path that guarantees none of them
    * is null.
    */
   public ActivityChannelMemberProfileBinding(FrameLayout rootView, TextView about, CardView
       aboutCard, TextView aboutHeader, Group aboutMeVisibilityGroup, TextView chat, CardView
       connectCard, TextView connectHeader, TextView explainMsg, ProgressBar loadingIndicator,
       ImageView marcoPoloLogo, TextView marcoPoloTitle, ProfileHeaderView profileHeaderView) {
     this.rootView = rootView;
     this.about = about;
     this.aboutCard = aboutCard;
     this.aboutHeader = aboutHeader;
     this.aboutMeVisibilityGroup = aboutMeVisibilityGroup;
     this.chat = chat;
     this.connectCard = connectCard;
     this.connectHeader = connectHeader;
     this.explainMsg = explainMsg;
     this.loadingIndicator = loadingIndicator;
     this.marcoPoloLogo = marcoPoloLogo;
     this.marcoPoloTitle = marcoPoloTitle;
     this.profileHeaderView = profileHeaderView;
   }

   @Override
   public FrameLayout getRoot() {
     return rootView;
   }

   public static ActivityChannelMemberProfileBinding inflate(LayoutInflater inflater) {
     // With a null parent the root's layout_ attributes are not applied, because LayoutInflater
     // has no container to build layout params for.
     return inflate(inflater, null, false);
   }

   public static ActivityChannelMemberProfileBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.activity_channel_member_profile, parent, false);
     // A null parent combined with attachToParent set to true makes addView throw; the root is
     // added before bind, so it stays attached even if bind then fails.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static ActivityChannelMemberProfileBinding bind(View rootView) {
     // id holds the view being looked up, so a missing one can be named in the error.
     int id;
     // Lookups run in this fixed order, and the first one that returns null leaves the block with
     // id naming that view; for example, a layout lacking both chat and explain_msg reports chat.
     missingId: {
       id = R.id.about;
       TextView about = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (about == null) {
         break missingId;
       }

       id = R.id.about_card;
       CardView aboutCard = (CardView) ViewBindings.findChildViewById(rootView, id);
       if (aboutCard == null) {
         break missingId;
       }

       id = R.id.about_header;
       TextView aboutHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (aboutHeader == null) {
         break missingId;
       }

       id = R.id.about_me_visibility_group;
       Group aboutMeVisibilityGroup = (Group) ViewBindings.findChildViewById(rootView, id);
       if (aboutMeVisibilityGroup == null) {
         break missingId;
       }

       id = R.id.chat;
       TextView chat = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (chat == null) {
         break missingId;
       }

       id = R.id.connect_card;
       CardView connectCard = (CardView) ViewBindings.findChildViewById(rootView, id);
       if (connectCard == null) {
         break missingId;
       }

       id = R.id.connect_header;
       TextView connectHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (connectHeader == null) {
         break missingId;
       }

       id = R.id.explain_msg;
       TextView explainMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (explainMsg == null) {
         break missingId;
       }

       id = R.id.loading_indicator;
       ProgressBar loadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
       if (loadingIndicator == null) {
         break missingId;
       }

       id = R.id.marco_polo_logo;
       ImageView marcoPoloLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (marcoPoloLogo == null) {
         break missingId;
       }

       id = R.id.marco_polo_title;
       TextView marcoPoloTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (marcoPoloTitle == null) {
         break missingId;
       }

       id = R.id.profile_header_view;
       ProfileHeaderView profileHeaderView = (ProfileHeaderView) ViewBindings.findChildViewById(rootView, id);
       if (profileHeaderView == null) {
         break missingId;
       }

       // The root is cast to FrameLayout only after every child lookup has succeeded, so a root of
       // another type surfaces here as ClassCastException.
       return new ActivityChannelMemberProfileBinding((FrameLayout) rootView, about, aboutCard,
           aboutHeader, aboutMeVisibilityGroup, chat, connectCard, connectHeader, explainMsg,
           loadingIndicator, marcoPoloLogo, marcoPoloTitle, profileHeaderView);
     }
     // The numeric id is turned into its resource name so the exception message is readable; an id
     // unknown to these resources makes getResourceName throw instead.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
