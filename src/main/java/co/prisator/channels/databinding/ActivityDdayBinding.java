/*
 * Gives typed access to the three children of the activity_dday layout under a ConstraintLayout
 * root: an image, a message text and a read-more container. Both inflate overloads end in bind,
 * which finds the children in order and throws NullPointerException naming the first one that is
 * absent.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDdayBinding implements ViewBinding {
    public final ImageView channelsImageView;
    public final TextView messageTextView;
    public final LinearLayout readMoreContainerView;
    public final ConstraintLayout rootView;

    public ActivityDdayBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, LinearLayout linearLayout) {
        this.rootView = constraintLayout;
        this.channelsImageView = imageView;
        this.messageTextView = textView;
        this.readMoreContainerView = linearLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDdayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is always called with attachToRoot false; when z is true the view is added by
     * hand, which needs a non-null viewGroup.
     */
    public static ActivityDdayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_dday, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is updated before each lookup so the error names the exact id that was not found. For
     * example, a missing messageTextView leaves i at R.id.messageTextView and skips the
     * readMoreContainerView lookup.
     */
    public static ActivityDdayBinding bind(View view) {
        View view2 = view;
        int i = R.id.channelsImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view2, R.id.channelsImageView);
        if (imageView != null) {
            i = R.id.messageTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view2, R.id.messageTextView);
            if (textView != null) {
                i = R.id.readMoreContainerView;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view2, R.id.readMoreContainerView);
                if (linearLayout != null) {
                    // The root is cast only after all three children are found, so a root that is
                    // not a ConstraintLayout fails here with ClassCastException.
                    return new ActivityDdayBinding((ConstraintLayout) view, imageView, textView, linearLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
