/*
 * Binds the activity_member_directory layout, whose root is a LinearLayout, to typed fields for a
 * filter spinner, its container, a header, a manage-members button and a RecyclerView. The inflate
 * methods inflate the layout and hand the root to bind. bind resolves each child by id in a fixed
 * order and either returns a binding or throws NullPointerException naming the first missing id.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.HeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMemberDirectoryBinding implements ViewBinding {
    @NonNull
    public final Spinner activityMembersFilterSpinner;
    /**
     * The spinner and this container are each looked up from the root, so bind does not check that
     * the spinner actually sits inside this container.
     */
    @NonNull
    public final ConstraintLayout activityMembersFilterSpinnerContainer;
    @NonNull
    public final HeaderView activityMembersHeader;
    @NonNull
    public final Button activityMembersManageMembersButton;
    @NonNull
    public final RecyclerView activityMembersRecyclerView;
    @NonNull
    public final LinearLayout rootView;

    public ActivityMemberDirectoryBinding(@NonNull LinearLayout linearLayout, @NonNull Spinner spinner, @NonNull ConstraintLayout constraintLayout, @NonNull HeaderView headerView, @NonNull Button button, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.activityMembersFilterSpinner = spinner;
        this.activityMembersFilterSpinnerContainer = constraintLayout;
        this.activityMembersHeader = headerView;
        this.activityMembersManageMembersButton = button;
        this.activityMembersRecyclerView = recyclerView;
    }

    @NonNull
    public static ActivityMemberDirectoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Produces a detached tree, and the caller must attach getRoot() itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMemberDirectoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is inflated with attachToRoot false and added to the parent only when z is
        // true. A true z with a null parent throws NullPointerException at addView.
        View inflate = layoutInflater.inflate(R.layout.activity_member_directory, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityMemberDirectoryBinding bind(@NonNull View view) {
        // Lookups search the root's descendants, and the root itself is never matched. The root
        // only has to be a LinearLayout, which the cast checks when the binding is built.
        int i = R.id.activity_members_filter_spinner;
        Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, R.id.activity_members_filter_spinner);
        if (spinner != null) {
            i = R.id.activity_members_filter_spinner_container;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.activity_members_filter_spinner_container);
            if (constraintLayout != null) {
                i = R.id.activity_members_header;
                HeaderView headerView = (HeaderView) ViewBindings.findChildViewById(view, R.id.activity_members_header);
                if (headerView != null) {
                    i = R.id.activity_members_manage_members_button;
                    Button button = (Button) ViewBindings.findChildViewById(view, R.id.activity_members_manage_members_button);
                    if (button != null) {
                        i = R.id.activity_members_recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.activity_members_recycler_view);
                        if (recyclerView != null) {
                            // The root cast runs only after all five children are found, so an
                            // absent child is reported before a wrong root type would be.
                            return new ActivityMemberDirectoryBinding((LinearLayout) view, spinner, constraintLayout, headerView, button, recyclerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
