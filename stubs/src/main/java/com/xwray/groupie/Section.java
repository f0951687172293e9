// Stand-in for Groupie's com.xwray.groupie.Section (not served): an optional header group followed
// by child groups. update() diffs the old and new items with DiffUtil (Item.isSameAs /
// Item.hasSameContentAs) and reports only the differences to the parent observer.
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unlike Groupie's Section, this stub takes no header or children in a constructor. It has no
 * footer, placeholder, hide-when-empty, add, remove or removeHeader, so only setHeader, addAll and
 * update change it.
 */
public class Section implements Group, GroupDataObserver {
    @Nullable
    private Group header;
    private final List<Group> children = new ArrayList<>();
    @Nullable
    private GroupDataObserver parentDataObserver;

    public Section() {
    }

    public void setHeader(@NonNull Group header) {
        int previousCount = headerCount();
        if (this.header != null) this.header.unregisterGroupDataObserver(this);
        this.header = header;
        header.registerGroupDataObserver(this);
        if (previousCount > 0) notifyItemRangeRemoved(0, previousCount);
        notifyItemRangeInserted(0, header.getItemCount());
    }

    public void addAll(@NonNull Collection<? extends Group> groups) {
        if (groups.isEmpty()) return;
        int start = headerCount() + itemCountOf(children);
        for (Group group : groups) group.registerGroupDataObserver(this);
        children.addAll(groups);
        notifyItemRangeInserted(start, itemCountOf(groups));
    }

    /** Replaces the children with the new groups, notifying only what the diff finds changed. */
    public void update(@NonNull Collection<? extends Group> newBodyGroups) {
        final List<Item> oldItems = itemsOf(children);
        final List<Item> newItems = itemsOf(newBodyGroups);
        // This stub's diff callback does not override getChangePayload, so changed rows always
        // arrive with a null payload. Groupie's Section passes on what the old item's
        // getChangePayload returns for the new item.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return newItems.get(newItemPosition).isSameAs(oldItems.get(oldItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return newItems.get(newItemPosition).hasSameContentAs(oldItems.get(oldItemPosition));
            }
        });

        for (Group group : children) group.unregisterGroupDataObserver(this);
        children.clear();
        children.addAll(newBodyGroups);
        for (Group group : children) group.registerGroupDataObserver(this);

        final int offset = headerCount();
        diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(offset + position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(offset + position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                if (parentDataObserver != null) {
                    parentDataObserver.onItemMoved(Section.this, offset + fromPosition, offset + toPosition);
                }
            }

            @Override
            public void onChanged(int position, int count, @Nullable Object payload) {
                if (parentDataObserver != null) {
                    parentDataObserver.onItemRangeChanged(Section.this, offset + position, count, payload);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return headerCount() + itemCountOf(children);
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        int count = 0;
        for (Group group : allGroups()) {
            int size = group.getItemCount();
            if (position < count + size) return group.getItem(position - count);
            count += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + count + " items");
    }

    @Override
    public int getPosition(@NonNull Item item) {
        int count = 0;
        for (Group group : allGroups()) {
            int index = group.getPosition(item);
            if (index >= 0) return count + index;
            count += group.getItemCount();
        }
        return -1;
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        parentDataObserver = groupDataObserver;
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        if (parentDataObserver == groupDataObserver) parentDataObserver = null;
    }

    // Changes reported by the header or a child, moved to this section's positions.

    @Override
    public void onChanged(@NonNull Group group) {
        notifyItemRangeChanged(offsetOf(group), group.getItemCount());
    }

    @Override
    public void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount) {
        notifyItemRangeInserted(offsetOf(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount) {
        notifyItemRangeRemoved(offsetOf(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount, @Nullable Object payload) {
        if (parentDataObserver != null) {
            parentDataObserver.onItemRangeChanged(this, offsetOf(group) + positionStart, itemCount, payload);
        }
    }

    @Override
    public void onItemMoved(@NonNull Group group, int fromPosition, int toPosition) {
        int offset = offsetOf(group);
        if (parentDataObserver != null) parentDataObserver.onItemMoved(this, offset + fromPosition, offset + toPosition);
    }

    private void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (parentDataObserver != null && itemCount > 0) parentDataObserver.onItemRangeInserted(this, positionStart, itemCount);
    }

    private void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (parentDataObserver != null && itemCount > 0) parentDataObserver.onItemRangeRemoved(this, positionStart, itemCount);
    }

    private void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (parentDataObserver != null && itemCount > 0) parentDataObserver.onItemRangeChanged(this, positionStart, itemCount, null);
    }

    private int headerCount() {
        return header == null ? 0 : header.getItemCount();
    }

    private List<Group> allGroups() {
        List<Group> groups = new ArrayList<>(children.size() + 1);
        if (header != null) groups.add(header);
        groups.addAll(children);
        return groups;
    }

    private int offsetOf(Group group) {
        int count = 0;
        for (Group g : allGroups()) {
            if (g == group) return count;
            count += g.getItemCount();
        }
        return -1;
    }

    private static int itemCountOf(Collection<? extends Group> groups) {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    private static List<Item> itemsOf(Collection<? extends Group> groups) {
        List<Item> items = new ArrayList<>();
        for (Group group : groups) {
            for (int i = 0; i < group.getItemCount(); i++) items.add(group.getItem(i));
        }
        return items;
    }
}
