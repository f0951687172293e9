package co.prisator.channels

@Suppress(
    "RemoveRedundantQualifierName",
    "UNCHECKED_CAST",
    "UNNECESSARY_SAFE_CALL",
    "USELESS_CAST",
    "UnnecessaryVariable",
    "UnusedMainParameter",
    "UNUSED_EXPRESSION",
    "RedundantVisibilityModifier"
)
/**
 * Tracking surface for channel events. The companion implements the interface, so callers can
 * write Avo.appreciationBannerClick(...) directly on the interface name.
 */
public interface Avo {
    /**
     * The underlying string of each enum below is the value sent to destinations, so renaming a
     * constant leaves tracked data unchanged but changing a string does not.
     */
    public enum class BuildEnv(
        public val underlying: String,
    ) {
        DEV("dev"),
        PROD("prod"),
    }

    public enum class FilterType(
        public val underlying: String,
    ) {
        ALL("all"),
        PAYING("paying"),
        ACTIVE("active"),
        INACTIVE("inactive"),
    }

    /**
     * Every underlying value here equals the constant name, so toString() and underlying give the
     * same text for this type only.
     */
    public enum class PushType(
        public val underlying: String,
    ) {
        NEW_POST("NEW_POST"),
        NEW_COMMENT("NEW_COMMENT"),
        NEW_REPLY("NEW_REPLY"),
        NEW_LIKE("NEW_LIKE"),
        NEW_QUESTION("NEW_QUESTION"),
        NEW_QUESTION_COMMENT("NEW_QUESTION_COMMENT"),
        MESSAGE_FLAGGED("MESSAGE_FLAGGED"),
        NEW_MEMBER_JOINED_CHANNEL("NEW_MEMBER_JOINED_CHANNEL"),
        MEMBER_VIEWED_POST("MEMBER_VIEWED_POST"),
        NEW_REPLY_TO_JOIN_NOTIFICATION("NEW_REPLY_TO_JOIN_NOTIFICATION"),
        CHAT_INVITATION("CHAT_INVITATION"),
        CHAT_INVITATION_ACCEPTED("CHAT_INVITATION_ACCEPTED"),
        NEW_WELCOME_COMMENT("NEW_WELCOME_COMMENT"),
        UNKNOWN("UNKNOWN"),
    }

    public enum class MessageType(
        public val underlying: String,
    ) {
        VIDEO("Video"),
        AUDIO("Audio"),
        PHOTO("Photo"),
    }

    public enum class AppreciationType(
        public val underlying: String,
    ) {
        THANKFUL("Thankful"),
        GRATEFUL("Grateful"),
        INSPIRED("Inspired"),
        NOTE("Note"),
    }

    public enum class ReferralPrompt(
        public val underlying: String,
    ) {
        BANNER("Banner"),
        MENU("Menu"),
    }

    public enum class PostType(
        public val underlying: String,
    ) {
        PHOTO("Photo"),
        VIDEO("Video"),
    }

    /**
     * Names and underlying values differ in case: MENU.toString() is "MENU" but MENU.underlying is
     * "Menu".
     */
    public enum class AppreciationSource(
        public val underlying: String,
    ) {
        MENU("Menu"),
        BANNER("Banner"),
    }

    public enum class MembershipRole(
        public val underlying: String,
    ) {
        LEADER("leader"),
        ADMIN("admin"),
        SUBSCRIBER("subscriber"),
        OBSERVER("observer"),
        UNKNOWN("unknown"),
    }

    /**
     * The lateinit fields below must be assigned before any tracking call. Each method reads
     * __ENV__ first and both destinations last, so an unset field throws
     * UninitializedPropertyAccessException.
     */
    public companion object : Avo {
        public lateinit var __ENV__: AvoEnv

        public lateinit var amplitudeCustom: ICustomDestination

        public lateinit var firebaseCustom: ICustomDestination

        public var __STRICT__: Boolean = true

        /**
         * Replace this to redirect the non-PROD "Event Sent" lines and the inspector warning; the
         * default prints to stdout.
         */
        public var __LOGGER__: (message: String) -> Unit = { message -> println(message) }

        public fun appreciationCardsShow(
            channelProperty: Group.ChannelProperty,
            appreciationSource: AppreciationSource,
        ) {
            // In PROD with the debugger disabled, validation and debugger posting are skipped
            // entirely. Logging to destinations below still happens in every environment.
            if (__ENV__ == AvoEnv.PROD && !__MOBILE_DEBUGGER_ENABLED__()) {
            } else {
                // AvoInvoke fills this list. Each entry is reported to the debugger as its class
                // simple name, propertyId and message.
                val __ASSET_MESSAGES__ = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "xmTIBq7rvt",
                    "1aae7f58a74c91464aa33a2fb6bd643e8fb40eeb55fd7fbe9e3568adc8a3ab85",
                    __ASSET_MESSAGES__,
                )
                // && binds tighter than ||, so this reads (non-PROD and __MOBILE_DEBUGGER__ set)
                // or (PROD and debugger enabled).
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
            ) {
                    // This uses toString(), giving the enum name, for example "BANNER". Event
                    // properties below use underlying, for example "Banner".
                    val __FEATURES__ = listOf(
                        mapOf(
                            "id" to "pwCFTKBw7s",
                            "name" to "AppreciationSource",
                            "value" to appreciationSource.toString(),
                        ),
                    )
                    val __BRANCH_IDS__ = emptyList<Any>()
                    __MOBILE_DEBUGGER_POST_EVENT__("xmTIBq7rvt", "appreciation_cards_show", __ASSET_MESSAGES__.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }, __FEATURES__, __BRANCH_IDS__)
                }
            }

            if (AvoEnv.PROD != __ENV__) {
                // This only logs; sending happens further down. User properties are always empty
                // for this event.
                __LOGGER__("[avo] Event Sent: appreciation_cards_show Event Props: ${mapOf<String, Any>("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "AppreciationSource" to appreciationSource.underlying)} User Props: ${mapOf<String, Any>()}")
            }

            // A null inspector skips schema tracking. The Any? type means the inspector is reached
            // only through reflection.
            __INSPECTOR__?.apply {
                try {
                    // getDeclaredMethod matches only methods declared on the runtime class itself,
                    // with exactly (String, Map, String, String). An inherited or differently
                    // typed method raises NoSuchMethodException.
                    val m = javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    // This lets a non-public declaration be invoked.
                    m.isAccessible = true
                    m.invoke(this, "appreciation_cards_show", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "AppreciationSource" to appreciationSource.underlying), "xmTIBq7rvt", "1aae7f58a74c91464aa33a2fb6bd643e8fb40eeb55fd7fbe9e3568adc8a3ab85")
                } catch (error: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // Firebase is called before Amplitude. If this call throws, Amplitude never receives
            // the event. Both maps must carry the same keys as the inspector map above.
            firebaseCustom.logEvent("appreciation_cards_show", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "AppreciationSource" to appreciationSource.underlying))
            amplitudeCustom.logEvent("appreciation_cards_show", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "AppreciationSource" to appreciationSource.underlying))
        }

        public fun appreciationBannerClick(channelProperty: Group.ChannelProperty) {
            // The same flow as appreciationCardsShow, but without a feature entry, since this
            // event has no enum property.
            if (__ENV__ == AvoEnv.PROD && !__MOBILE_DEBUGGER_ENABLED__()) {
            } else {
                val __ASSET_MESSAGES__ = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "gUFA2yDdp4",
                    "531a1e45f78df47ec143e48e7e232a587dfa00ae260f2b51a72059a81bbd1bc2",
                    __ASSET_MESSAGES__,
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
            ) {
                    // Without enum-typed properties there is nothing to report as a feature.
                    val __FEATURES__ = emptyList<Any>()
                    val __BRANCH_IDS__ = emptyList<Any>()
                    __MOBILE_DEBUGGER_POST_EVENT__("gUFA2yDdp4", "appreciation_banner_click", __ASSET_MESSAGES__.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }, __FEATURES__, __BRANCH_IDS__)
                }
            }

            if (AvoEnv.PROD != __ENV__) {
                __LOGGER__("[avo] Event Sent: appreciation_banner_click Event Props: ${mapOf<String, Any>("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)} User Props: ${mapOf<String, Any>()}")
            }

            __INSPECTOR__?.apply {
                try {
                    val m = javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    m.isAccessible = true
                    m.invoke(this, "appreciation_banner_click", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID), "gUFA2yDdp4", "531a1e45f78df47ec143e48e7e232a587dfa00ae260f2b51a72059a81bbd1bc2")
                } catch (error: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            firebaseCustom.logEvent("appreciation_banner_click", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
            amplitudeCustom.logEvent("appreciation_banner_click", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
        }

        public fun appreciationBannerShow(channelProperty: Group.ChannelProperty) {
            if (__ENV__ == AvoEnv.PROD && !__MOBILE_DEBUGGER_ENABLED__()) {
            } else {
                val __ASSET_MESSAGES__ = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "HbmX5k5pvq",
                    "cf48ea6bbef4e7cabc5a96b8d567ade39ea85e1143877b571f876b1e89293a99",
                    __ASSET_MESSAGES__,
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
            ) {
                    val __FEATURES__ = emptyList<Any>()
                    val __BRANCH_IDS__ = emptyList<Any>()
                    __MOBILE_DEBUGGER_POST_EVENT__("HbmX5k5pvq", "appreciation_banner_show", __ASSET_MESSAGES__.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }, __FEATURES__, __BRANCH_IDS__)
                }
            }

            if (AvoEnv.PROD != __ENV__) {
                __LOGGER__("[avo] Event Sent: appreciation_banner_show Event Props: ${mapOf<String, Any>("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)} User Props: ${mapOf<String, Any>()}")
            }

            __INSPECTOR__?.apply {
                try {
                    val m = javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    m.isAccessible = true
                    m.invoke(this, "appreciation_banner_show", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID), "HbmX5k5pvq", "cf48ea6bbef4e7cabc5a96b8d567ade39ea85e1143877b571f876b1e89293a99")
                } catch (error: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            firebaseCustom.logEvent("appreciation_banner_show", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
            amplitudeCustom.logEvent("appreciation_banner_show", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
        }

        public fun appreciationBannerDismiss(channelProperty: Group.ChannelProperty) {
            if (__ENV__ == AvoEnv.PROD && !__MOBILE_DEBUGGER_ENABLED__()) {
            } else {
                val __ASSET_MESSAGES__ = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "wTSHTzWgW_",
                    "6378d24e9217aecb46f9678e4c80ab630ba7ca9b45da3f6db811ec88415bfb52",
                    __ASSET_MESSAGES__,
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
            ) {
                    val __FEATURES__ = emptyList<Any>()
                    val __BRANCH_IDS__ = emptyList<Any>()
                    __MOBILE_DEBUGGER_POST_EVENT__("wTSHTzWgW_", "appreciation_banner_dismiss", __ASSET_MESSAGES__.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }, __FEATURES__, __BRANCH_IDS__)
                }
            }

            if (AvoEnv.PROD != __ENV__) {
                __LOGGER__("[avo] Event Sent: appreciation_banner_dismiss Event Props: ${mapOf<String, Any>("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)} User Props: ${mapOf<String, Any>()}")
            }

            __INSPECTOR__?.apply {
                try {
                    val m = javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    m.isAccessible = true
                    m.invoke(this, "appreciation_banner_dismiss", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID), "wTSHTzWgW_", "6378d24e9217aecb46f9678e4c80ab630ba7ca9b45da3f6db811ec88415bfb52")
                } catch (error: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            firebaseCustom.logEvent("appreciation_banner_dismiss", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
            amplitudeCustom.logEvent("appreciation_banner_dismiss", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
        }

        /**
         * This stays null unless assigned, in which case every tracking method skips the
         * reflective schema call.
         */
        public var __INSPECTOR__: Any? = null
    }
}
