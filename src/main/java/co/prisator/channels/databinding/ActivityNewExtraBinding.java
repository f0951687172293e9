/*
 * Wraps the activity_new_extra layout, rooted in a FrameLayout, in typed fields: a category
 * placeholder, a category RecyclerView and section header, a page header, an information view and
 * a transcoder overlay. inflate builds the view tree and delegates to bind. bind resolves the six
 * children in declaration order and constructs the binding only when all are present; otherwise it
 * throws with the first missing id. getRoot exposes the FrameLayout that holds the whole tree.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.HeaderView;
import co.prisator.channels.ui.customViews.VideoTranscoderView;
import co.prisator.channels.ui.newExtra.AddCategoryPlaceholderView;
import co.prisator.channels.ui.newExtra.ExtraCategoryHeaderView;
import co.prisator.channels.ui.newExtra.NewExtraInformationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNewExtraBinding implements ViewBinding {
    @NonNull
    public final AddCategoryPlaceholderView addCategoryPlaceholderView;
    @NonNull
    public final RecyclerView categoryRecyclerview;
    @NonNull
    public final ExtraCategoryHeaderView categorySectionHeader;
    @NonNull
    public final HeaderView newExtraHeaderView;
    @NonNull
    public final NewExtraInformationView newExtraInformationView;
    @NonNull
    public final FrameLayout rootView;
    /**
     * Its id is the camel-case transcoderOverlay, unlike the snake-case ids of the other views
     * here, so code refers to it as R.id.transcoderOverlay.
     */
    @NonNull
    public final VideoTranscoderView transcoderOverlay;

    /**
     * Parameters follow the field order and are stored unchecked; bind is the path that guarantees
     * none of them is null.
     */
    public ActivityNewExtraBinding(@NonNull FrameLayout frameLayout, @NonNull AddCategoryPlaceholderView addCategoryPlaceholderView2, @NonNull RecyclerView recyclerView, @NonNull ExtraCategoryHeaderView extraCategoryHeaderView, @NonNull HeaderView headerView, @NonNull NewExtraInformationView newExtraInformationView2, @NonNull VideoTranscoderView videoTranscoderView) {
        this.rootView = frameLayout;
        this.addCategoryPlaceholderView = addCategoryPlaceholderView2;
        this.categoryRecyclerview = recyclerView;
        this.categorySectionHeader = extraCategoryHeaderView;
        this.newExtraHeaderView = headerView;
        this.newExtraInformationView = newExtraInformationView2;
        this.transcoderOverlay = videoTranscoderView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout that bind received. Every other view in this binding was found
        // beneath it.
        return this.rootView;
    }

    @NonNull
    public static ActivityNewExtraBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityNewExtraBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only for layout parameters, and attaching is left to the addView
        // call so that z controls it. A true z needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.activity_new_extra, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityNewExtraBinding bind(@NonNull View view) {
        // Each lookup is nested inside the success of the one before, so this order is also the
        // order in which missing views are reported.
        int i = R.id.add_category_placeholder_view;
        AddCategoryPlaceholderView addCategoryPlaceholderView2 = (AddCategoryPlaceholderView) ViewBindings.findChildViewById(view, R.id.add_category_placeholder_view);
        if (addCategoryPlaceholderView2 != null) {
            i = R.id.category_recyclerview;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.category_recyclerview);
            if (recyclerView != null) {
                i = R.id.category_section_header;
                ExtraCategoryHeaderView extraCategoryHeaderView = (ExtraCategoryHeaderView) ViewBindings.findChildViewById(view, R.id.category_section_header);
                if (extraCategoryHeaderView != null) {
                    i = R.id.new_extra_header_view;
                    HeaderView headerView = (HeaderView) ViewBindings.findChildViewById(view, R.id.new_extra_header_view);
                    if (headerView != null) {
                        i = R.id.new_extra_information_view;
                        NewExtraInformationView newExtraInformationView2 = (NewExtraInformationView) ViewBindings.findChildViewById(view, R.id.new_extra_information_view);
                        if (newExtraInformationView2 != null) {
                            i = R.id.transcoderOverlay;
                            VideoTranscoderView videoTranscoderView = (VideoTranscoderView) ViewBindings.findChildViewById(view, R.id.transcoderOverlay);
                            if (videoTranscoderView != null) {
                                // The cast to FrameLayout is the only type check on the root, and
                                // it runs after all six children are found.
                                return new ActivityNewExtraBinding((FrameLayout) view, addCategoryPlaceholderView2, recyclerView, extraCategoryHeaderView, headerView, newExtraInformationView2, videoTranscoderView);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name. For example, a missing
        // category_section_header gives "Missing required view with ID:
        // co.prisator.channels:id/category_section_header".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
