// Stand-in for Groupie's com.xwray.groupie.OnItemLongClickListener (not served).
package com.xwray.groupie;

import android.view.View;
import androidx.annotation.NonNull;

public interface OnItemLongClickListener {
    /** Returns true when the long click was consumed. */
    boolean onItemLongClick(@NonNull Item item, @NonNull View view);
}
