/*
 * Gives typed access to the views of the header layout, a mix of buttons, labels, a divider and a
 * ConstraintLayout Barrier. inflate creates the layout and passes its root to bind. bind checks
 * all seven children in field order and only then constructs the object, so a returned instance
 * never holds a null field. Once built, the object only keeps final references; getRoot returns
 * the same root every time.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier positions itself against the views it references and draws nothing. bind still
   * requires it like any other child, so removing it from the layout makes binding fail.
   */
  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final TextView headerAction;

  @NonNull
  public final ImageButton headerBackBtn;

  @NonNull
  public final TextView headerCancel;

  @NonNull
  public final ImageButton headerCloseBtn;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView headerTitle;

  /**
   * Arguments are positional and in alphabetical order of name. headerAction and headerCancel are
   * both TextView, and headerBackBtn and headerCloseBtn are both ImageButton, so swapping either
   * pair compiles but wires the wrong views.
   */
  public HeaderViewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier buttonBarrier,
      @NonNull TextView headerAction, @NonNull ImageButton headerBackBtn,
      @NonNull TextView headerCancel, @NonNull ImageButton headerCloseBtn,
      @NonNull View headerDivider, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.headerAction = headerAction;
    this.headerBackBtn = headerBackBtn;
    this.headerCancel = headerCancel;
    this.headerCloseBtn = headerCloseBtn;
    this.headerDivider = headerDivider;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_view, parent, false);
    // When attaching, the view is added after inflation, carrying the layout params the inflater
    // built from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // As an example of the order, a layout missing both headerCancel and headerTitle reports
    // headerCancel, because its check comes first and the break skips the rest.
    missingId: {
      id = R.id.buttonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.headerAction;
      TextView headerAction = ViewBindings.findChildViewById(rootView, id);
      if (headerAction == null) {
        break missingId;
      }

      id = R.id.headerBackBtn;
      ImageButton headerBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerBackBtn == null) {
        break missingId;
      }

      id = R.id.headerCancel;
      TextView headerCancel = ViewBindings.findChildViewById(rootView, id);
      if (headerCancel == null) {
        break missingId;
      }

      id = R.id.headerCloseBtn;
      ImageButton headerCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerCloseBtn == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      return new HeaderViewBinding((ConstraintLayout) rootView, buttonBarrier, headerAction,
          headerBackBtn, headerCancel, headerCloseBtn, headerDivider, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
