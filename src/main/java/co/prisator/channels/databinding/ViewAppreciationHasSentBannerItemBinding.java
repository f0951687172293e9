/*
 * Declares the data-binding base for the sent-banner layout, with seven final view fields and
 * static factories that turn an existing view into a binding. The component-taking bind delegates
 * to ViewDataBinding.bind with R.layout.view_appreciation_has_sent_banner_item and casts the
 * result to this type.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.UploadView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Abstract so that a generated subclass supplies executeBindings and the pending-binding
 * bookkeeping, while callers hold this type.
 */
public abstract class ViewAppreciationHasSentBannerItemBinding extends ViewDataBinding {
    public final ImageView bannerClose;
    public final TextView bannerMessage;
    public final ImageView bannerPlayIcon;
    public final ConstraintLayout bannerRoot;
    public final TextView bannerSubMessage;
    public final SimpleDraweeView bannerThumbnail;
    public final UploadView bannerUploadView;

    /**
     * The int is passed to ViewDataBinding as its local-field count; the views are assigned
     * positionally to close, message, play icon, root, sub-message, thumbnail and upload view.
     */
    public ViewAppreciationHasSentBannerItemBinding(Object obj, View view, int i, ImageView imageView,
            TextView textView, ImageView imageView2, ConstraintLayout constraintLayout, TextView textView2,
            SimpleDraweeView simpleDraweeView, UploadView uploadView) {
        super(obj, view, i);
        this.bannerClose = imageView;
        this.bannerMessage = textView;
        this.bannerPlayIcon = imageView2;
        this.bannerRoot = constraintLayout;
        this.bannerSubMessage = textView2;
        this.bannerThumbnail = simpleDraweeView;
        this.bannerUploadView = uploadView;
    }

    /**
     * Uses the component from DataBindingUtil.getDefaultComponent() when none is given.
     */
    public static ViewAppreciationHasSentBannerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAppreciationHasSentBannerItemBinding bind(View view, Object obj) {
        return (ViewAppreciationHasSentBannerItemBinding) ViewDataBinding.bind(obj, view, R.layout.view_appreciation_has_sent_banner_item);
    }
}
