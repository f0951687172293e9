/*
 * Binds the welcome sections layout: inflate builds the layout and forwards its root to bind, and
 * bind resolves a loading placeholder, a RecyclerView and a FooterView by id before handing them
 * to the constructor. The loading placeholder is bound through
 * LoadingWelcomeFragmentBackgroundBinding, which in turn binds a member list and a horizontal post
 * list, so one call here checks ids on three levels.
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

public final class FragmentWelcomeSectionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingWelcomeFragmentBackgroundBinding loadingBackground;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FooterView welcomeSectionsOnboardingFooter;

  public FragmentWelcomeSectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingWelcomeFragmentBackgroundBinding loadingBackground,
      @NonNull RecyclerView recyclerView, @NonNull FooterView welcomeSectionsOnboardingFooter) {
    this.rootView = rootView;
    this.loadingBackground = loadingBackground;
    this.recyclerView = recyclerView;
    this.welcomeSectionsOnboardingFooter = welcomeSectionsOnboardingFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welcome_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeSectionsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.loadingBackground;
      View loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }
      // If the placeholder lacks one of its own children, such as its postListPlaceholder, the
      // error comes from the nested bind and names that inner id, and recyclerView is never looked
      // up.
      LoadingWelcomeFragmentBackgroundBinding binding_loadingBackground = LoadingWelcomeFragmentBackgroundBinding.bind(loadingBackground);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.welcomeSectionsOnboardingFooter;
      FooterView welcomeSectionsOnboardingFooter = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSectionsOnboardingFooter == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout. The cast throws ClassCastException for any other
      // root type, even when all three children were found.
      return new FragmentWelcomeSectionsBinding((ConstraintLayout) rootView,
          binding_loadingBackground, recyclerView, welcomeSectionsOnboardingFooter);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the message points
    // at the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
