/*
 * Holds typed references to the views of the activity_main layout, whose root is a DrawerLayout.
 * Callers get an instance from one of the inflate methods, which inflate the layout and pass its
 * root to bind, or they call bind directly on a root that is already inflated. bind checks each
 * required child in a fixed order and either builds the binding or throws NullPointerException
 * naming the first id it could not find. All fields are final and set once in the constructor, so
 * the binding stays tied to the view tree it was built from.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.prisator.channels.R;
import co.prisator.channels.ui.enrollment.WelcomeEnrollmentView;
import co.prisator.channels.ui.main.ChannelNavigationView;
import co.prisator.channels.ui.main.NoSubscriptionsView;
import co.prisator.channels.ui.main.UserLoadingErrorView;
import co.prisator.channels.ui.subscriptionEnded.SubscriptionEndedView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final BottomNavigationView bottomNavigation;
    /**
     * Not looked up by id: bind passes the root view for both this field and rootView, so a
     * binding built by bind has both fields pointing at the same DrawerLayout object.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final WelcomeEnrollmentView mainEnrollmentView;
    @NonNull
    public final ProgressBar mainLoadingIndicator;
    @NonNull
    public final NoSubscriptionsView mainNoSubscriptionView;
    @NonNull
    public final SubscriptionEndedView mainSubscriptionEndedView;
    @NonNull
    public final UserLoadingErrorView mainUserLoadingErrorView;
    @NonNull
    public final ViewPager2 mainViewpager;
    @NonNull
    public final ChannelNavigationView navView;
    @NonNull
    public final DrawerLayout rootView;

    public ActivityMainBinding(@NonNull DrawerLayout drawerLayout2, @NonNull BottomNavigationView bottomNavigationView, @NonNull DrawerLayout drawerLayout3, @NonNull WelcomeEnrollmentView welcomeEnrollmentView, @NonNull ProgressBar progressBar, @NonNull NoSubscriptionsView noSubscriptionsView, @NonNull SubscriptionEndedView subscriptionEndedView, @NonNull UserLoadingErrorView userLoadingErrorView, @NonNull ViewPager2 viewPager2, @NonNull ChannelNavigationView channelNavigationView) {
        this.rootView = drawerLayout2;
        this.bottomNavigation = bottomNavigationView;
        this.drawerLayout = drawerLayout3;
        this.mainEnrollmentView = welcomeEnrollmentView;
        this.mainLoadingIndicator = progressBar;
        this.mainNoSubscriptionView = noSubscriptionsView;
        this.mainSubscriptionEndedView = subscriptionEndedView;
        this.mainUserLoadingErrorView = userLoadingErrorView;
        this.mainViewpager = viewPager2;
        this.navView = channelNavigationView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the root's own layout parameters are not resolved against any
        // container, and the tree is left detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here even when z is true. The parent, when given, only supplies
        // layout parameters, and the addView below does the attaching. Passing z true with a null
        // parent makes that addView call throw NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // i is set to each id just before its lookup, so the throw at the end reports the lookup
        // that failed. If several views are missing, only the first in this order is named; for
        // example, a missing bottom_navigation hides any later missing ids.
        int i = R.id.bottom_navigation;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.bottom_navigation);
        if (bottomNavigationView != null) {
            // The cast runs only after bottom_navigation is found. A root of another type that
            // also lacks bottom_navigation therefore fails with NullPointerException rather than
            // ClassCastException.
            DrawerLayout drawerLayout2 = (DrawerLayout) view;
            i = R.id.main_enrollment_view;
            WelcomeEnrollmentView welcomeEnrollmentView = (WelcomeEnrollmentView) ViewBindings.findChildViewById(view, R.id.main_enrollment_view);
            if (welcomeEnrollmentView != null) {
                i = R.id.main_loading_indicator;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.main_loading_indicator);
                if (progressBar != null) {
                    i = R.id.main_no_subscription_view;
                    NoSubscriptionsView noSubscriptionsView = (NoSubscriptionsView) ViewBindings.findChildViewById(view, R.id.main_no_subscription_view);
                    if (noSubscriptionsView != null) {
                        i = R.id.main_subscription_ended_view;
                        SubscriptionEndedView subscriptionEndedView = (SubscriptionEndedView) ViewBindings.findChildViewById(view, R.id.main_subscription_ended_view);
                        if (subscriptionEndedView != null) {
                            i = R.id.main_user_loading_error_view;
                            UserLoadingErrorView userLoadingErrorView = (UserLoadingErrorView) ViewBindings.findChildViewById(view, R.id.main_user_loading_error_view);
                            if (userLoadingErrorView != null) {
                                i = R.id.main_viewpager;
                                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.main_viewpager);
                                if (viewPager2 != null) {
                                    i = R.id.nav_view;
                                    ChannelNavigationView channelNavigationView = (ChannelNavigationView) ViewBindings.findChildViewById(view, R.id.nav_view);
                                    if (channelNavigationView != null) {
                                        return new ActivityMainBinding(drawerLayout2, bottomNavigationView, drawerLayout2, welcomeEnrollmentView, progressBar, noSubscriptionsView, subscriptionEndedView, userLoadingErrorView, viewPager2, channelNavigationView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the int id into its full
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        // Returns the same object as the drawerLayout field.
        return this.rootView;
    }
}
