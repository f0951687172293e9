/*
 * Declares the abstract data-binding holder for a post search result row with a title, an image
 * and a divider. The static bind overloads pass the view and this layout's id to
 * ViewDataBinding.bind and cast the result, the one-argument form adding the default component;
 * the constructor stores the three references.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ViewPostSearchResultItemBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so any view class in the layout satisfies it.
   */
  public final View divider;

  public final SimpleDraweeView postSearchResultImg;

  public final TextView postSearchResultTitle;

  public ViewPostSearchResultItemBinding(Object bindingComponent, View root, int localFieldCount, View divider, SimpleDraweeView postSearchResultImg, TextView postSearchResultTitle) {
    super(bindingComponent, root, localFieldCount);
    this.divider = divider;
    this.postSearchResultImg = postSearchResultImg;
    this.postSearchResultTitle = postSearchResultTitle;
  }

  @Deprecated
  public static ViewPostSearchResultItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the returned binding belongs to this layout id.
    return (ViewPostSearchResultItemBinding)ViewDataBinding.bind(component, view, 2131558730);
  }

  public static ViewPostSearchResultItemBinding bind(@NonNull View view) {
    // Delegates using the component from DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
