/*
 * Supplies a section header that shows only a fixed title: the action text is empty, and both the
 * action text and the action icon button are hidden.
 */
package co.prisator.channels.ui.featureFlags

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.ui.customViews.viewModels.SectionHeaderViewModel

class FeatureFlagsSectionHeaderViewModel(titleText: String) : SectionHeaderViewModel {
    override val title: LiveData<String> = MutableLiveData(titleText)
    override val actionText: LiveData<String> = MutableLiveData("")
    override val showActionText: LiveData<Boolean> = MutableLiveData(false)

    val showActionIconButton: LiveData<Boolean?> = MutableLiveData(false)
}
