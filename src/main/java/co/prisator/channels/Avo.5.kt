package co.prisator.channels

interface Avo {
    /**
     * Each role carries its wire value in underlying, which is what the log, the inspector schema,
     * Firebase and Amplitude receive for "MembershipRole". Changing a string here changes the
     * recorded value for every event below.
     */
    enum class MembershipRole(val underlying: String) {
        LEADER("leader"),
        ADMIN("admin"),
        SUBSCRIBER("subscriber"),
        OBSERVER("observer"),
        UNKNOWN("unknown");
    }

    companion object: Avo {
        /**
         * Held as Any? and used only through reflection, so any object whose class declares
         * avoFunctionTrackSchemaFromEvent(String, Map, String, String) works. While it is null,
         * the schema step is skipped.
         */
        var __INSPECTOR__: Any? = null
        /**
         * Replaceable sink for the "[avo]" console lines and the inspector warning. It defaults to
         * stdout.
         */
        var __LOGGER__: (message: String) -> Unit = { message -> println(message) }

        /**
         * Sends one "extras_open_document" event. Firebase and Amplitude always receive it,
         * whatever the environment. The debugger, console and inspector steps only add checks and
         * output around those two calls.
         */
        fun extrasOpenDocument(channelProperty: Group.ChannelProperty, membershipRole: MembershipRole) {
            // Validation runs outside production, or in production only while the mobile debugger
            // is switched on. Plain production builds skip building the error list entirely.
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val validationErrors = arrayListOf<AvoAssertMessage>()
                // Fills validationErrors in place. The same list is then mapped into the debugger
                // post below, so this call has to come first.
                AvoInvoke.invoke(
                        propertyId = "KsVLl6Thhk",
                        branchId = "70966b04d2125ba09a730087cf6ea162dea60edc486ada15bb8b40a89583c119",
                        validationErrors = validationErrors
                )
                // Post to the mobile debugger only when it is attached (non-prod) or explicitly enabled (prod)
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    // The debugger gets the role through toString(), which is the constant name,
                    // e.g. "ADMIN". The other sinks get underlying, e.g. "admin".
                    __MOBILE_DEBUGGER_POST_EVENT__(propertyId = "KsVLl6Thhk", eventName = "extras_open_document", validationErrors = validationErrors.map {
                            mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }, eventProperties = listOf(
                            mapOf(
                                    "id" to "ui-INIzYqj",
                                    "name" to "MembershipRole",
                                    "value" to membershipRole.toString()
                            )
                    ), userProperties = listOf())
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                // mapOf keeps insertion order, so the console line lists properties in the order
                // written here.
                val eventProperties = mapOf<String, Any?>(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying,
                )
                // This event sets no user properties, so the log always shows an empty map.
                val userProperties = mapOf<String, Any?>(
                )
                __LOGGER__("[avo] Event Sent: extras_open_document Event Props: ${eventProperties} User Props: ${userProperties}")
            }
            // The var is copied to a local val. The null check and the reflective call then see
            // the same object, and the local can be smart-cast.
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val schema = mapOf<String, Any?>(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying,
                )
                try {
                    // getDeclaredMethod only finds a method declared on the inspector's own
                    // runtime class, not one it inherits. It must match these four parameter types
                    // exactly.
                    val avoFunctionTrackSchemaFromEvent = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    // Allows the call even when the method is not public.
                    avoFunctionTrackSchemaFromEvent.isAccessible = true
                    // The propertyId and branchId must be the same pair passed to AvoInvoke above,
                    // so the schema and the validation refer to the same event.
                    avoFunctionTrackSchemaFromEvent.invoke(inspector, "extras_open_document", schema, "KsVLl6Thhk", "70966b04d2125ba09a730087cf6ea162dea60edc486ada15bb8b40a89583c119")
                } catch (e: Exception) {
                    // This catches a missing method, denied access, and also exceptions thrown
                    // inside the method. All of them get this same message. Nothing is rethrown,
                    // so Firebase and Amplitude still receive the event.
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // Firebase is called before Amplitude. If this call throws, the Amplitude call below
            // is not reached. All four property maps must keep the same keys so the sinks agree.
            firebaseCustom.logEvent(
                eventName = "extras_open_document",
                eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole.underlying,
                )
            )
            amplitudeCustom.logEvent(
                eventName = "extras_open_document",
                eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole.underlying,
                )
            )
        }

        /**
         * Same steps as extrasOpenDocument, but the role may be null. A null role reaches the log,
         * schema, Firebase and Amplitude as a null value.
         */
        fun extrasOpenLink(channelProperty: Group.ChannelProperty, membershipRole: MembershipRole?) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val validationErrors = arrayListOf<AvoAssertMessage>()
                AvoInvoke.invoke(
                        propertyId = "Lckz18NJ86",
                        branchId = "96d4cd51c9a3f99e270767a20bdf2481378f642a0fd59a92cab9ddb8d5588d7c",
                        validationErrors = validationErrors
                )
                // && binds tighter than ||, so this reads as (not prod and debugger attached) or
                // (prod and debugger enabled).
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    // With a null role, toString() on the nullable receiver sends the string
                    // "null" to the debugger rather than a null value.
                    __MOBILE_DEBUGGER_POST_EVENT__(propertyId = "Lckz18NJ86", eventName = "extras_open_link", validationErrors = validationErrors.map {
                            mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }, eventProperties = listOf(
                            mapOf(
                                    "id" to "ui-INIzYqj",
                                    "name" to "MembershipRole",
                                    "value" to membershipRole.toString()
                            )
                    ), userProperties = listOf())
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProperties = mapOf<String, Any?>(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole?.underlying,
                )
                val userProperties = mapOf<String, Any?>(
                )
                __LOGGER__("[avo] Event Sent: extras_open_link Event Props: ${eventProperties} User Props: ${userProperties}")
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val schema = mapOf<String, Any?>(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole?.underlying,
                )
                try {
                    val avoFunctionTrackSchemaFromEvent = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    avoFunctionTrackSchemaFromEvent.isAccessible = true
                    avoFunctionTrackSchemaFromEvent.invoke(inspector, "extras_open_link", schema, "Lckz18NJ86", "96d4cd51c9a3f99e270767a20bdf2481378f642a0fd59a92cab9ddb8d5588d7c")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            firebaseCustom.logEvent(
                eventName = "extras_open_link",
                eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole?.underlying,
                )
            )
            amplitudeCustom.logEvent(
                eventName = "extras_open_link",
                eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole?.underlying,
                )
            )
        }

        /**
         * Same steps as extrasOpenLink for "extras_open_photo"; the role may be null here too.
         */
        fun extrasOpenPhoto(channelProperty: Group.ChannelProperty, membershipRole: MembershipRole?) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val validationErrors = arrayListOf<AvoAssertMessage>()
                AvoInvoke.invoke(
                        propertyId = "q_XO8xSovY",
                        branchId = "617cb1214490b15a5bde05163fe1f1899191db623bfcb7c8210be9d0f6ca6d18",
                        validationErrors = validationErrors
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    // As with the link event, a null role reaches the debugger as "null", and a
                    // set role as its constant name.
                    __MOBILE_DEBUGGER_POST_EVENT__(propertyId = "q_XO8xSovY", eventName = "extras_open_photo", validationErrors = validationErrors.map {
                            mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }, eventProperties = listOf(
                            mapOf(
                                    "id" to "ui-INIzYqj",
                                    "name" to "MembershipRole",
                                    "value" to membershipRole.toString()
                            )
                    ), userProperties = listOf())
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProperties = mapOf<String, Any?>(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole?.underlying,
                )
                val userProperties = mapOf<String, Any?>(
                )
                __LOGGER__("[avo] Event Sent: extras_open_photo Event Props: ${eventProperties} User Props: ${userProperties}")
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val schema = mapOf<String, Any?>(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole?.underlying,
                )
                try {
                    val avoFunctionTrackSchemaFromEvent = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    avoFunctionTrackSchemaFromEvent.isAccessible = true
                    avoFunctionTrackSchemaFromEvent.invoke(inspector, "extras_open_photo", schema, "q_XO8xSovY", "617cb1214490b15a5bde05163fe1f1899191db623bfcb7c8210be9d0f6ca6d18")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            firebaseCustom.logEvent(
                eventName = "extras_open_photo",
                eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole?.underlying,
                )
            )
            amplitudeCustom.logEvent(
                eventName = "extras_open_photo",
                eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole?.underlying,
                )
            )
        }

        /**
         * Same steps as extrasOpenLink for "extras_open_video"; the role may be null here too.
         */
        fun extrasOpenVideo(channelProperty: Group.ChannelProperty, membershipRole: MembershipRole?) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val validationErrors = arrayListOf<AvoAssertMessage>()
                AvoInvoke.invoke(
                        propertyId = "3Nf0ldoEg4",
                        branchId = "e805de1e7b20077c818dd2064c7bef16d80d931ef69520d8bafc1c2cc2fdc49b",
                        validationErrors = validationErrors
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    // As with the link event, a null role reaches the debugger as "null", and a
                    // set role as its constant name.
                    __MOBILE_DEBUGGER_POST_EVENT__(propertyId = "3Nf0ldoEg4", eventName = "extras_open_video", validationErrors = validationErrors.map {
                            mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }, eventProperties = listOf(
                            mapOf(
                                    "id" to "ui-INIzYqj",
                                    "name" to "MembershipRole",
                                    "value" to membershipRole.toString()
                            )
                    ), userProperties = listOf())
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProperties = mapOf<String, Any?>(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole?.underlying,
                )
                val userProperties = mapOf<String, Any?>(
                )
                __LOGGER__("[avo] Event Sent: extras_open_video Event Props: ${eventProperties} User Props: ${userProperties}")
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val schema = mapOf<String, Any?>(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole?.underlying,
                )
                try {
                    val avoFunctionTrackSchemaFromEvent = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    avoFunctionTrackSchemaFromEvent.isAccessible = true
                    avoFunctionTrackSchemaFromEvent.invoke(inspector, "extras_open_video", schema, "3Nf0ldoEg4", "e805de1e7b20077c818dd2064c7bef16d80d931ef69520d8bafc1c2cc2fdc49b")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            firebaseCustom.logEvent(
                eventName = "extras_open_video",
                eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole?.underlying,
                )
            )
            amplitudeCustom.logEvent(
                eventName = "extras_open_video",
                eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole?.underlying,
                )
            )
        }

        /**
         * Takes no role, so every sink receives only ChannelName, ChannelID and LeaderID.
         */
        fun extrasShareDocument(channelProperty: Group.ChannelProperty) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val validationErrors = arrayListOf<AvoAssertMessage>()
                AvoInvoke.invoke(
                        propertyId = "-dqJehqoO2",
                        branchId = "91dfb2d0ff3b58b558eed9630a7f6fe4119488c295b2331e3b60df0c03bbc342",
                        validationErrors = validationErrors
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    // The debugger gets an empty event-property list for this event, because none
                    // of the channel fields are posted to it.
                    __MOBILE_DEBUGGER_POST_EVENT__(propertyId = "-dqJehqoO2", eventName = "extras_share_document", validationErrors = validationErrors.map {
                            mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }, eventProperties = listOf(
                    ), userProperties = listOf())
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProperties = mapOf<String, Any?>(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                )
                val userProperties = mapOf<String, Any?>(
                )
                __LOGGER__("[avo] Event Sent: extras_share_document Event Props: ${eventProperties} User Props: ${userProperties}")
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val schema = mapOf<String, Any?>(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                )
                try {
                    val avoFunctionTrackSchemaFromEvent = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    avoFunctionTrackSchemaFromEvent.isAccessible = true
                    avoFunctionTrackSchemaFromEvent.invoke(inspector, "extras_share_document", schema, "-dqJehqoO2", "91dfb2d0ff3b58b558eed9630a7f6fe4119488c295b2331e3b60df0c03bbc342")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // This map carries the same three keys as the log and schema maps above. Adding a
            // field means adding it in all four places.
            firebaseCustom.logEvent(
                eventName = "extras_share_document",
                eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                )
            )
            amplitudeCustom.logEvent(
                eventName = "extras_share_document",
                eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                )
            )
        }

    }
}
