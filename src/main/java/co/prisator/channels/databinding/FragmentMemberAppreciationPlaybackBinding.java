/*
 * Gives typed access to the five views of a playback screen: close and delete buttons, a card
 * holding a video player, and a title. inflate builds the layout and hands its root to bind, which
 * also works on an existing hierarchy. bind returns an instance only when all five are found and
 * otherwise throws a NullPointerException naming the first missing one.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.ui.player.VideoPlayerView;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMemberAppreciationPlaybackBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton closeBtn;

    public final ImageButton deleteBtn;

    public final CardView playerLayout;

    public final TextView title;

    public final VideoPlayerView videoPlayerView;

    public FragmentMemberAppreciationPlaybackBinding(ConstraintLayout rootView,
            ImageButton closeBtn, ImageButton deleteBtn, CardView playerLayout, TextView title,
            VideoPlayerView videoPlayerView) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.deleteBtn = deleteBtn;
        this.playerLayout = playerLayout;
        this.title = title;
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMemberAppreciationPlaybackBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that this call returns the layout's root for bind. Attaching is
        // done by hand afterwards, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(2131558514, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMemberAppreciationPlaybackBinding bind(View rootView) {
        int id;
        missingId: {
            // The close button, player card and video player use the same ID values as in the
            // leader playback binding, while deleteBtn is looked up only here.
            id = 2131362110;
            ImageButton closeBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }
            id = 2131362183;
            ImageButton deleteBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }
            id = 2131362848;
            CardView playerLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (playerLayout == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = 2131363300;
            VideoPlayerView videoPlayerView = (VideoPlayerView) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentMemberAppreciationPlaybackBinding((ConstraintLayout) rootView, closeBtn, deleteBtn, playerLayout, title, videoPlayerView);
        }
        // For example, a missing delete button stops the search at 2131362183, so the player card,
        // title and player are never looked up and the message names only the delete button's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
