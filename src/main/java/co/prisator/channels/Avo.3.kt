package co.prisator.channels

/**
 * The companion object implements this interface, so callers invoke Avo.chatInviteSent(...) and
 * the others directly on Avo. Each method runs the same steps in order: debugger assertions and
 * post, console log, inspector schema tracking, then Firebase and Amplitude.
 */
@Suppress("ClassName", "FunctionName", "NestedLambdaShadowedImplicitParameter", "LocalVariableName", "LiftReturnOrAssignment", "PrivatePropertyName", "PropertyName", "RemoveExplicitSuperQualifier", "RemoveRedundantQualifierName", "SpellCheckingInspection", "UnusedImport", "UnusedMainParameter", "UnusedReceiverParameter")
interface Avo {

    /**
     * @event chat_invite_already_sent
     */
    fun chatInviteAlreadySent(channelProperty: Group.ChannelProperty)

    /**
     * @event chat_invite_error
     */
    fun chatInviteError(channelProperty: Group.ChannelProperty, errorMessage: String)

    /**
     * @event chat_invite_sent
     */
    fun chatInviteSent(channelProperty: Group.ChannelProperty)

    /**
     * @event cold_start
     */
    fun coldStart()

    /**
     * @event comment_delete
     */
    fun commentDelete(channelProperty: Group.ChannelProperty, messageId: String?, postId: String, replyId: String?, membershipRole: MembershipRole, messageType: MessageType?, creatorId: String)

    /**
     * underlying is the value sent as MembershipRole. The constant name appears only in the
     * debugger assertions, through toString(), so renaming a constant changes what the debugger
     * shows but not what is sent.
     */
    enum class MembershipRole(val underlying: String) {
        LEADER("leader"),
        ADMIN("admin"),
        SUBSCRIBER("subscriber"),
        OBSERVER("observer"),
        UNKNOWN("unknown"),
    }

    /**
     * underlying is capitalised, so VIDEO sends "Video", while MembershipRole values are all lower
     * case. A nullable MessageType sends null when absent.
     */
    enum class MessageType(val underlying: String) {
        VIDEO("Video"),
        AUDIO("Audio"),
        PHOTO("Photo"),
    }

    companion object : Avo {

        /**
         * Console event lines and inspector failures all go through this function. Replacing it
         * redirects or silences them without touching the event methods.
         */
        var __LOGGER__: (String) -> Unit = ::defaultLogger

        /**
         * Typed Any? and reached only through reflection, so any object with a matching
         * avoFunctionTrackSchemaFromEvent method is accepted. While it is null, every event skips
         * schema tracking.
         */
        var __INSPECTOR__: Any? = null

        /**
         * @event chat_invite_already_sent
         */
        override fun chatInviteAlreadySent(channelProperty: Group.ChannelProperty) {
            // Outside PROD this block always runs. In PROD it runs only when the mobile debugger
            // is enabled. The Firebase and Amplitude sends at the end run either way.
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val __avoAssertMessages = ArrayList<AvoAssertMessage>()
                // Fills __avoAssertMessages for this event's id. The list is read only by the
                // debugger post below, so when that post is skipped its contents are dropped.
                AvoInvoke.invoke("UCqO6uz5XZ", "4990ffb54bfc1824057aa2749adef613f9289c988f6244159a26fd6ec8666801", __avoAssertMessages)

                // Send event to the mobile debugger
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // No property of this event carries an assertion, so the debugger receives
                    // this list and the applied list empty.
                    val assertions = listOf<Map<String, Any?>>()
                    val appliedProperties = listOf<Map<String, Any?>>()
                    // Each assert message is flattened to its class simple name, propertyId and
                    // message text so the debugger gets plain maps.
                    val avoMessages = __avoAssertMessages.map { msg ->
                        mapOf(
                            "tag" to msg.javaClass.simpleName,
                            "propertyId" to msg.propertyId,
                            "message" to msg.message,
                        )
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__("UCqO6uz5XZ", "chat_invite_already_sent", avoMessages, assertions, appliedProperties)
                }
            }

            // The console log happens only outside PROD. This event sets no user properties, so
            // the second map is always empty.
            if (__ENV__ != AvoEnv.PROD) {
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                )
                val userProps = mapOf<String, Any?>(
                )
                __LOGGER__("[avo] Event Sent: chat_invite_already_sent Event Props: $eventProperties User Props: $userProps")
            }

            // Unlike the console log above, this runs in every environment, PROD included,
            // whenever an inspector is set. The same property map is rebuilt for the log, the
            // inspector, Firebase and Amplitude. A renamed or added key must change in all four,
            // or the destinations disagree.
            __INSPECTOR__?.let {
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                )
                try {
                    // The method is looked up by exact name and parameter types (String, Map,
                    // String, String). getDeclaredMethod sees only methods declared on the
                    // inspector's own class, not inherited ones, and isAccessible lets a
                    // non-public one be called.
                    val __avoFnTrack = it.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    __avoFnTrack.isAccessible = true
                    __avoFnTrack.invoke(it, "chat_invite_already_sent", eventProperties, "UCqO6uz5XZ", "4990ffb54bfc1824057aa2749adef613f9289c988f6244159a26fd6ec8666801")
                } catch (e: Exception) {
                    // Every Exception lands here and logs this same message, whether the method is
                    // missing or the call itself threw. It is swallowed, so the Firebase and
                    // Amplitude sends below still happen.
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // Log event to Firebase
            firebaseCustom.logEvent(
                "chat_invite_already_sent",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                ),
            )

            // Log event to Amplitude
            amplitudeCustom.logEvent(
                "chat_invite_already_sent",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                ),
            )
        }

        /**
         * @event chat_invite_error
         */
        override fun chatInviteError(channelProperty: Group.ChannelProperty, errorMessage: String) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val __avoAssertMessages = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke("9G3KGxL43X", "4963ecf6148ba1aad8bd4ab49d9e94511d9144571f69f6a333364f11ee0f3aaa", __avoAssertMessages)

                // Send event to the mobile debugger
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // ErrorMessage is the only asserted property of this event. Its value goes to
                    // the debugger exactly as passed, with no check in this code.
                    val assertions = listOf<Map<String, Any?>>(
                        mapOf(
                            "id" to "OXXTrgdRz7",
                            "name" to "ErrorMessage",
                            "value" to errorMessage,
                        ),
                    )
                    val appliedProperties = listOf<Map<String, Any?>>()
                    val avoMessages = __avoAssertMessages.map { msg ->
                        mapOf(
                            "tag" to msg.javaClass.simpleName,
                            "propertyId" to msg.propertyId,
                            "message" to msg.message,
                        )
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__("9G3KGxL43X", "chat_invite_error", avoMessages, assertions, appliedProperties)
                }
            }

            // The event properties add ErrorMessage to the three channel fields. The same four
            // keys appear in the inspector, Firebase and Amplitude maps.
            if (__ENV__ != AvoEnv.PROD) {
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "ErrorMessage" to errorMessage,
                )
                val userProps = mapOf<String, Any?>(
                )
                __LOGGER__("[avo] Event Sent: chat_invite_error Event Props: $eventProperties User Props: $userProps")
            }

            __INSPECTOR__?.let {
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "ErrorMessage" to errorMessage,
                )
                try {
                    val __avoFnTrack = it.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    __avoFnTrack.isAccessible = true
                    __avoFnTrack.invoke(it, "chat_invite_error", eventProperties, "9G3KGxL43X", "4963ecf6148ba1aad8bd4ab49d9e94511d9144571f69f6a333364f11ee0f3aaa")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // Log event to Firebase
            firebaseCustom.logEvent(
                "chat_invite_error",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "ErrorMessage" to errorMessage,
                ),
            )

            // Log event to Amplitude
            amplitudeCustom.logEvent(
                "chat_invite_error",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "ErrorMessage" to errorMessage,
                ),
            )
        }

        /**
         * @event chat_invite_sent
         */
        override fun chatInviteSent(channelProperty: Group.ChannelProperty) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val __avoAssertMessages = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke("O_5pDeTsbp", "83cb026f75d5c5f18aaf26eeff6786521bebac268156f74b5b9f146be1387a63", __avoAssertMessages)

                // Send event to the mobile debugger
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val assertions = listOf<Map<String, Any?>>()
                    val appliedProperties = listOf<Map<String, Any?>>()
                    val avoMessages = __avoAssertMessages.map { msg ->
                        mapOf(
                            "tag" to msg.javaClass.simpleName,
                            "propertyId" to msg.propertyId,
                            "message" to msg.message,
                        )
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__("O_5pDeTsbp", "chat_invite_sent", avoMessages, assertions, appliedProperties)
                }
            }

            if (__ENV__ != AvoEnv.PROD) {
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                )
                val userProps = mapOf<String, Any?>(
                )
                __LOGGER__("[avo] Event Sent: chat_invite_sent Event Props: $eventProperties User Props: $userProps")
            }

            __INSPECTOR__?.let {
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                )
                try {
                    val __avoFnTrack = it.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    __avoFnTrack.isAccessible = true
                    __avoFnTrack.invoke(it, "chat_invite_sent", eventProperties, "O_5pDeTsbp", "83cb026f75d5c5f18aaf26eeff6786521bebac268156f74b5b9f146be1387a63")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // Log event to Firebase
            firebaseCustom.logEvent(
                "chat_invite_sent",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                ),
            )

            // Log event to Amplitude
            amplitudeCustom.logEvent(
                "chat_invite_sent",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                ),
            )
        }

        /**
         * @event cold_start
         */
        override fun coldStart() {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val __avoAssertMessages = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke("qJEIqqYtuq", "b5e0c39962d48de09860d1f8afa91ad7c560bcfa2030bf829ea11de8f4041b27", __avoAssertMessages)

                // Send event to the mobile debugger
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val assertions = listOf<Map<String, Any?>>()
                    val appliedProperties = listOf<Map<String, Any?>>()
                    val avoMessages = __avoAssertMessages.map { msg ->
                        mapOf(
                            "tag" to msg.javaClass.simpleName,
                            "propertyId" to msg.propertyId,
                            "message" to msg.message,
                        )
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__("qJEIqqYtuq", "cold_start", avoMessages, assertions, appliedProperties)
                }
            }

            // cold_start has no properties, so the log, the inspector, Firebase and Amplitude each
            // get an empty map.
            if (__ENV__ != AvoEnv.PROD) {
                val eventProperties = mapOf<String, Any?>(
                )
                val userProps = mapOf<String, Any?>(
                )
                __LOGGER__("[avo] Event Sent: cold_start Event Props: $eventProperties User Props: $userProps")
            }

            __INSPECTOR__?.let {
                val eventProperties = mapOf<String, Any?>(
                )
                try {
                    val __avoFnTrack = it.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    __avoFnTrack.isAccessible = true
                    __avoFnTrack.invoke(it, "cold_start", eventProperties, "qJEIqqYtuq", "b5e0c39962d48de09860d1f8afa91ad7c560bcfa2030bf829ea11de8f4041b27")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // Log event to Firebase
            firebaseCustom.logEvent(
                "cold_start",
                mapOf(
                ),
            )

            // Log event to Amplitude
            amplitudeCustom.logEvent(
                "cold_start",
                mapOf(
                ),
            )
        }

        /**
         * @event comment_delete
         */
        override fun commentDelete(channelProperty: Group.ChannelProperty, messageId: String?, postId: String, replyId: String?, membershipRole: MembershipRole, messageType: MessageType?, creatorId: String) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val __avoAssertMessages = ArrayList<AvoAssertMessage>()
                // The debugger gets six assertions here, one per parameter except channelProperty.
                // The ChannelName, ChannelID and LeaderID fields are sent below without being
                // asserted.
                AvoInvoke.invoke("m8FYqkB3f", "c9aae7f4cd17b70ad54bf964471831ae89c5539a3eb6b4625ba9c6b8fc21b788", __avoAssertMessages)

                // Send event to the mobile debugger
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // Each value goes through toString(), so a null MessageId, ReplyId or
                    // MessageType reaches the debugger as the text "null". Enums show their
                    // constant name here, not underlying: membershipRole = ADMIN gives "ADMIN" in
                    // this list but "admin" in the event properties below.
                    val assertions = listOf<Map<String, Any?>>(
                        mapOf(
                            "id" to "As2lpuCLuR",
                            "name" to "MessageId",
                            "value" to messageId.toString(),
                        ),
                        mapOf(
                            "id" to "as6eGdwlv9",
                            "name" to "PostId",
                            "value" to postId,
                        ),
                        mapOf(
                            "id" to "3o2nLQPbk",
                            "name" to "ReplyId",
                            "value" to replyId.toString(),
                        ),
                        mapOf(
                            "id" to "ui-INIzYqj",
                            "name" to "MembershipRole",
                            "value" to membershipRole.toString(),
                        ),
                        mapOf(
                            "id" to "dw9ebbkh53",
                            "name" to "MessageType",
                            "value" to messageType.toString(),
                        ),
                        mapOf(
                            "id" to "0ONESR1i4",
                            "name" to "CreatorId",
                            "value" to creatorId,
                        ),
                    )
                    val appliedProperties = listOf<Map<String, Any?>>()
                    val avoMessages = __avoAssertMessages.map { msg ->
                        mapOf(
                            "tag" to msg.javaClass.simpleName,
                            "propertyId" to msg.propertyId,
                            "message" to msg.message,
                        )
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__("m8FYqkB3f", "comment_delete", avoMessages, assertions, appliedProperties)
                }
            }

            if (__ENV__ != AvoEnv.PROD) {
                // MessageId, ReplyId and MessageType may be null and go out as null here and to
                // every destination. messageType?.underlying turns a missing type into null, not
                // into the string "null" as the assertions above do.
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                    "CreatorId" to creatorId,
                )
                val userProps = mapOf<String, Any?>(
                )
                __LOGGER__("[avo] Event Sent: comment_delete Event Props: $eventProperties User Props: $userProps")
            }

            __INSPECTOR__?.let {
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                    "CreatorId" to creatorId,
                )
                try {
                    val __avoFnTrack = it.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    __avoFnTrack.isAccessible = true
                    __avoFnTrack.invoke(it, "comment_delete", eventProperties, "m8FYqkB3f", "c9aae7f4cd17b70ad54bf964471831ae89c5539a3eb6b4625ba9c6b8fc21b788")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // Log event to Firebase
            firebaseCustom.logEvent(
                "comment_delete",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                    "CreatorId" to creatorId,
                ),
            )

            // Log event to Amplitude
            amplitudeCustom.logEvent(
                "comment_delete",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                    "CreatorId" to creatorId,
                ),
            )
        }
    }
}
