/*
 * Abstract binding for the referral banner layout, holding its close button, action and title text
 * views and image as final fields. The concrete subclass fills them from the mapped view array,
 * and bind resolves a root view to that subclass through the layout id and casts it back to this
 * type.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;

public abstract class ViewReferralBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView referralAction;

  @NonNull
  public final ImageView referralImage;

  @NonNull
  public final TextView referralTitle;

  /**
   * Fields are assigned in parameter order, which differs from the slot order the subclass reads
   * them in, so keep both in step when adding a view.
   */
  public ViewReferralBannerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton closeBtn, TextView referralAction, ImageView referralImage,
      TextView referralTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.referralAction = referralAction;
    this.referralImage = referralImage;
    this.referralTitle = referralTitle;
  }

  @NonNull
  public static ViewReferralBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReferralBannerItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ViewReferralBannerItemBinding) bind(bindingComponent, view, R.layout.view_referral_banner_item);
  }
}
