/*
 * Binds the recorder bottom sheet: a background ConstraintLayout, a drag handle, a pending-uploads
 * label, a card background, a disabled-state TextView and two recorder views, VideoRecorderView
 * and VideoRecorderViewV1, both required. bind resolves the seven children in order and builds the
 * binding only when all of them exist. Otherwise it throws with the first missing id. inflate
 * creates the tree and calls bind.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;
import co.prisator.channels.ui.recorder.VideoRecorderView;
import co.prisator.channels.ui.recorder.VideoRecorderViewV1;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoRecorderBottomSheetBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout rootView;

	/**
	 * A child found by id; because findChildViewById never returns the root, this is a different
	 * object from rootView even though both are ConstraintLayouts.
	 */
	@NonNull
	public final ConstraintLayout backgroundView;

	@NonNull
	public final View handle;

	@NonNull
	public final TextView pendingUploads;

	@NonNull
	public final CardView recorderCardViewBackground;

	/**
	 * Declared as TextView, so the view with this id must be a TextView or a subclass, or the
	 * assignment in bind throws ClassCastException.
	 */
	@NonNull
	public final TextView recorderDisabledScrim;

	@NonNull
	public final VideoRecorderView recorderView;

	/**
	 * Both recorder variants are required fields; a layout that lacks either one makes bind throw.
	 */
	@NonNull
	public final VideoRecorderViewV1 recorderViewV1;

	public VideoRecorderBottomSheetBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout backgroundView, @NonNull View handle,
			@NonNull TextView pendingUploads, @NonNull CardView recorderCardViewBackground,
			@NonNull TextView recorderDisabledScrim, @NonNull VideoRecorderView recorderView,
			@NonNull VideoRecorderViewV1 recorderViewV1) {
		this.rootView = rootView;
		this.backgroundView = backgroundView;
		this.handle = handle;
		this.pendingUploads = pendingUploads;
		this.recorderCardViewBackground = recorderCardViewBackground;
		this.recorderDisabledScrim = recorderDisabledScrim;
		this.recorderView = recorderView;
		this.recorderViewV1 = recorderViewV1;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static VideoRecorderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with false returns the sheet's own root for bind; attachToParent is honoured
		// afterwards by addView.
		View root = inflater.inflate(2131558698, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static VideoRecorderBottomSheetBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the error
		int id;
		missingId: {
			id = R.id.backgroundView;
			// findChildViewById skips rootView itself, so this resolves a nested ConstraintLayout
			// and never the root.
			ConstraintLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
			if (backgroundView == null) {
				break missingId;
			}

			id = R.id.handle;
			View handle = ViewBindings.findChildViewById(rootView, id);
			if (handle == null) {
				break missingId;
			}

			id = R.id.pending_uploads;
			TextView pendingUploads = ViewBindings.findChildViewById(rootView, id);
			if (pendingUploads == null) {
				break missingId;
			}

			id = R.id.recorder_card_view_background;
			CardView recorderCardViewBackground = ViewBindings.findChildViewById(rootView, id);
			if (recorderCardViewBackground == null) {
				break missingId;
			}

			id = R.id.recorder_disabled_scrim;
			TextView recorderDisabledScrim = ViewBindings.findChildViewById(rootView, id);
			if (recorderDisabledScrim == null) {
				break missingId;
			}

			id = R.id.recorder_view;
			VideoRecorderView recorderView = ViewBindings.findChildViewById(rootView, id);
			if (recorderView == null) {
				break missingId;
			}

			id = R.id.recorder_view_v1;
			// This is the last lookup; reaching the constructor call means all seven ids resolved.
			VideoRecorderViewV1 recorderViewV1 = ViewBindings.findChildViewById(rootView, id);
			if (recorderViewV1 == null) {
				break missingId;
			}

			return new VideoRecorderBottomSheetBinding((ConstraintLayout) rootView, backgroundView,
					handle, pendingUploads, recorderCardViewBackground, recorderDisabledScrim,
					recorderView, recorderViewV1);
		}
		// Converts the id left by the break into its resource name for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
