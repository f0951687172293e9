/*
 * Wraps the debug settings layout, exposing a HeaderView and a RecyclerView under a
 * ConstraintLayout root as final fields. inflate creates the tree and passes it to bind, which
 * looks up the header first and the list second. The binding is built only if both exist;
 * otherwise bind throws NullPointerException naming the first missing id.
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

public final class ActivityDebugSettingsBinding implements ViewBinding {
    public final HeaderView debugSettingsHeaderView;
    public final RecyclerView debugSettingsRecyclerView;
    public final ConstraintLayout rootView;

    public ActivityDebugSettingsBinding(ConstraintLayout constraintLayout, HeaderView headerView, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.debugSettingsHeaderView = headerView;
        this.debugSettingsRecyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDebugSettingsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates against viewGroup without attaching, then attaches by hand only when z is true; a
     * null viewGroup with z true throws at addView.
     */
    public static ActivityDebugSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_debug_settings, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityDebugSettingsBinding bind(View view) {
        View view2 = view;
        // Starts with the header id, so a failure of the very first lookup still reports a real
        // id.
        int i = R.id.debugSettingsHeaderView;
        HeaderView headerView = (HeaderView) ViewBindings.findChildViewById(view2, R.id.debugSettingsHeaderView);
        if (headerView != null) {
            i = R.id.debugSettingsRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view2, R.id.debugSettingsRecyclerView);
            if (recyclerView != null) {
                // The root cast comes last. HeaderView is a project type, and a view of another
                // type under that id throws ClassCastException at the cast above.
                return new ActivityDebugSettingsBinding((ConstraintLayout) view, headerView, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
