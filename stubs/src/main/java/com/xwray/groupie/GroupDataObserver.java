// Stand-in for Groupie's com.xwray.groupie.GroupDataObserver (not served): a group reports changes
// of its own item positions to its parent (a Section or the adapter).
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface GroupDataObserver {
    void onChanged(@NonNull Group group);

    void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount);

    void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount, @Nullable Object payload);

    void onItemMoved(@NonNull Group group, int fromPosition, int toPosition);
}
