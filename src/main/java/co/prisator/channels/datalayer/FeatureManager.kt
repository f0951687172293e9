package co.prisator.channels.datalayer

import co.prisator.channels.R
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.featureFlags.FeatureFlagItemType
import co.prisator.channels.ui.featureFlags.FeatureFlagListType
import co.prisator.channels.util.AppAudience
import co.prisator.channels.util.Log
import co.prisator.channels.util.MCEnvironment

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import io.github.g00fy2.versioncompare.Version

/**
 * The feature manager determines which application conditional application
 * code is enabled for the current app.
 *
 * For the current app instance, the feature manager determines, per feature if
 * the feature is "active" or "inactive".
 *
 * The feature flags are investigatory or permanent features crafted behind
 * the protection of a feature flag so they can be added and merged into the
 * main branch without affecting the entire user base.
 *
 * The feature flag is consulted in several distinct ways depending on the
 * condition:
 * - At the build site, a feature flag can be used to protect a button and
 *    		functions required for that button's behavior.
 * - At an entry point, a feature flag can be used to branch control flow.
 * - Building a string array, a feature flag can be used to add elements
 *		to the array.
 * - A whole view-controller can be protected by a feature flag.
 *
 * The following is a list of all current feature flags:
 */
object FeatureManager {

    /**
     * Stores the current channel ID. Used for FeatureFlagItemType.CURRENT_CHANNEL_IN_LIST feature flag types
     */
    var currentChannelId: String? = null
        set(newValue) {
            // Every assignment, even of the same id, re-runs prepareFlags over all flags, so
            // preference overrides and remote values are re-read each time the channel changes.
            field = newValue
            prepareFlags()
        }

    /**
     * Stays "0.0.0" until a successful fetch replaces it from the min_version key.
     */
    private var _minVersion: String = "0.0.0"
    /**
     * Keeps this default until a successful fetch overwrites it with the upgrade_url value.
     */
    var upgradeUrl: String = "https://play.google.com/store/apps/details?id=co.prisator.channels"
        private set
    private var appStoreId: String = ""

    // This is what controls the time between querying for config changes, in seconds.
    // Note - Firebase may limit the number of real fetches performed over a 24-hour period.
    // All other fetches will return cached remote config values.
    val _expirationDuration: Long
        get() = if (MCEnvironment.audience == AppAudience.PROD) (60 * 15).toLong() else 0

    /**
     * Analytics debugger : Determines if we should display analytics details for debugging purposes.
     */
    val analyticsDebugger =
        FeatureFlag(
            "analytics_debugger",
            FeatureFlagEnabledState.FALSE
        )

    /*
     * Leader appreciations: Show User Engagement feature if the current channel is included in
     * "leader_appreciations" or when channelId is null.
     */
    val leaderAppreciations =
        FeatureFlag(
            "leader_appreciations",
            FeatureFlagListType.CHANNEL_IDS,
            listOf()
        )

    val paginatedQueries =
        FeatureFlag(
            "paginated_queries",
            FeatureFlagEnabledState.TRUE
        )

    /**
     * Dynamic links : disables receipt activity with "get contacts" button
     */
    val dynamicLinksContentSharing =
        FeatureFlag(
            "dynamic_links_content_sharing",
            FeatureFlagEnabledState.TRUE
        )

    /**
     * Leader give referral: Show Leader give referral button on Leader Activation Screen
     */
    val leaderGiveReferral =
        FeatureFlag(
            "leader_give_referral",
            FeatureFlagEnabledState.FALSE
        )

    /**
     * photoComment: Show the photo comment type of react option on video/photo playback screen
     */
    val photoCommentV2 =
        FeatureFlag(
            "photo_comment_v2",
            FeatureFlagEnabledState.FALSE
        )

    /**
     * extras : On video playback, show option to view PDF extras.
     */
    val extrasPdf =
        FeatureFlag(
            "extras_pdf",
            FeatureFlagEnabledState.FALSE
        )

    /**
     * Badging Version 2: controls new functionality (e.g. feature sets, inviting all DM
     * participants via reminder nudge)
     */
    val badgingV2 =
        FeatureFlag(
            "badging_V2",
            FeatureFlagEnabledState.DEV_ONLY
        )

    /**
     * Whitelisting a channel Id turns off auto caching empty items when they are discovered
     */
    val disableEagerCaching =
        FeatureFlag(
            "disable_eager_caching",
            FeatureFlagListType.CHANNEL_IDS,
            listOf()
        )

    /**
     * Show or hide badge counts next to avatar in ActivityTab
     * and Channels man in channel list
     */
    val badgeCounts =
        FeatureFlag(
            "badge_counts",
            FeatureFlagEnabledState.DEV_ONLY
        )

    /**
     * Enable local notifications for delete events on ActivityTab
     */
    val activityTabDeleteNotifications =
        FeatureFlag(
            "activity_tab_delete_notification",
            FeatureFlagEnabledState.TRUE
        )

    /**
     * After a successful fetch, an enabled dday makes initialize report onDDay and skip the
     * minimum-version check.
     */
    val dday =
        FeatureFlag(
            "dday_active",
            FeatureFlagEnabledState.FALSE
        )

    /**
     * String flags stay null unless remote config holds a key starting with the flag name.
     */
    val ddayMessage =
        FeatureFlag(
            "dday_message",
            null as String?
        )

    /**
     * Create channel menu options are dependent on this flag
     */
    val showCreateChannelMenuOption =
        FeatureFlag(
            "show_create_channel_menu_option",
            FeatureFlagEnabledState.TRUE
        )

    val extras =
        FeatureFlag(
            "extras_enable_all_channels",
            FeatureFlagEnabledState.FALSE
        )

    /**
     * Enable photo posts on all channels
     */
    val photoPosts =
        FeatureFlag(
            "photo_post_enable_all_channels",
            FeatureFlagEnabledState.FALSE
        )

    /**
     * Shutdown message feature flags
     */
    val shutdownMessageVersion =
        FeatureFlag(
            "shutdown_message_version",
            0
        )

    val shutdownMessageChannelsList =
        FeatureFlag(
            "shutdown_message_channels_list",
            null as String?
        )

    val shutdownMessageBannerTitleMember =
        FeatureFlag(
            "shutdown_message_banner_title_member",
            null as String?
        )

    val shutdownMessageBannerTitleLeader =
        FeatureFlag(
            "shutdown_message_banner_title_leader",
            null as String?
        )

    val shutdownMessageBannerMember =
        FeatureFlag(
            "shutdown_message_banner_member",
            null as String?
        )

    val shutdownMessageBannerLeader =
        FeatureFlag(
            "shutdown_message_banner_leader",
            null as String?
        )

    val shutdownMessageLearnMoreURLChannelList =
        FeatureFlag(
            "shutdown_message_learn_more_url_channel_list",
            null as String?
        )

    val shutdownMessageLearnMoreURLMember =
        FeatureFlag(
            "shutdown_message_learn_more_url_member",
            null as String?
        )

    val shutdownMessageLearnMoreURLLeader =
        FeatureFlag(
            "shutdown_message_learn_more_url_leader",
            null as String?
        )

    val shutdownMessageLearnMore =
        FeatureFlag(
            "shutdown_message_learn_more",
            null as String?
        )

    /**
     * Collects every FeatureFlag property of this object via reflection
     */
    val allFeatureFlags: List<FeatureFlag>
        get() {
            // declaredFields covers every backing field; only those typed exactly FeatureFlag are
            // kept, and reflection gives no guaranteed order.
            val fields = this::class.java.declaredFields

            // mapNotNull drops any field still null, such as when read before its initializer has
            // run.
            return fields
                .filter { it.type == FeatureFlag::class.java }
                .mapNotNull { it.get(this) as? FeatureFlag }
        }

    /**
     * Initialize Firebase Remote Config with defaults values.
     */
    init {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The minimum fetch interval is 60 * 15 = 900 seconds for the PROD audience and 0
        // otherwise, so other builds can fetch on every call.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(_expirationDuration)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.setDefaultsAsync(R.xml.remote_config_default)
    }

    /**
     * Loads firbase fetches values into remote config. (Fetches into cache).
     * Update local config and prepare flags.
     * @param appVersion current app version for force upgrade checking
     * @param delegate Feature manger delegate
     */
    fun initialize(appVersion: String?, delegate: FeatureManagerDelegate) {
        // The completion listener calls exactly one delegate method; a failed task still reports
        // onInitialized, so callers are not left waiting.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // add feature flag overrides.
                prepareFlags()

                // remote config logic and execute block
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                // Read after prepareFlags and before the version check, which depends on
                // _minVersion.
                _minVersion = remoteConfig.getString("min_version")
                upgradeUrl = remoteConfig.getString("upgrade_url")
                appStoreId = remoteConfig.getString("app_store_id")

                // Mandatory update? (dday disables force update)
                val minimumRequiredVersion = _minVersion
                // dday is tested first so it wins over a forced upgrade; prepareFlags above has
                // already set it from the fetched values.
                if (dday.enabled) {
                    delegate.onDDay()
                } else if (appVersion != null &&
                    Version(appVersion).isLowerThan(minimumRequiredVersion)
                ) {
                    // A null appVersion skips the version check and falls through to
                    // onInitialized.
                    delegate.onForceUpgrade()
                } else {
                    delegate.onInitialized()
                }
            } else {
                // On failure, flags are not re-prepared, and min version, upgrade URL and store id
                // keep their earlier values.
                Log.error(this, "Failed to fetch Firebase remote config")
                delegate.onInitialized()
            }
        }
    }

    /**
     * Loop through all feature flags and read preferences.
     * Preferences flag takes priority over remote-config value.
     * If no remote-config value is provided, default will be used.
     */
    fun prepareFlags() {
        // Add feature flag overrides.
        val preferences = Preferences.instance
        // When this yields null an empty map is used, so no flag is overridden and each falls back
        // to remote config or its default.
        val flagOverrides = preferences.getStringMap<Any>("FEATURE_FLAG_OVERRIDES").value ?: hashMapOf()
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // Stored override values must be Boolean, since each is cast to Boolean? before the type
        // is checked.
        allFeatureFlags.forEach { flag ->
            val prefsOverride = flagOverrides[flag.name] as Boolean?
            when (flag.type) {
                is FeatureFlagItemType.BOOL -> {
                    // Precedence is preference override, then the remote value if
                    // readFromRemoteConfig is set and a key exists, then defaultState.
                    flag.enabled = when (prefsOverride) {
                        // Preferences
                        is Boolean -> prefsOverride
                        else -> {
                            // Firebase remote config
                            if (flag.readFromRemoteConfig && (remoteConfig.getKeysByPrefix(flag.name)).size > 0) {
                                // The remote boolean is used only when a key exists, so flags
                                // without one keep defaultState.
                                remoteConfig.getBoolean(flag.name)
                            } else {
                                // Default
                                flag.defaultState.boolValue
                            }
                        }
                    }
                }
                is FeatureFlagItemType.STRING -> {
                    // String flags ignore preference overrides. Because type is reassigned on each
                    // run, the fallback is the last prepared string rather than the constructor
                    // value. Presence is a prefix match, so a
                    // shutdown_message_learn_more_url_member key also counts for
                    // shutdown_message_learn_more.
                    flag.type = FeatureFlagItemType.STRING(
                        if (flag.readFromRemoteConfig && (remoteConfig.getKeysByPrefix(flag.name)).size > 0) {
                            remoteConfig.getString(flag.name)
                        } else {
                            (flag.type as? FeatureFlagItemType.STRING)?.string
                        }
                    )
                }
                is FeatureFlagItemType.CURRENT_USER_IN_LIST -> {
                    // An override of true narrows the list to the current user only. A false or
                    // absent override uses the remote list, whether or not readFromRemoteConfig is
                    // set.
                    flag.type = FeatureFlagItemType.CURRENT_USER_IN_LIST(
                        when (prefsOverride) {
                            // For override=true, add current user only
                            true -> listOf(UserManager.currentUserId)
                            // no override, check list from firebase remote config
                            else -> {
                                if (remoteConfig.getKeysByPrefix(flag.name).size > 0) {
                                    // Every space is removed after splitting on commas, e.g. "a, b
                                    // ,c" gives [a, b, c] and "a b" gives [ab].
                                    remoteConfig.getString(flag.name).split(",")
                                        .map { userId -> userId.replace(" ", "") }
                                } else {
                                    listOf()
                                }
                            }
                        }
                    )
                }
                is FeatureFlagItemType.CURRENT_CHANNEL_IN_LIST -> {
                    flag.type =
                        FeatureFlagItemType.CURRENT_CHANNEL_IN_LIST(
                            when (prefsOverride) {
                                true -> {
                                    // The per-channel list is consulted only when the boolean
                                    // override is true; updateFeatureFlag writes both entries.
                                    val channelFlagOverrides =
                                        Preferences.instance.getStringMap<Any>("FEATURE_FLAG_CHANNEL_ID_OVERRIDES")
                                            .value
                                    // The stored value is cast without checking its elements; a
                                    // missing map or entry gives an empty list.
                                    channelFlagOverrides?.get(flag.name) as List<String>?
                                        ?: listOf()
                                }
                                else -> {
                                    if (remoteConfig.getKeysByPrefix(flag.name).size > 0) {
                                        remoteConfig.getString(flag.name).split(",")
                                            .map { userId -> userId.replace(" ", "") }
                                    } else {
                                        listOf()
                                    }
                                }
                            }
                        )
                }
                is FeatureFlagItemType.INT -> {
                    // With no remote key, the previously prepared int is kept, or 0 if there is
                    // none.
                    flag.type = FeatureFlagItemType.INT(
                        if (flag.readFromRemoteConfig && (remoteConfig.getKeysByPrefix(flag.name)).size > 0) {
                            remoteConfig.getLong(flag.name).toInt()
                        } else {
                            (flag.type as? FeatureFlagItemType.INT)?.int ?: 0
                        }
                    )
                }
            }
        }
    }

    // brings feature flag into memory. Sets it's value and saves it in preferences
    fun updateFeatureFlag(featureFlag: FeatureFlag, enabled: Boolean) {
        // Writes the preference override as well as the in-memory value, so the next prepareFlags
        // keeps the toggle.
        val newFlagValue: FeatureFlagItemType
        when (val flagType = featureFlag.type) {
            is FeatureFlagItemType.BOOL -> {
                newFlagValue = FeatureFlagItemType.BOOL(enabled)
            }
            is FeatureFlagItemType.CURRENT_USER_IN_LIST -> {
                newFlagValue =
                    FeatureFlagItemType.CURRENT_USER_IN_LIST(if (enabled) listOf(UserManager.currentUserId) else listOf())
            }
            is FeatureFlagItemType.CURRENT_CHANNEL_IN_LIST -> {

                // Without a current channel, nothing is saved and the flag is left unchanged.
                val channelId = currentChannelId ?: return

                // Example: with [a, b] and current c enabled, the list becomes [a, b, c];
                // disabling with current a gives [b]; enabling a again leaves [a, b].
                val updatedChannelFlags = flagType.channelIds.toMutableList()

                // add to list only if channelId is new and being added
                if (!flagType.channelIds.contains(channelId) && enabled) {
                    updatedChannelFlags.add(channelId)
                } else if (!enabled) {
                    // remove from list if current channel id is being toggled off
                    updatedChannelFlags.remove(channelId)
                }

                // The channel list is saved before the boolean override, which is what makes
                // prepareFlags read it back.
                Preferences.instance
                    .stringMapPut(
                        "FEATURE_FLAG_CHANNEL_ID_OVERRIDES",
                        featureFlag.name,
                        updatedChannelFlags
                    )

                newFlagValue = FeatureFlagItemType.CURRENT_CHANNEL_IN_LIST(updatedChannelFlags)
            }
            else -> {
                // Only BOOL and the two list types can be toggled; STRING and INT flags throw
                // here.
                throw IllegalStateException("Invalid feature flag type trying to be updated")
            }
        }

        // FEATURE_FLAG_OVERRIDES
        Preferences.instance
            .stringMapPut(
                "FEATURE_FLAG_OVERRIDES",
                featureFlag.name,
                enabled || newFlagValue is FeatureFlagItemType.CURRENT_CHANNEL_IN_LIST
            )

        // memory
        featureFlag.enabled = enabled
        // Replacing type keeps memory in step with what prepareFlags would rebuild from
        // preferences.
        featureFlag.type = newFlagValue
    }
}
