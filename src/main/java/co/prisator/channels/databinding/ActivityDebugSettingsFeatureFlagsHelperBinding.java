/*
 * Binds the feature flag helper layout, whose only required child is a RecyclerView under a
 * ConstraintLayout root. With a single lookup, bind needs no running id variable: it returns the
 * binding when the list is found and otherwise throws NullPointerException naming that one id.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDebugSettingsFeatureFlagsHelperBinding implements ViewBinding {
    public final RecyclerView featureFlagsRecyclerView;
    public final ConstraintLayout rootView;

    public ActivityDebugSettingsFeatureFlagsHelperBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.featureFlagsRecyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDebugSettingsFeatureFlagsHelperBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityDebugSettingsFeatureFlagsHelperBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_debug_settings_feature_flags_helper, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The id searched is featureFlags_recyclerView, with an underscore, while the field name is
     * camel-cased. Renaming the id in the layout means changing both the lookup and the error
     * message below.
     */
    public static ActivityDebugSettingsFeatureFlagsHelperBinding bind(View view) {
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.featureFlags_recyclerView);
        if (recyclerView != null) {
            return new ActivityDebugSettingsFeatureFlagsHelperBinding((ConstraintLayout) view, recyclerView);
        }
        // Uses the same constant as the lookup, because that is the only id that can be missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.featureFlags_recyclerView)));
    }
}
