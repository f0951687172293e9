/*
 * Gives typed access to the six named views of a welcomes list row through the AndroidX data
 * binding library. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding and keeps the views as final fields. Both bind methods reach
 * ViewDataBinding.bind with this row's layout id, and the shorter one supplies DataBindingUtil's
 * default component. WelcomeListItemBindingImpl finds the views and fills the fields.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;
import co.prisator.channels.ui.profileImage.ProfileImageView;

/**
 * A welcome in the welcomes list: the creator's image and name, the date, the replies count and
 * the menu button.
 */
public abstract class WelcomeListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton welcomeListItemButtonMenu;
  @NonNull
  public final TextView welcomeListItemCreatedByLeader;
  @NonNull
  public final TextView welcomeListItemCreatedByMember;
  @NonNull
  public final TextView welcomeListItemDate;
  @NonNull
  public final ProfileImageView welcomeListItemImage;
  @NonNull
  public final TextView welcomeListItemReplies;

  /**
   * The views arrive already found and cast by the subclass, in this parameter order rather than
   * layout order; this constructor only stores them.
   */
  public WelcomeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton welcomeListItemButtonMenu, TextView welcomeListItemCreatedByLeader,
      TextView welcomeListItemCreatedByMember, TextView welcomeListItemDate,
      ProfileImageView welcomeListItemImage, TextView welcomeListItemReplies) {
    super(_bindingComponent, _root, _localFieldCount);
    this.welcomeListItemButtonMenu = welcomeListItemButtonMenu;
    this.welcomeListItemCreatedByLeader = welcomeListItemCreatedByLeader;
    this.welcomeListItemCreatedByMember = welcomeListItemCreatedByMember;
    this.welcomeListItemDate = welcomeListItemDate;
    this.welcomeListItemImage = welcomeListItemImage;
    this.welcomeListItemReplies = welcomeListItemReplies;
  }

  @NonNull
  public static WelcomeListItemBinding bind(@NonNull View view) {
    // Uses the component set with DataBindingUtil.setDefaultComponent, or null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result, so the view must be the root of R.layout.welcome_list_item.
   */
  @Deprecated
  @NonNull
  public static WelcomeListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (WelcomeListItemBinding) bind(bindingComponent, view, R.layout.welcome_list_item);
  }
}
