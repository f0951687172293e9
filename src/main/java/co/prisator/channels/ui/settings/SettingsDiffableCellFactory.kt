/*
 * Turns each settings section into groupie rows: the header section yields one header item, and a
 * list section yields one row per entry. Each row is wired to the shared view model, lifecycle
 * owner and listeners.
 */
package co.prisator.channels.ui.settings

import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.ui.diffable.DiffableCellFactory
import com.xwray.groupie.Group

class SettingsDiffableCellFactory(
    private val lifecycleOwner: LifecycleOwner,
    val viewModel: SettingsViewModel,
    private val settingsItemListener: SettingsItemViewListener,
    private val headerDelegate: SettingsHeaderDelegate
):DiffableCellFactory<SettingsViewSections,SettingsSectionType>() {

    override fun itemsForSection(section: SettingsSectionType): List<Group> {
        // The when has no else, so a new section type needs its own branch here.
        return when(section){
            is SettingsSectionType.SettingsHeader -> getSettingsHeaderItems()
            is SettingsSectionType.SettingsList -> getSettingsItems(section)
        }
    }
    private fun getSettingsHeaderItems(): List<SettingsHeaderItemView>{
        // The id is the hash of the member id; a null member hashes to 0, so the header then gets
        // id 0.
        val headerItem = SettingsHeaderItemView(viewModel.getChannelMemberValue()?.id.hashCode().toLong(),
            viewModel.settingsHeaderViewModel, lifecycleOwner, headerDelegate)
        return listOf(headerItem)
    }

    private fun getSettingsItems(section: SettingsSectionType.SettingsList): List<SettingsItemView>{
        val items = section.items

        return items.map{
            SettingsItemView(it.id, lifecycleOwner, viewModel.getSettingsItemViewModel(it), settingsItemListener)
        }
    }

}
