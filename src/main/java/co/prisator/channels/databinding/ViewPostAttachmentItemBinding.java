/*
 * Declares the abstract data-binding holder for a post attachment row, exposing fourteen view
 * references for link, video and upload states plus a layout barrier. Callers get an instance
 * through the static bind overloads, which pass the view and this layout's id to
 * ViewDataBinding.bind and cast the result; the one-argument form supplies the default component.
 * The constructor forwards the component, root and observed-field count to ViewDataBinding and
 * then only stores the view references.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ViewPostAttachmentItemBinding extends ViewDataBinding {
  public final Barrier endBarrier;

  public final ImageView linkBtn;

  public final TextView linkSubtitle;

  public final SimpleDraweeView linkThumbnail;

  public final TextView linkTitle;

  /**
   * Groups like this one let a single visibility change show or hide all the views they reference,
   * one per attachment state.
   */
  public final Group linkVisibilityGroup;

  public final ImageView playBtn;

  public final ProgressBar uploadingProgressBar;

  public final TextView uploadingText;

  public final Group uploadingVisibilityGroup;

  public final TextView videoSubtitle;

  public final SimpleDraweeView videoThumbnail;

  public final TextView videoTitle;

  public final Group videoVisibilityGroup;

  /**
   * localFieldCount is the number of observable fields ViewDataBinding tracks; the subclass passes
   * 0.
   */
  public ViewPostAttachmentItemBinding(Object bindingComponent, View root, int localFieldCount, Barrier endBarrier, ImageView linkBtn, TextView linkSubtitle, SimpleDraweeView linkThumbnail, TextView linkTitle, Group linkVisibilityGroup, ImageView playBtn, ProgressBar uploadingProgressBar, TextView uploadingText, Group uploadingVisibilityGroup, TextView videoSubtitle, SimpleDraweeView videoThumbnail, TextView videoTitle, Group videoVisibilityGroup) {
    super(bindingComponent, root, localFieldCount);
    this.endBarrier = endBarrier;
    this.linkBtn = linkBtn;
    this.linkSubtitle = linkSubtitle;
    this.linkThumbnail = linkThumbnail;
    this.linkTitle = linkTitle;
    this.linkVisibilityGroup = linkVisibilityGroup;
    this.playBtn = playBtn;
    this.uploadingProgressBar = uploadingProgressBar;
    this.uploadingText = uploadingText;
    this.uploadingVisibilityGroup = uploadingVisibilityGroup;
    this.videoSubtitle = videoSubtitle;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
    this.videoVisibilityGroup = videoVisibilityGroup;
  }

  @Deprecated
  public static ViewPostAttachmentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returns the binding built for this layout id; a view
    // from another layout would not yield this type.
    return (ViewPostAttachmentItemBinding)ViewDataBinding.bind(component, view, 2131558727);
  }

  public static ViewPostAttachmentItemBinding bind(@NonNull View view) {
    // Delegates using the component returned by DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
