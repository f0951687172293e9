package co.prisator.channels

/**
 * Every method defaults to a no-op, so an implementation can override just the events it needs.
 * The companion object overrides all of them and does the actual tracking, so calls on Avo itself
 * are sent.
 */
interface Avo {

    fun videoPlaybackError(
        channelProperty: Group.ChannelProperty,
        messageId: String?,
        postId: String?,
        replyId: String?,
        errorMessage: String?,
        errorCode: Int?,
        message: String,
        networkType: String?
    ) = Unit

    fun videoPlaybackInitiated(
        channelProperty: Group.ChannelProperty,
        messageId: String?,
        postId: String?,
        replyId: String?,
        videoContext: String,
        daysSinceCreated: Int,
        membershipRole: MembershipRole?
    ) = Unit

    fun videoPlayerLoadComplete(
        videoContext: String,
        duration: Double,
        networkType: String?,
        bytesLoaded: Int?
    ) = Unit

    fun videoPlayerLoadError(
        channelProperty: Group.ChannelProperty,
        message: String,
        networkType: String?,
        membershipRole: MembershipRole?
    ) = Unit

    companion object : Avo {
        /**
         * Typed as Any? and reached only through reflection, so any object declaring
         * avoFunctionTrackSchemaFromEvent(String, Map, String, String) can serve here. Null skips
         * inspection entirely.
         */
        var __INSPECTOR__: Any? = null
        /**
         * Read only by videoPlayerLoadComplete, the one event here with a property assertion.
         */
        var __STRICT__ = true
        /**
         * Receives the non-PROD "Event Sent" lines and inspector failure messages. Assertion
         * messages printed in non-strict mode bypass it.
         */
        var __LOGGER__: (String) -> Unit = { println(it) }

        /**
         * Unit.also runs the block and still yields Unit, matching the interface. The steps run in
         * a fixed order: check and debugger post, non-PROD log, inspector, Firebase, Amplitude.
         */
        override fun videoPlaybackError(
            channelProperty: Group.ChannelProperty,
            messageId: String?,
            postId: String?,
            replyId: String?,
            errorMessage: String?,
            errorCode: Int?,
            message: String,
            networkType: String?
        ) = Unit.also {
            // Only videoPlayerLoadComplete reads __STRICT__. Nothing collected in __ITERATEE__
            // here stops this event from reaching the sinks.
            if ((get__ENV__() != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__())) {
                val __ITERATEE__ = mutableListOf<AvoAssertMessage>()
                // The same id and hash pair is passed to the inspector below, so edit the two
                // together.
                AvoInvoke.invoke("7FDWumx2D3", "020799d1db0f1c70eebf0e27633c6488456d3e92e0678e588ef3f7355c160735", __ITERATEE__)
                // Outside PROD the event is always checked, but it is posted only when
                // __MOBILE_DEBUGGER__ is set. In PROD, checking and posting both need the debugger
                // enabled.
                if (((get__ENV__() != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || ((get__ENV__() == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())))) {
                    // Values go through string templates, so a null messageId reaches the debugger
                    // as the text "null", while the sink maps below keep a real null. ChannelName,
                    // ChannelID and LeaderID are not posted to the debugger. They go only to the
                    // log, the inspector and the sinks.
                    val messageIdField = mapOf(
                            "id" to "As2lpuCLuR",
                            "name" to "MessageId",
                            "value" to "$messageId"
                        )
                    val postIdField = mapOf(
                            "id" to "as6eGdwlv9",
                            "name" to "PostId",
                            "value" to "$postId"
                        )
                    val replyIdField = mapOf(
                            "id" to "3o2nLQPbk",
                            "name" to "ReplyId",
                            "value" to "$replyId"
                        )
                    val errorMessageField = mapOf(
                            "id" to "OXXTrgdRz7",
                            "name" to "ErrorMessage",
                            "value" to "$errorMessage"
                        )
                    val errorCodeField = mapOf(
                            "id" to "j8c1qJxo8h",
                            "name" to "ErrorCode",
                            "value" to "$errorCode"
                        )
                    val messageField = mapOf(
                            "id" to "pnmsE5ioic",
                            "name" to "Message",
                            "value" to "$message"
                        )
                    // NetworkType uses this same property id in every event in this file. Other
                    // shared properties such as MessageId and MembershipRole also reuse their ids,
                    // so keep them identical across events.
                    val networkTypeField = mapOf(
                            "id" to "2-fvrM9y9W",
                            "name" to "NetworkType",
                            "value" to "$networkType"
                        )
                    __MOBILE_DEBUGGER_POST_EVENT__("7FDWumx2D3", "video_playback_error", __ITERATEE__.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }, listOf(
                            messageIdField
                            ,postIdField
                            ,replyIdField
                            ,errorMessageField
                            ,errorCodeField
                            ,messageField
                            ,networkTypeField
                    ), listOf())
                }
            }
            // Logged only outside PROD. The user property map is always empty for these events.
            if (get__ENV__() != AvoEnv.PROD) __LOGGER__("[avo] Event Sent: video_playback_error Event Props: ${mapOf(
                        "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "ErrorMessage" to errorMessage,
                    "ErrorCode" to errorCode,
                    "Message" to message,
                    "NetworkType" to networkType
                    )} User Props: ${mapOf<String, Any?>(
                    )}")
            // The inspector is looked up reflectively; older versions lack this method
            if (__INSPECTOR__ != null) try {
                // getDeclaredMethod finds only methods declared on the inspector's own class, not
                // inherited ones. The lookup runs again on every call.
                __INSPECTOR__!!.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java).also { it.isAccessible = true }.invoke(__INSPECTOR__, "video_playback_error", mapOf(
                        "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "ErrorMessage" to errorMessage,
                    "ErrorCode" to errorCode,
                    "Message" to message,
                    "NetworkType" to networkType
                    ), "7FDWumx2D3", "020799d1db0f1c70eebf0e27633c6488456d3e92e0678e588ef3f7355c160735")
            } catch (skip: Exception) {
                // Any exception lands here and logs this one message. That includes a missing
                // method, an access failure, or an error thrown inside the inspector method and
                // wrapped by reflection. It never stops the Firebase and Amplitude calls below.
                __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
            // Firebase is called before Amplitude and neither call is guarded, so an exception
            // from Firebase also skips the Amplitude event.
            getFirebaseCustom().logEvent("video_playback_error", mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "ErrorMessage" to errorMessage,
                    "ErrorCode" to errorCode,
                    "Message" to message,
                    "NetworkType" to networkType
                    ))
            getAmplitudeCustom().logEvent("video_playback_error", mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "ErrorMessage" to errorMessage,
                    "ErrorCode" to errorCode,
                    "Message" to message,
                    "NetworkType" to networkType
                    ))
            }

        override fun videoPlaybackInitiated(
            channelProperty: Group.ChannelProperty,
            messageId: String?,
            postId: String?,
            replyId: String?,
            videoContext: String,
            daysSinceCreated: Int,
            membershipRole: MembershipRole?
        ) = Unit.also {
            if ((get__ENV__() != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__())) {
                val __ITERATEE__ = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke("bLKaBHqgfX", "af62a26a28a353d095e5a9a4214eaf102d14708cfb39585157d9ea63bf788b75", __ITERATEE__)
                if (((get__ENV__() != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || ((get__ENV__() == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())))) {
                    val messageIdField = mapOf(
                            "id" to "As2lpuCLuR",
                            "name" to "MessageId",
                            "value" to "$messageId"
                        )
                    val postIdField = mapOf(
                            "id" to "as6eGdwlv9",
                            "name" to "PostId",
                            "value" to "$postId"
                        )
                    val replyIdField = mapOf(
                            "id" to "3o2nLQPbk",
                            "name" to "ReplyId",
                            "value" to "$replyId"
                        )
                    val videoContextField = mapOf(
                            "id" to "hk20zWX2sj",
                            "name" to "VideoContext",
                            "value" to "$videoContext"
                        )
                    val daysSinceCreatedField = mapOf(
                            "id" to "4U_hCdSHBA",
                            "name" to "DaysSinceCreated",
                            "value" to "$daysSinceCreated"
                        )
                    // The template renders the enum constant name, so ADMIN shows as "ADMIN" in
                    // the debugger, while the log, inspector and sinks receive its underlying
                    // value "admin". A null role shows as "null".
                    val membershipRoleField = mapOf(
                            "id" to "ui-INIzYqj",
                            "name" to "MembershipRole",
                            "value" to "$membershipRole"
                        )
                    __MOBILE_DEBUGGER_POST_EVENT__("bLKaBHqgfX", "video_playback_initiated", __ITERATEE__.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }, listOf(
                            messageIdField
                            ,postIdField
                            ,replyIdField
                            ,videoContextField
                            ,daysSinceCreatedField
                            ,membershipRoleField
                    ), listOf())
                }
            }
            if (get__ENV__() != AvoEnv.PROD) __LOGGER__("[avo] Event Sent: video_playback_initiated Event Props: ${mapOf(
                        "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "VideoContext" to videoContext,
                    "DaysSinceCreated" to daysSinceCreated,
                    "MembershipRole" to membershipRole?.underlying
                    )} User Props: ${mapOf<String, Any?>(
                    )}")
            if (__INSPECTOR__ != null) try {
                __INSPECTOR__!!.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java).also { it.isAccessible = true }.invoke(__INSPECTOR__, "video_playback_initiated", mapOf(
                        "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "VideoContext" to videoContext,
                    "DaysSinceCreated" to daysSinceCreated,
                    "MembershipRole" to membershipRole?.underlying
                    ), "bLKaBHqgfX", "af62a26a28a353d095e5a9a4214eaf102d14708cfb39585157d9ea63bf788b75")
            } catch (skip: Exception) {
                __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
            getFirebaseCustom().logEvent("video_playback_initiated", mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "VideoContext" to videoContext,
                    "DaysSinceCreated" to daysSinceCreated,
                    "MembershipRole" to membershipRole?.underlying
                    ))
            getAmplitudeCustom().logEvent("video_playback_initiated", mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "VideoContext" to videoContext,
                    "DaysSinceCreated" to daysSinceCreated,
                    "MembershipRole" to membershipRole?.underlying
                    ))
            }

        override fun videoPlayerLoadComplete(
            videoContext: String,
            duration: Double,
            networkType: String?,
            bytesLoaded: Int?
        ) = Unit.also {
            if ((get__ENV__() != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__())) {
                val __ITERATEE__ = mutableListOf<AvoAssertMessage>()
                // Duration assertions are collected before AvoInvoke.invoke adds its own, so the
                // debugger post and the strict check below read one combined list.
                __ITERATEE__.addAll(assertDuration(duration))
                AvoInvoke.invoke("4A6Tau0Kr", "6a14592f2eea1d56c71f7fd5341999b1cb7fbf8c515e6f2a21c44cbf42af6c04", __ITERATEE__)
                if (((get__ENV__() != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || ((get__ENV__() == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())))) {
                    val videoContextField = mapOf(
                            "id" to "hk20zWX2sj",
                            "name" to "VideoContext",
                            "value" to "$videoContext"
                        )
                    val durationField = mapOf(
                            "id" to "iX52uvCQtr",
                            "name" to "Duration",
                            "value" to "$duration"
                        )
                    val networkTypeField = mapOf(
                            "id" to "2-fvrM9y9W",
                            "name" to "NetworkType",
                            "value" to "$networkType"
                        )
                    val bytesLoadedField = mapOf(
                            "id" to "VfihK6EoSi",
                            "name" to "BytesLoaded",
                            "value" to "$bytesLoaded"
                        )
                    // The list posted here already holds any duration failures, so the debugger
                    // shows them even when strict mode then throws.
                    __MOBILE_DEBUGGER_POST_EVENT__("4A6Tau0Kr", "video_player_load_complete", __ITERATEE__.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }, listOf(
                            videoContextField
                            ,durationField
                            ,networkTypeField
                            ,bytesLoadedField
                    ), listOf())
                }
                // Strict mode throws on the first collected message before anything is logged,
                // inspected or sent to Firebase or Amplitude, so one failing duration drops the
                // whole event. It applies outside PROD and also in PROD when the mobile debugger
                // is enabled, since both cases enter this block. In non-strict mode each message
                // goes to println, not __LOGGER__, so swapping the logger does not redirect them.
                if (__STRICT__) {
                    if (__ITERATEE__.isNotEmpty()) {
                        throw IllegalArgumentException("Error sending event 'video_player_load_complete': ${__ITERATEE__.first().message}")
                    }
                } else
                    __ITERATEE__.forEach { println("[avo] ${it.message}") }
            }
            if (get__ENV__() != AvoEnv.PROD) __LOGGER__("[avo] Event Sent: video_player_load_complete Event Props: ${mapOf(
                        "VideoContext" to videoContext,
                    "Duration" to duration,
                    "NetworkType" to networkType,
                    "BytesLoaded" to bytesLoaded
                    )} User Props: ${mapOf<String, Any?>(
                    )}")
            if (__INSPECTOR__ != null) try {
                __INSPECTOR__!!.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java).also { it.isAccessible = true }.invoke(__INSPECTOR__, "video_player_load_complete", mapOf(
                        "VideoContext" to videoContext,
                    "Duration" to duration,
                    "NetworkType" to networkType,
                    "BytesLoaded" to bytesLoaded
                    ), "4A6Tau0Kr", "6a14592f2eea1d56c71f7fd5341999b1cb7fbf8c515e6f2a21c44cbf42af6c04")
            } catch (skip: Exception) {
                __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
            getFirebaseCustom().logEvent("video_player_load_complete", mapOf(
                    "VideoContext" to videoContext,
                    "Duration" to duration,
                    "NetworkType" to networkType,
                    "BytesLoaded" to bytesLoaded
                    ))
            getAmplitudeCustom().logEvent("video_player_load_complete", mapOf(
                    "VideoContext" to videoContext,
                    "Duration" to duration,
                    "NetworkType" to networkType,
                    "BytesLoaded" to bytesLoaded
                    ))
            }

        override fun videoPlayerLoadError(
            channelProperty: Group.ChannelProperty,
            message: String,
            networkType: String?,
            membershipRole: MembershipRole?
        ) = Unit.also {
            if ((get__ENV__() != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__())) {
                val __ITERATEE__ = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke("-GxeBYPajE", "e5f6a747dbf141f39f8fbec718b0ab4fcdf2e3502e272d6b291b8f049a4dbb57", __ITERATEE__)
                if (((get__ENV__() != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || ((get__ENV__() == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())))) {
                    val messageField = mapOf(
                            "id" to "pnmsE5ioic",
                            "name" to "Message",
                            "value" to "$message"
                        )
                    val networkTypeField = mapOf(
                            "id" to "2-fvrM9y9W",
                            "name" to "NetworkType",
                            "value" to "$networkType"
                        )
                    val membershipRoleField = mapOf(
                            "id" to "ui-INIzYqj",
                            "name" to "MembershipRole",
                            "value" to "$membershipRole"
                        )
                    __MOBILE_DEBUGGER_POST_EVENT__("-GxeBYPajE", "video_player_load_error", __ITERATEE__.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }, listOf(
                            messageField
                            ,networkTypeField
                            ,membershipRoleField
                    ), listOf())
                }
            }
            if (get__ENV__() != AvoEnv.PROD) __LOGGER__("[avo] Event Sent: video_player_load_error Event Props: ${mapOf(
                        "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "Message" to message,
                    "NetworkType" to networkType,
                    "MembershipRole" to membershipRole?.underlying
                    )} User Props: ${mapOf<String, Any?>(
                    )}")
            if (__INSPECTOR__ != null) try {
                __INSPECTOR__!!.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java).also { it.isAccessible = true }.invoke(__INSPECTOR__, "video_player_load_error", mapOf(
                        "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "Message" to message,
                    "NetworkType" to networkType,
                    "MembershipRole" to membershipRole?.underlying
                    ), "-GxeBYPajE", "e5f6a747dbf141f39f8fbec718b0ab4fcdf2e3502e272d6b291b8f049a4dbb57")
            } catch (skip: Exception) {
                __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
            getFirebaseCustom().logEvent("video_player_load_error", mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "Message" to message,
                    "NetworkType" to networkType,
                    "MembershipRole" to membershipRole?.underlying
                    ))
            getAmplitudeCustom().logEvent("video_player_load_error", mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "Message" to message,
                    "NetworkType" to networkType,
                    "MembershipRole" to membershipRole?.underlying
                    ))
            }

    }

    /**
     * underlying is the string sent to the log, inspector, Firebase and Amplitude. The constant
     * names reach only the debugger.
     */
    enum class MembershipRole(val underlying: String) {
        LEADER("leader"),
        ADMIN("admin"),
        SUBSCRIBER("subscriber"),
        OBSERVER("observer"),
        UNKNOWN("unknown"),
    }

}
