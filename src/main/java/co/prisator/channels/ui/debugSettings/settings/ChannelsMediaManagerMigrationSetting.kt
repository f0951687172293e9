/*
 * Debug action that writes false to the media manager migration-complete flag in the application
 * preferences and shows no confirmation.
 */
package co.prisator.channels.ui.debugSettings.settings

import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.ui.debugSettings.DebugSetting

class ChannelsMediaManagerMigrationSetting : DebugSetting("Reset Channels Media Manager Migration Compelte", false, { _, _ ->
    ChannelsApplicationManager.preferences.setBoolean("MEDIA_MANAGER_MIGRATION_COMPLETE", false)
})
