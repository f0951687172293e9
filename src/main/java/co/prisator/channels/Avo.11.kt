package co.prisator.channels

@Suppress("unused")
interface Avo {
    /**
     * underlying is the value sent to destinations, the log and the inspector; the debugger
     * receives the constant name from toString() instead.
     */
    enum class MessageType(val underlying: String) {
    VIDEO("Video"),
    AUDIO("Audio"),
    PHOTO("Photo")
  }

    /**
     * Same split as MessageType: destinations get underlying, such as "leader", while the debugger
     * gets "LEADER".
     */
    enum class MembershipRole(val underlying: String) {
    LEADER("leader"),
    ADMIN("admin"),
    SUBSCRIBER("subscriber"),
    OBSERVER("observer"),
    UNKNOWN("unknown")
  }

    /**
     * The companion implements Avo itself, so calls written as Avo.postShare(...) land here.
     */
    companion object: Avo {
        /**
         * This is typed Any? because its method is reached only through reflection below. Null
         * skips the inspector step.
         */
        var __INSPECTOR__: Any? = null
        /**
         * Defaults to println. Replacing it redirects both the non-PROD event log and the
         * inspector error message.
         */
        var __LOGGER__: (message: String) -> Unit = { message -> println(message) }

        /**
         * Steps run in a fixed order: debugger validation, the non-PROD log, the inspector, then
         * Firebase and Amplitude. A null messageId is sent to destinations as null.
         */
        override fun postShare(
            channelProperty: Avo.Group.ChannelProperty, membershipRole: Avo.MembershipRole, messageId: String?, daysSinceDraftCreated: Int, isWeb: Boolean,
        ) {
            // BEGIN MOBILE DEBUGGER

            if (this.__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                // This list is passed to AvoInvoke.invoke and read back afterwards. Whatever is
                // added to it becomes the tag, propertyId and message entries posted to the
                // debugger.
                val __messages__: MutableList<AvoAssertMessage> = mutableListOf()
                AvoInvoke.invoke(
                    "5VIMrVHYE3",
                    "7aff3f909431d984f3653ccd56ea977e5bb88b5fbc35f3088f758bdbc68e19b2",
                    __messages__,
                )

                // Outside PROD the debugger post needs a __MOBILE_DEBUGGER__ instance; in PROD it
                // needs __MOBILE_DEBUGGER_ENABLED__(). The outer check lets AvoInvoke.invoke run
                // outside PROD even when no debugger is attached.
                if ((this.__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (this.__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // Values are turned into text with toString(). Enums therefore appear by
                    // constant name (LEADER, not the "leader" sent to destinations), and a null
                    // messageId appears as the text "null". The channel properties are not part of
                    // this list.
                    val __filteredProperties__: List<Map<String, Any?>> = listOf(
                        mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()),
                        mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to messageId.toString()),
                        mapOf("id" to "GA9-z_2_Xn", "name" to "DaysSinceDraftCreated", "value" to daysSinceDraftCreated.toString()),
                        mapOf("id" to "euuQXcCPf8", "name" to "IsWeb", "value" to isWeb.toString()),
                    )

                    // No user-level properties are attached to this event.
                    val __filteredPeopleProperties__: List<Map<String, Any?>> = listOf()

                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "5VIMrVHYE3",
                        "post_share",
                        __messages__.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.getPropertyId(), "message" to it.getMessage()) },
                        __filteredProperties__,
                        __filteredPeopleProperties__,
                    )
                }
            }
            // END MOBILE DEBUGGER
                        if (this.__ENV__ != AvoEnv.PROD) {
            // The event log is written only outside PROD; the destinations below run in every
            // environment.
            val __eventShortName__: String = "post_share"

            val __eventProperties__: Map<String, Any?> = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
                "MessageId" to messageId,
                "DaysSinceDraftCreated" to daysSinceDraftCreated,
                "IsWeb" to isWeb,
            )

            val __peopleProperties__: Map<String, Any> = mapOf()

            this.__LOGGER__("[avo] Event Sent: $__eventShortName__ Event Props: $__eventProperties__ User Props: $__peopleProperties__")
            }
            // __INSPECTOR__ is read once into a local. It is a mutable property, so Kotlin cannot
            // smart-cast it after the null check, and another thread could clear it in between.
            val __inspector__ = this.__INSPECTOR__
            if (__inspector__ != null) {
                // BEGIN INSPECTOR
                // This method is internal to Avo, so we use reflection to use it.

                val __eventProperties__: Map<String, Any?> = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageId" to messageId,
                    "DaysSinceDraftCreated" to daysSinceDraftCreated,
                    "IsWeb" to isWeb,
                )

                try {
                    // getDeclaredMethod looks only at the inspector's own class, not its
                    // superclasses, and needs the exact parameter types String, Map, String,
                    // String. A mismatch throws NoSuchMethodException, which the handler below
                    // catches.
                    val method = __inspector__::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    // Any exception thrown inside the inspector method arrives wrapped in
                    // InvocationTargetException. The same handler catches it and reports it as a
                    // version mismatch, and the destinations below still run.
                    method.invoke(__inspector__, "post_share", __eventProperties__, "5VIMrVHYE3", "7aff3f909431d984f3653ccd56ea977e5bb88b5fbc35f3088f758bdbc68e19b2")
                } catch (ex: Exception) {
                    // This message goes through __LOGGER__ in every environment, including PROD,
                    // unlike the event log above.
                    this.__LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
                // END INSPECTOR
                        }

            // BEGIN DESTINATIONS

            val __eventProperties__: Map<String, Any?> = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
                "MessageId" to messageId,
                "DaysSinceDraftCreated" to daysSinceDraftCreated,
                "IsWeb" to isWeb,
            )

            val __peopleProperties__: Map<String, Any> = mapOf()

            // Firebase is called before Amplitude with no try around either. If
            // firebaseCustom.logEvent throws, Amplitude never gets the event.
            this.firebaseCustom.logEvent(
                "post_share",
                __eventProperties__,
            )

            // This map is built separately with the same keys and values as the Firebase map. A
            // property added to one must also be added here and to the log and inspector maps
            // above.
            val __amplitudeEventProperties__: Map<String, Any?> = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
                "MessageId" to messageId,
                "DaysSinceDraftCreated" to daysSinceDraftCreated,
                "IsWeb" to isWeb,
            )

            this.amplitudeCustom.logEvent(
                "post_share",
                __amplitudeEventProperties__,
            )

            // END DESTINATIONS

        }

        /**
         * This event carries no properties, so every map and list here is empty and no channel
         * fields are sent.
         */
        override fun profileEmailClick() {
            // BEGIN MOBILE DEBUGGER

            if (this.__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val __messages__: MutableList<AvoAssertMessage> = mutableListOf()
                AvoInvoke.invoke(
                    "QrfkPxkZRw",
                    "fb14b461d78cb76ee48cd9b12b641e3df4824d75d454830253b090e06b37be2d",
                    __messages__,
                )

                if ((this.__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (this.__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val __filteredProperties__: List<Map<String, Any?>> = listOf()

                    val __filteredPeopleProperties__: List<Map<String, Any?>> = listOf()

                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "QrfkPxkZRw",
                        "profile_email_click",
                        __messages__.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.getPropertyId(), "message" to it.getMessage()) },
                        __filteredProperties__,
                        __filteredPeopleProperties__,
                    )
                }
            }
            // END MOBILE DEBUGGER
                        if (this.__ENV__ != AvoEnv.PROD) {
            val __eventShortName__: String = "profile_email_click"

            val __eventProperties__: Map<String, Any> = mapOf()

            val __peopleProperties__: Map<String, Any> = mapOf()

            this.__LOGGER__("[avo] Event Sent: $__eventShortName__ Event Props: $__eventProperties__ User Props: $__peopleProperties__")
            }
            val __inspector__ = this.__INSPECTOR__
            if (__inspector__ != null) {
                // BEGIN INSPECTOR
                // This method is internal to Avo, so we use reflection to use it.

                val __eventProperties__: Map<String, Any> = mapOf()

                try {
                    val method = __inspector__::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(__inspector__, "profile_email_click", __eventProperties__, "QrfkPxkZRw", "fb14b461d78cb76ee48cd9b12b641e3df4824d75d454830253b090e06b37be2d")
                } catch (ex: Exception) {
                    this.__LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
                // END INSPECTOR
                        }

            // BEGIN DESTINATIONS

            val __eventProperties__: Map<String, Any> = mapOf()

            val __peopleProperties__: Map<String, Any> = mapOf()

            this.firebaseCustom.logEvent(
                "profile_email_click",
                __eventProperties__,
            )

            val __amplitudeEventProperties__: Map<String, Any> = mapOf()

            this.amplitudeCustom.logEvent(
                "profile_email_click",
                __amplitudeEventProperties__,
            )

            // END DESTINATIONS

        }

        /**
         * A null pushType is sent to destinations as null and to the debugger as the text "null".
         */
        override fun pushClick(
            channelProperty: Avo.Group.ChannelProperty, pushType: Avo.PushType?, pushId: String,
        ) {
            // BEGIN MOBILE DEBUGGER

            if (this.__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val __messages__: MutableList<AvoAssertMessage> = mutableListOf()
                AvoInvoke.invoke(
                    "M4IiBXviss",
                    "29ec8eccec4f4ebaa8af0d71bbb940e6e839b1b10830dc6457c26017be686b86",
                    __messages__,
                )

                if ((this.__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (this.__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // The ids and names for PushType and PushId match those in pushReceived; keep
                    // them paired when editing either event.
                    val __filteredProperties__: List<Map<String, Any?>> = listOf(
                        mapOf("id" to "OOuNcJjXaq", "name" to "PushType", "value" to pushType.toString()),
                        mapOf("id" to "cHetF2u6_N", "name" to "PushId", "value" to pushId),
                    )

                    val __filteredPeopleProperties__: List<Map<String, Any?>> = listOf()

                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "M4IiBXviss",
                        "push_click",
                        __messages__.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.getPropertyId(), "message" to it.getMessage()) },
                        __filteredProperties__,
                        __filteredPeopleProperties__,
                    )
                }
            }
            // END MOBILE DEBUGGER
                        if (this.__ENV__ != AvoEnv.PROD) {
            val __eventShortName__: String = "push_click"

            val __eventProperties__: Map<String, Any?> = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "PushType" to pushType?.underlying,
                "PushId" to pushId,
            )

            val __peopleProperties__: Map<String, Any> = mapOf()

            this.__LOGGER__("[avo] Event Sent: $__eventShortName__ Event Props: $__eventProperties__ User Props: $__peopleProperties__")
            }
            val __inspector__ = this.__INSPECTOR__
            if (__inspector__ != null) {
                // BEGIN INSPECTOR
                // This method is internal to Avo, so we use reflection to use it.

                val __eventProperties__: Map<String, Any?> = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "PushType" to pushType?.underlying,
                    "PushId" to pushId,
                )

                try {
                    val method = __inspector__::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(__inspector__, "push_click", __eventProperties__, "M4IiBXviss", "29ec8eccec4f4ebaa8af0d71bbb940e6e839b1b10830dc6457c26017be686b86")
                } catch (ex: Exception) {
                    this.__LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
                // END INSPECTOR
                        }

            // BEGIN DESTINATIONS

            val __eventProperties__: Map<String, Any?> = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "PushType" to pushType?.underlying,
                "PushId" to pushId,
            )

            val __peopleProperties__: Map<String, Any> = mapOf()

            this.firebaseCustom.logEvent(
                "push_click",
                __eventProperties__,
            )

            val __amplitudeEventProperties__: Map<String, Any?> = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "PushType" to pushType?.underlying,
                "PushId" to pushId,
            )

            this.amplitudeCustom.logEvent(
                "push_click",
                __amplitudeEventProperties__,
            )

            // END DESTINATIONS

        }

        /**
         * pushId and userId are both String. pushType sits between them here, in a different order
         * than in pushClick (pushType, pushId), so positional calls that swap pushId and userId
         * still compile.
         */
        override fun pushReceived(
            channelProperty: Avo.Group.ChannelProperty, pushId: String, pushType: Avo.PushType?, userId: String,
        ) {
            // BEGIN MOBILE DEBUGGER

            if (this.__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val __messages__: MutableList<AvoAssertMessage> = mutableListOf()
                AvoInvoke.invoke(
                    "Q7dF7296KA",
                    "07f283dee0b6880bb98e07d475750a1fec37e2e68accaa31bfda6995c6b8cc46",
                    __messages__,
                )

                if ((this.__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (this.__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val __filteredProperties__: List<Map<String, Any?>> = listOf(
                        mapOf("id" to "cHetF2u6_N", "name" to "PushId", "value" to pushId),
                        mapOf("id" to "OOuNcJjXaq", "name" to "PushType", "value" to pushType.toString()),
                        mapOf("id" to "F3SA2n-A88", "name" to "UserId", "value" to userId),
                    )

                    val __filteredPeopleProperties__: List<Map<String, Any?>> = listOf()

                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "Q7dF7296KA",
                        "push_received",
                        __messages__.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.getPropertyId(), "message" to it.getMessage()) },
                        __filteredProperties__,
                        __filteredPeopleProperties__,
                    )
                }
            }
            // END MOBILE DEBUGGER
                        if (this.__ENV__ != AvoEnv.PROD) {
            val __eventShortName__: String = "push_received"

            val __eventProperties__: Map<String, Any?> = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "PushId" to pushId,
                "PushType" to pushType?.underlying,
                "UserId" to userId,
            )

            val __peopleProperties__: Map<String, Any> = mapOf()

            this.__LOGGER__("[avo] Event Sent: $__eventShortName__ Event Props: $__eventProperties__ User Props: $__peopleProperties__")
            }
            val __inspector__ = this.__INSPECTOR__
            if (__inspector__ != null) {
                // BEGIN INSPECTOR
                // This method is internal to Avo, so we use reflection to use it.

                val __eventProperties__: Map<String, Any?> = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "PushId" to pushId,
                    "PushType" to pushType?.underlying,
                    "UserId" to userId,
                )

                try {
                    val method = __inspector__::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(__inspector__, "push_received", __eventProperties__, "Q7dF7296KA", "07f283dee0b6880bb98e07d475750a1fec37e2e68accaa31bfda6995c6b8cc46")
                } catch (ex: Exception) {
                    this.__LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
                // END INSPECTOR
                        }

            // BEGIN DESTINATIONS

            val __eventProperties__: Map<String, Any?> = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "PushId" to pushId,
                "PushType" to pushType?.underlying,
                "UserId" to userId,
            )

            val __peopleProperties__: Map<String, Any> = mapOf()

            this.firebaseCustom.logEvent(
                "push_received",
                __eventProperties__,
            )

            val __amplitudeEventProperties__: Map<String, Any?> = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "PushId" to pushId,
                "PushType" to pushType?.underlying,
                "UserId" to userId,
            )

            this.amplitudeCustom.logEvent(
                "push_received",
                __amplitudeEventProperties__,
            )

            // END DESTINATIONS

        }

        /**
         * messageType may be null, while membershipRole may not.
         */
        override fun questionCommentPlay(
            channelProperty: Avo.Group.ChannelProperty, membershipRole: Avo.MembershipRole, messageType: Avo.MessageType?,
        ) {
            // BEGIN MOBILE DEBUGGER

            if (this.__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val __messages__: MutableList<AvoAssertMessage> = mutableListOf()
                AvoInvoke.invoke(
                    "sD7w_7K3NF",
                    "9b24668277362cd4ee03b1c75ebd45c17008f52ecdd940cc81de99f2e15fa7dc",
                    __messages__,
                )

                if ((this.__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (this.__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val __filteredProperties__: List<Map<String, Any?>> = listOf(
                        mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()),
                        mapOf("id" to "dw9ebbkh53", "name" to "MessageType", "value" to messageType.toString()),
                    )

                    val __filteredPeopleProperties__: List<Map<String, Any?>> = listOf()

                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "sD7w_7K3NF",
                        "question_comment_play",
                        __messages__.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.getPropertyId(), "message" to it.getMessage()) },
                        __filteredProperties__,
                        __filteredPeopleProperties__,
                    )
                }
            }
            // END MOBILE DEBUGGER
                        if (this.__ENV__ != AvoEnv.PROD) {
            val __eventShortName__: String = "question_comment_play"

            val __eventProperties__: Map<String, Any?> = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying,
            )

            val __peopleProperties__: Map<String, Any> = mapOf()

            this.__LOGGER__("[avo] Event Sent: $__eventShortName__ Event Props: $__eventProperties__ User Props: $__peopleProperties__")
            }
            val __inspector__ = this.__INSPECTOR__
            if (__inspector__ != null) {
                // BEGIN INSPECTOR
                // This method is internal to Avo, so we use reflection to use it.

                val __eventProperties__: Map<String, Any?> = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                )

                try {
                    val method = __inspector__::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(__inspector__, "question_comment_play", __eventProperties__, "sD7w_7K3NF", "9b24668277362cd4ee03b1c75ebd45c17008f52ecdd940cc81de99f2e15fa7dc")
                } catch (ex: Exception) {
                    this.__LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
                // END INSPECTOR
                        }

            // BEGIN DESTINATIONS

            val __eventProperties__: Map<String, Any?> = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying,
            )

            val __peopleProperties__: Map<String, Any> = mapOf()

            this.firebaseCustom.logEvent(
                "question_comment_play",
                __eventProperties__,
            )

            val __amplitudeEventProperties__: Map<String, Any?> = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying,
            )

            this.amplitudeCustom.logEvent(
                "question_comment_play",
                __amplitudeEventProperties__,
            )

            // END DESTINATIONS

        }
    }
}
