/*
 * Gives typed access to the form layout used for a new extra item. The layout has a document path
 * TextView, an AddLinkView, title and description EditTexts, and a Fresco SimpleDraweeView
 * thumbnail under a ConstraintLayout root. inflate builds the tree without attaching it, adds it
 * to the parent if asked, and calls bind. bind resolves the five children in a fixed order and
 * throws on the first missing one. All fields are final and set once.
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
import co.prisator.channels.ui.customViews.AddLinkView;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNewExtraInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView newExtraAddDocumentPath;

  @NonNull
  public final AddLinkView newExtraAddLink;

  @NonNull
  public final EditText newExtraExtraDescEditText;

  @NonNull
  public final SimpleDraweeView newExtraThumbnail;

  @NonNull
  public final EditText newExtraTitleEditText;

  /**
   * Stores references only, with no null checks. Instances built through bind always have every
   * field set.
   */
  public ViewNewExtraInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newExtraAddDocumentPath, @NonNull AddLinkView newExtraAddLink,
      @NonNull EditText newExtraExtraDescEditText, @NonNull SimpleDraweeView newExtraThumbnail,
      @NonNull EditText newExtraTitleEditText) {
    this.rootView = rootView;
    this.newExtraAddDocumentPath = newExtraAddDocumentPath;
    this.newExtraAddLink = newExtraAddLink;
    this.newExtraExtraDescEditText = newExtraExtraDescEditText;
    this.newExtraThumbnail = newExtraThumbnail;
    this.newExtraTitleEditText = newExtraTitleEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewExtraInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root layout params from the parent.
    // Attaching happens below, so bind still gets the layout root.
    View root = inflater.inflate(R.layout.view_new_extra_information, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewExtraInformationBinding bind(@NonNull View rootView) {
    // Holds the latest id looked up, so a break leaves it naming the missing view.
    int id;
    // Every failed lookup breaks out of this block to the shared throw below.
    missingId: {
      id = R.id.new_extra_add_document_path;
      TextView newExtraAddDocumentPath = ViewBindings.findChildViewById(rootView, id);
      if (newExtraAddDocumentPath == null) {
        break missingId;
      }

      id = R.id.new_extra_add_link;
      AddLinkView newExtraAddLink = ViewBindings.findChildViewById(rootView, id);
      if (newExtraAddLink == null) {
        break missingId;
      }

      id = R.id.new_extra_extra_desc_edit_text;
      EditText newExtraExtraDescEditText = ViewBindings.findChildViewById(rootView, id);
      if (newExtraExtraDescEditText == null) {
        break missingId;
      }

      id = R.id.new_extra_thumbnail;
      SimpleDraweeView newExtraThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (newExtraThumbnail == null) {
        break missingId;
      }

      id = R.id.new_extra_title_edit_text;
      EditText newExtraTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (newExtraTitleEditText == null) {
        break missingId;
      }

      // Reached only when all five children were found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ViewNewExtraInformationBinding((ConstraintLayout) rootView,
          newExtraAddDocumentPath, newExtraAddLink, newExtraExtraDescEditText, newExtraThumbnail,
          newExtraTitleEditText);
    }
    // Converts the numeric id into its resource name for the message. For example, a missing
    // thumbnail reports the name of R.id.new_extra_thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
