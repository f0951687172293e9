/*
 * Supplies the settings screen: LiveData for the current channel member and user feeds a leader
 * flag, a display name and the menu entries, and the entries become a header-then-list pair
 * exposed as sections. Lazy properties defer each repository query until first read. It also makes
 * per-row item view models, logs menu taps and clears the repository bundle on teardown.
 */
package co.prisator.channels.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import co.prisator.channels.analytics.MenuAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.diffable.DiffableResourceProvider
import co.prisator.channels.ui.diffable.DiffableViewModel
import co.prisator.channels.ui.settings.SettingsInfo.*
import co.prisator.channels.ui.settings.SettingsSectionType.SettingsHeader
import co.prisator.channels.ui.settings.SettingsSectionType.SettingsList

class SettingsViewModel(
        val channel: Channel,
        val currentChannelMemberValue: ChannelMember,
        val currentUser: User,
        val resourceProvider: DiffableResourceProvider,
        repositoryBundle: RepositoryBundleIntf)
    : DiffableViewModel<SettingsViewSections, SettingsSectionType>(channel, repositoryBundle) {

    val channelMember by lazy {
        channelMemberRepository.getCurrentUserChannelMember(channel).flatMap { it }
    }

    val isLeader by lazy {
        channelMember.map { it.canEditChannel }
    }

    val user by lazy {
        userRepository.getUser(UserManager.currentUserId).flatMap { it }
    }

    val profileName by lazy {
        // An absent name part becomes empty while the space stays, so firstName "Ann" with
        // lastName null gives "Ann ".
        user.map {
            "${it.firstName ?: ""} ${it.lastName ?: ""}"
        }
    }

    val settingItems: LiveData<List<SettingsInfo>> by lazy {
        // A new list with these five entries in this fixed order is built each time isLeader
        // emits; the leader value itself does not alter the list.
        isLeader.map {
            val items = arrayListOf<SettingsInfo>().apply {
                add(MY_ACCOUNT)
                add(NOTIFICATIONS)
                add(HELP_ABOUT_US)
                add(ADVANCED)
                add(SIGN_OUT)
            }
            items
        }
    }

    val settingsHeaderViewModel by lazy {
        SettingsHeaderViewModel(channelValue, repositoryBundle)
    }

    /**
     * Null until channelMember has emitted a value.
     */
    fun getChannelMemberValue(): ChannelMember? {
        return channelMember.value
    }

    fun getSettingsItemViewModel(setting: SettingsInfo) = SettingsItemViewModel(setting,resourceProvider)

    /**
     * Eager, unlike the lazy properties above, so it must stay declared after them; reading
     * settingItems here starts the channel-member lookup as soon as the view model is built.
     */
    override val sections: LiveData<SettingsViewSections> = settingItems.map {
        SettingsViewSections(SettingsHeader(), SettingsList(it))
    }

    override fun onCleared() {
        super.onCleared()
        repositoryBundle.onCleared()
    }

    /**
     * ADVANCED, and any other entry, sends no analytics event.
     */
    fun reportMenuClick(menuItem: SettingsInfo){
        if(menuItem == MY_ACCOUNT){
            MenuAnalytics.accountClick(channel)
        }else if(menuItem == NOTIFICATIONS){
            MenuAnalytics.notificationsClick(channel)
        }else if(menuItem == HELP_ABOUT_US){
            MenuAnalytics.helpAboutClick(channel)
        }else if(menuItem == SIGN_OUT){
            MenuAnalytics.logoutClick(channel)
        }
    }
}
