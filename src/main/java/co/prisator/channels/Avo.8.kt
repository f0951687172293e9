package co.prisator.channels

interface Avo {

    /**
     * The companion implements Avo itself, so Avo.menuSettingsClick(...) and the other methods are
     * called on the interface name without an instance.
     */
    companion object : Avo {
        /**
         * By default this writes to standard output. Replace it to send the non-PROD event echo
         * and the inspector warning somewhere else.
         */
        var __LOGGER__: (String) -> Unit = { message -> println(message) }

        /**
         * While this is null, the reflective inspector step is skipped in every event method.
         */
        var __INSPECTOR__: Any? = null

        /**
         * Every step below uses the event name menu_settings_click. Keep it the same in the
         * debugger post, the log line, the inspector call and both sends when renaming.
         */
        override fun menuSettingsClick(channelProperty: Avo.Group.ChannelProperty) {
            // Outside PROD this block always runs; in PROD it runs only while
            // __MOBILE_DEBUGGER_ENABLED__() returns true.
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val debuggerArray = ArrayList<AvoAssertMessage>()
                // A new list is made on every call, so messages from one event never reach the
                // post of another. The same id and long string are passed to the inspector below,
                // so change them together.
                AvoInvoke.invoke("PXikkt0reA",
                        "0c44a8a89e9093ae9ff617f9970372f280dc05a21ca30f9b17ffb07824dc93cd",
                        debuggerArray)
                // Because && binds tighter than ||, messages are posted outside PROD only when
                // __MOBILE_DEBUGGER__ is set, and in PROD only when the debugger is enabled.
                // Outside PROD with no debugger, the checks above still run but nothing is posted.
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null
                        || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    // Each message becomes a map with the keys tag, propertyId and message, where
                    // tag is the runtime class name of the message object. An empty list is still
                    // posted, as an empty list.
                    val messages = debuggerArray.map {
                        mapOf("tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message)
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__("PXikkt0reA", "menu_settings_click",
                            messages, emptyList(), emptyList())
                }
            }
            // The event is echoed only outside PROD. mapOf keeps insertion order, so with
            // ChannelName=News, ChannelID=42 and LeaderID=7 the line reads "[avo] Event Sent:
            // menu_settings_click Event Props: {ChannelName=News, ChannelID=42, LeaderID=7} User
            // Props: {}".
            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID)
                val users = emptyMap<String, Any>()
                val type = "[avo] Event Sent: menu_settings_click Event Props: $eventProps User Props: $users"

                __LOGGER__(type)
            }
            // Read into a local so the null check and the reflective call use one object. A
            // mutable property like __INSPECTOR__ cannot be smart cast.
            val avoInspector = __INSPECTOR__
            if (avoInspector != null) {
                val properties = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID)
                // The inspector is reached by reflection; a missing method is only logged
                try {
                    // getDeclaredMethod looks only at methods declared on the inspector's own
                    // class, not inherited ones. The parameter types must be exactly String, Map,
                    // String, String, in this order.
                    val method = avoInspector.javaClass.getDeclaredMethod(
                            "avoFunctionTrackSchemaFromEvent",
                            String::class.java,
                            Map::class.java,
                            String::class.java,
                            String::class.java)
                    // Needed so a private or otherwise non-public method on the inspector can be
                    // invoked.
                    method.isAccessible = true
                    // Anything thrown in this block ends in the catch below. That covers a missing
                    // method and a failure inside the inspector call, so the Firebase and
                    // Amplitude sends further down still run.
                    method.invoke(avoInspector,
                            "menu_settings_click",
                            properties,
                            "PXikkt0reA",
                            "0c44a8a89e9093ae9ff617f9970372f280dc05a21ca30f9b17ffb07824dc93cd")
                } catch (e: Exception) {
                    // This goes through __LOGGER__ in every environment, PROD included, and the
                    // caught exception itself is not passed on.
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val eventProps = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID)
            val users = emptyMap<String, Any>()
            // Firebase and Amplitude are sent in every environment, whatever the debugger or
            // inspector state. Nothing catches here, so an exception from this call skips the
            // Amplitude send.
            firebaseCustom.logEvent("menu_settings_click", eventProps)
            val amplitudeEventProps = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID)
            val amplitudeUsers = emptyMap<String, Any>()
            amplitudeCustom.logEvent(
                    "menu_settings_click",
                    amplitudeEventProps)
        }

        /**
         * Same steps as menuSettingsClick for menu_logout_click. Its own id and long string are
         * shared by AvoInvoke and the inspector call.
         */
        override fun menuLogoutClick(channelProperty: Avo.Group.ChannelProperty) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val debuggerArray = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke("PfqMuUhN3a",
                        "2702a2f15e4d1a18fc3c085591d5d2253eaed242ed6505370cd0c08776acb632",
                        debuggerArray)
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null
                        || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val messages = debuggerArray.map {
                        mapOf("tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message)
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__("PfqMuUhN3a", "menu_logout_click",
                            messages, emptyList(), emptyList())
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID)
                val users = emptyMap<String, Any>()
                val type = "[avo] Event Sent: menu_logout_click Event Props: $eventProps User Props: $users"

                __LOGGER__(type)
            }
            val avoInspector = __INSPECTOR__
            if (avoInspector != null) {
                val properties = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID)
                // The inspector is reached by reflection; a missing method is only logged
                try {
                    val method = avoInspector.javaClass.getDeclaredMethod(
                            "avoFunctionTrackSchemaFromEvent",
                            String::class.java,
                            Map::class.java,
                            String::class.java,
                            String::class.java)
                    method.isAccessible = true
                    method.invoke(avoInspector,
                            "menu_logout_click",
                            properties,
                            "PfqMuUhN3a",
                            "2702a2f15e4d1a18fc3c085591d5d2253eaed242ed6505370cd0c08776acb632")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val eventProps = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID)
            val users = emptyMap<String, Any>()
            firebaseCustom.logEvent("menu_logout_click", eventProps)
            val amplitudeEventProps = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID)
            val amplitudeUsers = emptyMap<String, Any>()
            amplitudeCustom.logEvent(
                    "menu_logout_click",
                    amplitudeEventProps)
        }

        /**
         * Same steps as menuSettingsClick for menu_notifications_click. Its own id and long string
         * are shared by AvoInvoke and the inspector call.
         */
        override fun menuNotificationsClick(channelProperty: Avo.Group.ChannelProperty) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val debuggerArray = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke("fGA67Rx9bo",
                        "6aa28fe5e05ca533f469c953a4f94402001974ebc6186e71fefbf0e3f0d63637",
                        debuggerArray)
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null
                        || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val messages = debuggerArray.map {
                        mapOf("tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message)
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__("fGA67Rx9bo", "menu_notifications_click",
                            messages, emptyList(), emptyList())
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID)
                val users = emptyMap<String, Any>()
                val type = "[avo] Event Sent: menu_notifications_click Event Props: $eventProps User Props: $users"

                __LOGGER__(type)
            }
            val avoInspector = __INSPECTOR__
            if (avoInspector != null) {
                val properties = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID)
                // The inspector is reached by reflection; a missing method is only logged
                try {
                    val method = avoInspector.javaClass.getDeclaredMethod(
                            "avoFunctionTrackSchemaFromEvent",
                            String::class.java,
                            Map::class.java,
                            String::class.java,
                            String::class.java)
                    method.isAccessible = true
                    method.invoke(avoInspector,
                            "menu_notifications_click",
                            properties,
                            "fGA67Rx9bo",
                            "6aa28fe5e05ca533f469c953a4f94402001974ebc6186e71fefbf0e3f0d63637")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val eventProps = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID)
            val users = emptyMap<String, Any>()
            firebaseCustom.logEvent("menu_notifications_click", eventProps)
            val amplitudeEventProps = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID)
            val amplitudeUsers = emptyMap<String, Any>()
            amplitudeCustom.logEvent(
                    "menu_notifications_click",
                    amplitudeEventProps)
        }

        /**
         * Same steps as menuSettingsClick for menu_share_channel_click. Its own id and long string
         * are shared by AvoInvoke and the inspector call.
         */
        override fun menuShareChannelClick(channelProperty: Avo.Group.ChannelProperty) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val debuggerArray = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke("PtmmM00Jbi",
                        "ebc230cb96c7cfb64333658e9a6e31f54cf61184a2d9d7faf8e58f0819496b3c",
                        debuggerArray)
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null
                        || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val messages = debuggerArray.map {
                        mapOf("tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message)
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__("PtmmM00Jbi", "menu_share_channel_click",
                            messages, emptyList(), emptyList())
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID)
                val users = emptyMap<String, Any>()
                val type = "[avo] Event Sent: menu_share_channel_click Event Props: $eventProps User Props: $users"

                __LOGGER__(type)
            }
            val avoInspector = __INSPECTOR__
            if (avoInspector != null) {
                val properties = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID)
                // The inspector is reached by reflection; a missing method is only logged
                try {
                    val method = avoInspector.javaClass.getDeclaredMethod(
                            "avoFunctionTrackSchemaFromEvent",
                            String::class.java,
                            Map::class.java,
                            String::class.java,
                            String::class.java)
                    method.isAccessible = true
                    method.invoke(avoInspector,
                            "menu_share_channel_click",
                            properties,
                            "PtmmM00Jbi",
                            "ebc230cb96c7cfb64333658e9a6e31f54cf61184a2d9d7faf8e58f0819496b3c")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val eventProps = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID)
            val users = emptyMap<String, Any>()
            firebaseCustom.logEvent(
                    "menu_share_channel_click",
                    eventProps)
            val amplitudeEventProps = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID)
            val amplitudeUsers = emptyMap<String, Any>()
            amplitudeCustom.logEvent(
                    "menu_share_channel_click",
                    amplitudeEventProps)
        }

        /**
         * Same steps as menuSettingsClick for menu_members_click. Its own id and long string are
         * shared by AvoInvoke and the inspector call.
         */
        override fun menuMembersClick(channelProperty: Avo.Group.ChannelProperty) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val debuggerArray = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke("CFeqJ3wD3B",
                        "7d19123c5d45c2216afd6c415f872e5a8c10d0668c123495ed44ecb00eb10809",
                        debuggerArray)
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null
                        || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val messages = debuggerArray.map {
                        mapOf("tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message)
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__("CFeqJ3wD3B", "menu_members_click",
                            messages, emptyList(), emptyList())
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID)
                val users = emptyMap<String, Any>()
                val type = "[avo] Event Sent: menu_members_click Event Props: $eventProps User Props: $users"

                __LOGGER__(type)
            }
            val avoInspector = __INSPECTOR__
            if (avoInspector != null) {
                val properties = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID)
                // The inspector is reached by reflection; a missing method is only logged
                try {
                    val method = avoInspector.javaClass.getDeclaredMethod(
                            "avoFunctionTrackSchemaFromEvent",
                            String::class.java,
                            Map::class.java,
                            String::class.java,
                            String::class.java)
                    method.isAccessible = true
                    method.invoke(avoInspector,
                            "menu_members_click",
                            properties,
                            "CFeqJ3wD3B",
                            "7d19123c5d45c2216afd6c415f872e5a8c10d0668c123495ed44ecb00eb10809")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val eventProps = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID)
            val users = emptyMap<String, Any>()
            firebaseCustom.logEvent("menu_members_click", eventProps)
            val amplitudeEventProps = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID)
            val amplitudeUsers = emptyMap<String, Any>()
            amplitudeCustom.logEvent(
                    "menu_members_click",
                    amplitudeEventProps)
        }

        /**
         * Same steps as menuSettingsClick for menu_report_click. Its own id and long string are
         * shared by AvoInvoke and the inspector call.
         */
        override fun menuReportClick(channelProperty: Avo.Group.ChannelProperty) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val debuggerArray = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke("Hk1P5nQ7NEd",
                        "0e7c838af5f4346e8f2c9d5e9737052480163a7fd85208076aae56f1ad85d758",
                        debuggerArray)
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null
                        || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val messages = debuggerArray.map {
                        mapOf("tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message)
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__("Hk1P5nQ7NEd", "menu_report_click",
                            messages, emptyList(), emptyList())
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID)
                val users = emptyMap<String, Any>()
                val type = "[avo] Event Sent: menu_report_click Event Props: $eventProps User Props: $users"

                __LOGGER__(type)
            }
            val avoInspector = __INSPECTOR__
            if (avoInspector != null) {
                val properties = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID)
                // The inspector is reached by reflection; a missing method is only logged
                try {
                    val method = avoInspector.javaClass.getDeclaredMethod(
                            "avoFunctionTrackSchemaFromEvent",
                            String::class.java,
                            Map::class.java,
                            String::class.java,
                            String::class.java)
                    method.isAccessible = true
                    method.invoke(avoInspector,
                            "menu_report_click",
                            properties,
                            "Hk1P5nQ7NEd",
                            "0e7c838af5f4346e8f2c9d5e9737052480163a7fd85208076aae56f1ad85d758")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val eventProps = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID)
            val users = emptyMap<String, Any>()
            firebaseCustom.logEvent("menu_report_click", eventProps)
            val amplitudeEventProps = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID)
            val amplitudeUsers = emptyMap<String, Any>()
            amplitudeCustom.logEvent(
                    "menu_report_click",
                    amplitudeEventProps)
        }
    }
}
