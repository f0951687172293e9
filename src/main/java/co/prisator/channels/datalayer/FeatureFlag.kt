/*
 * Holds one named feature flag whose enabled state is computed from its item type and published
 * through LiveData. Construction and every type assignment call updateEnabledState, which reads
 * BOOL types directly, checks list types against the current user or channel id from UserManager
 * or FeatureManager, and gives false for any other type. Reading enabled returns that stored
 * value, so it is not recomputed on its own when the user or channel id changes;
 * updateEnabledState has to be called again. intValue and stringValue expose INT and STRING
 * payloads and are null for other types.
 */
package co.prisator.channels.datalayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.ui.featureFlags.FeatureFlagDiffableItemIntf
import co.prisator.channels.ui.featureFlags.FeatureFlagItemType
import co.prisator.channels.ui.featureFlags.FeatureFlagListType
import co.prisator.channels.util.Log
import co.prisator.channels.util.pass

class FeatureFlag(
    override val name: String,
    val defaultState: FeatureFlagEnabledState,
    type: FeatureFlagItemType
) : FeatureFlagDiffableItemIntf {
    /**
     * Reassigning the type immediately recomputes and republishes the enabled state.
     */
    override var type: FeatureFlagItemType = type
        set(value) {
            field = value
            updateEnabledState()
        }

    // Dev-only flags are never overridden by remote config
    val readFromRemoteConfig: Boolean = defaultState != FeatureFlagEnabledState.DEV_ONLY
    /**
     * Starts false and is overwritten by updateEnabledState during init.
     */
    private val _isEnabled = MutableLiveData(false)
    override val isEnabled: LiveData<Boolean> = _isEnabled

    var enabled: Boolean
        get() {
            // For list flags, Log.fatal is called when the relevant id is not set yet, before the
            // stored value is returned.
            when (val type = type) {
                is FeatureFlagItemType.BOOL, is FeatureFlagItemType.INT -> pass
                is FeatureFlagItemType.CURRENT_CHANNEL_IN_LIST -> if (FeatureManager.currentChannelId.isNullOrEmpty()) {
                    Log.fatal(this, "Accessing channel id flag before a channel id is set")
                }
                is FeatureFlagItemType.CURRENT_USER_IN_LIST -> if (UserManager.currentUserId.isEmpty()) {
                    Log.fatal(this, "Accessing user id flag before a user id is set")
                }
                else -> {}
            }
            // A null LiveData value is read as false.
            return _isEnabled.value ?: false
        }
        set(value) {
            _isEnabled.setValue(value)
        }

    val intValue: Int?
        get() = (type as? FeatureFlagItemType.INT)?.int

    val stringValue: String?
        get() = (type as? FeatureFlagItemType.STRING)?.string

    /**
     * DEV_ONLY becomes true here only in DEV or LOCAL audiences, because it goes through
     * boolValue.
     */
    constructor(name: String, defaultState: FeatureFlagEnabledState): this(name, defaultState, FeatureFlagItemType.BOOL(defaultState.boolValue))
    /**
     * USER_IDS gives a user-list type and any other list type gives a channel-list type, both with
     * default state TRUE.
     */
    internal constructor(name: String, listType: FeatureFlagListType, items: List<String>): this(name, FeatureFlagEnabledState.TRUE, if (listType == FeatureFlagListType.USER_IDS) FeatureFlagItemType.CURRENT_USER_IN_LIST(items) else FeatureFlagItemType.CURRENT_CHANNEL_IN_LIST(items))
    constructor(name: String, defaultStringValue: String?): this(name, FeatureFlagEnabledState.TRUE, FeatureFlagItemType.STRING(defaultStringValue))
    constructor(name: String, defaultIntValue: Int): this(name, FeatureFlagEnabledState.TRUE, FeatureFlagItemType.INT(defaultIntValue))

    /**
     * Placed after the property declarations, so type and _isEnabled are already initialized when
     * this runs.
     */
    init {
        updateEnabledState()
    }

    fun updateEnabledState() {
        val isEnabled = when (val type = type) {
            is FeatureFlagItemType.BOOL -> type.bool
            is FeatureFlagItemType.CURRENT_USER_IN_LIST -> type.userIds.contains(UserManager.currentUserId)
                    && !UserManager.currentUserId.isBlank()
            is FeatureFlagItemType.CURRENT_CHANNEL_IN_LIST -> {
                // Read once so the null check and the contains test see the same value.
                val currentChannelId = FeatureManager.currentChannelId
                !currentChannelId.isNullOrEmpty() && type.channelIds.contains(currentChannelId)
            }
            else -> false
        }
        // LiveData.setValue must run on the main thread, so callers of updateEnabledState and the
        // type setter must too.
        _isEnabled.setValue(isEnabled)
    }
}
