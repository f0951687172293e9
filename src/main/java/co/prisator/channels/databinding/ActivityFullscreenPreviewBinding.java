/*
 * Binds the fullscreen preview layout. One id points to an included layout, which is wrapped in
 * its own nested binding; the other ids are plain widgets, a video player, a zoomable image,
 * barriers and texts. bind searches the children in a fixed order and casts the root to
 * CoordinatorLayout partway through. The same CoordinatorLayout instance is stored as both
 * rootView and postActivityRoot. The first missing child stops the chain with a
 * NullPointerException naming its id.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.prisator.channels.R;
import co.prisator.channels.ui.player.VideoPlayerView;
import co.prisator.channels.ui.zoomable.ZoomableDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFullscreenPreviewBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    /**
     * Not a View but a nested binding built from the included layout's root, so the views inside
     * it are reached through this object's fields.
     */
    public final ViewBorderedIconBtnBinding actionButton;
    public final ImageButton backBtn;
    public final TextView description;
    public final ImageButton downloadBtn;
    public final Barrier previewBarrier;
    /**
     * Has no lookup of its own: bind fills it with the root, so changes made through this field
     * affect the same object as rootView.
     */
    public final CoordinatorLayout postActivityRoot;
    public final Barrier textBottomBarrier;
    public final TextView textOverlay;
    public final TextView titleText;
    public final VideoPlayerView videoPlayerView;
    public final ZoomableDraweeView zoomableImagePreview;

    /**
     * Parameter order differs from field declaration order: the second CoordinatorLayout comes
     * before the two barriers.
     */
    public ActivityFullscreenPreviewBinding(CoordinatorLayout coordinatorLayout, ViewBorderedIconBtnBinding viewBorderedIconBtnBinding, ImageButton imageButton, TextView textView, ImageButton imageButton2, CoordinatorLayout coordinatorLayout2, Barrier barrier, Barrier barrier2, TextView textView2, TextView textView3, VideoPlayerView videoPlayerView2, ZoomableDraweeView zoomableDraweeView) {
        this.rootView = coordinatorLayout;
        this.actionButton = viewBorderedIconBtnBinding;
        this.backBtn = imageButton;
        this.description = textView;
        this.downloadBtn = imageButton2;
        this.postActivityRoot = coordinatorLayout2;
        this.previewBarrier = barrier;
        this.textBottomBarrier = barrier2;
        this.textOverlay = textView2;
        this.titleText = textView3;
        this.videoPlayerView = videoPlayerView2;
        this.zoomableImagePreview = zoomableDraweeView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFullscreenPreviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Like the other overloads, inflates with attachToRoot false and attaches by hand, so z true
     * needs a non-null viewGroup.
     */
    public static ActivityFullscreenPreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_fullscreen_preview, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityFullscreenPreviewBinding bind(View view) {
        View view2 = view;
        // i follows each lookup so the exception can name the first absent id. For example, if
        // description is missing, i is R.id.description and the downloadBtn lookup and all later
        // ones never run.
        int i = R.id.actionButton;
        View actionButtonView = ViewBindings.findChildViewById(view2, R.id.actionButton);
        if (actionButtonView != null) {
            // The include is fetched as a plain View and wrapped right away, before the remaining
            // lookups; i is not changed here and still names actionButton until backBtn is
            // searched.
            ViewBorderedIconBtnBinding bind = ViewBorderedIconBtnBinding.bind(actionButtonView);
            i = R.id.backBtn;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view2, R.id.backBtn);
            if (imageButton != null) {
                i = R.id.description;
                TextView textView = (TextView) ViewBindings.findChildViewById(view2, R.id.description);
                if (textView != null) {
                    i = R.id.downloadBtn;
                    ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view2, R.id.downloadBtn);
                    if (imageButton2 != null) {
                        // The cast sits between lookups: a root of another type throws
                        // ClassCastException only after actionButton, backBtn, description and
                        // downloadBtn are found, and before the barriers are searched.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        i = R.id.previewBarrier;
                        // Barriers are required like any other child, so dropping one from the
                        // layout makes bind fail even though barriers only position other views.
                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view2, R.id.previewBarrier);
                        if (barrier != null) {
                            i = R.id.textBottomBarrier;
                            Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(view2, R.id.textBottomBarrier);
                            if (barrier2 != null) {
                                i = R.id.textOverlay;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view2, R.id.textOverlay);
                                if (textView2 != null) {
                                    i = R.id.titleText;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view2, R.id.titleText);
                                    if (textView3 != null) {
                                        i = R.id.videoPlayerView;
                                        // VideoPlayerView and ZoomableDraweeView are project
                                        // types; the casts require these ids to sit on those
                                        // classes or their subclasses.
                                        VideoPlayerView videoPlayerView2 = (VideoPlayerView) ViewBindings.findChildViewById(view2, R.id.videoPlayerView);
                                        if (videoPlayerView2 != null) {
                                            i = R.id.zoomableImagePreview;
                                            ZoomableDraweeView zoomableDraweeView = (ZoomableDraweeView) ViewBindings.findChildViewById(view2, R.id.zoomableImagePreview);
                                            if (zoomableDraweeView != null) {
                                                return new ActivityFullscreenPreviewBinding(coordinatorLayout, bind, imageButton, textView, imageButton2, coordinatorLayout, barrier, barrier2, textView2, textView3, videoPlayerView2, zoomableDraweeView);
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
        // Reached from any failed null test; i holds the id searched last, which is the missing
        // one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
