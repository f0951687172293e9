/*
 * Binds the extras screen: a ConstraintLayout root holding a RecyclerView for the list and the
 * app's FooterView. inflate creates the tree and passes it to bind, which finds both children by
 * id under the root. The binding is returned only when both exist; otherwise bind throws with the
 * first missing id's resource name.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.R;
import co.prisator.channels.ui.home.FooterView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds fragment_extras: the extras list and the footer under it.
 */
public final class FragmentExtrasBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FooterView extrasFragmentFooter;

  @NonNull
  public final RecyclerView extrasFragmentRecyclerView;

  public FragmentExtrasBinding(@NonNull ConstraintLayout rootView, @NonNull FooterView extrasFragmentFooter, @NonNull RecyclerView extrasFragmentRecyclerView) {
    this.rootView = rootView;
    this.extrasFragmentFooter = extrasFragmentFooter;
    this.extrasFragmentRecyclerView = extrasFragmentRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root matching layout params while attachToRoot stays false; the addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_extras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtrasBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.extras_fragment_footer;
      // The view with this id must be a FooterView; a plain view under the same id would pass the
      // null check and fail this cast.
      FooterView extrasFragmentFooter = (FooterView) ViewBindings.findChildViewById(rootView, id);
      if (extrasFragmentFooter == null) {
        break missingId;
      }

      // The footer is checked before the list, so a layout missing both reports
      // extras_fragment_footer.
      id = R.id.extras_fragment_recycler_view;
      RecyclerView extrasFragmentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (extrasFragmentRecyclerView == null) {
        break missingId;
      }

      return new FragmentExtrasBinding((ConstraintLayout) rootView, extrasFragmentFooter, extrasFragmentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
