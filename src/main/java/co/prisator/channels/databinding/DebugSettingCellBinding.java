/*
 * Binds a debug setting row: a TextView describing the setting and the ToggleButton that switches
 * it. inflate builds the row and passes it to bind, which finds both children by id under the
 * root. bind returns the binding only when both exist; otherwise it throws with the first missing
 * id's resource name.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds debug_setting_cell: a description and its toggle.
 */
public final class DebugSettingCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView debugSettingCellDescription;

  @NonNull
  public final ToggleButton debugSettingToggle;

  public DebugSettingCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView debugSettingCellDescription, @NonNull ToggleButton debugSettingToggle) {
    this.rootView = rootView;
    this.debugSettingCellDescription = debugSettingCellDescription;
    this.debugSettingToggle = debugSettingToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugSettingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the inflated root here; the row joins the parent
    // through the addView below, and only when attachToParent is true, in which case parent must
    // not be null.
    View root = inflater.inflate(R.layout.debug_setting_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugSettingCellBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the exception can name the first missing view.
    int id;
    missingId: {
      // The description is checked first, so a row missing both views reports
      // debug_setting_cell_description.
      id = R.id.debug_setting_cell_description;
      TextView debugSettingCellDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (debugSettingCellDescription == null) {
        break missingId;
      }

      id = R.id.debug_setting_toggle;
      ToggleButton debugSettingToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (debugSettingToggle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast.
      return new DebugSettingCellBinding((ConstraintLayout) rootView, debugSettingCellDescription, debugSettingToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
