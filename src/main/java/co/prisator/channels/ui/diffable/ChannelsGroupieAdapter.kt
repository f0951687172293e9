/*
 * Groupie adapter that reports to its listener each item whose view holder gets attached to the
 * window.
 */
package co.prisator.channels.ui.diffable

import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder

class ChannelsGroupieAdapter(private val _listener: ChannelsGroupieAdapterListener) : GroupieAdapter() {
    override fun onViewAttachedToWindow(holder: GroupieViewHolder) {
        super.onViewAttachedToWindow(holder)
        _listener.onAdapterDidDisplayItem(holder.item)
    }
}
