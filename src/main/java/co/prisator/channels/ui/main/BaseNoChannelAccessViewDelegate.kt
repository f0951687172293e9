/*
 * Receives the back-arrow and toolbar-menu presses forwarded by BaseNoChannelAccessView.
 */
package co.prisator.channels.ui.main

import android.view.View

interface BaseNoChannelAccessViewDelegate {
    fun backArrowPressed()
    fun showToolbarMenu(view: View)
}
