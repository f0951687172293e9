/*
 * Callback through which SectionHeaderView reports action button taps, passing the button.
 */
package co.prisator.channels.ui.customViews

import android.view.View

interface SectionHeaderViewDelegate {
    fun actionButtonTapped(view: View)
}
