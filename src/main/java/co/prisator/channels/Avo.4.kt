package co.prisator.channels

/**
 * Each event function sends one event to every destination. Calls go through the companion, e.g.
 * Avo.commentPlay(...).
 */
interface Avo {
    /**
     * The underlying value is what the log, the inspector, Firebase and Amplitude receive. The
     * debugger schema uses toString() instead, which yields the constant name, e.g. "VIDEO" rather
     * than "Video".
     */
    enum class MessageType(val underlying: String) {
        VIDEO("Video"),
        AUDIO("Audio"),
        PHOTO("Photo");
    }

    /**
     * As with MessageType, destinations get the lowercase underlying value, while the debugger
     * schema shows the constant name, e.g. "LEADER".
     */
    enum class MembershipRole(val underlying: String) {
        LEADER("leader"),
        ADMIN("admin"),
        SUBSCRIBER("subscriber"),
        OBSERVER("observer"),
        UNKNOWN("unknown");
    }

    /**
     * The companion implements the interface itself, so callers need no instance and all state
     * below is process-wide.
     */
    companion object : Avo {
        // Attached Avo Inspector instance; its schema tracking method is looked up by reflection.
        var __INSPECTOR__: Any? = null
        /**
         * Defaults to stdout. Replace it to send the non-PROD event log and the inspector fallback
         * message elsewhere.
         */
        var __LOGGER__: (String) -> Unit = { message -> println(message) }

        /**
         * Runs the debugger and assert pass, then the dev log, then the inspector, then Firebase
         * and Amplitude, in that order. Only the last two run in every environment.
         */
        fun commentPlay(
            channelProperty: Group.ChannelProperty,
            messageId: String?,
            postId: String?,
            replyId: String?,
            membershipRole: Avo.MembershipRole,
            daysSinceCreated: Int?,
            messageType: Avo.MessageType?
        ) {
            // The assert pass is skipped in PROD unless the mobile debugger is enabled, so PROD
            // calls normally skip AvoInvoke.invoke entirely.
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val messages = arrayListOf<AvoAssertMessage>()
                // The messages list starts empty. Whatever invoke adds to it is forwarded to the
                // debugger below; nothing else reads it.
                AvoInvoke.invoke("vGNCj-8aZ8", "f7d4e258e0c070c5349c50d225e7fcca4bb493cd854e5e5b3d94903f1acb14cd", messages)

                // && binds tighter than ||. Outside PROD, an attached debugger is enough. In PROD,
                // the debugger must also report itself enabled.
                if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || co.prisator.channels.Avo.__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val schema = mutableListOf<Map<String, Any>>()
                    // toString() on a null argument gives the text "null", so absent values reach
                    // the debugger as that string, not as a missing entry.
                    schema.add(mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to messageId.toString()))
                    schema.add(mapOf("id" to "as6eGdwlv9", "name" to "PostId", "value" to postId.toString()))
                    schema.add(mapOf("id" to "3o2nLQPbk", "name" to "ReplyId", "value" to replyId.toString()))
                    // This is the enum constant name, e.g. "SUBSCRIBER". Destinations receive
                    // membershipRole.underlying ("subscriber").
                    schema.add(mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()))
                    schema.add(mapOf("id" to "4U_hCdSHBA", "name" to "DaysSinceCreated", "value" to daysSinceCreated.toString()))
                    schema.add(mapOf("id" to "dw9ebbkh53", "name" to "MessageType", "value" to messageType.toString()))

                    // Stays empty because this event has no branches; the debugger still expects
                    // the argument.
                    val branchIds = mutableListOf<Map<String, Any>>()

                    // Each assert message is flattened to its class's simple name, propertyId and
                    // message text.
                    __MOBILE_DEBUGGER_POST_EVENT__("vGNCj-8aZ8", "comment_play", messages.map { m -> mapOf("tag" to m::class.java.simpleName, "propertyId" to m.propertyId, "message" to m.message) }, schema, branchIds)
                }
            }

            // Outside PROD the full payload is echoed through __LOGGER__. Null values print as
            // "null".
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD) {
                // The same keys and values are rebuilt separately for the log, the inspector,
                // Firebase and Amplitude. A property change must be made in all four maps or the
                // destinations will disagree.
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "DaysSinceCreated" to daysSinceCreated,
                    "MessageType" to messageType?.underlying,
                )

                // There are no user properties, so the log line always ends with "User Props: {}".
                val userProperties = mapOf<String, Any>(
                )

                __LOGGER__("[avo] Event Sent: comment_play Event Props: ${eventProperties} User Props: ${userProperties}")
            }

            // Runs only when an inspector has been attached. Nothing here depends on the
            // environment, so this also runs in PROD.
            __INSPECTOR__?.let { i ->
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "DaysSinceCreated" to daysSinceCreated,
                    "MessageType" to messageType?.underlying,
                )
                try {
                    // getDeclaredMethod only finds a method declared on the inspector's own class,
                    // not an inherited one. The parameter types must match exactly: String, Map,
                    // String, String.
                    val method = i.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    // Needed in case the method is not public; without it invoke would throw
                    // IllegalAccessException.
                    method.isAccessible = true
                    // The event id and hash passed here are the same pair given to
                    // AvoInvoke.invoke above. Keep them in step if either changes.
                    method.invoke(i, "comment_play", eventProperties, "vGNCj-8aZ8", "f7d4e258e0c070c5349c50d225e7fcca4bb493cd854e5e5b3d94903f1acb14cd")
                } catch (e: Exception) {
                    // Any failure is reduced to this fixed message and the exception is dropped,
                    // so a missing method or one that throws never stops Firebase and Amplitude
                    // from logging.
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // Always called, in every environment. Nullable properties are passed as null values
            // rather than omitted.
            firebaseCustom.logEvent(
                "comment_play",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "DaysSinceCreated" to daysSinceCreated,
                    "MessageType" to messageType?.underlying,
                )
            )
            // Receives the same keys and values as Firebase, in the same order.
            amplitudeCustom.logEvent(
                "comment_play",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "DaysSinceCreated" to daysSinceCreated,
                    "MessageType" to messageType?.underlying,
                )
            )
        }

        /**
         * Follows the same sequence as commentPlay. Here MessageType comes before MembershipRole,
         * and RecordId is the extra property.
         */
        fun commentRecord(
            channelProperty: Group.ChannelProperty,
            messageId: String?,
            postId: String?,
            replyId: String?,
            messageType: Avo.MessageType?,
            membershipRole: Avo.MembershipRole,
            recordId: String?
        ) {
            // Same gate as commentPlay: in PROD, asserts run only with the mobile debugger
            // enabled.
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val messages = arrayListOf<AvoAssertMessage>()
                AvoInvoke.invoke("F49k4YNR2F", "d4af77d730feccf0259edeed2fa10046165cbf32c1f985d767cd589f8363cade", messages)

                // Outside PROD an attached debugger is enough; in PROD it must also be enabled.
                if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || co.prisator.channels.Avo.__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val schema = mutableListOf<Map<String, Any>>()
                    // A null messageId, postId, replyId, messageType or recordId shows as "null"
                    // in the debugger.
                    schema.add(mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to messageId.toString()))
                    schema.add(mapOf("id" to "as6eGdwlv9", "name" to "PostId", "value" to postId.toString()))
                    schema.add(mapOf("id" to "3o2nLQPbk", "name" to "ReplyId", "value" to replyId.toString()))
                    schema.add(mapOf("id" to "dw9ebbkh53", "name" to "MessageType", "value" to messageType.toString()))
                    schema.add(mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()))
                    schema.add(mapOf("id" to "-daUqtrCO", "name" to "RecordId", "value" to recordId.toString()))

                    val branchIds = mutableListOf<Map<String, Any>>()

                    __MOBILE_DEBUGGER_POST_EVENT__("F49k4YNR2F", "comment_record", messages.map { m -> mapOf("tag" to m::class.java.simpleName, "propertyId" to m.propertyId, "message" to m.message) }, schema, branchIds)
                }
            }

            // Logging of the full payload happens outside PROD only.
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD) {
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MessageType" to messageType?.underlying,
                    "MembershipRole" to membershipRole.underlying,
                    "RecordId" to recordId,
                )

                val userProperties = mapOf<String, Any>(
                )

                __LOGGER__("[avo] Event Sent: comment_record Event Props: ${eventProperties} User Props: ${userProperties}")
            }

            // The inspector receives this event whenever one is attached, whatever the
            // environment.
            __INSPECTOR__?.let { i ->
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MessageType" to messageType?.underlying,
                    "MembershipRole" to membershipRole.underlying,
                    "RecordId" to recordId,
                )
                try {
                    val method = i.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    // This id and hash must match those passed to AvoInvoke.invoke for
                    // comment_record.
                    method.invoke(i, "comment_record", eventProperties, "F49k4YNR2F", "d4af77d730feccf0259edeed2fa10046165cbf32c1f985d767cd589f8363cade")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // Firebase and Amplitude always receive comment_record with identical property maps.
            firebaseCustom.logEvent(
                "comment_record",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MessageType" to messageType?.underlying,
                    "MembershipRole" to membershipRole.underlying,
                    "RecordId" to recordId,
                )
            )
            amplitudeCustom.logEvent(
                "comment_record",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MessageType" to messageType?.underlying,
                    "MembershipRole" to membershipRole.underlying,
                    "RecordId" to recordId,
                )
            )
        }

        /**
         * Carries no nullable properties, so every value sent is present.
         */
        fun crashDetected(
            channelProperty: Group.ChannelProperty,
            dirtyShutdown: Boolean,
            membershipRole: Avo.MembershipRole
        ) {
            // Same gate as the other events: asserts are skipped in PROD unless the debugger is
            // enabled.
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val messages = arrayListOf<AvoAssertMessage>()
                AvoInvoke.invoke("wlEFRWr5GQ", "910abddafb179acb83dca2592755f1f50483529a165df50f02dc27950192dc83", messages)

                if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || co.prisator.channels.Avo.__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val schema = mutableListOf<Map<String, Any>>()
                    // The Boolean appears in the debugger as "true" or "false". Destinations get
                    // the Boolean value itself.
                    schema.add(mapOf("id" to "D8vA4kQBWX", "name" to "DirtyShutdown", "value" to dirtyShutdown.toString()))
                    schema.add(mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()))

                    val branchIds = mutableListOf<Map<String, Any>>()

                    __MOBILE_DEBUGGER_POST_EVENT__("wlEFRWr5GQ", "crash_detected", messages.map { m -> mapOf("tag" to m::class.java.simpleName, "propertyId" to m.propertyId, "message" to m.message) }, schema, branchIds)
                }
            }

            // Only outside PROD is the payload logged.
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD) {
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "DirtyShutdown" to dirtyShutdown,
                    "MembershipRole" to membershipRole.underlying,
                )

                val userProperties = mapOf<String, Any>(
                )

                __LOGGER__("[avo] Event Sent: crash_detected Event Props: ${eventProperties} User Props: ${userProperties}")
            }

            // Inspector tracking runs whenever an inspector is set; a reflection failure only logs
            // the fixed message.
            __INSPECTOR__?.let { i ->
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "DirtyShutdown" to dirtyShutdown,
                    "MembershipRole" to membershipRole.underlying,
                )
                try {
                    val method = i.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    // This id and hash must match those given to AvoInvoke.invoke for
                    // crash_detected.
                    method.invoke(i, "crash_detected", eventProperties, "wlEFRWr5GQ", "910abddafb179acb83dca2592755f1f50483529a165df50f02dc27950192dc83")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // Always sent, to both Firebase and Amplitude, with the same three channel fields plus
            // DirtyShutdown and MembershipRole.
            firebaseCustom.logEvent(
                "crash_detected",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "DirtyShutdown" to dirtyShutdown,
                    "MembershipRole" to membershipRole.underlying,
                )
            )
            amplitudeCustom.logEvent(
                "crash_detected",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "DirtyShutdown" to dirtyShutdown,
                    "MembershipRole" to membershipRole.underlying,
                )
            )
        }

        /**
         * message and videoContext are required; only messageId may be null. The debugger shows a
         * null messageId as "null".
         */
        fun exportingError(
            channelProperty: Group.ChannelProperty,
            message: String,
            videoContext: String,
            messageId: String?
        ) {
            // Asserts run outside PROD, or in PROD only with the mobile debugger enabled.
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val messages = arrayListOf<AvoAssertMessage>()
                AvoInvoke.invoke("AOOqNQ-n1", "46f2c1d42daa52dd96fdf12a3255d4a0fe8db605f9cf5b97560d3f4202d85016", messages)

                if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || co.prisator.channels.Avo.__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val schema = mutableListOf<Map<String, Any>>()
                    schema.add(mapOf("id" to "pnmsE5ioic", "name" to "Message", "value" to message.toString()))
                    schema.add(mapOf("id" to "hk20zWX2sj", "name" to "VideoContext", "value" to videoContext.toString()))
                    schema.add(mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to messageId.toString()))

                    val branchIds = mutableListOf<Map<String, Any>>()

                    __MOBILE_DEBUGGER_POST_EVENT__("AOOqNQ-n1", "exporting_error", messages.map { m -> mapOf("tag" to m::class.java.simpleName, "propertyId" to m.propertyId, "message" to m.message) }, schema, branchIds)
                }
            }

            // The payload is logged outside PROD only.
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD) {
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "Message" to message,
                    "VideoContext" to videoContext,
                    "MessageId" to messageId,
                )

                val userProperties = mapOf<String, Any>(
                )

                __LOGGER__("[avo] Event Sent: exporting_error Event Props: ${eventProperties} User Props: ${userProperties}")
            }

            // Runs in any environment when an inspector is attached.
            __INSPECTOR__?.let { i ->
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "Message" to message,
                    "VideoContext" to videoContext,
                    "MessageId" to messageId,
                )
                try {
                    val method = i.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    // This id and hash must match those passed to AvoInvoke.invoke for
                    // exporting_error.
                    method.invoke(i, "exporting_error", eventProperties, "AOOqNQ-n1", "46f2c1d42daa52dd96fdf12a3255d4a0fe8db605f9cf5b97560d3f4202d85016")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // exporting_error always reaches Firebase and Amplitude, even when the inspector call
            // fails.
            firebaseCustom.logEvent(
                "exporting_error",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "Message" to message,
                    "VideoContext" to videoContext,
                    "MessageId" to messageId,
                )
            )
            amplitudeCustom.logEvent(
                "exporting_error",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "Message" to message,
                    "VideoContext" to videoContext,
                    "MessageId" to messageId,
                )
            )
        }

    }
}
