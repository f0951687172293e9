/*
 * Binds the emoji storm layout: a FrameLayout root holding a MotionLayout and eleven TextViews,
 * one per emoji. inflate builds the tree and hands it to bind, which looks up all twelve children
 * by id under the root. The binding is built only when every lookup succeeds, so it is
 * all-or-nothing: a single missing child makes bind throw, naming the first missing id in lookup
 * order.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds emoji_storm_layout: the motion layout and the eleven emoji text views it moves.
 */
public final class EmojiStormLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Fields run in text order of their names (emoji1, emoji10, emoji11, then emoji2 to emoji9), not
   * in numeric order; the constructor and bind keep that same order.
   */
  @NonNull
  public final TextView emoji1;

  @NonNull
  public final TextView emoji10;

  @NonNull
  public final TextView emoji11;

  @NonNull
  public final TextView emoji2;

  @NonNull
  public final TextView emoji3;

  @NonNull
  public final TextView emoji4;

  @NonNull
  public final TextView emoji5;

  @NonNull
  public final TextView emoji6;

  @NonNull
  public final TextView emoji7;

  @NonNull
  public final TextView emoji8;

  @NonNull
  public final TextView emoji9;

  @NonNull
  public final MotionLayout emojiStormMotionLayout;

  /**
   * Twelve view arguments follow the root in the field order above; passing two emoji views in
   * swapped positions compiles without error because they share the TextView type.
   */
  public EmojiStormLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView emoji1, @NonNull TextView emoji10, @NonNull TextView emoji11, @NonNull TextView emoji2, @NonNull TextView emoji3, @NonNull TextView emoji4, @NonNull TextView emoji5, @NonNull TextView emoji6, @NonNull TextView emoji7, @NonNull TextView emoji8, @NonNull TextView emoji9, @NonNull MotionLayout emojiStormMotionLayout) {
    this.rootView = rootView;
    this.emoji1 = emoji1;
    this.emoji10 = emoji10;
    this.emoji11 = emoji11;
    this.emoji2 = emoji2;
    this.emoji3 = emoji3;
    this.emoji4 = emoji4;
    this.emoji5 = emoji5;
    this.emoji6 = emoji6;
    this.emoji7 = emoji7;
    this.emoji8 = emoji8;
    this.emoji9 = emoji9;
    this.emojiStormMotionLayout = emojiStormMotionLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiStormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the FrameLayout root while attachment waits for the
    // addView below; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.emoji_storm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiStormLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the exception can name the first missing view.
    int id;
    // Worked example of the order: if emoji_2 and emoji_10 are both missing, emoji_10 is checked
    // first, so id holds R.id.emoji_10 when the block breaks and the message names emoji_10, not
    // emoji_2.
    missingId: {
      id = R.id.emoji_1;
      TextView emoji1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji1 == null) {
        break missingId;
      }

      id = R.id.emoji_10;
      TextView emoji10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji10 == null) {
        break missingId;
      }

      id = R.id.emoji_11;
      TextView emoji11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji11 == null) {
        break missingId;
      }

      id = R.id.emoji_2;
      TextView emoji2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji2 == null) {
        break missingId;
      }

      id = R.id.emoji_3;
      TextView emoji3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji3 == null) {
        break missingId;
      }

      id = R.id.emoji_4;
      TextView emoji4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji4 == null) {
        break missingId;
      }

      id = R.id.emoji_5;
      TextView emoji5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji5 == null) {
        break missingId;
      }

      id = R.id.emoji_6;
      TextView emoji6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji6 == null) {
        break missingId;
      }

      id = R.id.emoji_7;
      TextView emoji7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji7 == null) {
        break missingId;
      }

      id = R.id.emoji_8;
      TextView emoji8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji8 == null) {
        break missingId;
      }

      id = R.id.emoji_9;
      TextView emoji9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji9 == null) {
        break missingId;
      }

      // The MotionLayout is looked up last, so it is reported only when all eleven emoji views
      // were found.
      id = R.id.emoji_storm_motion_layout;
      MotionLayout emojiStormMotionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (emojiStormMotionLayout == null) {
        break missingId;
      }

      // bind requires a FrameLayout root; any other root type fails this cast after all lookups
      // have passed.
      return new EmojiStormLayoutBinding((FrameLayout) rootView, emoji1, emoji10, emoji11, emoji2, emoji3, emoji4, emoji5, emoji6, emoji7, emoji8, emoji9, emojiStormMotionLayout);
    }
    // getResourceName returns the package-qualified form of the id, which is what the message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
