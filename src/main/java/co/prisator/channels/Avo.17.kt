package co.prisator.channels

// This file shows part of the Avo interface: its two enums and the companion object that
// sends the video player and welcome comment/play analytics events to the debugger, logger,
// inspector, Firebase and Amplitude. The other parts declare the rest of the interface.
// Used here, declared in other parts:
//   fun assertDuration(duration: Double): List<AvoAssertMessage>
//   fun getAmplitudeCustom(): ICustomDestination
//   fun getFirebaseCustom(): ICustomDestination
//   fun get__ENV__(): AvoEnv
//   top level: __MOBILE_DEBUGGER__, __MOBILE_DEBUGGER_ENABLED__(), __MOBILE_DEBUGGER_POST_EVENT__(...)
interface Avo {

    /**
     * The underlying value is what Firebase, Amplitude, the inspector and the logger receive. The
     * mobile debugger instead gets the constant name through a string template, so it sees "VIDEO"
     * rather than "Video".
     */
    enum class MessageType(val underlying: String) {
        VIDEO("Video"),
        AUDIO("Audio"),
        PHOTO("Photo"),
    }

    /**
     * As with MessageType, the underlying lower-case string goes to every destination except the
     * mobile debugger, which gets the constant name, for example "LEADER".
     */
    enum class MembershipRole(val underlying: String) {
        LEADER("leader"),
        ADMIN("admin"),
        SUBSCRIBER("subscriber"),
        OBSERVER("observer"),
        UNKNOWN("unknown"),
    }

    /**
     * Because the companion implements the interface itself, callers can write
     * Avo.welcomePlay(...) without holding an instance. The three vars below are shared by every
     * call.
     */
    companion object : Avo {
        /**
         * This is reached only through reflection. When it is null, the inspector step is skipped
         * for every event.
         */
        var __INSPECTOR__: Any? = null
        /**
         * When true, a failed assertion throws; when false, the messages are only printed. Either
         * way the check only happens when the validation block runs.
         */
        var __STRICT__: Boolean = true
        /**
         * This receives the non-PROD "Event Sent" lines and the inspector failure notice. It does
         * not receive assertion messages, which go through println.
         */
        var __LOGGER__: (String) -> Unit = { println(it) }

        override fun videoPlayerStall(
            channelProperty: Group.ChannelProperty,
            videoContext: String,
            duration: Double,
            networkType: String?,
            bytesLoaded: Int?,
            membershipRole: MembershipRole?
        ) {
            // In PROD with the debugger disabled this whole block is skipped. Assertions are then
            // never checked, so strict mode cannot throw in production.
            if (get__ENV__() != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertMessages = ArrayList<AvoAssertMessage>()
                assertMessages.addAll(assertDuration(duration))
                // This event id and hash must stay identical to the pair passed to the inspector
                // below, or the two will describe different events.
                AvoInvoke.invoke(
                    "PecxIrciPJ",
                    "7a64cb113198ad1ef00c85ec823eea9b1be726f91a83c9761bcb94e99e5beddf",
                    assertMessages
                )
                // Outside PROD the event is posted only once a debugger object has been set. In
                // PROD it is posted only when the enabled check is true.
                if ((get__ENV__() != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) ||
                    (get__ENV__() == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())
                ) {
                    // String templates turn a null into the text "null" and an enum into its
                    // constant name. For example, a null bytesLoaded shows as "null", and
                    // MembershipRole.ADMIN shows as "ADMIN".
                    val mobileDebuggerEventProperties = listOf(
                        mapOf("id" to "hk20zWX2sj", "name" to "VideoContext", "value" to "$videoContext"),
                        mapOf("id" to "iX52uvCQtr", "name" to "Duration", "value" to "$duration"),
                        mapOf("id" to "2-fvrM9y9W", "name" to "NetworkType", "value" to "$networkType"),
                        mapOf("id" to "VfihK6EoSi", "name" to "BytesLoaded", "value" to "$bytesLoaded"),
                        mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to "$membershipRole"),
                    )
                    val mobileDebuggerUserProperties = listOf<Map<String, Any?>>()
                    val mobileDebuggerAssertMessages = assertMessages.map {
                        // The tag is the concrete assertion class's simple name, so the debugger
                        // can tell kinds of assertion apart.
                        mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "PecxIrciPJ",
                        "video_player_stall",
                        mobileDebuggerAssertMessages,
                        mobileDebuggerEventProperties,
                        mobileDebuggerUserProperties
                    )
                }
                if (__STRICT__) {
                    if (assertMessages.isNotEmpty()) {
                        // This throw comes after the debugger post but before the logger,
                        // inspector, Firebase and Amplitude. A failed duration assertion in strict
                        // mode therefore reaches none of those four. Only the first message is
                        // included.
                        throw IllegalArgumentException("Error sending event 'video_player_stall': ${assertMessages[0].message}")
                    }
                } else {
                    for (assertMessage in assertMessages) {
                        // This uses println, so replacing __LOGGER__ does not capture these
                        // messages.
                        println("[avo] ${assertMessage.message}")
                    }
                }
            }

            if (get__ENV__() != AvoEnv.PROD) {
                // mapOf keeps insertion order, so the log line lists keys in this order. Nullable
                // arguments appear as null values rather than being dropped.
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "VideoContext" to videoContext,
                    "Duration" to duration,
                    "NetworkType" to networkType,
                    "BytesLoaded" to bytesLoaded,
                    "MembershipRole" to membershipRole?.underlying,
                )
                val userProperties = mapOf<String, Any?>()
                __LOGGER__("[avo] Event Sent: video_player_stall Event Props: $props User Props: $userProperties")
            }
            if (__INSPECTOR__ != null) {
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "VideoContext" to videoContext,
                    "Duration" to duration,
                    "NetworkType" to networkType,
                    "BytesLoaded" to bytesLoaded,
                    "MembershipRole" to membershipRole?.underlying,
                )
                try {
                    // getDeclaredMethod looks only at the inspector's own class, not its
                    // superclasses. The parameters must be exactly String, Map, String, String, or
                    // the lookup throws.
                    val method = __INSPECTOR__!!.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    // This is needed in case the method is not public; without it, invoke would
                    // throw and fall into the catch below.
                    method.isAccessible = true
                    method.invoke(
                        __INSPECTOR__,
                        "video_player_stall",
                        props,
                        "PecxIrciPJ",
                        "7a64cb113198ad1ef00c85ec823eea9b1be726f91a83c9761bcb94e99e5beddf"
                    )
                } catch (e: Exception) {
                    // Any exception lands here, whether it comes from the lookup or is thrown
                    // inside the invoked method. It is logged with the same message, and sending
                    // continues to Firebase and Amplitude.
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val props = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "VideoContext" to videoContext,
                "Duration" to duration,
                "NetworkType" to networkType,
                "BytesLoaded" to bytesLoaded,
                "MembershipRole" to membershipRole?.underlying,
            )
            val userProperties = mapOf<String, Any?>()
            // Firebase and Amplitude are called in every environment, including PROD with no
            // debugger or inspector. Null values such as networkType are passed through as null.
            getFirebaseCustom().logEvent("video_player_stall", props)
            val amplitudeProps = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "VideoContext" to videoContext,
                "Duration" to duration,
                "NetworkType" to networkType,
                "BytesLoaded" to bytesLoaded,
                "MembershipRole" to membershipRole?.underlying,
            )
            val amplitudeUserProps = mapOf<String, Any?>()
            getAmplitudeCustom().logEvent("video_player_stall", amplitudeProps)

        }
        /**
         * No property assertions are added for this event, and there is no strict check. Anything
         * AvoInvoke.invoke leaves in the list reaches only the debugger.
         */
        override fun welcomeCommentPlay(
            channelProperty: Group.ChannelProperty,
            messageId: String?,
            membershipRole: MembershipRole,
            messageType: MessageType?
        ) {
            if (get__ENV__() != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertMessages = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "KHbpU2KlAX",
                    "45b2423cd9dfc719097034ee23255246befd345ad8fa7ce8440fb25d767bbaad",
                    assertMessages
                )
                if ((get__ENV__() != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) ||
                    (get__ENV__() == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())
                ) {
                    // membershipRole is non-null here, but messageId and messageType are nullable,
                    // so the debugger can receive the text "null" for them.
                    val mobileDebuggerEventProperties = listOf(
                        mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to "$messageId"),
                        mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to "$membershipRole"),
                        mapOf("id" to "dw9ebbkh53", "name" to "MessageType", "value" to "$messageType"),
                    )
                    val mobileDebuggerUserProperties = listOf<Map<String, Any?>>()
                    val mobileDebuggerAssertMessages = assertMessages.map {
                        mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "KHbpU2KlAX",
                        "welcome_comment_play",
                        mobileDebuggerAssertMessages,
                        mobileDebuggerEventProperties,
                        mobileDebuggerUserProperties
                    )
                }
            }

            if (get__ENV__() != AvoEnv.PROD) {
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                )
                val userProperties = mapOf<String, Any?>()
                __LOGGER__("[avo] Event Sent: welcome_comment_play Event Props: $props User Props: $userProperties")
            }
            if (__INSPECTOR__ != null) {
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                )
                try {
                    val method = __INSPECTOR__!!.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(
                        __INSPECTOR__,
                        "welcome_comment_play",
                        props,
                        "KHbpU2KlAX",
                        "45b2423cd9dfc719097034ee23255246befd345ad8fa7ce8440fb25d767bbaad"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // membershipRole is required in this event, so its underlying value is never null.
            // messageType?.underlying is null when no type is given.
            val props = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying,
            )
            val userProperties = mapOf<String, Any?>()
            getFirebaseCustom().logEvent("welcome_comment_play", props)
            val amplitudeProps = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying,
            )
            val amplitudeUserProps = mapOf<String, Any?>()
            getAmplitudeCustom().logEvent("welcome_comment_play", amplitudeProps)

        }
        /**
         * This follows the same order as welcomeCommentPlay, without a message id: validation and
         * debugger, non-PROD log, inspector, then Firebase and Amplitude. As there, no strict
         * check runs.
         */
        override fun welcomeCommentRecord(
            channelProperty: Group.ChannelProperty,
            membershipRole: MembershipRole,
            messageType: MessageType?
        ) {
            if (get__ENV__() != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertMessages = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "PVHFZUaJvn",
                    "687c714ccf993e48977408375c256a7b622b479b257ba991f29dd74e56063e86",
                    assertMessages
                )
                if ((get__ENV__() != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) ||
                    (get__ENV__() == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())
                ) {
                    val mobileDebuggerEventProperties = listOf(
                        mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to "$membershipRole"),
                        mapOf("id" to "dw9ebbkh53", "name" to "MessageType", "value" to "$messageType"),
                    )
                    val mobileDebuggerUserProperties = listOf<Map<String, Any?>>()
                    val mobileDebuggerAssertMessages = assertMessages.map {
                        mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "PVHFZUaJvn",
                        "welcome_comment_record",
                        mobileDebuggerAssertMessages,
                        mobileDebuggerEventProperties,
                        mobileDebuggerUserProperties
                    )
                }
            }

            if (get__ENV__() != AvoEnv.PROD) {
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                )
                val userProperties = mapOf<String, Any?>()
                __LOGGER__("[avo] Event Sent: welcome_comment_record Event Props: $props User Props: $userProperties")
            }
            if (__INSPECTOR__ != null) {
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                )
                try {
                    val method = __INSPECTOR__!!.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(
                        __INSPECTOR__,
                        "welcome_comment_record",
                        props,
                        "PVHFZUaJvn",
                        "687c714ccf993e48977408375c256a7b622b479b257ba991f29dd74e56063e86"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val props = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying,
            )
            val userProperties = mapOf<String, Any?>()
            getFirebaseCustom().logEvent("welcome_comment_record", props)
            val amplitudeProps = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying,
            )
            val amplitudeUserProps = mapOf<String, Any?>()
            getAmplitudeCustom().logEvent("welcome_comment_record", amplitudeProps)

        }
        /**
         * This is the same sequence with only the channel fields and the role, so every
         * destination receives four properties.
         */
        override fun welcomePlay(
            channelProperty: Group.ChannelProperty,
            membershipRole: MembershipRole
        ) {
            if (get__ENV__() != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertMessages = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "-JSFqYA-W2",
                    "4babf38ceab70068762d4b6d47647983fc8f9f329556ebf62fdf6af8cc8dcee5",
                    assertMessages
                )
                if ((get__ENV__() != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) ||
                    (get__ENV__() == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())
                ) {
                    val mobileDebuggerEventProperties = listOf(
                        mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to "$membershipRole"),
                    )
                    val mobileDebuggerUserProperties = listOf<Map<String, Any?>>()
                    val mobileDebuggerAssertMessages = assertMessages.map {
                        mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "-JSFqYA-W2",
                        "welcome_play",
                        mobileDebuggerAssertMessages,
                        mobileDebuggerEventProperties,
                        mobileDebuggerUserProperties
                    )
                }
            }

            if (get__ENV__() != AvoEnv.PROD) {
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole.underlying,
                )
                val userProperties = mapOf<String, Any?>()
                __LOGGER__("[avo] Event Sent: welcome_play Event Props: $props User Props: $userProperties")
            }
            if (__INSPECTOR__ != null) {
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole.underlying,
                )
                try {
                    val method = __INSPECTOR__!!.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(
                        __INSPECTOR__,
                        "welcome_play",
                        props,
                        "-JSFqYA-W2",
                        "4babf38ceab70068762d4b6d47647983fc8f9f329556ebf62fdf6af8cc8dcee5"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val props = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
            )
            val userProperties = mapOf<String, Any?>()
            getFirebaseCustom().logEvent("welcome_play", props)
            val amplitudeProps = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
            )
            val amplitudeUserProps = mapOf<String, Any?>()
            getAmplitudeCustom().logEvent("welcome_play", amplitudeProps)

        }
    }
}
