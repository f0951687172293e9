package co.prisator.channels

/**
 * Each event function fans out to the debugger, the logger, the inspector and then both
 * destinations, in that order.
 */
interface Avo {

    /**
     * The companion implements the interface itself, so callers can send events as
     * Avo.loginDone(...) without holding an instance.
     */
    companion object : Avo {

        /**
         * Null turns off schema tracking for every event. Typed as Any because it is only reached
         * through reflection.
         */
        var __INSPECTOR__: Any? = null
        /**
         * Receives the non-PROD "Event Sent" lines and the inspector message. Defaults to stdout;
         * assign a new function to redirect both.
         */
        var __LOGGER__: ((logMessage: String) -> Unit) = { logMessage -> println(logMessage) }

        override fun loadCachedVideo(videoName: String) {
            // Debug-only work runs outside PROD, or in PROD only when the mobile debugger is
            // switched on. Normal PROD calls skip the assertion pass entirely.
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val tempAssertions = mutableListOf<AvoAssertMessage>()
                // The list goes in empty and is only read afterwards. Whatever AvoInvoke leaves in
                // it is what the debugger sees as assertions for this event id and hash.
                AvoInvoke.invoke("NaidnCKll-", "d5481dd034357d2bb2d99338b4bc8f3850942a3503e1f4e48c11bb0224de9442", tempAssertions)
                // Outside PROD the debugger must already be attached (non-null). In PROD only the
                // enabled flag counts. Outside PROD with no debugger attached, assertions are
                // still gathered above but nothing is posted.
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val eventProperties = listOf(
                        mapOf("id" to "TsTh9rr_oi", "name" to "VideoName", "value" to videoName))
                    val userProperties = listOf<Map<String, Any>>()
                    // Each assertion is flattened to its class's simple name, property id and
                    // message, so the debugger gets plain maps instead of AvoAssertMessage
                    // objects.
                    val assertions = tempAssertions.map { assertMessage -> mapOf("tag" to assertMessage.javaClass.simpleName, "propertyId" to assertMessage.propertyId, "message" to assertMessage.message) }
                    __MOBILE_DEBUGGER_POST_EVENT__("NaidnCKll-", "load_cached_video", assertions, eventProperties, userProperties)
                }
            }
            // The readable "Event Sent" line is written only outside PROD, whatever the debugger
            // flag says.
            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf(
                    "VideoName" to videoName)
                val userProps = mapOf<String, Any>()
                // For videoName "intro" this logs: [avo] Event Sent: load_cached_video Event
                // Props: {VideoName=intro} User Props: {}
                __LOGGER__.invoke("[avo] Event Sent: load_cached_video Event Props: $eventProps User Props: $userProps")
            }
            __INSPECTOR__?.let { inspector ->
                val eventProperties = mapOf(
                    "VideoName" to videoName)
                // Called by reflection; older inspector versions lack this method
                try {
                    // getDeclaredMethod only finds methods declared on the inspector's own runtime
                    // class, not inherited ones. If the method is absent, the lookup throws and
                    // the catch below takes over.
                    val trackSchemaMethod = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    // Needed so a non-public declaration can still be invoked.
                    trackSchemaMethod.isAccessible = true
                    // Arguments must match the lookup's parameter order: event name, property map,
                    // then the same id and hash passed to AvoInvoke.
                    trackSchemaMethod.invoke(inspector, "load_cached_video", eventProperties, "NaidnCKll-", "d5481dd034357d2bb2d99338b4bc8f3850942a3503e1f4e48c11bb0224de9442")
                } catch (e: Exception) {
                    // Any Exception lands here, including one thrown inside the inspector method
                    // and wrapped by invoke. The event still continues on to the destinations
                    // below.
                    __LOGGER__.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // Destinations are called in every environment, after the debug, log and inspector
            // steps. Firebase always comes before Amplitude.
            run {
                firebaseCustom.logEvent("load_cached_video", mapOf(
                    "VideoName" to videoName))
                amplitudeCustom.logEvent("load_cached_video", mapOf(
                    "VideoName" to videoName))
            }
        }

        override fun loginDone(userId_: String) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val tempAssertions = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke("1nzz8oTebh", "ff364a94b0bbe1ae941a87f6e5a0d40107e19c0bfab2d820b46fd7ce84971796", tempAssertions)
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val eventProperties = listOf<Map<String, Any>>()
                    // The user id is passed to the debugger only as a user property, under the
                    // fixed id "avo-enriched-type-user-id". The logger, inspector and destinations
                    // get no properties for this event; the id reaches the destinations only
                    // through identify.
                    val userProperties = listOf(
                        mapOf("id" to "avo-enriched-type-user-id", "name" to "User Id", "value" to userId_))
                    val assertions = tempAssertions.map { assertMessage -> mapOf("tag" to assertMessage.javaClass.simpleName, "propertyId" to assertMessage.propertyId, "message" to assertMessage.message) }
                    __MOBILE_DEBUGGER_POST_EVENT__("1nzz8oTebh", "login_done", assertions, eventProperties, userProperties)
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                // Both maps are empty here, so the log line for login_done never shows the user
                // id.
                val eventProps = mapOf<String, Any>()
                val userProps = mapOf<String, Any>()
                __LOGGER__.invoke("[avo] Event Sent: login_done Event Props: $eventProps User Props: $userProps")
            }
            __INSPECTOR__?.let { inspector ->
                val eventProperties = mapOf<String, Any>(
                )
                // Called by reflection; older inspector versions lack this method
                try {
                    val trackSchemaMethod = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    trackSchemaMethod.isAccessible = true
                    trackSchemaMethod.invoke(inspector, "login_done", eventProperties, "1nzz8oTebh", "ff364a94b0bbe1ae941a87f6e5a0d40107e19c0bfab2d820b46fd7ce84971796")
                } catch (e: Exception) {
                    __LOGGER__.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            run {
                // The user id is set on each destination before login_done is logged there, so the
                // event is sent after identification.
                firebaseCustom.identify(userId_)
                firebaseCustom.logEvent("login_done", mapOf<String, Any>(
                ))
                amplitudeCustom.identify(userId_)
                amplitudeCustom.logEvent("login_done", mapOf<String, Any>(
                ))
            }
        }

        override fun logout() {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val tempAssertions = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke("hqDN7D7Emb", "dacc766c2eb616180a790490ecd3757981b5badc5cf43bcb1cc7bffe271bbf7f", tempAssertions)
                // Same gate as the other events: a PROD build posts to the debugger only while it
                // is enabled.
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val eventProperties = listOf<Map<String, Any>>()
                    val userProperties = listOf<Map<String, Any>>()
                    val assertions = tempAssertions.map { assertMessage -> mapOf("tag" to assertMessage.javaClass.simpleName, "propertyId" to assertMessage.propertyId, "message" to assertMessage.message) }
                    __MOBILE_DEBUGGER_POST_EVENT__("hqDN7D7Emb", "logout", assertions, eventProperties, userProperties)
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                // logout carries no properties anywhere. Both maps stay empty, so the log line
                // ends with {} twice.
                val eventProps = mapOf<String, Any>()
                val userProps = mapOf<String, Any>()
                __LOGGER__.invoke("[avo] Event Sent: logout Event Props: $eventProps User Props: $userProps")
            }
            __INSPECTOR__?.let { inspector ->
                val eventProperties = mapOf<String, Any>(
                )
                // Called by reflection; older inspector versions lack this method
                try {
                    val trackSchemaMethod = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    trackSchemaMethod.isAccessible = true
                    trackSchemaMethod.invoke(inspector, "logout", eventProperties, "hqDN7D7Emb", "dacc766c2eb616180a790490ecd3757981b5badc5cf43bcb1cc7bffe271bbf7f")
                } catch (e: Exception) {
                    __LOGGER__.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            run {
                // The logout event is logged while the user is still identified, and unidentify
                // runs only afterwards on each destination.
                firebaseCustom.logEvent("logout", mapOf<String, Any>(
                ))
                firebaseCustom.unidentify()
                amplitudeCustom.logEvent("logout", mapOf<String, Any>(
                ))
                amplitudeCustom.unidentify()
            }
        }

        /**
         * The channel menu events all send the same three ChannelProperty fields under the keys
         * ChannelName, ChannelID and LeaderID.
         */
        override fun menuAccountClick(channelProperty: Avo.Group.ChannelProperty) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val tempAssertions = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke("lsMp6uT8Zu", "a8947d94cb7592807d3dbc346264c3c8647adde2127412fd6d2fa0f5d7610f3a", tempAssertions)
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // For channel menu events the debugger receives no event properties. The three
                    // channel fields go only to the logger, inspector and destinations.
                    val eventProperties = listOf<Map<String, Any>>()
                    val userProperties = listOf<Map<String, Any>>()
                    val assertions = tempAssertions.map { assertMessage -> mapOf("tag" to assertMessage.javaClass.simpleName, "propertyId" to assertMessage.propertyId, "message" to assertMessage.message) }
                    __MOBILE_DEBUGGER_POST_EVENT__("lsMp6uT8Zu", "menu_account_click", assertions, eventProperties, userProperties)
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                // The map is typed Map<String, Any>, so the three channel values are non-null
                // wherever they are logged.
                val eventProps = mapOf<String, Any>(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)
                val userProps = mapOf<String, Any>()
                __LOGGER__.invoke("[avo] Event Sent: menu_account_click Event Props: $eventProps User Props: $userProps")
            }
            __INSPECTOR__?.let { inspector ->
                val eventProperties = mapOf<String, Any>(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)
                // Called by reflection; older inspector versions lack this method
                try {
                    val trackSchemaMethod = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    trackSchemaMethod.isAccessible = true
                    trackSchemaMethod.invoke(inspector, "menu_account_click", eventProperties, "lsMp6uT8Zu", "a8947d94cb7592807d3dbc346264c3c8647adde2127412fd6d2fa0f5d7610f3a")
                } catch (e: Exception) {
                    __LOGGER__.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            run {
                firebaseCustom.logEvent("menu_account_click", mapOf(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
                amplitudeCustom.logEvent("menu_account_click", mapOf(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
            }
        }

        override fun menuCreateChannelClick(channelProperty: Avo.Group.ChannelProperty) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val tempAssertions = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke("9wQpUjUWEA", "1b2c39877fbd68f56e7724a3b85eb6c165ad60b29b6d68e0b26eda0a18add0ec", tempAssertions)
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val eventProperties = listOf<Map<String, Any>>()
                    val userProperties = listOf<Map<String, Any>>()
                    val assertions = tempAssertions.map { assertMessage -> mapOf("tag" to assertMessage.javaClass.simpleName, "propertyId" to assertMessage.propertyId, "message" to assertMessage.message) }
                    __MOBILE_DEBUGGER_POST_EVENT__("9wQpUjUWEA", "menu_create_channel_click", assertions, eventProperties, userProperties)
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf<String, Any>(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)
                val userProps = mapOf<String, Any>()
                __LOGGER__.invoke("[avo] Event Sent: menu_create_channel_click Event Props: $eventProps User Props: $userProps")
            }
            __INSPECTOR__?.let { inspector ->
                val eventProperties = mapOf<String, Any>(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)
                // Called by reflection; older inspector versions lack this method
                try {
                    val trackSchemaMethod = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    trackSchemaMethod.isAccessible = true
                    trackSchemaMethod.invoke(inspector, "menu_create_channel_click", eventProperties, "9wQpUjUWEA", "1b2c39877fbd68f56e7724a3b85eb6c165ad60b29b6d68e0b26eda0a18add0ec")
                } catch (e: Exception) {
                    __LOGGER__.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            run {
                firebaseCustom.logEvent("menu_create_channel_click", mapOf(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
                amplitudeCustom.logEvent("menu_create_channel_click", mapOf(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
            }
        }

        override fun menuEditWelcomeClick(channelProperty: Avo.Group.ChannelProperty) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val tempAssertions = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke("1flVTN9s20", "bd9761d704748a3ca01e2c81113f3be642bf63ab8c8bd92cb3167658b7568958", tempAssertions)
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val eventProperties = listOf<Map<String, Any>>()
                    val userProperties = listOf<Map<String, Any>>()
                    val assertions = tempAssertions.map { assertMessage -> mapOf("tag" to assertMessage.javaClass.simpleName, "propertyId" to assertMessage.propertyId, "message" to assertMessage.message) }
                    __MOBILE_DEBUGGER_POST_EVENT__("1flVTN9s20", "menu_edit_welcome_click", assertions, eventProperties, userProperties)
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf<String, Any>(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)
                val userProps = mapOf<String, Any>()
                __LOGGER__.invoke("[avo] Event Sent: menu_edit_welcome_click Event Props: $eventProps User Props: $userProps")
            }
            __INSPECTOR__?.let { inspector ->
                val eventProperties = mapOf<String, Any>(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)
                // Called by reflection; older inspector versions lack this method
                try {
                    val trackSchemaMethod = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    trackSchemaMethod.isAccessible = true
                    trackSchemaMethod.invoke(inspector, "menu_edit_welcome_click", eventProperties, "1flVTN9s20", "bd9761d704748a3ca01e2c81113f3be642bf63ab8c8bd92cb3167658b7568958")
                } catch (e: Exception) {
                    __LOGGER__.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            run {
                firebaseCustom.logEvent("menu_edit_welcome_click", mapOf(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
                amplitudeCustom.logEvent("menu_edit_welcome_click", mapOf(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
            }
        }

        override fun menuHelpAboutClick(channelProperty: Avo.Group.ChannelProperty) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val tempAssertions = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke("91g8FYfx7h", "727bbd4d091a742655cbae0e33c7ee537e799d15c8e7e6bf7027446d85d12bca", tempAssertions)
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val eventProperties = listOf<Map<String, Any>>()
                    val userProperties = listOf<Map<String, Any>>()
                    val assertions = tempAssertions.map { assertMessage -> mapOf("tag" to assertMessage.javaClass.simpleName, "propertyId" to assertMessage.propertyId, "message" to assertMessage.message) }
                    __MOBILE_DEBUGGER_POST_EVENT__("91g8FYfx7h", "menu_help_about_click", assertions, eventProperties, userProperties)
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf<String, Any>(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)
                val userProps = mapOf<String, Any>()
                __LOGGER__.invoke("[avo] Event Sent: menu_help_about_click Event Props: $eventProps User Props: $userProps")
            }
            __INSPECTOR__?.let { inspector ->
                val eventProperties = mapOf<String, Any>(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)
                // Called by reflection; older inspector versions lack this method
                try {
                    val trackSchemaMethod = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    trackSchemaMethod.isAccessible = true
                    trackSchemaMethod.invoke(inspector, "menu_help_about_click", eventProperties, "91g8FYfx7h", "727bbd4d091a742655cbae0e33c7ee537e799d15c8e7e6bf7027446d85d12bca")
                } catch (e: Exception) {
                    __LOGGER__.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            run {
                firebaseCustom.logEvent("menu_help_about_click", mapOf(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
                amplitudeCustom.logEvent("menu_help_about_click", mapOf(
                    "ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
            }
        }

    }


}
