/*
 * Gives typed access to the text setting cell: its free-text EditText and the label naming the
 * setting. Construction goes through inflate, which builds the tree from
 * channel_setting_string_cell_view, or straight through bind for a tree that already exists. bind
 * returns a binding only when both children are present.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds channel_setting_string_cell_view: the setting's name and its text field.
 */
public final class ChannelSettingStringCellViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView nameTextView;

  public ChannelSettingStringCellViewBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.editText = editText;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSettingStringCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params apply to the inflated root
    // without adding it yet; the addView below is the only attach, and it needs parent non-null.
    View root = inflater.inflate(R.layout.channel_setting_string_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelSettingStringCellViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the exception can name the first missing view.
    int id;
    // Either null lookup breaks out to the code after the block; reaching the return means both
    // views were found.
    missingId: {
      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new ChannelSettingStringCellViewBinding((ConstraintLayout) rootView, editText, nameTextView);
    }
    // Example: if only the label is absent, id still holds R.id.name_text_view, and the message
    // ends with that id's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
