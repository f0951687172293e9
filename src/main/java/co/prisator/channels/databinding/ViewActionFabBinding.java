/*
 * Collects the views of the action-button layout: five FloatingActionButtons, four TextView labels
 * and a MotionLayout, under a FrameLayout root. bind works on a view that is already inflated; it
 * searches for the ten child ids in a fixed order and creates the binding only if all of them
 * exist, otherwise throwing with the name of the first missing one. The fields are final and do
 * not change after construction, and getRoot hands back the FrameLayout.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import co.prisator.channels.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewActionFabBinding implements ViewBinding {
    /**
     * addExtraFab is the one fab with no label field; image, link, pdf and video each pair a fab
     * with a TextView.
     */
    public final FloatingActionButton addExtraFab;
    public final FloatingActionButton addImageFab;
    public final TextView addImageText;
    public final FloatingActionButton addLinkFab;
    public final TextView addLinkText;
    public final FloatingActionButton addPdfFab;
    public final TextView addPdfText;
    public final FloatingActionButton addVideoFab;
    public final TextView addVideoText;
    /**
     * MotionLayout animates its children between constraint sets; here it is found as a descendant
     * of the root, not as the root itself.
     */
    public final MotionLayout fabMotionLayout;
    public final FrameLayout rootView;

    /**
     * All five FloatingActionButton parameters share one type, so their order alone maps them:
     * first to addExtraFab, then to image, link, pdf and video, with each label following its fab.
     * Reordering the arguments would compile and silently attach behavior to the wrong button.
     */
    public ViewActionFabBinding(FrameLayout frameLayout, FloatingActionButton floatingActionButton,
                         FloatingActionButton floatingActionButton2, TextView textView, FloatingActionButton floatingActionButton3,
                         TextView textView2, FloatingActionButton floatingActionButton4, TextView textView3,
                         FloatingActionButton floatingActionButton5, TextView textView4, MotionLayout motionLayout) {
        this.rootView = frameLayout;
        this.addExtraFab = floatingActionButton;
        this.addImageFab = floatingActionButton2;
        this.addImageText = textView;
        this.addLinkFab = floatingActionButton3;
        this.addLinkText = textView2;
        this.addPdfFab = floatingActionButton4;
        this.addPdfText = textView3;
        this.addVideoFab = floatingActionButton5;
        this.addVideoText = textView4;
        this.fabMotionLayout = motionLayout;
    }

    /**
     * A failing lookup leaves i at that id. Example: if the view holds all fabs and labels but no
     * fabMotionLayout, all nine earlier checks pass, i becomes R.id.fabMotionLayout, and the throw
     * names that id.
     */
    public static ViewActionFabBinding bind(View view) {
        int i = R.id.add_extra_fab;

        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.add_extra_fab);
        if (floatingActionButton != null) {
            i = R.id.add_image_fab;
            FloatingActionButton floatingActionButton2 = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.add_image_fab);
            if (floatingActionButton2 != null) {
                i = R.id.add_image_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.add_image_text);
                if (textView != null) {
                    i = R.id.add_link_fab;
                    FloatingActionButton floatingActionButton3 = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.add_link_fab);
                    if (floatingActionButton3 != null) {
                        i = R.id.add_link_text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.add_link_text);
                        if (textView2 != null) {
                            i = R.id.add_pdf_fab;
                            FloatingActionButton floatingActionButton4 = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.add_pdf_fab);
                            if (floatingActionButton4 != null) {
                                i = R.id.add_pdf_text;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.add_pdf_text);
                                if (textView3 != null) {
                                    i = R.id.add_video_fab;
                                    FloatingActionButton floatingActionButton5 = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.add_video_fab);
                                    if (floatingActionButton5 != null) {
                                        i = R.id.add_video_text;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.add_video_text);
                                        if (textView4 != null) {
                                            i = R.id.fabMotionLayout;
                                            MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(view, R.id.fabMotionLayout);
                                            if (motionLayout != null) {
                                                // The root must be a FrameLayout, or this cast
                                                // throws ClassCastException after all the children
                                                // were found.
                                                return new ViewActionFabBinding((FrameLayout) view, floatingActionButton, floatingActionButton2, textView, floatingActionButton3, textView2, floatingActionButton4, textView3, floatingActionButton5, textView4, motionLayout);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers get the root without casting.
     */
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
