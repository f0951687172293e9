/*
 * Gives typed access to a selection row: an arrow ImageButton and two TextViews under a
 * ConstraintLayout root. inflate creates the row and hands it to bind. bind resolves the children
 * by id and fails fast with the name of the first absent one.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectionItemBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ImageButton selectionItemArrowIcon;

	@NonNull
	public final ConstraintLayout selectionItemRoot;

	@NonNull
	public final TextView selectionItemText;

	@NonNull
	public final TextView selectionItemTitle;

	public SelectionItemBinding(@NonNull ConstraintLayout rootView,
			@NonNull ImageButton selectionItemArrowIcon,
			@NonNull ConstraintLayout selectionItemRoot, @NonNull TextView selectionItemText,
			@NonNull TextView selectionItemTitle) {
		this.rootView = rootView;
		this.selectionItemArrowIcon = selectionItemArrowIcon;
		this.selectionItemRoot = selectionItemRoot;
		this.selectionItemText = selectionItemText;
		this.selectionItemTitle = selectionItemTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SelectionItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is not attached during inflation, so the returned view is the row root that
		// bind expects; attaching is done afterwards if requested.
		View root = inflater.inflate(2131558677, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SelectionItemBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the error
		int id;
		missingId: {
			id = R.id.selection_item_arrow_icon;
			ImageButton selectionItemArrowIcon = ViewBindings.findChildViewById(rootView, id);
			if (selectionItemArrowIcon == null) {
				break missingId;
			}

			// rootView is cast directly instead of looked up, so this field and rootView refer to
			// the same view object.
			ConstraintLayout selectionItemRoot = (ConstraintLayout) rootView;

			id = R.id.selection_item_text;
			TextView selectionItemText = ViewBindings.findChildViewById(rootView, id);
			if (selectionItemText == null) {
				break missingId;
			}

			id = R.id.selection_item_title;
			TextView selectionItemTitle = ViewBindings.findChildViewById(rootView, id);
			if (selectionItemTitle == null) {
				break missingId;
			}

			return new SelectionItemBinding((ConstraintLayout) rootView, selectionItemArrowIcon,
					selectionItemRoot, selectionItemText, selectionItemTitle);
		}
		// Runs only after a break; id still holds the last id assigned, which is the one not
		// found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
