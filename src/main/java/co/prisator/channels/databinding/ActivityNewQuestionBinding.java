/*
 * Gives typed access to the three required children of the activity_new_question layout under a
 * ConstraintLayout root: a header, a thumbnail image and a title text field. The inflate overloads
 * inflate the layout and then call bind. bind looks the children up by id and throws
 * NullPointerException naming the first one it cannot find.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.HeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNewQuestionBinding implements ViewBinding {
    @NonNull
    public final HeaderView newQuestionHeaderView;
    @NonNull
    public final ImageView newQuestionThumbnail;
    @NonNull
    public final EditText newQuestionTitleEditText;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores the views as given, and the ConstraintLayout argument becomes what getRoot returns.
     */
    public ActivityNewQuestionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull HeaderView headerView, @NonNull ImageView imageView, @NonNull EditText editText) {
        this.rootView = constraintLayout;
        this.newQuestionHeaderView = headerView;
        this.newQuestionThumbnail = imageView;
        this.newQuestionTitleEditText = editText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityNewQuestionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityNewQuestionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With z false the parent only shapes layout parameters. A true z with a null parent fails
        // at addView with NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_new_question, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityNewQuestionBinding bind(@NonNull View view) {
        // Lookup order is header, then thumbnail, then title field. If the header and title are
        // both missing, only the header is reported.
        int i = R.id.new_question_header_view;
        HeaderView headerView = (HeaderView) ViewBindings.findChildViewById(view, R.id.new_question_header_view);
        if (headerView != null) {
            i = R.id.new_question_thumbnail;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.new_question_thumbnail);
            if (imageView != null) {
                i = R.id.new_question_title_edit_text;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.new_question_title_edit_text);
                if (editText != null) {
                    // The root is cast last, so a missing child is reported before a wrong root
                    // type would be.
                    return new ActivityNewQuestionBinding((ConstraintLayout) view, headerView, imageView, editText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
