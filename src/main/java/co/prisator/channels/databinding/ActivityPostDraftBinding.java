/*
 * Binds the activity_post_draft layout, rooted in a ConstraintLayout, to fifteen typed child
 * fields: a header, title and description fields, link and video buttons, an add-link view, two
 * thumbnails, video controls, a visibility group, two separator views and a transcoder overlay.
 * The inflate overloads inflate the layout and pass the root to bind. bind resolves each child by
 * id in a fixed order and passes them, in that same order, to the constructor. If a child is
 * missing, bind throws NullPointerException naming the first missing id; otherwise the binding
 * keeps final references for the life of the view tree.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.AddLinkView;
import co.prisator.channels.ui.customViews.HeaderView;
import co.prisator.channels.ui.customViews.VideoTranscoderView;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPostDraftBinding implements ViewBinding {
    /**
     * Kept as a plain View with no cast, so any view class under divider_bottom is accepted.
     */
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final Button newPostAddLinkButton;
    @NonNull
    public final AddLinkView newPostAddLinkView;
    @NonNull
    public final Button newPostAddVideoButton;
    @NonNull
    public final HeaderView newPostHeaderView;
    @NonNull
    public final EditText newPostPostDescEditText;
    @NonNull
    public final SimpleDraweeView newPostPostThumbnail;
    @NonNull
    public final EditText newPostPostTitleEditText;
    @NonNull
    public final TextView newPostVideoLength;
    @NonNull
    public final ImageButton newPostVideoPlayButton;
    @NonNull
    public final ImageButton newPostVideoRemoveButton;
    @NonNull
    public final SimpleDraweeView newPostVideoThumbnail;
    /**
     * A ConstraintLayout helper that bind finds by id like any other view, so it must be a
     * descendant of the root.
     */
    @NonNull
    public final Group newPostVideoVisibilityGroup;
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Like dividerBottom, it is typed only as View, so the layout may use any view class for
     * top_seperator_view.
     */
    @NonNull
    public final View topSeperatorView;
    @NonNull
    public final VideoTranscoderView transcoderOverlay;

    /**
     * Takes sixteen parameters in the order bind passes them. Several pairs share a type: two
     * Buttons, two EditTexts, two SimpleDraweeViews, two ImageButtons and two plain Views.
     * Swapping a pair still compiles but wires fields to the wrong views, for example passing the
     * title field as newPostPostDescEditText. Nothing is checked for null here.
     */
    public ActivityPostDraftBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull Button button, @NonNull AddLinkView addLinkView, @NonNull Button button2, @NonNull HeaderView headerView, @NonNull EditText editText, @NonNull SimpleDraweeView simpleDraweeView, @NonNull EditText editText2, @NonNull TextView textView, @NonNull ImageButton imageButton, @NonNull ImageButton imageButton2, @NonNull SimpleDraweeView simpleDraweeView2, @NonNull Group group, @NonNull View view2, @NonNull VideoTranscoderView videoTranscoderView) {
        this.rootView = constraintLayout;
        this.dividerBottom = view;
        this.newPostAddLinkButton = button;
        this.newPostAddLinkView = addLinkView;
        this.newPostAddVideoButton = button2;
        this.newPostHeaderView = headerView;
        this.newPostPostDescEditText = editText;
        this.newPostPostThumbnail = simpleDraweeView;
        this.newPostPostTitleEditText = editText2;
        this.newPostVideoLength = textView;
        this.newPostVideoPlayButton = imageButton;
        this.newPostVideoRemoveButton = imageButton2;
        this.newPostVideoThumbnail = simpleDraweeView2;
        this.newPostVideoVisibilityGroup = group;
        this.topSeperatorView = view2;
        this.transcoderOverlay = videoTranscoderView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPostDraftBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and z false, so the returned root is not attached to
        // anything.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityPostDraftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent, if any, only supplies layout parameters during inflation. When z is true the
        // addView below attaches the root, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.activity_post_draft, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityPostDraftBinding bind(@NonNull View view) {
        // There are fifteen lookups, each nested in the success of the one before. i always holds
        // the id being looked up, so the final throw names the view that failed. For example, if
        // newPostVideoLength is missing, i equals R.id.newPostVideoLength when the chain stops,
        // and later ids such as newPostVideoPlayButton are never checked.
        int i = R.id.divider_bottom;
        View findViewById = ViewBindings.findChildViewById(view, R.id.divider_bottom);
        if (findViewById != null) {
            i = R.id.newPostAddLinkButton;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.newPostAddLinkButton);
            if (button != null) {
                i = R.id.newPostAddLinkView;
                AddLinkView addLinkView = (AddLinkView) ViewBindings.findChildViewById(view, R.id.newPostAddLinkView);
                if (addLinkView != null) {
                    i = R.id.newPostAddVideoButton;
                    Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.newPostAddVideoButton);
                    if (button2 != null) {
                        i = R.id.newPostHeaderView;
                        HeaderView headerView = (HeaderView) ViewBindings.findChildViewById(view, R.id.newPostHeaderView);
                        if (headerView != null) {
                            i = R.id.newPostPostDescEditText;
                            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.newPostPostDescEditText);
                            if (editText != null) {
                                i = R.id.newPostPostThumbnail;
                                // The post thumbnail and the video thumbnail share a type, so each
                                // is tied to its field only by the id used here and by its
                                // position in the constructor call.
                                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, R.id.newPostPostThumbnail);
                                if (simpleDraweeView != null) {
                                    i = R.id.newPostPostTitleEditText;
                                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.newPostPostTitleEditText);
                                    if (editText2 != null) {
                                        i = R.id.newPostVideoLength;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.newPostVideoLength);
                                        if (textView != null) {
                                            i = R.id.newPostVideoPlayButton;
                                            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.newPostVideoPlayButton);
                                            if (imageButton != null) {
                                                i = R.id.newPostVideoRemoveButton;
                                                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, R.id.newPostVideoRemoveButton);
                                                if (imageButton2 != null) {
                                                    i = R.id.newPostVideoThumbnail;
                                                    SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView) ViewBindings.findChildViewById(view, R.id.newPostVideoThumbnail);
                                                    if (simpleDraweeView2 != null) {
                                                        i = R.id.newPostVideoVisibilityGroup;
                                                        Group group = (Group) ViewBindings.findChildViewById(view, R.id.newPostVideoVisibilityGroup);
                                                        if (group != null) {
                                                            i = R.id.top_seperator_view;
                                                            View findViewById2 = ViewBindings.findChildViewById(view, R.id.top_seperator_view);
                                                            if (findViewById2 != null) {
                                                                // The new-extra layout uses the same
                                                                // transcoderOverlay id, but each bind searches only
                                                                // under its own root, so the two do not clash.
                                                                i = R.id.transcoderOverlay;
                                                                VideoTranscoderView videoTranscoderView = (VideoTranscoderView) ViewBindings.findChildViewById(view, R.id.transcoderOverlay);
                                                                if (videoTranscoderView != null) {
                                                                    // Argument order must match the constructor's
                                                                    // parameter order exactly. The cast of the root to
                                                                    // ConstraintLayout runs here, after every child has
                                                                    // been found.
                                                                    return new ActivityPostDraftBinding((ConstraintLayout) view, findViewById, button, addLinkView, button2, headerView, editText, simpleDraweeView, editText2, textView, imageButton, imageButton2, simpleDraweeView2, group, findViewById2, videoTranscoderView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A missing child surfaces as NullPointerException. Code that catches it around bind gets
        // a message containing the resource name, not the bare int id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
