/*
 * Supplies a settings submenu screen with a header model and a one-section list. The header has a
 * back arrow, no action, and the submenu's title string, looked up through the diffable resource
 * provider. The list comes from the submenu's items LiveData, with each emitted item list wrapped
 * into a single SettingsList section. Both are built lazily on first read, so neither provider is
 * touched until the screen asks for them.
 */
package co.prisator.channels.ui.settingsSubmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.customViews.HeaderViewResourceProviderIntf
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.diffable.DiffableResourceProviderIntf
import co.prisator.channels.ui.diffable.DiffableViewModel

class SettingsSubmenuViewModel(
    channel: Channel,
    submenu: SettingsSubmenu,
    val currentUserValue: User,
    val currentChannelMemberValue: ChannelMember,
    private val _diffableResourceProvider: DiffableResourceProviderIntf,
    private val _headerResourceProvider: HeaderViewResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : DiffableViewModel<SettingsSubmenuSections, SettingsSubmenuSection>(channel, repositoryBundle) {
    private val _headerViewModel by lazy {
        // The title is resolved once, when the header is first built, and is then held in its own
        // LiveData.
        HeaderViewViewModel(
            HeaderViewViewModel.BackConfiguration.ARROW,
            MutableLiveData(_diffableResourceProvider.getString(submenu.titleRes)),
            HeaderViewViewModel.ActionConfiguration.NONE,
            _headerResourceProvider
        )
    }
    val headerViewModel: HeaderViewViewModel get() = _headerViewModel

    override val sections: LiveData<SettingsSubmenuSections> by lazy {
        // Each emission of the submenu's items becomes a new SettingsSubmenuSections value holding
        // exactly one SettingsList section with that item list.
        submenu.items().map {
            SettingsSubmenuSections(SettingsSubmenuSection.SettingsList(it))
        }
    }
}
