/*
 * State that a SectionHeaderView binds to: the action button's visibility and the title.
 */
package co.prisator.channels.ui.customViews

import androidx.lifecycle.LiveData

interface SectionHeaderViewModel {
    val showActionButton: LiveData<Boolean>
    val title: LiveData<String>
}
