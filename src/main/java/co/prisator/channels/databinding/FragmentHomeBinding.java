/*
 * Wraps the views of one inflated screen layout in typed public fields, so callers reach the app
 * bar, tabs, toolbar, pager, action button and shutdown banner without doing their own lookups.
 * Callers either use inflate, which builds the layout and passes its root to bind, or call bind
 * directly on a hierarchy they already have. bind looks up each required child in a fixed order
 * and builds the object only after all twelve are found. The first missing view stops the search
 * with a NullPointerException that names that view's resource.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.prisator.channels.ui.customViews.MainToolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, and bind
 * passes a non-null value for each one.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final AppBarLayout appbar;

    /**
     * This field is itself a binding for an included layout, so the views inside that include are
     * reached through it rather than as fields here.
     */
    public final ViewActionFabBinding fab;

    public final View fabScrim;

    public final TabLayout homeTabLayout;

    public final MainToolbar homeToolbar;

    public final ViewPager2 homeViewPager;

    public final ConstraintLayout shutdownBanner;

    public final ImageButton shutdownCloseButton;

    public final TextView shutdownMessage;

    public final TextView shutdownReadMore;

    public final ImageView shutdownReadMoreIcon;

    public final TextView shutdownTitle;

    public FragmentHomeBinding(CoordinatorLayout rootView, AppBarLayout appbar,
            ViewActionFabBinding fab, View fabScrim, TabLayout homeTabLayout,
            MainToolbar homeToolbar, ViewPager2 homeViewPager, ConstraintLayout shutdownBanner,
            ImageButton shutdownCloseButton, TextView shutdownMessage, TextView shutdownReadMore,
            ImageView shutdownReadMoreIcon, TextView shutdownTitle) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.fab = fab;
        this.fabScrim = fabScrim;
        this.homeTabLayout = homeTabLayout;
        this.homeToolbar = homeToolbar;
        this.homeViewPager = homeViewPager;
        this.shutdownBanner = shutdownBanner;
        this.shutdownCloseButton = shutdownCloseButton;
        this.shutdownMessage = shutdownMessage;
        this.shutdownReadMore = shutdownReadMore;
        this.shutdownReadMoreIcon = shutdownReadMoreIcon;
        this.shutdownTitle = shutdownTitle;
    }

    /**
     * Returns the root already typed as CoordinatorLayout, matching the cast in bind, so callers
     * need no cast of their own.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns this layout's own root rather than parent, and
        // that root is what bind needs; parent still supplies the root's layout parameters.
        // Attaching is then done by hand, so passing attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(2131558511, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        int id;
        // Every lookup sits inside this labeled block, and any break skips the return and drops to
        // the error path. Because id is assigned before each lookup, it still holds the failing ID
        // after the break.
        missingId: {
            id = 2131361921;
            AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            id = 2131362393;
            View fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            // Reached only once the include root is non-null; the views inside the include are
            // resolved by ViewActionFabBinding.bind.
            ViewActionFabBinding binding_fab = ViewActionFabBinding.bind(fab);
            id = 2131362395;
            View fabScrim = ViewBindings.findChildViewById(rootView, id);
            if (fabScrim == null) {
                break missingId;
            }
            id = 2131362497;
            TabLayout homeTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (homeTabLayout == null) {
                break missingId;
            }
            id = 2131362498;
            MainToolbar homeToolbar = (MainToolbar) ViewBindings.findChildViewById(rootView, id);
            if (homeToolbar == null) {
                break missingId;
            }
            id = 2131362499;
            ViewPager2 homeViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (homeViewPager == null) {
                break missingId;
            }
            id = 2131363071;
            ConstraintLayout shutdownBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (shutdownBanner == null) {
                break missingId;
            }
            id = 2131363072;
            ImageButton shutdownCloseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (shutdownCloseButton == null) {
                break missingId;
            }
            id = 2131363073;
            TextView shutdownMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shutdownMessage == null) {
                break missingId;
            }
            id = 2131363074;
            TextView shutdownReadMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shutdownReadMore == null) {
                break missingId;
            }
            id = 2131363075;
            ImageView shutdownReadMoreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shutdownReadMoreIcon == null) {
                break missingId;
            }
            id = 2131363076;
            TextView shutdownTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shutdownTitle == null) {
                break missingId;
            }
            // This root cast throws ClassCastException if bind is handed a view that is not a
            // CoordinatorLayout. The casts above do the same for a child of the wrong type.
            return new FragmentHomeBinding((CoordinatorLayout) rootView, appbar, binding_fab, fabScrim, homeTabLayout, homeToolbar, homeViewPager, shutdownBanner, shutdownCloseButton, shutdownMessage, shutdownReadMore, shutdownReadMoreIcon, shutdownTitle);
        }
        // Example: if the app bar is found but no view has 2131362393, the break leaves id at that
        // value and the message names that resource. Later views are never checked, so only the
        // first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
