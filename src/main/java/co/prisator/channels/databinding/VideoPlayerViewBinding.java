/*
 * Collects the views of the media player screen: an ExoPlayer PlayerView, a photo thumbnail, a
 * blurred background, an audio image with its frame, playback speed and scrubber controls, a
 * control button and a scrim. inflate builds the view tree, and bind resolves nine children by id.
 * bind then takes the root itself as videoPlayerViewRoot, so the constructor receives the root
 * twice. If any lookup fails, bind throws, naming the first missing id in lookup order.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.PlaybackSpeedControlView;
import co.prisator.channels.ui.customViews.VideoScrubberView;
import co.prisator.channels.ui.profileImage.ProfileImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.relex.photodraweeview.PhotoDraweeView;

public final class VideoPlayerViewBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ProfileImageView audioPlayerImage;

	@NonNull
	public final FrameLayout audioPlayerImageLayout;

	@NonNull
	public final PhotoDraweeView photoPlayerThumbnail;

	@NonNull
	public final SimpleDraweeView playerBlurredBackground;

	@NonNull
	public final PlaybackSpeedControlView playerSpeedControl;

	@NonNull
	public final VideoScrubberView playerVideoScrubber;

	@NonNull
	public final PlayerView playerView;

	@NonNull
	public final ImageButton playerViewControl;

	@NonNull
	public final View playerViewScrim;

	/**
	 * The same object as rootView; bind passes the cast root for both.
	 */
	@NonNull
	public final ConstraintLayout videoPlayerViewRoot;

	public VideoPlayerViewBinding(@NonNull ConstraintLayout rootView,
			@NonNull ProfileImageView audioPlayerImage,
			@NonNull FrameLayout audioPlayerImageLayout,
			@NonNull PhotoDraweeView photoPlayerThumbnail,
			@NonNull SimpleDraweeView playerBlurredBackground,
			@NonNull PlaybackSpeedControlView playerSpeedControl,
			@NonNull VideoScrubberView playerVideoScrubber, @NonNull PlayerView playerView,
			@NonNull ImageButton playerViewControl, @NonNull View playerViewScrim,
			@NonNull ConstraintLayout videoPlayerViewRoot) {
		this.rootView = rootView;
		this.audioPlayerImage = audioPlayerImage;
		this.audioPlayerImageLayout = audioPlayerImageLayout;
		this.photoPlayerThumbnail = photoPlayerThumbnail;
		this.playerBlurredBackground = playerBlurredBackground;
		this.playerSpeedControl = playerSpeedControl;
		this.playerVideoScrubber = playerVideoScrubber;
		this.playerView = playerView;
		this.playerViewControl = playerViewControl;
		this.playerViewScrim = playerViewScrim;
		this.videoPlayerViewRoot = videoPlayerViewRoot;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated without attaching so that bind gets the layout root; the parent is only used
		// for layout params unless attachToParent adds the root afterwards.
		View root = inflater.inflate(2131558697, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static VideoPlayerViewBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the error
		int id;
		missingId: {
			// The nine lookups run in field order; each assigns id first so a break can report
			// which one failed.
			id = R.id.audioPlayerImage;
			ProfileImageView audioPlayerImage = ViewBindings.findChildViewById(rootView, id);
			if (audioPlayerImage == null) {
				break missingId;
			}

			id = R.id.audioPlayerImageLayout;
			FrameLayout audioPlayerImageLayout = ViewBindings.findChildViewById(rootView, id);
			if (audioPlayerImageLayout == null) {
				break missingId;
			}

			id = R.id.photoPlayerThumbnail;
			PhotoDraweeView photoPlayerThumbnail = ViewBindings.findChildViewById(rootView, id);
			if (photoPlayerThumbnail == null) {
				break missingId;
			}

			id = R.id.playerBlurredBackground;
			SimpleDraweeView playerBlurredBackground = ViewBindings.findChildViewById(rootView, id);
			if (playerBlurredBackground == null) {
				break missingId;
			}

			id = R.id.playerSpeedControl;
			PlaybackSpeedControlView playerSpeedControl = ViewBindings.findChildViewById(rootView, id);
			if (playerSpeedControl == null) {
				break missingId;
			}

			id = R.id.playerVideoScrubber;
			VideoScrubberView playerVideoScrubber = ViewBindings.findChildViewById(rootView, id);
			if (playerVideoScrubber == null) {
				break missingId;
			}

			id = R.id.playerView;
			// If a view of another type carries this id, the cast at this assignment throws
			// instead of yielding null.
			PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
			if (playerView == null) {
				break missingId;
			}

			id = R.id.playerViewControl;
			ImageButton playerViewControl = ViewBindings.findChildViewById(rootView, id);
			if (playerViewControl == null) {
				break missingId;
			}

			id = R.id.playerViewScrim;
			// Declared as a plain View, so a view of any type with this id satisfies the lookup.
			View playerViewScrim = ViewBindings.findChildViewById(rootView, id);
			if (playerViewScrim == null) {
				break missingId;
			}

			// Taken by casting rootView, not by lookup, because findChildViewById only descends
			// into children and never tests rootView itself.
			ConstraintLayout videoPlayerViewRoot = (ConstraintLayout) rootView;

			return new VideoPlayerViewBinding((ConstraintLayout) rootView, audioPlayerImage,
					audioPlayerImageLayout, photoPlayerThumbnail, playerBlurredBackground,
					playerSpeedControl, playerVideoScrubber, playerView, playerViewControl,
					playerViewScrim, videoPlayerViewRoot);
		}
		// For example, a layout without the scrubber stops at the sixth lookup with id equal to
		// R.id.playerVideoScrubber, and that resource name ends the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
