package co.prisator.channels

interface Avo {

    /**
     * The companion object implements Avo itself, so callers write Avo.postPlay(...) without
     * holding an instance.
     */
    companion object : Avo {

        /**
         * While this stays null, the schema step in every event function is skipped. The analytics
         * destinations are still called.
         */
        var __INSPECTOR__: Any? = null

        /**
         * Every "[avo]" line and every inspector-compatibility warning goes through here. By
         * default they go to standard output.
         */
        var __LOGGER__: (String) -> Unit = { input: String -> println(input) }

        fun postPlay(
            channelProperty: Group.ChannelProperty,
            membershipRole: MembershipRole,
            postType: PostType,
            postId: String
        ) {
            // This block only collects and shows assert messages for the debugger. It does not
            // stop the event from being logged or sent below.
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                // This list is handed to AvoInvoke.invoke. Whatever it holds afterwards is
                // forwarded to the debugger as assert messages.
                val resultAsserts: MutableList<AvoAssertMessage> = ArrayList<AvoAssertMessage>()
                // The event id and hash here must match the pair passed to the debugger and the
                // inspector in this function. Otherwise the three calls describe different events.
                AvoInvoke.invoke(
                    "7nVUHDB3Iw",
                    "31ef21f44974db401c4f5f823bd8a3642d0b7092ed0df4aa0d5ec525aaabed99",
                    resultAsserts
                )
                // && binds tighter than ||. Outside PROD the event is posted only if
                // __MOBILE_DEBUGGER__ is set. In PROD it is posted only if
                // __MOBILE_DEBUGGER_ENABLED__() is true.
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
                ) {
                    // The enums do not override toString(), so the debugger shows constant names
                    // such as "LEADER" and "PHOTO". The destinations below receive the underlying
                    // values "leader" and "Photo" instead.
                    var eventProperties: List<Map<String, Any>> =
                        listOf(
                            mapOf(
                                "id" to "ui-INIzYqj",
                                "name" to "MembershipRole",
                                "value" to membershipRole.toString()
                            ),
                            mapOf(
                                "id" to "nyzQJurqk9",
                                "name" to "PostType",
                                "value" to postType.toString()
                            ),
                            mapOf(
                                "id" to "as6eGdwlv9",
                                "name" to "PostId",
                                "value" to postId
                            )
                        )
                    // This event has no user properties, so the debugger always receives an empty
                    // list here.
                    val people: List<Map<String, Any>> = listOf()
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "7nVUHDB3Iw",
                        "post_play",
                        resultAsserts.map {
                            // Each assert message becomes one entry. The tag is the message's
                            // simple class name, and it carries the property id and the text.
                            mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                            )
                        },
                        eventProperties,
                        people
                    )
                }
            }
            // The console log is written only outside PROD. The destination calls at the end of
            // this function run in every environment.
            if (__ENV__ != AvoEnv.PROD) {
                val eventProperties: Map<String, Any> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying,
                        "PostId" to postId
                    )
                // This event sets no user properties, so the log line always ends with "User
                // Props: {}".
                val userProperties: Map<String, Any> =
                    mapOf(
                    )
                __LOGGER__("[avo] Event Sent: post_play Event Props: $eventProperties User Props: $userProperties")
            }
            // Reading the field once into a local lets the null check smart-cast it. A later
            // reassignment of __INSPECTOR__ also cannot change the object between the check and
            // the call.
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val eventProperties: Map<String, Any> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying,
                        "PostId" to postId
                    )
                try {
                    // Looked up reflectively so older inspector versions without this method still load
                    val cls = inspector.javaClass
                    // getDeclaredMethod only finds methods declared on the inspector's own class,
                    // not inherited ones. The parameter types must be exactly String, Map, String,
                    // String.
                    val m = cls.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", *arrayOf(String::class.java, Map::class.java, String::class.java, String::class.java))
                    // This lets the call go through even when the method is not public.
                    m.isAccessible = true
                    m.invoke(inspector, "post_play", eventProperties, "7nVUHDB3Iw", "31ef21f44974db401c4f5f823bd8a3642d0b7092ed0df4aa0d5ec525aaabed99")
                } catch (exception: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // The keys and values must match the log and inspector maps above. Each map is built
            // separately, so editing only one makes them disagree.
            val firebaseParams: Map<String, Any> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
                "PostType" to postType.underlying,
                "PostId" to postId
                )
            // Firebase is always called before Amplitude. Both calls happen whatever the
            // environment or debugger state.
            firebaseCustom.logEvent("post_play", firebaseParams)
            val amplitudeParams: Map<String, Any?> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
                "PostType" to postType.underlying,
                "PostId" to postId
                )
            amplitudeCustom.logEvent("post_play", amplitudeParams)
        }

        fun postReaction(
            channelProperty: Group.ChannelProperty,
            emoji: String?,
            postId: String
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val resultAsserts: MutableList<AvoAssertMessage> = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "M8oRQNDNUQ",
                    "6973cf2ec1ef31c9cf6ecf1557287d5b4bcd2b1513af31cc5fd0413391a6dd61",
                    resultAsserts
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
                ) {
                    // PostId reuses the property id "as6eGdwlv9" from post_play. Property ids are
                    // shared between events, not unique per event.
                    var eventProperties: List<Map<String, Any>> =
                        listOf(
                            mapOf(
                                "id" to "Noc2xxMHvK",
                                "name" to "Emoji",
                                "value" to emoji.toString()
                            ),
                            mapOf(
                                "id" to "as6eGdwlv9",
                                "name" to "PostId",
                                "value" to postId
                            )
                        )
                    val people: List<Map<String, Any>> = listOf()
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "M8oRQNDNUQ",
                        "post_reaction",
                        resultAsserts.map {
                            mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                            )
                        },
                        eventProperties,
                        people
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                // The value type is Any? because emoji may be null. The log then prints
                // "Emoji=null".
                val eventProperties: Map<String, Any?> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "Emoji" to emoji,
                        "PostId" to postId
                    )
                val userProperties: Map<String, Any> =
                    mapOf(
                    )
                __LOGGER__("[avo] Event Sent: post_reaction Event Props: $eventProperties User Props: $userProperties")
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val eventProperties: Map<String, Any?> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "Emoji" to emoji,
                        "PostId" to postId
                    )
                try {
                    // Looked up reflectively so older inspector versions without this method still load
                    val cls = inspector.javaClass
                    val m = cls.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", *arrayOf(String::class.java, Map::class.java, String::class.java, String::class.java))
                    m.isAccessible = true
                    m.invoke(inspector, "post_reaction", eventProperties, "M8oRQNDNUQ", "6973cf2ec1ef31c9cf6ecf1557287d5b4bcd2b1513af31cc5fd0413391a6dd61")
                } catch (exception: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // A null emoji is passed to Firebase as a null value, not left out of the map.
            val firebaseParams: Map<String, Any?> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "Emoji" to emoji,
                "PostId" to postId
                )
            firebaseCustom.logEvent("post_reaction", firebaseParams)
            val amplitudeParams: Map<String, Any?> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "Emoji" to emoji,
                "PostId" to postId
                )
            amplitudeCustom.logEvent("post_reaction", amplitudeParams)
        }

        /**
         * This takes the same parameters as postRecordComplete and builds identical property maps.
         * Only the event name, id and hash differ.
         */
        fun postRecord(
            channelProperty: Group.ChannelProperty,
            messageId: String?,
            membershipRole: MembershipRole,
            postType: PostType
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val resultAsserts: MutableList<AvoAssertMessage> = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "hrC2No6GNe",
                    "cf64fbef548105c7d4a835595069d904b129d7fafee7c4b9206492b2de89c2f9",
                    resultAsserts
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
                ) {
                    var eventProperties: List<Map<String, Any>> =
                        listOf(
                            mapOf(
                                "id" to "As2lpuCLuR",
                                "name" to "MessageId",
                                "value" to messageId.toString()
                            ),
                            mapOf(
                                "id" to "ui-INIzYqj",
                                "name" to "MembershipRole",
                                "value" to membershipRole.toString()
                            ),
                            mapOf(
                                "id" to "nyzQJurqk9",
                                "name" to "PostType",
                                "value" to postType.toString()
                            )
                        )
                    val people: List<Map<String, Any>> = listOf()
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "hrC2No6GNe",
                        "post_record",
                        resultAsserts.map {
                            mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                            )
                        },
                        eventProperties,
                        people
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProperties: Map<String, Any?> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MessageId" to messageId,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying
                    )
                val userProperties: Map<String, Any> =
                    mapOf(
                    )
                __LOGGER__("[avo] Event Sent: post_record Event Props: $eventProperties User Props: $userProperties")
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val eventProperties: Map<String, Any?> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MessageId" to messageId,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying
                    )
                try {
                    // Looked up reflectively so older inspector versions without this method still load
                    val cls = inspector.javaClass
                    val m = cls.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", *arrayOf(String::class.java, Map::class.java, String::class.java, String::class.java))
                    m.isAccessible = true
                    m.invoke(inspector, "post_record", eventProperties, "hrC2No6GNe", "cf64fbef548105c7d4a835595069d904b129d7fafee7c4b9206492b2de89c2f9")
                } catch (exception: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // MessageId may be null here. That is why this map, unlike the one in postPlay, is
            // typed with Any?.
            val firebaseParams: Map<String, Any?> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "MembershipRole" to membershipRole.underlying,
                "PostType" to postType.underlying
                )
            firebaseCustom.logEvent("post_record", firebaseParams)
            val amplitudeParams: Map<String, Any?> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "MembershipRole" to membershipRole.underlying,
                "PostType" to postType.underlying
                )
            amplitudeCustom.logEvent("post_record", amplitudeParams)
        }

        /**
         * This event has the same properties as post_record. Callers tell the two apart only by
         * which function they call.
         */
        fun postRecordComplete(
            channelProperty: Group.ChannelProperty,
            messageId: String?,
            membershipRole: MembershipRole,
            postType: PostType
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val resultAsserts: MutableList<AvoAssertMessage> = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "IwRhLDYQAa",
                    "e62ec0a51643e3a26ef2f5a0c842ade428bb7ccd34353fd4ab831572721f4667",
                    resultAsserts
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
                ) {
                    var eventProperties: List<Map<String, Any>> =
                        listOf(
                            mapOf(
                                "id" to "As2lpuCLuR",
                                "name" to "MessageId",
                                "value" to messageId.toString()
                            ),
                            mapOf(
                                "id" to "ui-INIzYqj",
                                "name" to "MembershipRole",
                                "value" to membershipRole.toString()
                            ),
                            mapOf(
                                "id" to "nyzQJurqk9",
                                "name" to "PostType",
                                "value" to postType.toString()
                            )
                        )
                    val people: List<Map<String, Any>> = listOf()
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "IwRhLDYQAa",
                        "post_record_complete",
                        resultAsserts.map {
                            mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                            )
                        },
                        eventProperties,
                        people
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProperties: Map<String, Any?> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MessageId" to messageId,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying
                    )
                val userProperties: Map<String, Any> =
                    mapOf(
                    )
                __LOGGER__("[avo] Event Sent: post_record_complete Event Props: $eventProperties User Props: $userProperties")
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val eventProperties: Map<String, Any?> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MessageId" to messageId,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying
                    )
                try {
                    // Looked up reflectively so older inspector versions without this method still load
                    val cls = inspector.javaClass
                    val m = cls.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", *arrayOf(String::class.java, Map::class.java, String::class.java, String::class.java))
                    m.isAccessible = true
                    m.invoke(inspector, "post_record_complete", eventProperties, "IwRhLDYQAa", "e62ec0a51643e3a26ef2f5a0c842ade428bb7ccd34353fd4ab831572721f4667")
                } catch (exception: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val firebaseParams: Map<String, Any?> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "MembershipRole" to membershipRole.underlying,
                "PostType" to postType.underlying
                )
            firebaseCustom.logEvent("post_record_complete", firebaseParams)
            val amplitudeParams: Map<String, Any?> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "MembershipRole" to membershipRole.underlying,
                "PostType" to postType.underlying
                )
            amplitudeCustom.logEvent("post_record_complete", amplitudeParams)
        }
    }
    /**
     * The underlying string is the value sent to the log, inspector and destinations. Renaming a
     * constant changes only what the debugger shows.
     */
    enum class PostType(val underlying: String) {
        PHOTO("Photo"),
        VIDEO("Video")
    }

    /**
     * UNKNOWN is an ordinary value and is sent as "unknown", like any other role.
     */
    enum class MembershipRole(val underlying: String) {
        LEADER("leader"),
        ADMIN("admin"),
        SUBSCRIBER("subscriber"),
        OBSERVER("observer"),
        UNKNOWN("unknown")
    }

}
