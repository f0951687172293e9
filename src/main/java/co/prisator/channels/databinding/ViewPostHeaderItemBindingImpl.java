/*
 * Builds the concrete post-header binding by collecting the root and eight identified views into a
 * nine-slot array and forwarding them to the parent constructor. Its only state is a dirty flag:
 * the constructor calls invalidateAll to set it and request a rebind, executeBindings clears it,
 * and hasPendingBindings reports it, each under the instance lock. No variables or observed fields
 * exist, so nothing else changes the flag.
 */
package co.prisator.channels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.prisator.channels.ui.player.PlayerOverlayView;
import co.prisator.channels.ui.player.VideoPlayerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vanniktech.emoji.EmojiEditText;

public class ViewPostHeaderItemBindingImpl extends ViewPostHeaderItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * -1 sets every bit, so the binding is pending until executeBindings first runs.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(2131362269, 1);
    sViewsWithIds.put(2131362647, 2);
    sViewsWithIds.put(2131363299, 3);
    sViewsWithIds.put(2131363306, 4);
    sViewsWithIds.put(2131362646, 5);
    sViewsWithIds.put(2131362610, 6);
    sViewsWithIds.put(2131362849, 7);
    sViewsWithIds.put(2131362169, 8);
  }

  public ViewPostHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 9 slots: slot 0 for the root and slots 1 to 8 for the ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ViewPostHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in slot 0 becomes the rootView field, so no separate root field is kept; slot 8
    // becomes customEmoji and slot 1 emojiEditText.
    super(bindingComponent, root, 0, (ImageButton)bindings[8], (EmojiEditText)bindings[1], (ProgressBar)bindings[6], (Barrier)bindings[5], (Barrier)bindings[2], (PlayerOverlayView)bindings[7], (FrameLayout)bindings[0], (VideoPlayerView)bindings[3], (SimpleDraweeView)bindings[4]);
    // Clears the root's tag through rootView, then setRootTag associates this binding with root.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // No variables exist, so execution only resets the flag that hasPendingBindings checks.
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    }
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as handled while storing nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
