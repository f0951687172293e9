// Stand-in for Groupie's com.xwray.groupie.Item (not served): one adapter row, itself a group of one.
package com.xwray.groupie;

import android.view.View;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Item<VH extends GroupieViewHolder> implements Group {
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);

    private final long id;
    @Nullable
    private GroupDataObserver parentDataObserver;

    public Item() {
        this(ID_COUNTER.decrementAndGet());
    }

    protected Item(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @LayoutRes
    public abstract int getLayout();

    /** Items with the same view type share view holders; by default the layout decides. */
    public int getViewType() {
        return getLayout();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    /** Called by the adapter: attaches the listeners to the holder, then binds the item. */
    public void bind(@NonNull VH viewHolder, int position, @NonNull List<Object> payloads,
                     @Nullable OnItemClickListener onItemClickListener,
                     @Nullable OnItemLongClickListener onItemLongClickListener) {
        viewHolder.bind(this, onItemClickListener, onItemLongClickListener);
        bind(viewHolder, position, payloads);
    }

    public abstract void bind(@NonNull VH viewHolder, int position);

    public void bind(@NonNull VH viewHolder, int position, @NonNull List<Object> payloads) {
        bind(viewHolder, position);
    }

    /** Called when the holder is recycled. */
    public void unbind(@NonNull VH viewHolder) {
        viewHolder.unbind();
    }

    public boolean isClickable() {
        return true;
    }

    public boolean isLongClickable() {
        return true;
    }

    /** Whether the other item stands for the same row (used by Section.update's diff). */
    public boolean isSameAs(@NonNull Item other) {
        return getViewType() == other.getViewType() && getId() == other.getId();
    }

    /** Whether the other item shows the same content (used by Section.update's diff). */
    public boolean hasSameContentAs(@NonNull Item other) {
        return equals(other);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        if (position == 0) return this;
        throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an Item is a Group of size 1");
    }

    @Override
    public int getPosition(@NonNull Item item) {
        return this == item ? 0 : -1;
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        parentDataObserver = groupDataObserver;
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        if (parentDataObserver == groupDataObserver) parentDataObserver = null;
    }
}
