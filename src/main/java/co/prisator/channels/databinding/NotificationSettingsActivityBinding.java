/*
 * Gives typed access to the notification settings screen: its root ConstraintLayout, a header, one
 * selection item, five switch items and two section titles. inflate creates the layout and passes
 * its root to bind, and bind can also take a root inflated elsewhere. bind searches for the nine
 * children in a fixed order and constructs the binding only after every one is found. A missing
 * child ends the search at once, and the exception names that child's resource. Because each field
 * is final and set once by the constructor, a binding never holds a partial set of views.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.HeaderView;
import co.prisator.channels.ui.customViews.SelectionItem;
import co.prisator.channels.ui.customViews.SwitchItem;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationSettingsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeaderView notificationSettingsHeader;

  @NonNull
  public final SelectionItem notificationSettingsSelectionComments;

  @NonNull
  public final SwitchItem notificationSettingsSwitchLikes;

  @NonNull
  public final SwitchItem notificationSettingsSwitchNewMembers;

  @NonNull
  public final SwitchItem notificationSettingsSwitchNewPosts;

  @NonNull
  public final SwitchItem notificationSettingsSwitchPostViewed;

  @NonNull
  public final SwitchItem notificationSettingsSwitchReplies;

  @NonNull
  public final TextView notificationSettingsTitleChannels;

  @NonNull
  public final TextView notificationSettingsTitleComments;

  public NotificationSettingsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView notificationSettingsHeader,
      @NonNull SelectionItem notificationSettingsSelectionComments,
      @NonNull SwitchItem notificationSettingsSwitchLikes,
      @NonNull SwitchItem notificationSettingsSwitchNewMembers,
      @NonNull SwitchItem notificationSettingsSwitchNewPosts,
      @NonNull SwitchItem notificationSettingsSwitchPostViewed,
      @NonNull SwitchItem notificationSettingsSwitchReplies,
      @NonNull TextView notificationSettingsTitleChannels,
      @NonNull TextView notificationSettingsTitleComments) {
    this.rootView = rootView;
    this.notificationSettingsHeader = notificationSettingsHeader;
    this.notificationSettingsSelectionComments = notificationSettingsSelectionComments;
    this.notificationSettingsSwitchLikes = notificationSettingsSwitchLikes;
    this.notificationSettingsSwitchNewMembers = notificationSettingsSwitchNewMembers;
    this.notificationSettingsSwitchNewPosts = notificationSettingsSwitchNewPosts;
    this.notificationSettingsSwitchPostViewed = notificationSettingsSwitchPostViewed;
    this.notificationSettingsSwitchReplies = notificationSettingsSwitchReplies;
    this.notificationSettingsTitleChannels = notificationSettingsTitleChannels;
    this.notificationSettingsTitleComments = notificationSettingsTitleComments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root cast in bind, which an activity can pass to setContentView.
    return rootView;
  }

  @NonNull
  public static NotificationSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent is needed and nothing is attached; the root
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root, so bind
    // receives the right view; parent only supplies layout params.
    View root = inflater.inflate(R.layout.notification_settings_activity, parent, false);
    // Attaching is a separate step here, and it needs a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out of this block leaves id holding
    // exactly the ID that failed.
    missingId: {
      id = R.id.notification_settings_header;
      // ViewBindings.findChildViewById searches beneath rootView, and it returns null when no such
      // view exists, which the check below turns into a break.
      HeaderView notificationSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsHeader == null) {
        break missingId;
      }

      id = R.id.notification_settings_selection_comments;
      SelectionItem notificationSettingsSelectionComments = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsSelectionComments == null) {
        break missingId;
      }

      id = R.id.notification_settings_switch_likes;
      SwitchItem notificationSettingsSwitchLikes = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsSwitchLikes == null) {
        break missingId;
      }

      id = R.id.notification_settings_switch_new_members;
      SwitchItem notificationSettingsSwitchNewMembers = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsSwitchNewMembers == null) {
        break missingId;
      }

      id = R.id.notification_settings_switch_new_posts;
      SwitchItem notificationSettingsSwitchNewPosts = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsSwitchNewPosts == null) {
        break missingId;
      }

      id = R.id.notification_settings_switch_post_viewed;
      SwitchItem notificationSettingsSwitchPostViewed = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsSwitchPostViewed == null) {
        break missingId;
      }

      id = R.id.notification_settings_switch_replies;
      SwitchItem notificationSettingsSwitchReplies = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsSwitchReplies == null) {
        break missingId;
      }

      id = R.id.notification_settings_title_channels;
      TextView notificationSettingsTitleChannels = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsTitleChannels == null) {
        break missingId;
      }

      id = R.id.notification_settings_title_comments;
      TextView notificationSettingsTitleComments = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsTitleComments == null) {
        break missingId;
      }

      // Casting requires the screen's root to be a ConstraintLayout; a different root type throws
      // ClassCastException at this point.
      return new NotificationSettingsActivityBinding((ConstraintLayout) rootView,
          notificationSettingsHeader, notificationSettingsSelectionComments,
          notificationSettingsSwitchLikes, notificationSettingsSwitchNewMembers,
          notificationSettingsSwitchNewPosts, notificationSettingsSwitchPostViewed,
          notificationSettingsSwitchReplies, notificationSettingsTitleChannels,
          notificationSettingsTitleComments);
    }
    // Converts the failed numeric ID into its resource name for the message. For example, if the
    // first four lookups succeed and notification_settings_switch_new_posts is absent, the fifth
    // lookup breaks, and that name appears after "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
