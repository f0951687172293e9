/*
 * Binds the diffable screen layout, exposing a HeaderView and a RecyclerView under a
 * ConstraintLayout root as final fields. The inflate overloads build the view tree and hand it to
 * bind, which requires both children in the order header, then list. The first missing child ends
 * the chain with a NullPointerException carrying its resource name.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.HeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDiffableBinding implements ViewBinding {
    public final HeaderView diffableHeaderView;
    public final RecyclerView diffableRecyclerView;
    public final ConstraintLayout rootView;

    public ActivityDiffableBinding(ConstraintLayout constraintLayout, HeaderView headerView, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.diffableHeaderView = headerView;
        this.diffableRecyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDiffableBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes viewGroup to the inflater only for LayoutParams and never attaches there; the
     * explicit addView when z is true happens before binding.
     */
    public static ActivityDiffableBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_diffable, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * If the header is missing, the recycler lookup never runs and i still names the header id in
     * the error.
     */
    public static ActivityDiffableBinding bind(View view) {
        View view2 = view;
        int i = R.id.diffableHeaderView;
        HeaderView headerView = (HeaderView) ViewBindings.findChildViewById(view2, R.id.diffableHeaderView);
        if (headerView != null) {
            i = R.id.diffableRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view2, R.id.diffableRecyclerView);
            if (recyclerView != null) {
                // Both children have been found at this point. The root cast to ConstraintLayout
                // is the last check and throws ClassCastException for any other root type.
                return new ActivityDiffableBinding((ConstraintLayout) view, headerView, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
