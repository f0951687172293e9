/*
 * Holds typed references to the views of the question fragment layout, so callers don't need their
 * own id lookups. A caller either calls inflate, which builds the layout and hands the new root to
 * bind, or calls bind on a root it already has. bind finds each required child by id, wraps the
 * included loading layout in a LoadingQuestionItemBinding and passes everything to the
 * constructor. A missing child makes bind throw instead of returning a partly filled object, so
 * every field is set once construction succeeds.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.MainToolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addQuestionFab;

  /**
   * Wraps the included loading layout. Its root is the view found under the loadingBackground id,
   * and LoadingQuestionItemBinding.bind has already checked that root's own children.
   */
  @NonNull
  public final LoadingQuestionItemBinding loadingBackground;

  @NonNull
  public final RecyclerView questionRecyclerView;

  @NonNull
  public final MainToolbar questionToolbar;

  @NonNull
  public final ImageView questionWelcomeIcon;

  @NonNull
  public final TextView questionWelcomeSubtitle;

  @NonNull
  public final TextView questionWelcomeTitle;

  @NonNull
  public final Group questionWelcomeView;

  /**
   * Parameters follow the alphabetical order of the field names. The subtitle and title arguments
   * are adjacent TextViews, so swapping them still compiles and wires the wrong views.
   */
  public FragmentQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addQuestionFab,
      @NonNull LoadingQuestionItemBinding loadingBackground,
      @NonNull RecyclerView questionRecyclerView, @NonNull MainToolbar questionToolbar,
      @NonNull ImageView questionWelcomeIcon, @NonNull TextView questionWelcomeSubtitle,
      @NonNull TextView questionWelcomeTitle, @NonNull Group questionWelcomeView) {
    this.rootView = rootView;
    this.addQuestionFab = addQuestionFab;
    this.loadingBackground = loadingBackground;
    this.questionRecyclerView = questionRecyclerView;
    this.questionToolbar = questionToolbar;
    this.questionWelcomeIcon = questionWelcomeIcon;
    this.questionWelcomeSubtitle = questionWelcomeSubtitle;
    this.questionWelcomeTitle = questionWelcomeTitle;
    this.questionWelcomeView = questionWelcomeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the inflater build layout params from
    // parent without adding the view, so the attach step below stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // Lookups run in field order, so the first absent id in that order is the one reported. For
    // example, if only questionToolbar is missing, the fab, loading and list checks pass, id then
    // holds R.id.questionToolbar, and the break carries it to the error.
    missingId: {
      id = R.id.addQuestionFab;
      FloatingActionButton addQuestionFab = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionFab == null) {
        break missingId;
      }

      id = R.id.loadingBackground;
      View loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found. A child missing inside the loading
      // layout therefore throws from there, naming that inner id, before questionRecyclerView or
      // any later id is checked.
      LoadingQuestionItemBinding binding_loadingBackground = LoadingQuestionItemBinding.bind(loadingBackground);

      id = R.id.questionRecyclerView;
      RecyclerView questionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questionRecyclerView == null) {
        break missingId;
      }

      id = R.id.questionToolbar;
      MainToolbar questionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (questionToolbar == null) {
        break missingId;
      }

      id = R.id.questionWelcomeIcon;
      ImageView questionWelcomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionWelcomeIcon == null) {
        break missingId;
      }

      id = R.id.questionWelcomeSubtitle;
      TextView questionWelcomeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (questionWelcomeSubtitle == null) {
        break missingId;
      }

      id = R.id.questionWelcomeTitle;
      TextView questionWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionWelcomeTitle == null) {
        break missingId;
      }

      id = R.id.questionWelcomeView;
      Group questionWelcomeView = ViewBindings.findChildViewById(rootView, id);
      if (questionWelcomeView == null) {
        break missingId;
      }

      return new FragmentQuestionBinding((ConstraintLayout) rootView, addQuestionFab,
          binding_loadingBackground, questionRecyclerView, questionToolbar, questionWelcomeIcon,
          questionWelcomeSubtitle, questionWelcomeTitle, questionWelcomeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
