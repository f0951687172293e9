/*
 * Holds the left and right header texts as observable LiveData.
 */
package co.prisator.channels.ui.customViews.bindableItems

import androidx.lifecycle.LiveData

data class HeaderViewItemText(
    val leftText: LiveData<String>,
    val rightText: LiveData<String>)
