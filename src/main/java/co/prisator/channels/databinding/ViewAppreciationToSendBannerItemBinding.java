/*
 * Declares the data-binding base for the to-send banner layout with four final view fields. The
 * binding logic is left to the class that ViewDataBinding.bind produces for
 * R.layout.view_appreciation_to_send_banner_item.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import co.prisator.channels.R;

/**
 * Abstract base for the to-send banner layout, with four bound views. bind uses the component from
 * DataBindingUtil.getDefaultComponent().
 */
public abstract class ViewAppreciationToSendBannerItemBinding extends ViewDataBinding {
    public final ImageView bannerClose;
    public final ImageView bannerIcon;
    public final TextView bannerMessage;
    public final ConstraintLayout bannerRoot;

    /**
     * The int goes to ViewDataBinding as its local-field count; the views are assigned
     * positionally to close, icon, message and root, so the two ImageView arguments must not be
     * swapped.
     */
    public ViewAppreciationToSendBannerItemBinding(Object obj, View view, int i, ImageView imageView,
            ImageView imageView2, TextView textView, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.bannerClose = imageView;
        this.bannerIcon = imageView2;
        this.bannerMessage = textView;
        this.bannerRoot = constraintLayout;
    }

    public static ViewAppreciationToSendBannerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAppreciationToSendBannerItemBinding bind(View view, Object obj) {
        return (ViewAppreciationToSendBannerItemBinding) ViewDataBinding.bind(obj, view, R.layout.view_appreciation_to_send_banner_item);
    }
}
