/*
 * Callback a welcome row uses to report a menu tap, passing the tapped view as the anchor.
 */
package co.prisator.channels.ui.welcome

import android.view.View

interface WelcomeViewItemDelegate {
    fun onMenuPressed(viewModel: WelcomeCellViewModel, viewAnchor: View)
}
