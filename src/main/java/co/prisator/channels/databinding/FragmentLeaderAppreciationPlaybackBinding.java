/*
 * Gives typed access to the views of a playback screen: a video player inside a card, a background
 * and card image, an animation view with its container, the sender's profile photo and user name,
 * a separator with its message, a title, and close and download buttons. inflate creates the
 * layout and passes its root to bind, which may also be called directly on an existing hierarchy.
 * bind resolves all fifteen children in field order and builds the object only when each one is
 * found, so an instance returned by bind has no null field. Otherwise it throws a
 * NullPointerException carrying the first missing view's resource name.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.ui.player.VideoPlayerView;
import co.prisator.channels.ui.profileImage.ProfileImageView;

import com.airbnb.lottie.LottieAnimationView;
import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLeaderAppreciationPlaybackBinding implements ViewBinding {
    public final ConstraintLayout rootView;
  
    /**
     * Both Barrier fields are layout helpers that draw nothing of their own, yet bind still
     * requires them.
     */
    public final Barrier allHeaderBarrier;

    public final ImageView cardImage;

    public final ImageButton closeBtn;

    public final ImageButton downloadBtn;

    /**
     * The animation view and its FrameLayout container are looked up separately, so each needs its
     * own ID in the layout.
     */
    public final LottieAnimationView lottieAnimation;

    public final FrameLayout lottieAnimationContainer;

    public final Barrier nameBarrier;

    public final ImageView playbackBackground;

    public final CardView playerLayout;

    public final ProfileImageView senderProfilePhoto;

    public final TextView senderUserName;

    public final View separator;

    public final TextView separatorMsg;

    public final TextView title;

    public final VideoPlayerView videoPlayerView;

    public FragmentLeaderAppreciationPlaybackBinding(ConstraintLayout rootView,
            Barrier allHeaderBarrier, ImageView cardImage, ImageButton closeBtn,
            ImageButton downloadBtn, LottieAnimationView lottieAnimation,
            FrameLayout lottieAnimationContainer, Barrier nameBarrier, ImageView playbackBackground,
            CardView playerLayout, ProfileImageView senderProfilePhoto, TextView senderUserName,
            View separator, TextView separatorMsg, TextView title,
            VideoPlayerView videoPlayerView) {
        this.rootView = rootView;
        this.allHeaderBarrier = allHeaderBarrier;
        this.cardImage = cardImage;
        this.closeBtn = closeBtn;
        this.downloadBtn = downloadBtn;
        this.lottieAnimation = lottieAnimation;
        this.lottieAnimationContainer = lottieAnimationContainer;
        this.nameBarrier = nameBarrier;
        this.playbackBackground = playbackBackground;
        this.playerLayout = playerLayout;
        this.senderProfilePhoto = senderProfilePhoto;
        this.senderUserName = senderUserName;
        this.separator = separator;
        this.separatorMsg = separatorMsg;
        this.title = title;
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentLeaderAppreciationPlaybackBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that this call returns the layout's root, which bind requires.
        // Attachment, if requested, happens afterwards by hand and fails on a null parent.
        View root = inflater.inflate(2131558513, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLeaderAppreciationPlaybackBinding bind(View rootView) {
        int id;
        // id is updated before every lookup, so when a lookup returns null and breaks out of this
        // block, it still holds the ID that could not be found.
        missingId: {
            id = 2131361909;
            Barrier allHeaderBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (allHeaderBarrier == null) {
                break missingId;
            }
            id = 2131362028;
            ImageView cardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }
            // The leader appreciation and member playback bindings use this same close-button ID
            // value.
            id = 2131362110;
            ImageButton closeBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }
            id = 2131362220;
            ImageButton downloadBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (downloadBtn == null) {
                break missingId;
            }
            id = 2131362612;
            LottieAnimationView lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
                break missingId;
            }
            id = 2131362613;
            FrameLayout lottieAnimationContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationContainer == null) {
                break missingId;
            }
            id = 2131362732;
            Barrier nameBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (nameBarrier == null) {
                break missingId;
            }
            id = 2131362840;
            ImageView playbackBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playbackBackground == null) {
                break missingId;
            }
            id = 2131362848;
            // The player card and the video player below use the same ID values as the member
            // playback binding, so both layouts must define these IDs.
            CardView playerLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (playerLayout == null) {
                break missingId;
            }
            id = 2131363056;
            ProfileImageView senderProfilePhoto = (ProfileImageView) ViewBindings.findChildViewById(rootView, id);
            if (senderProfilePhoto == null) {
                break missingId;
            }
            id = 2131363057;
            TextView senderUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (senderUserName == null) {
                break missingId;
            }
            id = 2131363058;
            // separator is typed as plain View and is not cast, so a view of any type carrying
            // this ID is accepted.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            id = 2131363059;
            TextView separatorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (separatorMsg == null) {
                break missingId;
            }
            // The cast requires the view found for R.id.title to be a TextView.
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
            // The root handed to bind must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentLeaderAppreciationPlaybackBinding((ConstraintLayout) rootView, allHeaderBarrier, cardImage, closeBtn, downloadBtn, lottieAnimation, lottieAnimationContainer, nameBarrier, playbackBackground, playerLayout, senderProfilePhoto, senderUserName, separator, separatorMsg, title, videoPlayerView);
        }
        // Example: if every view up to the profile photo is found but 2131363057 is absent, id
        // stays at that value and the message names it. The remaining views are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
