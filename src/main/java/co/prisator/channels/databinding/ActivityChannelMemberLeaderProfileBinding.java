/*
 * Binds the views of the activity_channel_member_leader_profile layout to typed public fields so
 * callers reach them without repeated lookups. Both inflate overloads end in bind. bind finds each
 * required child by id in a fixed order, casts it, and passes all twenty-one children to the
 * constructor together with the root cast to FrameLayout. The first child that cannot be found
 * ends the search with a NullPointerException naming that id, so bind returns a binding only when
 * every listed view was present.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import co.prisator.channels.R;
import co.prisator.channels.ui.profile.ProfileHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each field is public and final and is set once by the constructor; bind supplies a non-null view
 * for every one of them.
 */
public final class ActivityChannelMemberLeaderProfileBinding implements ViewBinding {
   
   /**
    * The layout's top-level view, returned by getRoot. bind casts whatever view it receives to
    * FrameLayout, so a root of another type fails there with ClassCastException.
    */
   public final FrameLayout rootView;
 
   public final CardView aboutCard;
 
   public final TextView aboutHeader;
 
   /**
    * Guideline and Barrier are ConstraintLayout helpers that position other views rather than show
    * content, yet they are required here too, so a layout without them fails bind like any other
    * missing view.
    */
   public final Guideline centerGuideline;
 
   public final Barrier connectBarrier;
 
   public final CardView connectCard;
 
   public final TextView connectHeader;
 
   public final TextView emailTitle;
 
   public final TextView explain;
 
   public final TextView joinedDate;
 
   public final TextView joinedTitle;
 
   public final TextView lastActiveDate;
 
   public final TextView lastActiveTitle;
 
   public final ProgressBar loadingIndicator;
 
   public final ImageView marcoPoloLogo;
 
   public final TextView marcoPoloTitle;
 
   public final TextView marcoPoloTxt;
 
   public final CardView overviewCard;
 
   public final TextView overviewHeader;
 
   public final TextView profileAbout;
 
   public final ProfileHeaderView profileHeaderView;
 
   public final TextView userEmail;
 
   /**
    * Stores each reference exactly as passed, with no checks; nulls given here are kept, and only
    * the path through bind ensures every view is present.
    */
   public ActivityChannelMemberLeaderProfileBinding(FrameLayout rootView, CardView aboutCard,
       TextView aboutHeader, Guideline centerGuideline, Barrier connectBarrier, CardView
       connectCard, TextView connectHeader, TextView emailTitle, TextView explain, TextView
       joinedDate, TextView joinedTitle, TextView lastActiveDate, TextView lastActiveTitle,
       ProgressBar loadingIndicator, ImageView marcoPoloLogo, TextView marcoPoloTitle, TextView
       marcoPoloTxt, CardView overviewCard, TextView overviewHeader, TextView profileAbout,
       ProfileHeaderView profileHeaderView, TextView userEmail) {
     this.rootView = rootView;
     this.aboutCard = aboutCard;
     this.aboutHeader = aboutHeader;
     this.centerGuideline = centerGuideline;
     this.connectBarrier = connectBarrier;
     this.connectCard = connectCard;
     this.connectHeader = connectHeader;
     this.emailTitle = emailTitle;
     this.explain = explain;
     this.joinedDate = joinedDate;
     this.joinedTitle = joinedTitle;
     this.lastActiveDate = lastActiveDate;
     this.lastActiveTitle = lastActiveTitle;
     this.loadingIndicator = loadingIndicator;
     this.marcoPoloLogo = marcoPoloLogo;
     this.marcoPoloTitle = marcoPoloTitle;
     this.marcoPoloTxt = marcoPoloTxt;
     this.overviewCard = overviewCard;
     this.overviewHeader = overviewHeader;
     this.profileAbout = profileAbout;
     this.profileHeaderView = profileHeaderView;
     this.userEmail = userEmail;
   }

   @Override
   public FrameLayout getRoot() {
     return rootView;
   }

   /**
    * Inflates with no parent, so LayoutInflater has nothing to build layout params against and
    * drops the root's layout_ attributes; use the three-argument overload when the root will sit
    * in a known container.
    */
   public static ActivityChannelMemberLeaderProfileBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static ActivityChannelMemberLeaderProfileBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // false is always passed so LayoutInflater returns the inflated root itself rather than the
     // parent, while a non-null parent still supplies layout params for that root.
     View root = inflater.inflate(R.layout.activity_channel_member_leader_profile, parent, false);
     // parent must be non-null when attachToParent is true, or addView throws; because the view is
     // added before bind runs, a bind failure still leaves the root attached to the parent.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static ActivityChannelMemberLeaderProfileBinding bind(View rootView) {
     // id holds the view being looked up, so a missing one can be named in the error.
     int id;
     // The labeled block lets any failed lookup jump past the constructor call to the error path
     // with id still set to the id that failed. The order of lookups therefore decides which view
     // is reported when several are absent: if about_card is found but about_header is not, id is
     // left at R.id.about_header and the message names that resource.
     missingId: {
       id = R.id.about_card;
       // The cast also checks type: a view with this id but of another class makes bind throw
       // ClassCastException instead of the NullPointerException below.
       CardView aboutCard = (CardView) ViewBindings.findChildViewById(rootView, id);
       if (aboutCard == null) {
         break missingId;
       }

       id = R.id.about_header;
       TextView aboutHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (aboutHeader == null) {
         break missingId;
       }

       id = R.id.center_guideline;
       Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
       if (centerGuideline == null) {
         break missingId;
       }

       id = R.id.connect_barrier;
       Barrier connectBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
       if (connectBarrier == null) {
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

       id = R.id.emailTitle;
       TextView emailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (emailTitle == null) {
         break missingId;
       }

       id = R.id.explain;
       TextView explain = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (explain == null) {
         break missingId;
       }

       id = R.id.joined_date;
       TextView joinedDate = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (joinedDate == null) {
         break missingId;
       }

       id = R.id.joined_title;
       TextView joinedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (joinedTitle == null) {
         break missingId;
       }

       id = R.id.last_active_date;
       TextView lastActiveDate = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (lastActiveDate == null) {
         break missingId;
       }

       id = R.id.last_active_title;
       TextView lastActiveTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (lastActiveTitle == null) {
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

       id = R.id.marco_polo_txt;
       TextView marcoPoloTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (marcoPoloTxt == null) {
         break missingId;
       }

       id = R.id.overview_card;
       CardView overviewCard = (CardView) ViewBindings.findChildViewById(rootView, id);
       if (overviewCard == null) {
         break missingId;
       }

       id = R.id.overview_header;
       TextView overviewHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (overviewHeader == null) {
         break missingId;
       }

       id = R.id.profile_about;
       TextView profileAbout = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (profileAbout == null) {
         break missingId;
       }

       id = R.id.profile_header_view;
       ProfileHeaderView profileHeaderView = (ProfileHeaderView) ViewBindings.findChildViewById(rootView, id);
       if (profileHeaderView == null) {
         break missingId;
       }

       id = R.id.user_email;
       TextView userEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (userEmail == null) {
         break missingId;
       }

       // Reached only after all twenty-one lookups succeed; the root is cast only at this point,
       // after every child has been found.
       return new ActivityChannelMemberLeaderProfileBinding((FrameLayout) rootView, aboutCard,
           aboutHeader, centerGuideline, connectBarrier, connectCard, connectHeader, emailTitle,
           explain, joinedDate, joinedTitle, lastActiveDate, lastActiveTitle, loadingIndicator,
           marcoPoloLogo, marcoPoloTitle, marcoPoloTxt, overviewCard, overviewHeader, profileAbout,
           profileHeaderView, userEmail);
     }
     // getResourceName turns the numeric id into its full package:type/entry name for the message;
     // it throws Resources.NotFoundException if the id is not known to these resources.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
