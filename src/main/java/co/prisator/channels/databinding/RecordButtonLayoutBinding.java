/*
 * Wraps the record-button layout's root ConstraintLayout and four child views (pulsator, progress
 * bar, start and stop buttons) in final fields. inflate builds the view tree and passes it to
 * bind. bind looks up each child by id in a fixed order and constructs the binding only when all
 * four are found; otherwise it throws, naming the first missing id.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public final class RecordButtonLayoutBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final PulsatorLayout recordButtonPulsator;

	@NonNull
	public final ProgressBar recorderButtonProgress;

	@NonNull
	public final Button recorderButtonStart;

	@NonNull
	public final Button recorderButtonStop;

	public RecordButtonLayoutBinding(@NonNull ConstraintLayout rootView,
			@NonNull PulsatorLayout recordButtonPulsator,
			@NonNull ProgressBar recorderButtonProgress, @NonNull Button recorderButtonStart,
			@NonNull Button recorderButtonStop) {
		this.rootView = rootView;
		this.recordButtonPulsator = recordButtonPulsator;
		this.recorderButtonProgress = recorderButtonProgress;
		this.recorderButtonStart = recorderButtonStart;
		this.recorderButtonStop = recorderButtonStop;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RecordButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with false returns the new root rather than the parent, so bind receives the
		// layout's own root while parent still supplies layout params.
		View root = inflater.inflate(2131558673, parent, false);
		if (attachToParent) {
			// Attached by hand only when asked; in that case parent must be non-null.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RecordButtonLayoutBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the error
		int id;
		// Each break leaves id set to the lookup that failed. For example, a missing progress bar
		// breaks with id equal to R.id.recorder_button_progress, so the error names that view.
		missingId: {
			id = R.id.record_button_pulsator;
			// findChildViewById searches only below rootView, so the root itself is never matched.
			PulsatorLayout recordButtonPulsator = ViewBindings.findChildViewById(rootView, id);
			if (recordButtonPulsator == null) {
				break missingId;
			}

			id = R.id.recorder_button_progress;
			ProgressBar recorderButtonProgress = ViewBindings.findChildViewById(rootView, id);
			if (recorderButtonProgress == null) {
				break missingId;
			}

			id = R.id.recorder_button_start;
			Button recorderButtonStart = ViewBindings.findChildViewById(rootView, id);
			if (recorderButtonStart == null) {
				break missingId;
			}

			id = R.id.recorder_button_stop;
			Button recorderButtonStop = ViewBindings.findChildViewById(rootView, id);
			if (recorderButtonStop == null) {
				break missingId;
			}

			// The cast requires the layout root to be a ConstraintLayout; any other root type
			// throws ClassCastException here.
			return new RecordButtonLayoutBinding((ConstraintLayout) rootView, recordButtonPulsator,
					recorderButtonProgress, recorderButtonStart, recorderButtonStop);
		}
		// Reached only after a break; getResourceName turns the numeric id into its
		// package:type/entry name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
