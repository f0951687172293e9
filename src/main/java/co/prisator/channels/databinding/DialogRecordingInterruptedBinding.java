/*
 * Binds the recording interrupted sheet: a LinearLayout root with discard, resume and send
 * buttons. Either inflate overload builds the tree and hands it to bind, which finds the three
 * buttons by id under the root. The binding is created only once all three are present; otherwise
 * bind throws with the first missing id's resource name.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds dialog_recording_interrupted: the discard, resume and send buttons of the sheet.
 */
public final class DialogRecordingInterruptedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button dialogRecordingInterruptedDiscard;

  @NonNull
  public final Button dialogRecordingInterruptedResume;

  @NonNull
  public final Button dialogRecordingInterruptedSend;

  public DialogRecordingInterruptedBinding(@NonNull LinearLayout rootView, @NonNull Button dialogRecordingInterruptedDiscard, @NonNull Button dialogRecordingInterruptedResume, @NonNull Button dialogRecordingInterruptedSend) {
    this.rootView = rootView;
    this.dialogRecordingInterruptedDiscard = dialogRecordingInterruptedDiscard;
    this.dialogRecordingInterruptedResume = dialogRecordingInterruptedResume;
    this.dialogRecordingInterruptedSend = dialogRecordingInterruptedSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordingInterruptedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes are not turned into layout params, so
    // whoever adds the view later decides its sizing; nothing is attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordingInterruptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only shapes the root's layout params; attaching is left to the
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recording_interrupted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordingInterruptedBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the exception can name the first missing view.
    int id;
    missingId: {
      // Buttons are checked in discard, resume, send order, so if resume and send are both missing
      // the exception names dialog_recording_interrupted_resume.
      id = R.id.dialog_recording_interrupted_discard;
      Button dialogRecordingInterruptedDiscard = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogRecordingInterruptedDiscard == null) {
        break missingId;
      }

      id = R.id.dialog_recording_interrupted_resume;
      Button dialogRecordingInterruptedResume = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogRecordingInterruptedResume == null) {
        break missingId;
      }

      id = R.id.dialog_recording_interrupted_send;
      Button dialogRecordingInterruptedSend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogRecordingInterruptedSend == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws.
      return new DialogRecordingInterruptedBinding((LinearLayout) rootView, dialogRecordingInterruptedDiscard, dialogRecordingInterruptedResume, dialogRecordingInterruptedSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
