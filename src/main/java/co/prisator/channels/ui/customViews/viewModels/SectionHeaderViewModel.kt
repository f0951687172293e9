/*
 * Exposes a section header's title, action text and action-text visibility as LiveData.
 */
package co.prisator.channels.ui.customViews.viewModels

import androidx.lifecycle.LiveData

interface SectionHeaderViewModel {
    val showActionText: LiveData<Boolean>
    val title: LiveData<String>
    val actionText: LiveData<String>
}
