/*
 * Binds the views of a feed screen: a RecyclerView, an animation view, a footer view, and an
 * included loading layout wrapped in its own binding. inflate builds the layout and hands its root
 * to bind. bind finds the four children in order and throws a NullPointerException naming the
 * first one that is missing.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.ui.home.FooterView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPostsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LottieAnimationView appreciationLottieAnimationView;

    public final RecyclerView channelRecyclerView;

    /**
     * This field is the nested binding for the included loading layout. The notification binding
     * looks up the same ID value but binds it with LoadingListItemBinding.
     */
    public final LoadingPostListBackgroundBinding loadingBackground;

    public final FooterView postOnboardingFooter;

    public FragmentPostsBinding(ConstraintLayout rootView,
            LottieAnimationView appreciationLottieAnimationView, RecyclerView channelRecyclerView,
            LoadingPostListBackgroundBinding loadingBackground, FooterView postOnboardingFooter) {
        this.rootView = rootView;
        this.appreciationLottieAnimationView = appreciationLottieAnimationView;
        this.channelRecyclerView = channelRecyclerView;
        this.loadingBackground = loadingBackground;
        this.postOnboardingFooter = postOnboardingFooter;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPostsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that this call returns the layout's root for bind. Attaching
        // afterwards is done by hand and fails when parent is null.
        View root = inflater.inflate(2131558516, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPostsBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the first ID that was not
        // found.
        missingId: {
            id = 2131361923;
            LottieAnimationView appreciationLottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (appreciationLottieAnimationView == null) {
                break missingId;
            }
            id = 2131362052;
            RecyclerView channelRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (channelRecyclerView == null) {
                break missingId;
            }
            id = 2131362608;
            View loadingBackground = ViewBindings.findChildViewById(rootView, id);
            if (loadingBackground == null) {
                break missingId;
            }
            // Created only after the include root is found; the views inside the include are
            // checked by that class's bind.
            LoadingPostListBackgroundBinding binding_loadingBackground = LoadingPostListBackgroundBinding.bind(loadingBackground);
            id = 2131362875;
            FooterView postOnboardingFooter = (FooterView) ViewBindings.findChildViewById(rootView, id);
            if (postOnboardingFooter == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentPostsBinding((ConstraintLayout) rootView, appreciationLottieAnimationView, channelRecyclerView, binding_loadingBackground, postOnboardingFooter);
        }
        // Example: a missing footer leaves id at 2131362875 after the three earlier lookups
        // succeed, and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
