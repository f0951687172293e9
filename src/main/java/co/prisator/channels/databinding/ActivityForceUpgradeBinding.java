/*
 * Binds the force upgrade screen, exposing a button, a logo image and a text view under a
 * ConstraintLayout root. Callers inflate through either overload or bind an existing root. bind
 * searches for the button, the logo and the text in that order, and the binding exists only when
 * all three were found. A missing child produces a NullPointerException whose message carries that
 * child's resource name.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityForceUpgradeBinding implements ViewBinding {
    public final Button forceUpgradeButton;
    public final ImageView forceUpgradeLogo;
    public final TextView forceUpgradeText;
    public final ConstraintLayout rootView;

    public ActivityForceUpgradeBinding(ConstraintLayout constraintLayout, Button button, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
        this.forceUpgradeButton = button;
        this.forceUpgradeLogo = imageView;
        this.forceUpgradeText = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and z false, so nothing is attached and the root gets no
     * LayoutParams from a parent.
     */
    public static ActivityForceUpgradeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityForceUpgradeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_force_upgrade, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i tracks the id being searched. For example, if the button and logo are found but the text
     * is absent, i ends at R.id.forceUpgradeText, construction is skipped, and that name goes into
     * the exception.
     */
    public static ActivityForceUpgradeBinding bind(View view) {
        View view2 = view;
        int i = R.id.forceUpgradeButton;
        Button button = (Button) ViewBindings.findChildViewById(view2, R.id.forceUpgradeButton);
        if (button != null) {
            i = R.id.forceUpgradeLogo;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view2, R.id.forceUpgradeLogo);
            if (imageView != null) {
                i = R.id.forceUpgradeText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view2, R.id.forceUpgradeText);
                if (textView != null) {
                    return new ActivityForceUpgradeBinding((ConstraintLayout) view, button, imageView, textView);
                }
            }
        }
        // getResourceName needs the view's Resources, so the message is built from the same root
        // whose children were searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
