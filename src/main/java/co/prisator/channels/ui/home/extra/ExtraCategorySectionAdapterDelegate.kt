/*
 * Callbacks that ExtraCategorySectionAdapter fires for a pressed extra row.
 */
package co.prisator.channels.ui.home.extra

import android.view.View
import co.prisator.channels.models.Extra

interface ExtraCategorySectionAdapterDelegate {
    /**
     * view is the overflow button that was pressed.
     */
    fun extraOverflowMenuPressed(extra: Extra, view: View)

    fun extraPressed(extra: Extra)
}
