/*
 * Binds the activity_comment_replies layout, whose root is a CoordinatorLayout, to typed fields.
 * One of those fields is itself a binding for an included loading layout. bind finds each required
 * child by id in order and wraps the included view with LoadingListItemBinding.bind. It then
 * builds the binding, and a missing id ends the process with a NullPointerException naming it.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.HeaderView;
import co.prisator.channels.ui.recorder.VideoRecorderBottomSheet;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCommentRepliesBinding implements ViewBinding {
   
   public final CoordinatorLayout rootView;
 
   public final HeaderView commentHeaderView;
 
   public final FrameLayout commentRecorderBottomSheet;
 
   public final VideoRecorderBottomSheet commentRecorderView;
 
   /**
    * The included loading layout, exposed through its own binding object instead of a single view,
    * so its inner views are reached through this field.
    */
   public final LoadingListItemBinding loadingBackground;
 
   public final RecyclerView recyclerView;
 
   public ActivityCommentRepliesBinding(CoordinatorLayout rootView, HeaderView commentHeaderView,
       FrameLayout commentRecorderBottomSheet, VideoRecorderBottomSheet commentRecorderView,
       LoadingListItemBinding loadingBackground, RecyclerView recyclerView) {
     this.rootView = rootView;
     this.commentHeaderView = commentHeaderView;
     this.commentRecorderBottomSheet = commentRecorderBottomSheet;
     this.commentRecorderView = commentRecorderView;
     this.loadingBackground = loadingBackground;
     this.recyclerView = recyclerView;
   }

   @Override
   public CoordinatorLayout getRoot() {
     return rootView;
   }

   public static ActivityCommentRepliesBinding inflate(LayoutInflater inflater) {
     // A null parent leaves the root's layout_ attributes unapplied; the three-argument overload
     // keeps them.
     return inflate(inflater, null, false);
   }

   public static ActivityCommentRepliesBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     View root = inflater.inflate(R.layout.activity_comment_replies, parent, false);
     // attachToParent set to true requires a non-null parent; the root is added before bind, so a
     // failure in bind leaves it attached.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static ActivityCommentRepliesBinding bind(View rootView) {
     // id holds the view being looked up, so a missing one can be named in the error.
     int id;
     missingId: {
       id = R.id.comment_header_view;
       HeaderView commentHeaderView = (HeaderView) ViewBindings.findChildViewById(rootView, id);
       if (commentHeaderView == null) {
         break missingId;
       }

       id = R.id.comment_recorder_bottom_sheet;
       FrameLayout commentRecorderBottomSheet = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (commentRecorderBottomSheet == null) {
         break missingId;
       }

       id = R.id.comment_recorder_view;
       VideoRecorderBottomSheet commentRecorderView = (VideoRecorderBottomSheet) ViewBindings.findChildViewById(rootView, id);
       if (commentRecorderView == null) {
         break missingId;
       }

       id = R.id.loading_background;
       View loadingBackground = ViewBindings.findChildViewById(rootView, id);
       if (loadingBackground == null) {
         break missingId;
       }
       // Binding the included view runs that layout's own required-view checks now. A view missing
       // inside the include therefore throws from LoadingListItemBinding.bind, naming the id
       // within that layout, before recycler_view below is checked.
       LoadingListItemBinding binding_loadingBackground = LoadingListItemBinding.bind(loadingBackground);

       // Checked last, so when recycler_view is missing it is only reported after every earlier
       // view and the include's own views were found.
       id = R.id.recycler_view;
       RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       // The root is cast to CoordinatorLayout only after all lookups pass, so a root of another
       // class fails here with ClassCastException.
       return new ActivityCommentRepliesBinding((CoordinatorLayout) rootView, commentHeaderView,
           commentRecorderBottomSheet, commentRecorderView, binding_loadingBackground, recyclerView);
     }
     // getResourceName supplies the readable name of the id that failed, and throws instead if
     // these resources do not know that id.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
