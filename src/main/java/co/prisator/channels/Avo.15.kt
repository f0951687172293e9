package co.prisator.channels

/**
 * One method per tracked event. The Event ID in each doc matches the first string passed to
 * AvoInvoke and to the debugger in that event's implementation.
 */
interface Avo {

    /**
     * ## Details:
     * **Event ID:** WTdZQvUHKn
     */
    fun uploadFailed(
        channelProperty: Group.ChannelProperty,
        uploadEvent: String,
        errorCode: Int,
        errorMessage: String,
        messageId: String?,
        fileSizeBytes: Int,
        uploadId: String?
    )

    /**
     * ## Details:
     * **Event ID:** UddA50UxRo
     */
    fun uploadFailedImage(
        channelProperty: Group.ChannelProperty,
        uploadEvent: String,
        errorMessage: String,
        imageSize: Double
    )

    /**
     * ## Details:
     * **Event ID:** RTVTHr1PJj
     */
    fun uploadStart(
        channelProperty: Group.ChannelProperty,
        uploadEvent: String,
        messageId: String?,
        fileSizeBytes: Int,
        uploadId: String?
    )

    /**
     * ## Details:
     * **Event ID:** xQjhS273VU
     */
    fun uploadSuccess(
        channelProperty: Group.ChannelProperty,
        uploadEvent: String,
        messageId: String?,
        fileSizeBytes: Int,
        uploadId: String?
    )

    /**
     * The companion implements Avo, so calls such as Avo.uploadStart(...) work on the interface
     * name. The var fields here are shared by every caller in the process.
     */
    companion object : Avo {

        // Typed as Any? so the inspector is reached only through reflection. While it is null, the
        // schema-tracking step is skipped for every event.
        var __INSPECTOR__: Any? = null

        // Defaults to println. Assign another function to redirect output. It receives the
        // non-PROD event lines and, in any environment, the inspector-version message.
        var __LOGGER__: (String) -> Unit = { message -> println(message) }

        override fun uploadFailed(
            channelProperty: Group.ChannelProperty,
            uploadEvent: String,
            errorCode: Int,
            errorMessage: String,
            messageId: String?,
            fileSizeBytes: Int,
            uploadId: String?
        ) {
            // In any environment but PROD this block always runs. In PROD it runs only while the
            // mobile debugger reports enabled.
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                var __assertionFailures__: MutableList<AvoAssertMessage> = mutableListOf()
                val __assertionFailures = __assertionFailures__
                // The list is handed to this call before it is read below. Whatever entries it
                // holds afterwards become the failed fields posted to the debugger. If none are
                // added, an empty failed list is posted.
                AvoInvoke.invoke("WTdZQvUHKn", "fc1d4460881cf4497bb97775b015916d176f81c4cd382364a569414a9c8df94a", __assertionFailures)
                // && binds tighter than ||, so this reads as (not PROD and a debugger object is
                // set) or (PROD and the debugger is enabled). Adding parentheses around the ||
                // would change which builds post to the debugger.
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    // The channel properties are not listed here, so the debugger sees only the
                    // event's own properties. The logger, inspector and analytics maps below all
                    // include ChannelName, ChannelID and LeaderID.
                    val __fields = listOf(
                        mapOf("id" to "ulv3lI4CIo", "name" to "UploadEvent", "value" to uploadEvent),
                        mapOf("id" to "j8c1qJxo8h", "name" to "ErrorCode", "value" to errorCode.toString()),
                        mapOf("id" to "OXXTrgdRz7", "name" to "ErrorMessage", "value" to errorMessage),
                        mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to messageId.toString()),
                        mapOf("id" to "CzNFpOx2Gs", "name" to "FileSizeBytes", "value" to fileSizeBytes.toString()),
                        mapOf("id" to "jMz4drIrtb", "name" to "UploadId", "value" to uploadId.toString())
                    )
                    // These events carry no user properties, so the debugger always gets an empty
                    // list.
                    val __userFields = emptyList<Map<String, Any?>>()
                    // Each assertion becomes a map tagged with its runtime class's simple name,
                    // plus the property id and message it carries.
                    val __failedFields = __assertionFailures.map{
                        mapOf(
                            "tag" to it.javaClass.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "WTdZQvUHKn",
                        "upload_failed", __failedFields, __fields, __userFields
                    )
                }
            }
            // Only non-PROD builds log the event. The line embeds the same properties sent to
            // analytics, including ErrorMessage and the ids.
            if ((__ENV__ != AvoEnv.PROD)) {
                val eventProps = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "ErrorCode" to errorCode, "ErrorMessage" to errorMessage, "MessageId" to messageId, "FileSizeBytes" to fileSizeBytes, "UploadId" to uploadId)
                val userProps = emptyMap<String, Any>()
                __LOGGER__("[avo] Event Sent: upload_failed Event Props: $eventProps User Props: $userProps")
            }
            // The null check reads __INSPECTOR__, and the calls below read it again through ?.. If
            // it is cleared in between, the lookup and call are skipped without error.
            if (__INSPECTOR__ != null) {
                val eventProps = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "ErrorCode" to errorCode, "ErrorMessage" to errorMessage, "MessageId" to messageId, "FileSizeBytes" to fileSizeBytes, "UploadId" to uploadId)
                try {
                    // The inspector is looked up by reflection; older versions lack this method
                    val __inspectorMethod = __INSPECTOR__?.javaClass?.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    // getDeclaredMethod finds only methods declared on the inspector's own class,
                    // including non-public ones. This flag lets such a method be invoked. If no
                    // match exists, a NoSuchMethodException is thrown and caught below.
                    __inspectorMethod?.isAccessible = true
                    __inspectorMethod?.invoke(__INSPECTOR__, "upload_failed", eventProps, "WTdZQvUHKn", "fc1d4460881cf4497bb97775b015916d176f81c4cd382364a569414a9c8df94a")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // This step runs in every environment, whether or not the debugger or inspector is
            // active. Firebase is called before Amplitude, so an exception from Firebase would
            // stop the Amplitude call.
            val properties = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "ErrorCode" to errorCode, "ErrorMessage" to errorMessage, "MessageId" to messageId, "FileSizeBytes" to fileSizeBytes, "UploadId" to uploadId)
            val person = emptyMap<String, Any>()
            firebaseCustom.logEvent("upload_failed", properties)
            val propertiesA = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "ErrorCode" to errorCode, "ErrorMessage" to errorMessage, "MessageId" to messageId, "FileSizeBytes" to fileSizeBytes, "UploadId" to uploadId)
            val personA = emptyMap<String, Any>()
            amplitudeCustom.logEvent("upload_failed", propertiesA)
        }

        // Unlike the other events, this one carries an imageSize as a Double and has no message
        // id, upload id or file size.
        override fun uploadFailedImage(
            channelProperty: Group.ChannelProperty,
            uploadEvent: String,
            errorMessage: String,
            imageSize: Double
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                var __assertionFailures__: MutableList<AvoAssertMessage> = mutableListOf()
                val __assertionFailures = __assertionFailures__
                AvoInvoke.invoke("UddA50UxRo", "64f3e71e0337d9152047b1bef3e03c04fdbe74555fd2be701ec124520887b6c8", __assertionFailures)
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val __fields = listOf(
                        mapOf("id" to "ulv3lI4CIo", "name" to "UploadEvent", "value" to uploadEvent),
                        mapOf("id" to "OXXTrgdRz7", "name" to "ErrorMessage", "value" to errorMessage),
                        mapOf("id" to "shH138-KgR", "name" to "ImageSize", "value" to imageSize.toString())
                    )
                    val __userFields = emptyList<Map<String, Any?>>()
                    val __failedFields = __assertionFailures.map{
                        mapOf(
                            "tag" to it.javaClass.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "UddA50UxRo",
                        "upload_failed_image", __failedFields, __fields, __userFields
                    )
                }
            }
            if ((__ENV__ != AvoEnv.PROD)) {
                val eventProps = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "ErrorMessage" to errorMessage, "ImageSize" to imageSize)
                val userProps = emptyMap<String, Any>()
                __LOGGER__("[avo] Event Sent: upload_failed_image Event Props: $eventProps User Props: $userProps")
            }
            if (__INSPECTOR__ != null) {
                val eventProps = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "ErrorMessage" to errorMessage, "ImageSize" to imageSize)
                try {
                    val __inspectorMethod = __INSPECTOR__?.javaClass?.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    __inspectorMethod?.isAccessible = true
                    __inspectorMethod?.invoke(__INSPECTOR__, "upload_failed_image", eventProps, "UddA50UxRo", "64f3e71e0337d9152047b1bef3e03c04fdbe74555fd2be701ec124520887b6c8")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val properties = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "ErrorMessage" to errorMessage, "ImageSize" to imageSize)
            val person = emptyMap<String, Any>()
            firebaseCustom.logEvent("upload_failed_image", properties)
            val propertiesA = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "ErrorMessage" to errorMessage, "ImageSize" to imageSize)
            val personA = emptyMap<String, Any>()
            amplitudeCustom.logEvent("upload_failed_image", propertiesA)
        }

        // Follows the same steps as uploadFailed without the error properties. Only the event
        // name, Event ID and the string passed after it differ from uploadSuccess.
        override fun uploadStart(
            channelProperty: Group.ChannelProperty,
            uploadEvent: String,
            messageId: String?,
            fileSizeBytes: Int,
            uploadId: String?
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                var __assertionFailures__: MutableList<AvoAssertMessage> = mutableListOf()
                val __assertionFailures = __assertionFailures__
                AvoInvoke.invoke("RTVTHr1PJj", "e3b3c17b6b64d7ecb4006ecfd058b1c3811fbc24f11a30f1bfd757a6a0ece717", __assertionFailures)
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val __fields = listOf(
                        mapOf("id" to "ulv3lI4CIo", "name" to "UploadEvent", "value" to uploadEvent),
                        mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to messageId.toString()),
                        mapOf("id" to "CzNFpOx2Gs", "name" to "FileSizeBytes", "value" to fileSizeBytes.toString()),
                        mapOf("id" to "jMz4drIrtb", "name" to "UploadId", "value" to uploadId.toString())
                    )
                    val __userFields = emptyList<Map<String, Any?>>()
                    val __failedFields = __assertionFailures.map{
                        mapOf(
                            "tag" to it.javaClass.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "RTVTHr1PJj",
                        "upload_start", __failedFields, __fields, __userFields
                    )
                }
            }
            if ((__ENV__ != AvoEnv.PROD)) {
                val eventProps = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "MessageId" to messageId, "FileSizeBytes" to fileSizeBytes, "UploadId" to uploadId)
                val userProps = emptyMap<String, Any>()
                __LOGGER__("[avo] Event Sent: upload_start Event Props: $eventProps User Props: $userProps")
            }
            if (__INSPECTOR__ != null) {
                val eventProps = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "MessageId" to messageId, "FileSizeBytes" to fileSizeBytes, "UploadId" to uploadId)
                try {
                    val __inspectorMethod = __INSPECTOR__?.javaClass?.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    __inspectorMethod?.isAccessible = true
                    __inspectorMethod?.invoke(__INSPECTOR__, "upload_start", eventProps, "RTVTHr1PJj", "e3b3c17b6b64d7ecb4006ecfd058b1c3811fbc24f11a30f1bfd757a6a0ece717")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val properties = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "MessageId" to messageId, "FileSizeBytes" to fileSizeBytes, "UploadId" to uploadId)
            val person = emptyMap<String, Any>()
            firebaseCustom.logEvent("upload_start", properties)
            val propertiesA = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "MessageId" to messageId, "FileSizeBytes" to fileSizeBytes, "UploadId" to uploadId)
            val personA = emptyMap<String, Any>()
            amplitudeCustom.logEvent("upload_start", propertiesA)
        }

        // Same shape as uploadStart. The event name "upload_success" and its Event ID are what
        // tell the two apart downstream.
        override fun uploadSuccess(
            channelProperty: Group.ChannelProperty,
            uploadEvent: String,
            messageId: String?,
            fileSizeBytes: Int,
            uploadId: String?
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                var __assertionFailures__: MutableList<AvoAssertMessage> = mutableListOf()
                val __assertionFailures = __assertionFailures__
                AvoInvoke.invoke("xQjhS273VU", "b87448a69463f862f24030608a6f4f6da0e2522d9f0ebdc4c0e7b306611cf973", __assertionFailures)
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val __fields = listOf(
                        mapOf("id" to "ulv3lI4CIo", "name" to "UploadEvent", "value" to uploadEvent),
                        mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to messageId.toString()),
                        mapOf("id" to "CzNFpOx2Gs", "name" to "FileSizeBytes", "value" to fileSizeBytes.toString()),
                        mapOf("id" to "jMz4drIrtb", "name" to "UploadId", "value" to uploadId.toString())
                    )
                    val __userFields = emptyList<Map<String, Any?>>()
                    val __failedFields = __assertionFailures.map{
                        mapOf(
                            "tag" to it.javaClass.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "xQjhS273VU",
                        "upload_success", __failedFields, __fields, __userFields
                    )
                }
            }
            if ((__ENV__ != AvoEnv.PROD)) {
                val eventProps = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "MessageId" to messageId, "FileSizeBytes" to fileSizeBytes, "UploadId" to uploadId)
                val userProps = emptyMap<String, Any>()
                __LOGGER__("[avo] Event Sent: upload_success Event Props: $eventProps User Props: $userProps")
            }
            if (__INSPECTOR__ != null) {
                val eventProps = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "MessageId" to messageId, "FileSizeBytes" to fileSizeBytes, "UploadId" to uploadId)
                try {
                    val __inspectorMethod = __INSPECTOR__?.javaClass?.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    __inspectorMethod?.isAccessible = true
                    __inspectorMethod?.invoke(__INSPECTOR__, "upload_success", eventProps, "xQjhS273VU", "b87448a69463f862f24030608a6f4f6da0e2522d9f0ebdc4c0e7b306611cf973")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val properties = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "MessageId" to messageId, "FileSizeBytes" to fileSizeBytes, "UploadId" to uploadId)
            val person = emptyMap<String, Any>()
            firebaseCustom.logEvent("upload_success", properties)
            val propertiesA = mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "UploadEvent" to uploadEvent, "MessageId" to messageId, "FileSizeBytes" to fileSizeBytes, "UploadId" to uploadId)
            val personA = emptyMap<String, Any>()
            amplitudeCustom.logEvent("upload_success", propertiesA)
        }
    }
}
