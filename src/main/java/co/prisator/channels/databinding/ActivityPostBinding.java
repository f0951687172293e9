/*
 * Binds the activity_post layout, rooted in a FrameLayout, to back and overflow buttons, an emoji
 * view, a RecyclerView and a nested binding for the loadingBackground view. bind resolves the
 * children in order and builds the nested binding as soon as its view is found. It throws
 * NullPointerException naming the first missing id. The inflate overloads only inflate the layout
 * and forward to bind.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.EmojiStormView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPostBinding implements ViewBinding {
    @NonNull
    public final ImageButton backBtn;
    @NonNull
    public final EmojiStormView emojiStormView;
    /**
     * Holds a nested binding rather than a view; that binding was built from the view found under
     * the loadingBackground id.
     */
    @NonNull
    public final LoadingPostBackgroundBinding loadingBackground;
    @NonNull
    public final ImageButton overflowBtn;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout rootView;

    public ActivityPostBinding(@NonNull FrameLayout frameLayout, @NonNull ImageButton imageButton, @NonNull EmojiStormView emojiStormView2, @NonNull LoadingPostBackgroundBinding loadingPostBackgroundBinding, @NonNull ImageButton imageButton2, @NonNull RecyclerView recyclerView2) {
        this.rootView = frameLayout;
        this.backBtn = imageButton;
        this.emojiStormView = emojiStormView2;
        this.loadingBackground = loadingPostBackgroundBinding;
        this.overflowBtn = imageButton2;
        this.recyclerView = recyclerView2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPostBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityPostBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // A true z requires a non-null parent, because the root is added with addView after being
        // inflated with attachToRoot false.
        View inflate = layoutInflater.inflate(R.layout.activity_post, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityPostBinding bind(@NonNull View view) {
        int i = R.id.backBtn;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.backBtn);
        if (imageButton != null) {
            i = R.id.emojiStormView;
            EmojiStormView emojiStormView2 = (EmojiStormView) ViewBindings.findChildViewById(view, R.id.emojiStormView);
            if (emojiStormView2 != null) {
                i = R.id.loadingBackground;
                // Fetched as a plain View without a cast, because the typed object kept for this
                // id is the nested binding built from it.
                View findViewById = ViewBindings.findChildViewById(view, R.id.loadingBackground);
                if (findViewById != null) {
                    // The nested bind runs before i moves on, so anything it throws propagates out
                    // of this method as it is and never reaches the message below.
                    LoadingPostBackgroundBinding bind = LoadingPostBackgroundBinding.bind(findViewById);
                    i = R.id.overflowBtn;
                    ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, R.id.overflowBtn);
                    if (imageButton2 != null) {
                        i = R.id.recycler_view;
                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                        if (recyclerView2 != null) {
                            // The root cast runs only after every lookup has succeeded.
                            return new ActivityPostBinding((FrameLayout) view, imageButton, emojiStormView2, bind, imageButton2, recyclerView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
