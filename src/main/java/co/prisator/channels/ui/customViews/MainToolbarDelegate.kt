/*
 * Callbacks MainToolbar uses to report back, menu and search taps.
 */
package co.prisator.channels.ui.customViews

import android.view.View

interface MainToolbarDelegate {
    fun onBackPressed()
    fun onMenuPressed(view: View)
    fun onSearchPressed()
}
