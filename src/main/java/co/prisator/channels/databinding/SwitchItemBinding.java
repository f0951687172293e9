/*
 * Binds a row that holds a label TextView and a SwitchCompat toggle under a ConstraintLayout root.
 * bind looks up the label first and then the toggle, so when both are absent the error names the
 * label. inflate creates the view tree and delegates to bind.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchItemBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final TextView switchItemText;

	@NonNull
	public final SwitchCompat switchItemToggle;

	public SwitchItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView switchItemText,
			@NonNull SwitchCompat switchItemToggle) {
		this.rootView = rootView;
		this.switchItemText = switchItemText;
		this.switchItemToggle = switchItemToggle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated without attaching, so the returned view is the row itself and not the parent.
		View root = inflater.inflate(2131558680, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SwitchItemBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the error
		int id;
		missingId: {
			id = R.id.switch_item_text;
			TextView switchItemText = ViewBindings.findChildViewById(rootView, id);
			if (switchItemText == null) {
				break missingId;
			}

			id = R.id.switch_item_toggle;
			SwitchCompat switchItemToggle = ViewBindings.findChildViewById(rootView, id);
			if (switchItemToggle == null) {
				break missingId;
			}

			return new SwitchItemBinding((ConstraintLayout) rootView, switchItemText,
					switchItemToggle);
		}
		// A missing toggle ends here with id set to R.id.switch_item_toggle, which is turned into
		// a resource name for the NullPointerException message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
