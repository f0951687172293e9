/*
 * Binds a post loading layout made of three plain placeholder views and three included layouts,
 * each bound through its own class. bind walks the ids in alphabetical order and calls the nested
 * bind as soon as it finds an included root, so the nested checks happen in the middle of the
 * outer sequence. Every field is set once bind returns; an absent view at either level ends in a
 * thrown NullPointerException.
 */
package co.prisator.channels.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingPostBackgroundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View addCommentPlaceholder;

  @NonNull
  public final View commentCountPlaceholder;

  /**
   * listItemOne and listItemTwo share the type LoadingListItemBinding but each wraps its own
   * included root, so their guideline and image fields refer to separate views.
   */
  @NonNull
  public final LoadingListItemBinding listItemOne;

  @NonNull
  public final LoadingListItemBinding listItemTwo;

  @NonNull
  public final LoadingMembersListBinding membersListPlaceholder;

  @NonNull
  public final View playerPlaceholder;

  public LoadingPostBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addCommentPlaceholder, @NonNull View commentCountPlaceholder,
      @NonNull LoadingListItemBinding listItemOne, @NonNull LoadingListItemBinding listItemTwo,
      @NonNull LoadingMembersListBinding membersListPlaceholder, @NonNull View playerPlaceholder) {
    this.rootView = rootView;
    this.addCommentPlaceholder = addCommentPlaceholder;
    this.commentCountPlaceholder = commentCountPlaceholder;
    this.listItemOne = listItemOne;
    this.listItemTwo = listItemTwo;
    this.membersListPlaceholder = membersListPlaceholder;
    this.playerPlaceholder = playerPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingPostBackgroundBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.addCommentPlaceholder;
      View addCommentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (addCommentPlaceholder == null) {
        break missingId;
      }

      id = R.id.commentCountPlaceholder;
      View commentCountPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (commentCountPlaceholder == null) {
        break missingId;
      }

      id = R.id.listItemOne;
      View listItemOne = ViewBindings.findChildViewById(rootView, id);
      if (listItemOne == null) {
        break missingId;
      }
      // A missing guideline or image inside this first row throws from LoadingListItemBinding.bind
      // with that inner id, before listItemTwo, membersListPlaceholder or playerPlaceholder is
      // looked up.
      LoadingListItemBinding binding_listItemOne = LoadingListItemBinding.bind(listItemOne);

      id = R.id.listItemTwo;
      View listItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (listItemTwo == null) {
        break missingId;
      }
      LoadingListItemBinding binding_listItemTwo = LoadingListItemBinding.bind(listItemTwo);

      id = R.id.membersListPlaceholder;
      View membersListPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (membersListPlaceholder == null) {
        break missingId;
      }
      // The placeholder's five circles are checked here. A failure names the first absent circle
      // id, not membersListPlaceholder.
      LoadingMembersListBinding binding_membersListPlaceholder = LoadingMembersListBinding.bind(membersListPlaceholder);

      id = R.id.playerPlaceholder;
      View playerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (playerPlaceholder == null) {
        break missingId;
      }

      // playerPlaceholder is the last id checked, so reaching this line means all six lookups and
      // the three nested binds succeeded.
      return new LoadingPostBackgroundBinding((ConstraintLayout) rootView, addCommentPlaceholder,
          commentCountPlaceholder, binding_listItemOne, binding_listItemTwo,
          binding_membersListPlaceholder, playerPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
