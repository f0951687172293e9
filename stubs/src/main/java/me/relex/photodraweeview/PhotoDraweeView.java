// Stand-in for me.relex.photodraweeview.PhotoDraweeView (me.relex:photodraweeview, not served): the
// app only inflates it from layouts and sets images through SimpleDraweeView's own members, so it
// is Fresco's SimpleDraweeView with the inflation constructors.
package me.relex.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    public PhotoDraweeView(Context context) {
        super(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
