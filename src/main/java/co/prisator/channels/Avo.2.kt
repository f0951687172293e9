package co.prisator.channels

interface Avo {

    /**
     * underlying is the string actually sent to the log, inspector and analytics. Changing it
     * changes recorded data, while renaming only the constant affects the debugger payload.
     */
    enum class MessageType(val underlying: String) {
        VIDEO("Video"),
        AUDIO("Audio"),
        PHOTO("Photo");
    }
    enum class AppreciationType(val underlying: String) {
        THANKFUL("Thankful"),
        GRATEFUL("Grateful"),
        INSPIRED("Inspired"),
        NOTE("Note");
    }
    enum class AppreciationSource(val underlying: String) {
        MENU("Menu"),
        BANNER("Banner");
    }

    fun appreciationDelete(channelProperty: Group.ChannelProperty, appreciationType: AppreciationType)
    fun appreciationPlaybackStart(channelProperty: Group.ChannelProperty, appreciationType: AppreciationType)
    fun appreciationRecordStart(channelProperty: Group.ChannelProperty, appreciationSource: AppreciationSource, appreciationType: AppreciationType, messageType: MessageType?)
    fun appreciationSent(channelProperty: Group.ChannelProperty, appreciationSource: AppreciationSource, appreciationType: AppreciationType)

    /**
     * The companion implements the interface itself, so callers can write
     * Avo.appreciationSent(...) without an instance. Every method follows the same sequence of
     * steps.
     */
    companion object : Avo {
        // Typed as Any? so this file needs no compile-time dependency on an inspector class. It is
        // reached only by reflection, and leaving it null skips that step in every event method.
        var __INSPECTOR__: Any? = null
        // The default prints to standard output. Assigning another function reroutes both the
        // non-PROD event log and the inspector-failure message.
        var __LOGGER__: (String) -> Unit = { log -> println(log) }


        override fun appreciationDelete(channelProperty: Group.ChannelProperty, appreciationType: AppreciationType) {
            // The validation block runs in every non-PROD environment. In PROD it runs only when
            // the mobile debugger is enabled, so production events normally skip AvoInvoke
            // entirely.
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val messages = mutableListOf<AvoAssertMessage>()
                // The invoke call receives the mutable list and is expected to fill it. Only the
                // debugger post below reads it, and nothing is posted when the list stays empty.
                AvoInvoke.invoke(
                    "eqGeZKKTyT",
                    "dc9c2efdedeff3a043cbaffa7f563c42f1f1d67d0c05f4a02ce6f7bd3208f5b6",
                    messages
                )
                // Outside PROD the post happens only when __MOBILE_DEBUGGER__ is set. In PROD it
                // happens only when __MOBILE_DEBUGGER_ENABLED__() is true. The outer check at the
                // top of the method already admits exactly these two environment cases.
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    // Property values here use toString(), which gives the enum constant name,
                    // such as THANKFUL. The log, inspector and analytics maps use underlying
                    // instead, such as "Thankful". Renaming a constant therefore changes only this
                    // payload.
                    __MOBILE_DEBUGGER_POST_EVENT__("eqGeZKKTyT", "appreciation_delete", messages.map { message ->
                        mapOf(
                            "tag" to message.javaClass.simpleName,
                            "propertyId" to message.propertyId,
                            "message" to message.message
                        )
                    }, listOf(
                        mapOf(
                            "id" to "fs7G0QFHP",
                            "name" to "AppreciationType",
                            "value" to appreciationType.toString()
                        )
                    ), listOf())
                }
            }
            // Only PROD is silent. Every other environment prints the event through __LOGGER__.
            // mapOf keeps insertion order, so the logged properties appear in the order written.
            when (__ENV__) {
                AvoEnv.PROD -> Unit
                else -> __LOGGER__(
                    "[avo] Event Sent: appreciation_delete Event Props: " + mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "AppreciationType" to appreciationType.underlying
                    ) + " User Props: " + mapOf<String, Any?>()
                )
            }
            // This runs after local logging and before the analytics calls. The schema map repeats
            // the same keys and values that Firebase and Amplitude receive, so both must change
            // together.
            __INSPECTOR__?.let { inspector ->
                val schemaMap = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "AppreciationType" to appreciationType.underlying
                )
                try {
                    // getDeclaredMethod looks only at methods declared on the inspector's own
                    // class, not inherited ones. The four parameter types must match that method
                    // exactly (String, Map, String, String), or NoSuchMethodException is thrown.
                    val avoFunctionTrackSchemaFromEventFunc =
                        inspector.javaClass
                            .getDeclaredMethod(
                                "avoFunctionTrackSchemaFromEvent",
                                String::class.java,
                                Map::class.java,
                                String::class.java,
                                String::class.java
                            )
                    // This lets the call through even when the inspector method is not public.
                    // Without it, invoke would throw IllegalAccessException and fall into the
                    // catch below.
                    avoFunctionTrackSchemaFromEventFunc.isAccessible =
                        true
                    avoFunctionTrackSchemaFromEventFunc
                        .invoke(
                            inspector,
                            "appreciation_delete",
                            schemaMap,
                            "eqGeZKKTyT",
                            "dc9c2efdedeff3a043cbaffa7f563c42f1f1d67d0c05f4a02ce6f7bd3208f5b6"
                        )
                } catch (e: Exception) {
                    // Any exception from the lookup or the call lands here, including one thrown
                    // inside the inspector method. It is only logged, so the Firebase and
                    // Amplitude calls below still run.
                    __LOGGER__.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // Firebase and Amplitude get identical maps, one after the other. Adding or renaming a
            // property means editing both calls, plus the log and schema maps above.
            firebaseCustom.logEvent("appreciation_delete", mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "AppreciationType" to appreciationType.underlying
            ))
            amplitudeCustom.logEvent("appreciation_delete", mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "AppreciationType" to appreciationType.underlying
            ))
        }

        override fun appreciationPlaybackStart(channelProperty: Group.ChannelProperty, appreciationType: AppreciationType) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val messages = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "uxJR8LzWaQ",
                    "9350d7b7da3c851c967c16d8c6313a020f9731432510e056ad0e938438b1fa27",
                    messages
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    __MOBILE_DEBUGGER_POST_EVENT__("uxJR8LzWaQ", "appreciation_playback_start", messages.map { message ->
                        mapOf(
                            "tag" to message.javaClass.simpleName,
                            "propertyId" to message.propertyId,
                            "message" to message.message
                        )
                    }, listOf(
                        mapOf(
                            "id" to "fs7G0QFHP",
                            "name" to "AppreciationType",
                            "value" to appreciationType.toString()
                        )
                    ), listOf())
                }
            }
            when (__ENV__) {
                AvoEnv.PROD -> Unit
                else -> __LOGGER__(
                    "[avo] Event Sent: appreciation_playback_start Event Props: " + mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "AppreciationType" to appreciationType.underlying
                    ) + " User Props: " + mapOf<String, Any?>()
                )
            }
            __INSPECTOR__?.let { inspector ->
                val schemaMap = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "AppreciationType" to appreciationType.underlying
                )
                try {
                    val avoFunctionTrackSchemaFromEventFunc =
                        inspector.javaClass
                            .getDeclaredMethod(
                                "avoFunctionTrackSchemaFromEvent",
                                String::class.java,
                                Map::class.java,
                                String::class.java,
                                String::class.java
                            )
                    avoFunctionTrackSchemaFromEventFunc.isAccessible =
                        true
                    avoFunctionTrackSchemaFromEventFunc
                        .invoke(
                            inspector,
                            "appreciation_playback_start",
                            schemaMap,
                            "uxJR8LzWaQ",
                            "9350d7b7da3c851c967c16d8c6313a020f9731432510e056ad0e938438b1fa27"
                        )
                } catch (e: Exception) {
                    __LOGGER__.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            firebaseCustom.logEvent("appreciation_playback_start", mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "AppreciationType" to appreciationType.underlying
            ))
            amplitudeCustom.logEvent("appreciation_playback_start", mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "AppreciationType" to appreciationType.underlying
            ))
        }

        // messageType is the only nullable argument. ChannelProperty fields and the other enums
        // are read directly, with no null check.
        override fun appreciationRecordStart(channelProperty: Group.ChannelProperty, appreciationSource: AppreciationSource, appreciationType: AppreciationType, messageType: MessageType?) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val messages = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "qA6giIzZfB",
                    "ddea4b2c4615c2c7eef71e8e6c60f8dfd13a08431a7664555ffaf7207b10e8ee",
                    messages
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    // A null messageType goes out as the string "null" here, because Kotlin's
                    // toString() on a null receiver returns "null". The other maps in this method
                    // hold an actual null under "MessageType".
                    __MOBILE_DEBUGGER_POST_EVENT__("qA6giIzZfB", "appreciation_record_start", messages.map { message ->
                        mapOf(
                            "tag" to message.javaClass.simpleName,
                            "propertyId" to message.propertyId,
                            "message" to message.message
                        )
                    }, listOf(
                        mapOf(
                            "id" to "pwCFTKBw7s",
                            "name" to "AppreciationSource",
                            "value" to appreciationSource.toString()
                        ),
                        mapOf(
                            "id" to "fs7G0QFHP",
                            "name" to "AppreciationType",
                            "value" to appreciationType.toString()
                        ),
                        mapOf(
                            "id" to "dw9ebbkh53",
                            "name" to "MessageType",
                            "value" to messageType.toString()
                        )
                    ), listOf())
                }
            }
            when (__ENV__) {
                AvoEnv.PROD -> Unit
                else -> __LOGGER__(
                    "[avo] Event Sent: appreciation_record_start Event Props: " + mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "AppreciationSource" to appreciationSource.underlying,
                        "AppreciationType" to appreciationType.underlying,
                        "MessageType" to messageType?.underlying
                    ) + " User Props: " + mapOf<String, Any?>()
                )
            }
            // MessageType is placed in the map even when it is null, so the key is always present
            // for this event.
            __INSPECTOR__?.let { inspector ->
                val schemaMap = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "AppreciationSource" to appreciationSource.underlying,
                    "AppreciationType" to appreciationType.underlying,
                    "MessageType" to messageType?.underlying
                )
                try {
                    val avoFunctionTrackSchemaFromEventFunc =
                        inspector.javaClass
                            .getDeclaredMethod(
                                "avoFunctionTrackSchemaFromEvent",
                                String::class.java,
                                Map::class.java,
                                String::class.java,
                                String::class.java
                            )
                    avoFunctionTrackSchemaFromEventFunc.isAccessible =
                        true
                    avoFunctionTrackSchemaFromEventFunc
                        .invoke(
                            inspector,
                            "appreciation_record_start",
                            schemaMap,
                            "qA6giIzZfB",
                            "ddea4b2c4615c2c7eef71e8e6c60f8dfd13a08431a7664555ffaf7207b10e8ee"
                        )
                } catch (e: Exception) {
                    __LOGGER__.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // Order matters here: validation, then local log, then inspector, then Firebase, then
            // Amplitude. An exception from one analytics call would prevent the next one.
            firebaseCustom.logEvent("appreciation_record_start", mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "AppreciationSource" to appreciationSource.underlying,
                "AppreciationType" to appreciationType.underlying,
                "MessageType" to messageType?.underlying
            ))
            amplitudeCustom.logEvent("appreciation_record_start", mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "AppreciationSource" to appreciationSource.underlying,
                "AppreciationType" to appreciationType.underlying,
                "MessageType" to messageType?.underlying
            ))
        }

        override fun appreciationSent(channelProperty: Group.ChannelProperty, appreciationSource: AppreciationSource, appreciationType: AppreciationType) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val messages = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "YvZntWw6EW",
                    "94ccb3bd99033b0bf2953c4b74eb9ee40b8d2b1a607f436e666d67b0eb45ceab",
                    messages
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    __MOBILE_DEBUGGER_POST_EVENT__("YvZntWw6EW", "appreciation_sent", messages.map { message ->
                        mapOf(
                            "tag" to message.javaClass.simpleName,
                            "propertyId" to message.propertyId,
                            "message" to message.message
                        )
                    }, listOf(
                        mapOf(
                            "id" to "pwCFTKBw7s",
                            "name" to "AppreciationSource",
                            "value" to appreciationSource.toString()
                        ),
                        mapOf(
                            "id" to "fs7G0QFHP",
                            "name" to "AppreciationType",
                            "value" to appreciationType.toString()
                        )
                    ), listOf())
                }
            }
            when (__ENV__) {
                AvoEnv.PROD -> Unit
                else -> __LOGGER__(
                    "[avo] Event Sent: appreciation_sent Event Props: " + mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "AppreciationSource" to appreciationSource.underlying,
                        "AppreciationType" to appreciationType.underlying
                    ) + " User Props: " + mapOf<String, Any?>()
                )
            }
            __INSPECTOR__?.let { inspector ->
                val schemaMap = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "AppreciationSource" to appreciationSource.underlying,
                    "AppreciationType" to appreciationType.underlying
                )
                try {
                    val avoFunctionTrackSchemaFromEventFunc =
                        inspector.javaClass
                            .getDeclaredMethod(
                                "avoFunctionTrackSchemaFromEvent",
                                String::class.java,
                                Map::class.java,
                                String::class.java,
                                String::class.java
                            )
                    avoFunctionTrackSchemaFromEventFunc.isAccessible =
                        true
                    avoFunctionTrackSchemaFromEventFunc
                        .invoke(
                            inspector,
                            "appreciation_sent",
                            schemaMap,
                            "YvZntWw6EW",
                            "94ccb3bd99033b0bf2953c4b74eb9ee40b8d2b1a607f436e666d67b0eb45ceab"
                        )
                } catch (e: Exception) {
                    __LOGGER__.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            firebaseCustom.logEvent("appreciation_sent", mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "AppreciationSource" to appreciationSource.underlying,
                "AppreciationType" to appreciationType.underlying
            ))
            amplitudeCustom.logEvent("appreciation_sent", mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "AppreciationSource" to appreciationSource.underlying,
                "AppreciationType" to appreciationType.underlying
            ))
        }

        // This returns whatever AvoAssert.assertMin reports for Duration against a minimum of 0.0.
        // An empty list means nothing was reported.
        fun assertDuration(duration: Double): List<AvoAssertMessage> {
            val messages = mutableListOf<AvoAssertMessage>()
            // addAll copies the results into a fresh list, so callers get a MutableList they can
            // extend.
            messages.addAll(AvoAssert.assertMin("iX52uvCQtr", "Duration", 0.0, duration))
            return messages
        }

    }
}
