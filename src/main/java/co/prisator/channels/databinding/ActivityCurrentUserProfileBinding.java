/*
 * Holds direct references to the views of the current-user profile layout, so callers reach them
 * as typed fields instead of repeated id lookups. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated root straight
 * to bind. bind looks up nineteen children in a fixed order and constructs the object only when
 * all of them are present. The first absent child stops the chain and is named in a
 * NullPointerException. After construction the fields never change, and getRoot hands back the
 * FrameLayout the whole tree hangs from.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.prisator.channels.R;
import co.prisator.channels.ui.profile.ProfileHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCurrentUserProfileBinding implements ViewBinding {
    /**
     * The layout's root itself rather than a child found by id; it is the object getRoot returns.
     */
    public final FrameLayout rootView;
    public final ConstraintLayout aboutSection;
    public final TextView aboutTitle;
    public final Button editProfile;
    public final TextView email;
    public final TextView emailTitle;
    public final TextView explain;
    /**
     * Both guidelines are required by bind like any visible view, so removing either from the
     * layout makes bind throw.
     */
    public final Guideline fieldGuidelineLeft;
    public final Guideline fieldGuidelineRight;
    public final TextView fullNameTitle;
    public final ProgressBar loadingIndicator;
    public final TextView myProfileHeader;
    public final ConstraintLayout nameSection;
    public final TextView phone;
    public final TextView phoneTitle;
    public final TextView profileAbout;
    /**
     * A project view type rather than a platform widget; bind casts the found view to it, so the
     * id in the layout must sit on a ProfileHeaderView or a subclass.
     */
    public final ProfileHeaderView profileHeaderView;
    public final TextView profileName;
    public final TextView pronouns;
    public final TextView pronounsTitle;

    /**
     * Takes the root followed by the children in the same order bind looks them up. The many
     * TextView parameters are told apart only by position, so swapping two arguments would still
     * compile and store the wrong view in a field.
     */
    public ActivityCurrentUserProfileBinding(FrameLayout frameLayout, ConstraintLayout constraintLayout, TextView textView, Button button, TextView textView2, TextView textView3, TextView textView4, Guideline guideline, Guideline guideline2, TextView textView5, ProgressBar progressBar, TextView textView6, ConstraintLayout constraintLayout2, TextView textView7, TextView textView8, TextView textView9, ProfileHeaderView profileHeaderView, TextView textView10, TextView textView11, TextView textView12) {
        this.rootView = frameLayout;
        this.aboutSection = constraintLayout;
        this.aboutTitle = textView;
        this.editProfile = button;
        this.email = textView2;
        this.emailTitle = textView3;
        this.explain = textView4;
        this.fieldGuidelineLeft = guideline;
        this.fieldGuidelineRight = guideline2;
        this.fullNameTitle = textView5;
        this.loadingIndicator = progressBar;
        this.myProfileHeader = textView6;
        this.nameSection = constraintLayout2;
        this.phone = textView7;
        this.phoneTitle = textView8;
        this.profileAbout = textView9;
        this.profileHeaderView = profileHeaderView;
        this.profileName = textView10;
        this.pronouns = textView11;
        this.pronounsTitle = textView12;
    }

    /**
     * Satisfies ViewBinding with the narrower FrameLayout return type, so callers get the concrete
     * root without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent, LayoutInflater builds no
     * LayoutParams for the root from its XML attributes.
     */
    public static ActivityCurrentUserProfileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always calls the inflater with attachToRoot false and uses viewGroup only to build the
     * root's LayoutParams, then adds the view by hand when z is true; z true with a null viewGroup
     * throws NullPointerException at addView.
     */
    public static ActivityCurrentUserProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_current_user_profile, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding runs after any attach, so a missing child is reported only after the view has
        // already been added to the parent.
        return bind(inflate);
    }

    /**
     * Each step stores the id about to be searched in i before the lookup, so when a lookup
     * returns null and every later if is skipped, i still holds the first missing id. Example:
     * aboutSection and aboutTitle are found but editProfile is absent. i was set to
     * R.id.editProfile, the null test fails, control falls through to the throw, and the message
     * names editProfile's resource.
     */
    public static ActivityCurrentUserProfileBinding bind(View view) {
        View view2 = view;
        int i = R.id.aboutSection;
        // findChildViewById searches the root's descendants, not the root itself. The cast assumes
        // the id sits on a ConstraintLayout; a view of another type with that id throws
        // ClassCastException instead of the missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view2, R.id.aboutSection);
        if (constraintLayout != null) {
            i = R.id.aboutTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view2, R.id.aboutTitle);
            if (textView != null) {
                i = R.id.editProfile;
                Button button = (Button) ViewBindings.findChildViewById(view2, R.id.editProfile);
                if (button != null) {
                    i = R.id.email;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view2, R.id.email);
                    if (textView2 != null) {
                        i = R.id.emailTitle;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view2, R.id.emailTitle);
                        if (textView3 != null) {
                            i = R.id.explain;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view2, R.id.explain);
                            if (textView4 != null) {
                                i = R.id.fieldGuidelineLeft;
                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view2, R.id.fieldGuidelineLeft);
                                if (guideline != null) {
                                    i = R.id.fieldGuidelineRight;
                                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view2, R.id.fieldGuidelineRight);
                                    if (guideline2 != null) {
                                        i = R.id.fullNameTitle;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view2, R.id.fullNameTitle);
                                        if (textView5 != null) {
                                            i = R.id.loadingIndicator;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view2, R.id.loadingIndicator);
                                            if (progressBar != null) {
                                                i = R.id.myProfileHeader;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view2, R.id.myProfileHeader);
                                                if (textView6 != null) {
                                                    i = R.id.nameSection;
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view2, R.id.nameSection);
                                                    if (constraintLayout2 != null) {
                                                        i = R.id.phone;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view2, R.id.phone);
                                                        if (textView7 != null) {
                                                            i = R.id.phoneTitle;
                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view2, R.id.phoneTitle);
                                                            if (textView8 != null) {
                                                                i = R.id.profileAbout;
                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view2, R.id.profileAbout);
                                                                if (textView9 != null) {
                                                                    i = R.id.profileHeaderView;
                                                                    ProfileHeaderView profileHeaderView = (ProfileHeaderView) ViewBindings.findChildViewById(view2, R.id.profileHeaderView);
                                                                    if (profileHeaderView != null) {
                                                                        i = R.id.profileName;
                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view2, R.id.profileName);
                                                                        if (textView10 != null) {
                                                                            i = R.id.pronouns;
                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view2, R.id.pronouns);
                                                                            if (textView11 != null) {
                                                                                i = R.id.pronounsTitle;
                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(view2, R.id.pronounsTitle);
                                                                                if (textView12 != null) {
                                                                                    // Reached only when all nineteen lookups succeed.
                                                                                    // The root is cast to FrameLayout here, so a root of
                                                                                    // another type fails with ClassCastException only
                                                                                    // after every child was found.
                                                                                    return new ActivityCurrentUserProfileBinding((FrameLayout) view, constraintLayout, textView, button, textView2, textView3, textView4, guideline, guideline2, textView5, progressBar, textView6, constraintLayout2, textView7, textView8, textView9, profileHeaderView, textView10, textView11, textView12);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into its full resource name for the message; control
        // arrives here only with i set to the id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
