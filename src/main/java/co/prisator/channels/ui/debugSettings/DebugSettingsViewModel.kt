/*
 * Holds the channel and header model for the debug settings screen, together with the fixed list
 * of debug actions the screen offers. The list is built once for each ViewModel instance, so each
 * instance gets its own setting objects. The adapter reads the list by index, so the order here is
 * the order of the rows on screen.
 */
package co.prisator.channels.ui.debugSettings

import androidx.lifecycle.ViewModel

import co.prisator.channels.models.Channel
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.debugSettings.settings.ChannelsMediaManagerMigrationSetting
import co.prisator.channels.ui.debugSettings.settings.ClearPhotoPostTipDebugSetting
import co.prisator.channels.ui.debugSettings.settings.DebugSettingClearAllUploads
import co.prisator.channels.ui.debugSettings.settings.DebugSettingClearLastChatInviteSent
import co.prisator.channels.ui.debugSettings.settings.DebugSettingLeaderAppreciationEnabled
import co.prisator.channels.ui.debugSettings.settings.DebugSettingResetChannelSettingsOverrides
import co.prisator.channels.ui.debugSettings.settings.DebugSettingResetFeatureFlagOverrides
import co.prisator.channels.ui.debugSettings.settings.DebugSettingResetLeaderShutdownDismissed
import co.prisator.channels.ui.debugSettings.settings.DebugSettingResetMemberShutdownDismissed
import co.prisator.channels.ui.debugSettings.settings.DebugSettingResetPhotoCommentTip
import co.prisator.channels.ui.debugSettings.settings.DebugSettingWelcomeMessageRecordToolTip
import co.prisator.channels.ui.debugSettings.settings.ResetChannelMemberAppreciationDismissed
import co.prisator.channels.ui.debugSettings.settings.ResetReferralBannerDismissedDebugSetting
import co.prisator.channels.ui.debugSettings.settings.ResetWelcomeBannerDebugSetting

class DebugSettingsViewModel(
    val channelValue: Channel,
    val headerViewModel: HeaderViewViewModel
) : ViewModel() {
    /**
     * Fourteen entries, shown top to bottom in this order. The declared type is read-only, so
     * callers cannot add or remove entries through this property. An entry left out here never
     * reaches the adapter and cannot be run from the screen.
     */
    val settings: List<DebugSetting> = arrayListOf(
        DebugSettingResetLeaderShutdownDismissed(),
        DebugSettingResetMemberShutdownDismissed(),
        DebugSettingClearAllUploads(),
        DebugSettingClearLastChatInviteSent(),
        ClearPhotoPostTipDebugSetting(),
        DebugSettingResetFeatureFlagOverrides(),
        DebugSettingResetChannelSettingsOverrides(),
        ChannelsMediaManagerMigrationSetting(),
        DebugSettingLeaderAppreciationEnabled(),
        ResetChannelMemberAppreciationDismissed(),
        ResetWelcomeBannerDebugSetting(),
        ResetReferralBannerDismissedDebugSetting(),
        DebugSettingResetPhotoCommentTip(),
        DebugSettingWelcomeMessageRecordToolTip()
    )
}
