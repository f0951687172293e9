/*
 * Holds typed references to the views of one screen layout: a card list with left and right arrow
 * buttons, a video recorder view, a note button, a close button, title and message text, and a
 * guideline and barrier used for positioning. inflate builds the layout and hands its root to
 * bind, and bind can also be called on its own for an existing hierarchy. bind resolves the ten
 * children in field order and returns an instance only when all of them are present. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.ui.recorder.VideoRecorderView;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLeaderAppreciationBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button addNoteButton;

    public final RecyclerView cardRecyclerView;

    /**
     * Guideline and Barrier are ConstraintLayout helpers that draw nothing, but bind still treats
     * them as required, so they must keep their IDs in the layout.
     */
    public final Guideline centerGuideline;

    public final ImageButton closeBtn;

    public final ImageButton leftArrow;

    public final TextView msg;

    public final VideoRecorderView recorderView;

    public final ImageButton rightArrow;

    public final TextView title;

    public final Barrier topBarrier;

    public FragmentLeaderAppreciationBinding(ConstraintLayout rootView, Button addNoteButton,
            RecyclerView cardRecyclerView, Guideline centerGuideline, ImageButton closeBtn,
            ImageButton leftArrow, TextView msg, VideoRecorderView recorderView,
            ImageButton rightArrow, TextView title, Barrier topBarrier) {
        this.rootView = rootView;
        this.addNoteButton = addNoteButton;
        this.cardRecyclerView = cardRecyclerView;
        this.centerGuideline = centerGuideline;
        this.closeBtn = closeBtn;
        this.leftArrow = leftArrow;
        this.msg = msg;
        this.recorderView = recorderView;
        this.rightArrow = rightArrow;
        this.title = title;
        this.topBarrier = topBarrier;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentLeaderAppreciationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that this call returns the layout's root for bind, not parent.
        // Attaching, when requested, is done afterwards by hand and needs a non-null parent.
        View root = inflater.inflate(2131558512, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLeaderAppreciationBinding bind(View rootView) {
        int id;
        // Each step stores the ID before its lookup, so after a break out of this block, id names
        // the child that was missing.
        missingId: {
            id = 2131361888;
            Button addNoteButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (addNoteButton == null) {
                break missingId;
            }
            id = 2131362029;
            RecyclerView cardRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (cardRecyclerView == null) {
                break missingId;
            }
            id = 2131362043;
            Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (centerGuideline == null) {
                break missingId;
            }
            id = 2131362110;
            // The two playback bindings look up the close button under this same ID value.
            ImageButton closeBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }
            id = 2131362581;
            ImageButton leftArrow = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (leftArrow == null) {
                break missingId;
            }
            id = 2131362705;
            TextView msg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (msg == null) {
                break missingId;
            }
            id = 2131362984;
            // The cast requires the found view to be a VideoRecorderView. A view of another type
            // throws ClassCastException instead of the missing-view error.
            VideoRecorderView recorderView = (VideoRecorderView) ViewBindings.findChildViewById(rootView, id);
            if (recorderView == null) {
                break missingId;
            }
            id = 2131363011;
            ImageButton rightArrow = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }
            // This ID is read from R.id.title rather than a literal, so it follows that
            // constant. Both appreciation playback bindings look up their title the same way.
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = 2131363241;
            Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (topBarrier == null) {
                break missingId;
            }
            // The root passed to bind must be a ConstraintLayout, or this cast throws.
            return new FragmentLeaderAppreciationBinding((ConstraintLayout) rootView, addNoteButton, cardRecyclerView, centerGuideline, closeBtn, leftArrow, msg, recorderView, rightArrow, title, topBarrier);
        }
        // getResourceName turns the numeric ID into its resource name for the message. For
        // example, a missing left arrow leaves id at 2131362581, and the exception names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
