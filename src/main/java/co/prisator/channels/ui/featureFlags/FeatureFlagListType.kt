/*
 * Tells a list of user ids apart from a list of channel ids.
 */
package co.prisator.channels.ui.featureFlags

internal enum class FeatureFlagListType {
    USER_IDS,
    CHANNEL_IDS
}
