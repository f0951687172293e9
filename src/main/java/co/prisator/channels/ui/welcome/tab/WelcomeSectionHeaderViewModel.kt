/*
 * Passes the caller's title, action text and action-text visibility LiveData through to a section
 * header; the icon-button flag is kept private.
 */
package co.prisator.channels.ui.welcome.tab

import androidx.lifecycle.LiveData

import co.prisator.channels.ui.customViews.viewModels.SectionHeaderViewModel

class WelcomeSectionHeaderViewModel(
        override val title: LiveData<String>,
        override val actionText: LiveData<String>,
        override val showActionText: LiveData<Boolean>,
        private val showActionIconButton: LiveData<Boolean>
) : SectionHeaderViewModel {

}
