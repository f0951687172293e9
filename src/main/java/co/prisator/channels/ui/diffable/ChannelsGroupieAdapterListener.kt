/*
 * Callback for ChannelsGroupieAdapter, receiving each item whose view attaches.
 */
package co.prisator.channels.ui.diffable

import com.xwray.groupie.Item

interface ChannelsGroupieAdapterListener {
    fun onAdapterDidDisplayItem(item: Item<*>)
}
