/*
 * Gives typed access to the views of the welcome message section layout through the AndroidX data
 * binding library. The constructor passes the binding component, root and observed-field count up
 * to ViewDataBinding and keeps the four child views as final fields. Both bind methods end in
 * ViewDataBinding.bind with this layout's id, and the shorter one supplies DataBindingUtil's
 * default component. ViewWelcomeMessageSectionItemBindingImpl finds the views and fills the
 * fields.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.UploadView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The welcome tab's section: the record prompt, or the welcome message image with its upload view.
 */
public abstract class ViewWelcomeMessageSectionItemBinding extends ViewDataBinding {
  @NonNull
  public final UploadView uploadView;
  @NonNull
  public final SimpleDraweeView welcomeMessageSectionImage;
  @NonNull
  public final FrameLayout welcomeMessageSectionImageLayout;
  @NonNull
  public final ConstraintLayout welcomeMessageSectionRecordLayout;

  /**
   * The views arrive already found and cast by the subclass; this constructor only stores them.
   */
  public ViewWelcomeMessageSectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UploadView uploadView, SimpleDraweeView welcomeMessageSectionImage,
      FrameLayout welcomeMessageSectionImageLayout,
      ConstraintLayout welcomeMessageSectionRecordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uploadView = uploadView;
    this.welcomeMessageSectionImage = welcomeMessageSectionImage;
    this.welcomeMessageSectionImageLayout = welcomeMessageSectionImageLayout;
    this.welcomeMessageSectionRecordLayout = welcomeMessageSectionRecordLayout;
  }

  @NonNull
  public static ViewWelcomeMessageSectionItemBinding bind(@NonNull View view) {
    // Uses whatever component was set with DataBindingUtil.setDefaultComponent, or null if none
    // was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result, so the view must be the root of R.layout.view_welcome_message_section_item.
   */
  @Deprecated
  @NonNull
  public static ViewWelcomeMessageSectionItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ViewWelcomeMessageSectionItemBinding) bind(bindingComponent, view,
        R.layout.view_welcome_message_section_item);
  }
}
