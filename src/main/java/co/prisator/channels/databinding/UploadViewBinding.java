/*
 * Holds the views of an upload status overlay: a blurred SimpleDraweeView, two constraint Groups
 * for the uploading and failed states, a progress bar, two texts and a restart image. inflate
 * creates the layout, and bind resolves all seven children in declaration order. The binding is
 * constructed only when each child is present. The Group fields let callers switch between the
 * uploading and failed overlays with one visibility change each.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import co.prisator.channels.R;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UploadViewBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final SimpleDraweeView blurredImageView;

	@NonNull
	public final ImageView restartUploadImage;

	@NonNull
	public final TextView uploadFailedText;

	/**
	 * A Group has no drawing of its own; its visibility is copied to the views it references, so
	 * toggling it shows or hides that whole overlay.
	 */
	@NonNull
	public final Group uploadViewFailedOverlay;

	@NonNull
	public final Group uploadViewUploadingOverlay;

	@NonNull
	public final ProgressBar uploadingProgressbar;

	@NonNull
	public final TextView uploadingText;

	public UploadViewBinding(@NonNull ConstraintLayout rootView,
			@NonNull SimpleDraweeView blurredImageView, @NonNull ImageView restartUploadImage,
			@NonNull TextView uploadFailedText, @NonNull Group uploadViewFailedOverlay,
			@NonNull Group uploadViewUploadingOverlay, @NonNull ProgressBar uploadingProgressbar,
			@NonNull TextView uploadingText) {
		this.rootView = rootView;
		this.blurredImageView = blurredImageView;
		this.restartUploadImage = restartUploadImage;
		this.uploadFailedText = uploadFailedText;
		this.uploadViewFailedOverlay = uploadViewFailedOverlay;
		this.uploadViewUploadingOverlay = uploadViewUploadingOverlay;
		this.uploadingProgressbar = uploadingProgressbar;
		this.uploadingText = uploadingText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static UploadViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToParent false returns the layout root itself, which bind then
		// casts; parent only supplies layout params.
		View root = inflater.inflate(2131558696, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static UploadViewBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the error
		int id;
		missingId: {
			// Lookup order decides which id is reported when several views are absent: the first
			// gap in this sequence wins. For example, with both text views missing, the message
			// names upload_failed_text.
			id = R.id.blurredImageView;
			SimpleDraweeView blurredImageView = ViewBindings.findChildViewById(rootView, id);
			if (blurredImageView == null) {
				break missingId;
			}

			id = R.id.restart_upload_image;
			ImageView restartUploadImage = ViewBindings.findChildViewById(rootView, id);
			if (restartUploadImage == null) {
				break missingId;
			}

			id = R.id.upload_failed_text;
			TextView uploadFailedText = ViewBindings.findChildViewById(rootView, id);
			if (uploadFailedText == null) {
				break missingId;
			}

			id = R.id.upload_view_failed_overlay;
			// The generic result of findChildViewById is cast at this assignment, so a non-Group
			// view carrying this id throws ClassCastException rather than returning null.
			Group uploadViewFailedOverlay = ViewBindings.findChildViewById(rootView, id);
			if (uploadViewFailedOverlay == null) {
				break missingId;
			}

			id = R.id.upload_view_uploading_overlay;
			Group uploadViewUploadingOverlay = ViewBindings.findChildViewById(rootView, id);
			if (uploadViewUploadingOverlay == null) {
				break missingId;
			}

			id = R.id.uploading_progressbar;
			ProgressBar uploadingProgressbar = ViewBindings.findChildViewById(rootView, id);
			if (uploadingProgressbar == null) {
				break missingId;
			}

			id = R.id.uploading_text;
			TextView uploadingText = ViewBindings.findChildViewById(rootView, id);
			if (uploadingText == null) {
				break missingId;
			}

			// All seven children were found; the root is cast to ConstraintLayout for rootView.
			return new UploadViewBinding((ConstraintLayout) rootView, blurredImageView,
					restartUploadImage, uploadFailedText, uploadViewFailedOverlay,
					uploadViewUploadingOverlay, uploadingProgressbar, uploadingText);
		}
		// Only reached after a break; the failed id becomes a readable resource name in the
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
