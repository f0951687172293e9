/*
 * Closed set of value kinds a flag can hold; only BOOL's payload is a var and can change in place.
 */
package co.prisator.channels.ui.featureFlags

sealed class FeatureFlagItemType {
    class INT(val int: Int) : FeatureFlagItemType()
    class STRING(val string: String?) : FeatureFlagItemType()
    class BOOL(var bool: Boolean) : FeatureFlagItemType()
    class CURRENT_USER_IN_LIST(val userIds: List<String>) : FeatureFlagItemType()
    class CURRENT_CHANNEL_IN_LIST(val channelIds: List<String>) : FeatureFlagItemType()
}
