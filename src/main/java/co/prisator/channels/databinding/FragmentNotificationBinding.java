/*
 * Binds the views of a list screen: a toolbar, a RecyclerView, an included loading layout, and an
 * empty state made of an icon, plain text, emphasized text and a Group. inflate builds the layout
 * and hands its root to bind, which also works on an existing hierarchy. bind looks up the seven
 * children in order and binds the included loading layout through its own binding class. It
 * returns an instance only when all seven are found and otherwise throws a NullPointerException
 * naming the first missing resource.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import co.prisator.channels.ui.customViews.EmphasizedTextView;
import co.prisator.channels.ui.customViews.MainToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNotificationBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * This field holds the include's binding rather than its root view. That root is the view bind
     * located by ID.
     */
    public final LoadingListItemBinding loadingBackground;

    public final EmphasizedTextView notificationEmptyEmphasizedText;

    public final ImageView notificationEmptyIcon;

    /**
     * A ConstraintLayout Group draws nothing itself and lets one visibility change reach the views
     * it references. bind still requires it.
     */
    public final Group notificationEmptyStateView;

    public final TextView notificationEmptyText;

    public final MainToolbar notificationToolbar;

    public final RecyclerView recyclerView;

    public FragmentNotificationBinding(ConstraintLayout rootView,
            LoadingListItemBinding loadingBackground,
            EmphasizedTextView notificationEmptyEmphasizedText,
            ImageView notificationEmptyIcon, Group notificationEmptyStateView,
            TextView notificationEmptyText, MainToolbar notificationToolbar,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.loadingBackground = loadingBackground;
        this.notificationEmptyEmphasizedText = notificationEmptyEmphasizedText;
        this.notificationEmptyIcon = notificationEmptyIcon;
        this.notificationEmptyStateView = notificationEmptyStateView;
        this.notificationEmptyText = notificationEmptyText;
        this.notificationToolbar = notificationToolbar;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that this call returns the layout's root for bind, not parent.
        // Attachment, when asked for, is done by hand and needs a non-null parent.
        View root = inflater.inflate(2131558515, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNotificationBinding bind(View rootView) {
        int id;
        // Each lookup assigns id first, so after any break out of this block, id holds the ID of
        // the view that was missing.
        missingId: {
            id = 2131362608;
            // The posts binding looks up this same ID value, but binds that include as
            // LoadingPostListBackgroundBinding.
            View loadingBackground = ViewBindings.findChildViewById(rootView, id);
            if (loadingBackground == null) {
                break missingId;
            }
            // This runs only after the null check, so the nested bind always receives a real view.
            LoadingListItemBinding binding_loadingBackground = LoadingListItemBinding.bind(loadingBackground);
            id = 2131362783;
            EmphasizedTextView notificationEmptyEmphasizedText = (EmphasizedTextView) ViewBindings.findChildViewById(rootView, id);
            if (notificationEmptyEmphasizedText == null) {
                break missingId;
            }
            id = 2131362784;
            ImageView notificationEmptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (notificationEmptyIcon == null) {
                break missingId;
            }
            id = 2131362785;
            Group notificationEmptyStateView = (Group) ViewBindings.findChildViewById(rootView, id);
            if (notificationEmptyStateView == null) {
                break missingId;
            }
            id = 2131362786;
            TextView notificationEmptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (notificationEmptyText == null) {
                break missingId;
            }
            id = 2131362798;
            MainToolbar notificationToolbar = (MainToolbar) ViewBindings.findChildViewById(rootView, id);
            if (notificationToolbar == null) {
                break missingId;
            }
            id = 2131362993;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentNotificationBinding((ConstraintLayout) rootView, binding_loadingBackground, notificationEmptyEmphasizedText, notificationEmptyIcon, notificationEmptyStateView, notificationEmptyText, notificationToolbar, recyclerView);
        }
        // Example: if the toolbar is missing, id is 2131362798 when the break happens, the
        // recycler view is never searched, and the message names the toolbar's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
