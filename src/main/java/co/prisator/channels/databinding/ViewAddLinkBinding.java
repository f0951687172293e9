/*
 * Binds the add-link row, R.layout.view_add_link, exposing its Barrier, clear ImageButton,
 * EditText and remove TextView under a ConstraintLayout root. inflate creates the layout and
 * optionally attaches it before calling bind. bind finds the four children in order and throws,
 * naming the first missing id.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAddLinkBinding implements ViewBinding {
    /**
     * A Barrier is a ConstraintLayout helper positioned from the views it references; it draws
     * nothing but is still a child View, so it must be present for bind to succeed.
     */
    public final Barrier linkActionBtnBarrier;
    public final ImageButton linkClearButton;
    public final EditText linkEditText;
    public final TextView linkRemoveButton;
    public final ConstraintLayout rootView;
    public ViewAddLinkBinding(ConstraintLayout rootView, Barrier barrier, ImageButton imageButton, EditText editText, TextView textView) {
        this.rootView = rootView;
        this.linkActionBtnBarrier = barrier;
        this.linkClearButton = imageButton;
        this.linkEditText = editText;
        this.linkRemoveButton = textView;
    }

    /**
     * Lookups run barrier, clear button, edit text, then remove button, and i names whichever one
     * failed first.
     */
    public static ViewAddLinkBinding bind(View view) {
        int i = R.id.link_action_btn_barrier;

        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.link_action_btn_barrier);
        if (barrier != null) {
            i = R.id.link_clearButton;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.link_clearButton);
            if (imageButton != null) {
                i = R.id.link_editText;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.link_editText);
                if (editText != null) {
                    i = R.id.link_removeButton;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.link_removeButton);
                    if (textView != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ViewAddLinkBinding((ConstraintLayout) view, barrier, imageButton, editText, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * z true needs a non-null viewGroup, because addView is called on it before bind.
     */
    public static ViewAddLinkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_add_link, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
