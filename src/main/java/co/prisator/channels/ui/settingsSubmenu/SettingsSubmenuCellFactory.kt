/*
 * Builds the list rows for each submenu section. For the settings list, every SettingsInfo entry
 * gets its own SettingsItemViewModel and is wrapped in a SettingsItemView. Each row is keyed by
 * info.id, observes with the given lifecycle owner and reports toggles to the listener. Because
 * the when covers a sealed class, adding a new section subclass will not compile until a branch
 * handles it.
 */
package co.prisator.channels.ui.settingsSubmenu

import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.ui.diffable.DiffableCellFactory
import co.prisator.channels.ui.diffable.DiffableResourceProvider
import co.prisator.channels.ui.settings.SettingsItemView
import co.prisator.channels.ui.settings.SettingsItemViewListener
import co.prisator.channels.ui.settings.SettingsItemViewModel
import com.xwray.groupie.Group

class SettingsSubmenuCellFactory(
        private val lifecycleOwner: LifecycleOwner,
        private val settingsItemListener: SettingsItemViewListener,
        private val resourceProvider: DiffableResourceProvider
) : DiffableCellFactory<SettingsSubmenuSections, SettingsSubmenuSection>() {
    override fun itemsForSection(sectionType: SettingsSubmenuSection): List<Group> {
        return when (sectionType) {
            is SettingsSubmenuSection.SettingsList -> {
                // The rows keep the same order as the settings list, and an empty list produces no
                // rows.
                sectionType.settings.map { info ->
                    val vm = SettingsItemViewModel(info, resourceProvider)
                    SettingsItemView(
                            info.id,
                            lifecycleOwner,
                            vm,
                            settingsItemListener
                    )
                }
            }
        }
    }
}
