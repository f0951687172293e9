package co.prisator.channels.ui.diffable

import ih.i_2

interface ChannelsGroupieAdapterListener {
    /**
     * May fire several times for one item, once per attach of its view.
     */
    fun onAdapterDidDisplayItem(item: i_2<*>)
}
