/*
 * Builds the two list sections of the debug screen and applies edits from their cells. Feature
 * flags come from FeatureManager and are toggled through it. Channel settings come from the
 * channel given at construction and are saved as per-name string overrides in Preferences. Every
 * edit sets flagsChanged, which stays true for the ViewModel's lifetime and tells the screen to
 * rerun setup.
 */
package co.prisator.channels.ui.featureFlags

import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.datalayer.FeatureFlag
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelSetting
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.customViews.bindableItems.SectionHeaderItem
import com.xwray.groupie.Section
import kotlin.random.Random

class FeatureFlagsViewModel(private val _channelValue: Channel) :
    RepositoryViewModel(RepositoryBundle()) {

    var flagsChanged = false
        private set

    fun featureFlagsSection(lifecycleOwner: LifecycleOwner, delegate: FeatureFlagItemDelegate): Section {
        val section = Section()

        val headerViewModel =
            FeatureFlagsSectionHeaderViewModel(
                "Feature Flags",
            )
        // Header ids are random, so each call yields a header with a new id.
        val headerItem = SectionHeaderItem(Random.nextLong(), headerViewModel, lifecycleOwner)
        section.setHeader(headerItem)

        section.addAll(
            FeatureManager.allFeatureFlags
                .map { FeatureFlagCellViewModel(it) }
                .map { FeatureFlagViewItem(it, lifecycleOwner, delegate) }
        )

        return section
    }

    fun channelSettingsSection(
        lifecycleOwner: LifecycleOwner,
        ffItemDelegate: FeatureFlagItemDelegate,
        csIntItemDelegate: ChannelSettingIntCellItemDelegate,
        csStringItemDelegate: ChannelSettingStringCellItemDelegate
    ): Section {
        val section = Section()

        val headerViewModel =
            FeatureFlagsSectionHeaderViewModel("Channel Settings")
        val headerItem = SectionHeaderItem(Random.nextLong(), headerViewModel, lifecycleOwner)
        section.setHeader(headerItem)

        // A channel with no settings gives a section that holds only the header.
        val allSettings = _channelValue.settings?.getAllSettings().orEmpty()

        // Exact class matching splits the settings by type, and any type other than BOOL, INT or
        // STRING is left out. The section lists booleans, then ints, then strings, whatever the
        // source order.
        val boolItems = allSettings
            .filter { it.type::class == FeatureFlagItemType.BOOL::class }
            .map { FeatureFlagCellViewModel(it) }
            .map { FeatureFlagViewItem(it, lifecycleOwner, ffItemDelegate) }

        val intItems = allSettings
            .filter { it.type::class == FeatureFlagItemType.INT::class }
            .map { FeatureFlagCellViewModel(it) }
            .map { ChannelSettingIntCellItem(it, lifecycleOwner, csIntItemDelegate) }

        val stringItems = allSettings
            .filter { it.type::class == FeatureFlagItemType.STRING::class }
            .map { FeatureFlagCellViewModel(it) }
            .map { ChannelSettingStringCellItem(it, lifecycleOwner, csStringItemDelegate) }

        section.addAll(
            boolItems + intItems + stringItems
        )

        return section
    }

    /**
     * Stores the inverse of the flag's current enabled value, e.g. enabled true saves false.
     */
    fun flip(featureFlag: FeatureFlag) {
        val newFlag = !featureFlag.enabled
        FeatureManager.updateFeatureFlag(featureFlag, newFlag)
        flagsChanged = true
    }

    fun update(channelSetting: ChannelSetting, type: FeatureFlagItemType) {
        val updates = hashMapOf<String, String>()
        updates.putAll(
            Preferences.instance.getStringMap<String>("CHANNEL_SETTING_OVERRIDES").value ?: hashMapOf()
        )

        // Turns each type into the string saved as the override. BOOL also sets enabled on the
        // passed-in setting object, e.g. BOOL(false) stores "false" and sets enabled to false. Any
        // other type gives null.
        val updateIfNotBlank = when (type) {
            is FeatureFlagItemType.BOOL -> {
                channelSetting.enabled = type.bool
                type.bool.toString()
            }
            is FeatureFlagItemType.INT -> type.int.toString()
            is FeatureFlagItemType.STRING -> type.string
            else -> null
        }

        // A null or blank value clears the override for this setting name instead of saving it,
        // e.g. STRING("  ") removes the entry, while INT(0) stores "0".
        if (updateIfNotBlank.isNullOrBlank()) {
            Preferences.instance.stringMapRemove("CHANNEL_SETTING_OVERRIDES", channelSetting.name)
        } else {
            Preferences.instance.stringMapPut("CHANNEL_SETTING_OVERRIDES", channelSetting.name, updateIfNotBlank)
        }
        // Set even when the override was removed.
        flagsChanged = true
    }
}
