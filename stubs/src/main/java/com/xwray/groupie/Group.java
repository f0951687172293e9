// Stand-in for Groupie's com.xwray.groupie.Group (com.github.lisawray.groupie:groupie, not served):
// a block of adapter items that tells its parent observer when its items change.
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface Group {
    int getItemCount();

    @NonNull
    Item getItem(int position);

    /** Position of the item inside this group, or -1. */
    int getPosition(@NonNull Item item);

    void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver);

    void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver);
}
