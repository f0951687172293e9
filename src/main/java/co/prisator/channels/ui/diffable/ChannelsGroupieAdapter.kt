package co.prisator.channels.ui.diffable

import ih.g_2
import ih.h_2

class ChannelsGroupieAdapter(private val _listener: ChannelsGroupieAdapterListener) : g_2() {
    override fun onViewAttachedToWindow(holder: h_2) {
        super.onViewAttachedToWindow(holder)
        // Runs on every attach, so an item scrolled back into view is reported again.
        _listener.onAdapterDidDisplayItem(holder.f())
    }
}
