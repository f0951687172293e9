package co.prisator.channels

import java.util.ArrayList

interface Avo {
    /**
     * underlying is the string sent as the FilterType property value, e.g. PAYING is sent as
     * "paying".
     */
    enum class FilterType(val underlying: String) {
        ALL("all"), PAYING("paying"), ACTIVE("active"), INACTIVE("inactive");
    }
    /**
     * The companion implements Avo itself, so events are called straight on the interface name,
     * e.g. Avo.firstRun().
     */
    companion object : Avo {
        /**
         * This is lateinit, and every event method reads it first. Any event fired before
         * initAvoBase throws UninitializedPropertyAccessException.
         */
        lateinit var __ENV__: AvoEnv
        /**
         * This is typed Any? and is only reached by reflection, so any object can be set here.
         * Null skips the inspector step.
         */
        var __INSPECTOR__: Any? = null

        lateinit var amplitudeCustom: ICustomDestination
        lateinit var firebaseCustom: ICustomDestination
        override fun extrasShareLink(channelProperty: Group.ChannelProperty) {
            // Validation runs in every non-PROD build. In PROD it runs only when the mobile
            // debugger is enabled.
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                // This list starts empty. Whatever ends up in it after invoke becomes the debugger
                // groups below, and no messages means an empty list.
                val rules: ArrayList<AvoAssertMessage> = ArrayList();
                AvoInvoke.invoke("GuejcBn2pR", "3573122e6d901d028f9675aedc0fff591078a0666a7675abae525215d3be5152", rules)
                // Outside PROD a post needs a debugger object. In PROD it needs the debugger
                // enabled. A non-PROD run with no debugger validates but posts nothing.
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val debuggerEventProperties = emptyList<Map<String, Any?>>()
                    val debuggerUserProperties = emptyList<Map<String, Any?>>()
                    // Each message is sent with its runtime class simple name as "tag".
                    val debuggerGroups = rules.map { rule -> mapOf("tag" to rule.javaClass.simpleName, "propertyId" to rule.propertyId, "message" to rule.message) }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "GuejcBn2pR",
                        "extras_share_link",
                        debuggerGroups,
                        debuggerEventProperties,
                        debuggerUserProperties
                    )
                }
            }
            // Console logging happens only outside PROD. User props are always an empty map here.
            if (__ENV__ != AvoEnv.PROD) {
                __LOGGER__("[avo] Event Sent: extras_share_link Event Props: " + mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID).toString() + " User Props: " + mapOf<String, Any>().toString());
            }
            if (__INSPECTOR__ != null) {
                // __INSPECTOR__ is a mutable property, so Kotlin cannot smart-cast it. It is read
                // once into a local.
                val inspector = __INSPECTOR__!!
                val eventProperties1 = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)
                try {
                    // getDeclaredMethod matches the exact name and all four parameter types. It
                    // only sees methods declared on the inspector's own class, not inherited ones.
                    val methodAvoInspectorTrackSchemaFromEvent = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    // This is needed when the method is not public. Without it, invoke throws
                    // IllegalAccessException.
                    methodAvoInspectorTrackSchemaFromEvent.isAccessible = true
                    methodAvoInspectorTrackSchemaFromEvent.invoke(inspector, "extras_share_link", eventProperties1, "GuejcBn2pR", "3573122e6d901d028f9675aedc0fff591078a0666a7675abae525215d3be5152")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.");
                }
            }
            // Firebase is always called before Amplitude, in every environment. If this call
            // throws, Amplitude never gets the event.
            firebaseCustom.logEvent("extras_share_link", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID));
            amplitudeCustom.logEvent("extras_share_link", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID));
        }

        override fun extrasSharePhoto(channelProperty: Group.ChannelProperty) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val rules: ArrayList<AvoAssertMessage> = ArrayList();
                AvoInvoke.invoke("OCJUGxplXl", "2c43055ccc55ad01792e21783a653f858697161ddba11ed53552bbd8e5598083", rules)
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val debuggerEventProperties = emptyList<Map<String, Any?>>()
                    val debuggerUserProperties = emptyList<Map<String, Any?>>()
                    // Each message is sent with its runtime class simple name as "tag".
                    val debuggerGroups = rules.map { rule -> mapOf("tag" to rule.javaClass.simpleName, "propertyId" to rule.propertyId, "message" to rule.message) }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "OCJUGxplXl",
                        "extras_share_photo",
                        debuggerGroups,
                        debuggerEventProperties,
                        debuggerUserProperties
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                __LOGGER__("[avo] Event Sent: extras_share_photo Event Props: " + mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID).toString() + " User Props: " + mapOf<String, Any>().toString());
            }
            if (__INSPECTOR__ != null) {
                val inspector = __INSPECTOR__!!
                // __INSPECTOR__ is a mutable property, so it is copied to a local before use.
                val eventProperties1 = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)
                try {
                    val methodAvoInspectorTrackSchemaFromEvent = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    methodAvoInspectorTrackSchemaFromEvent.isAccessible = true
                    methodAvoInspectorTrackSchemaFromEvent.invoke(inspector, "extras_share_photo", eventProperties1, "OCJUGxplXl", "2c43055ccc55ad01792e21783a653f858697161ddba11ed53552bbd8e5598083")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.");
                }
            }
            // Firebase is always called first. If it throws, Amplitude is skipped.
            firebaseCustom.logEvent("extras_share_photo", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID));
            amplitudeCustom.logEvent("extras_share_photo", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID));
        }

        override fun extrasShareVideo(channelProperty: Group.ChannelProperty) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val rules: ArrayList<AvoAssertMessage> = ArrayList();
                AvoInvoke.invoke("wWEWLXW8js", "274d8df7b2f625cc134256e8052bac53c11efbd35abfa1bf132ad02edebbc9eb", rules)
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val debuggerEventProperties = emptyList<Map<String, Any?>>()
                    val debuggerUserProperties = emptyList<Map<String, Any?>>()
                    val debuggerGroups = rules.map { rule -> mapOf("tag" to rule.javaClass.simpleName, "propertyId" to rule.propertyId, "message" to rule.message) }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "wWEWLXW8js",
                        "extras_share_video",
                        debuggerGroups,
                        debuggerEventProperties,
                        debuggerUserProperties
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                __LOGGER__("[avo] Event Sent: extras_share_video Event Props: " + mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID).toString() + " User Props: " + mapOf<String, Any>().toString());
            }
            if (__INSPECTOR__ != null) {
                val inspector = __INSPECTOR__!!
                // __INSPECTOR__ is a mutable property, so it is copied to a local before use.
                val eventProperties1 = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)
                try {
                    val methodAvoInspectorTrackSchemaFromEvent = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    methodAvoInspectorTrackSchemaFromEvent.isAccessible = true
                    methodAvoInspectorTrackSchemaFromEvent.invoke(inspector, "extras_share_video", eventProperties1, "wWEWLXW8js", "274d8df7b2f625cc134256e8052bac53c11efbd35abfa1bf132ad02edebbc9eb")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.");
                }
            }
            // Firebase is always called first. If it throws, Amplitude is skipped.
            firebaseCustom.logEvent("extras_share_video", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID));
            amplitudeCustom.logEvent("extras_share_video", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID));
        }

        override fun filterMembers(filterType: FilterType) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val rules: ArrayList<AvoAssertMessage> = ArrayList();
                AvoInvoke.invoke("09reM7hY0h", "2654b8146c1cf4acad107c64544ea201d856a65989a6598165da0c4d31a8d173", rules)
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // The debugger receives the enum name through toString(), while the log, the
                    // inspector and the destinations receive underlying. For PAYING the debugger
                    // shows "PAYING" and the others get "paying".
                    val debuggerEventProperties = listOf<Map<String, Any?>>(mapOf<String, Any?>("id" to "9TdyuSo2U4", "name" to "FilterType", "value" to filterType.toString()))
                    val debuggerUserProperties = emptyList<Map<String, Any?>>()
                    val debuggerGroups = rules.map { rule -> mapOf("tag" to rule.javaClass.simpleName, "propertyId" to rule.propertyId, "message" to rule.message) }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "09reM7hY0h",
                        "filter_members",
                        debuggerGroups,
                        debuggerEventProperties,
                        debuggerUserProperties
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                // Logs underlying, not the enum name.
                __LOGGER__("[avo] Event Sent: filter_members Event Props: " + mapOf<String, Any>("FilterType" to filterType.underlying).toString() + " User Props: " + mapOf<String, Any>().toString());
            }
            if (__INSPECTOR__ != null) {
                val inspector = __INSPECTOR__!!
                val eventProperties1 = mapOf<String, Any?>("FilterType" to filterType.underlying)
                try {
                    val methodAvoInspectorTrackSchemaFromEvent = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    methodAvoInspectorTrackSchemaFromEvent.isAccessible = true
                    methodAvoInspectorTrackSchemaFromEvent.invoke(inspector, "filter_members", eventProperties1, "09reM7hY0h", "2654b8146c1cf4acad107c64544ea201d856a65989a6598165da0c4d31a8d173")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.");
                }
            }
            // Firebase is always called first. If it throws, Amplitude is skipped.
            firebaseCustom.logEvent("filter_members", mapOf<String, Any?>("FilterType" to filterType.underlying));
            amplitudeCustom.logEvent("filter_members", mapOf<String, Any?>("FilterType" to filterType.underlying));
        }

        override fun firstRun() {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val rules: ArrayList<AvoAssertMessage> = ArrayList();
                AvoInvoke.invoke("bM8I-zVwnL", "4bead307bc76bd8c0ad7b4b8991da4e000fa0ad3ee9024249dab92cdb760a71d", rules)
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // This event has no properties, so the debugger gets an empty list.
                    val debuggerEventProperties = emptyList<Map<String, Any?>>()
                    val debuggerUserProperties = emptyList<Map<String, Any?>>()
                    val debuggerGroups = rules.map { rule -> mapOf("tag" to rule.javaClass.simpleName, "propertyId" to rule.propertyId, "message" to rule.message) }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "bM8I-zVwnL",
                        "first_run",
                        debuggerGroups,
                        debuggerEventProperties,
                        debuggerUserProperties
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                __LOGGER__("[avo] Event Sent: first_run Event Props: " + mapOf<String, Any>().toString() + " User Props: " + mapOf<String, Any>().toString());
            }
            if (__INSPECTOR__ != null) {
                val inspector = __INSPECTOR__!!
                // The empty map is still passed, so the inspector records a schema with no
                // properties.
                val eventProperties1 = mapOf<String, Any>()
                try {
                    val methodAvoInspectorTrackSchemaFromEvent = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    methodAvoInspectorTrackSchemaFromEvent.isAccessible = true
                    methodAvoInspectorTrackSchemaFromEvent.invoke(inspector, "first_run", eventProperties1, "bM8I-zVwnL", "4bead307bc76bd8c0ad7b4b8991da4e000fa0ad3ee9024249dab92cdb760a71d")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.");
                }
            }
            // An empty map is sent rather than no map.
            firebaseCustom.logEvent("first_run", mapOf<String, Any>());
            amplitudeCustom.logEvent("first_run", mapOf<String, Any>());
        }

        override fun headerCardClick(filterType: FilterType) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val rules: ArrayList<AvoAssertMessage> = ArrayList();
                AvoInvoke.invoke("O6vmR4ORNd", "f6632a49594420e07d0037cdd2041a8a324a8c361ac54b1f0dd08cff545fa6e0", rules)
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // The debugger shows the enum name, e.g. "ACTIVE", while the log, the
                    // inspector and the destinations get underlying, e.g. "active".
                    val debuggerEventProperties = listOf<Map<String, Any?>>(mapOf<String, Any?>("id" to "9TdyuSo2U4", "name" to "FilterType", "value" to filterType.toString()))
                    val debuggerUserProperties = emptyList<Map<String, Any?>>()
                    val debuggerGroups = rules.map { rule -> mapOf("tag" to rule.javaClass.simpleName, "propertyId" to rule.propertyId, "message" to rule.message) }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "O6vmR4ORNd",
                        "header_card_click",
                        debuggerGroups,
                        debuggerEventProperties,
                        debuggerUserProperties
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                __LOGGER__("[avo] Event Sent: header_card_click Event Props: " + mapOf<String, Any>("FilterType" to filterType.underlying).toString() + " User Props: " + mapOf<String, Any>().toString());
            }
            if (__INSPECTOR__ != null) {
                val inspector = __INSPECTOR__!!
                // __INSPECTOR__ is a mutable property, so it is copied to a local before use.
                val eventProperties1 = mapOf<String, Any?>("FilterType" to filterType.underlying)
                try {
                    val methodAvoInspectorTrackSchemaFromEvent = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    methodAvoInspectorTrackSchemaFromEvent.isAccessible = true
                    methodAvoInspectorTrackSchemaFromEvent.invoke(inspector, "header_card_click", eventProperties1, "O6vmR4ORNd", "f6632a49594420e07d0037cdd2041a8a324a8c361ac54b1f0dd08cff545fa6e0")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.");
                }
            }
            // Firebase is always called first. If it throws, Amplitude is skipped.
            firebaseCustom.logEvent("header_card_click", mapOf<String, Any?>("FilterType" to filterType.underlying));
            amplitudeCustom.logEvent("header_card_click", mapOf<String, Any?>("FilterType" to filterType.underlying));
        }

        /**
         * Delegates with strict set to true.
         */
        override fun initAvo(env: AvoEnv, firebaseCustomDestination: ICustomDestination, amplitudeCustomDestination: ICustomDestination) {
            initAvo(env, firebaseCustomDestination, amplitudeCustomDestination, true)
        }

        /**
         * This starts as true and is overwritten on every initAvoBase call.
         */
        var __STRICT__: Boolean = true
        /**
         * Every log line goes through this function. Assigning a new one redirects or silences
         * logging.
         */
        var __LOGGER__: (String) -> Unit = { message -> println(message) }
        /**
         * The order matters. __ENV__ is set before either make call so both destinations receive
         * the new environment, and each destination is stored before make is called on it. Calling
         * this again replaces both destinations and calls make on the new ones.
         */
        fun initAvoBase(env: AvoEnv, firebaseCustomDestination: ICustomDestination, amplitudeCustomDestination: ICustomDestination, strict: Boolean) {
            Avo.__STRICT__ = strict
            Avo.__ENV__ = env
            Avo.firebaseCustom = firebaseCustomDestination
            // make receives the same environment that gates validation and logging.
            Avo.firebaseCustom.make(Avo.__ENV__)
            Avo.amplitudeCustom = amplitudeCustomDestination
            Avo.amplitudeCustom.make(Avo.__ENV__)
            // The init meta call happens only outside PROD, matching the event validation gate.
            if (Avo.__ENV__ != AvoEnv.PROD) {
                AvoInvoke.invokeMeta("init", emptyList())
            }
        }
    }
}
