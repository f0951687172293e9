package co.prisator.channels

import android.app.Application
import android.content.Context

import timber.log.Timber

/**
 * This file contains all the methods and types needed to use the Avo generated code.
 */

/** This enum defines possible states of Avo Inspector plugin. */
enum class AvoInspectorEnv(val underlying: String) {
    DEV("dev"),
    PROD("prod")
}

/** This enum defines the level of Avo Inspector logging. */
enum class AvoLogLevel(val value: String) {
    BASIC("basic"),
    VERBOSE("verbose"),
    NONE("none")
}

/**
 * This interface is used to define the instrumentation for all your tracking events. Implement this
 * interface and use it as a wrapper for your analytics SDK.
 */
interface ICustomDestination {
    fun logEvent(eventName: String, eventProperties: Map<String, Any?>)
    fun identify(userId: String)
    fun setUserProperties(userId: String, userProperties: Map<String, Any?>)
}

/**
 * This helper allows a user to create the string of package_name and version_code Required for
 * identifying android apps with Avo Inspector backend
 */
private fun getVersionCodeText(app: Application): String {
    // This runs before the try block in setReflectedAvoInspectorGlobal, so an exception from the
    // package manager reaches the caller of initAvoInspectorWithApiKey.
    val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
    val versionCode = packageInfo.longVersionCode
    // For example, package "a.b" with version code 42 gives "a.b-42".
    return app.packageName + "-" + versionCode
}

/**
 * Avo Inspector can be initialized per API Key. Use this helper to initialize Avo Inspector We
 * want avo functions to initialize the inspector without crashing if it's not installed/imported
 * in the parent project. Therefore, we're wrapping the global() and init() methods under reflected
 * classes Also user have to set their app name (String) and Avo API Key (String) here.
 */
fun initAvoInspectorWithApiKey(
    app: Application,
    apiKey: String,
    appName: String,
    env: AvoInspectorEnv,
    logLevel: AvoLogLevel
) {
    // AvoInspectorEnv has no toString override, so env passes the enum name ("DEV" or "PROD"),
    // while Avo.__ENV__ passes "dev", "prod" or "localdev" from AvoEnv.toString(). Avo.__ENV__ is
    // lateinit, so it must be assigned before this call or reading it throws
    // UninitializedPropertyAccessException.
    setReflectedAvoInspectorGlobal(
        app.applicationContext,
        apiKey,
        appName,
        env.toString(),
        Avo.__ENV__.toString(),
        getVersionCodeText(app),
        logLevel.value
    )
}

private fun setReflectedAvoInspectorGlobal(
    app: Context,
    apiKey: String,
    appName: String,
    env: String,
    appEnv: String,
    versionCodeText: String,
    logLevel: String
) {
    try {
        var originalAnonymousId: String? = null
        var newAnonymousId: String? = null
        // The preferences file and the key inside it share the name "avoAnonymousId". The ""
        // default only applies once contains() is true, so originalAnonymousId stays null exactly
        // when nothing has been stored.
        val sharedPreferences = app.getSharedPreferences("avoAnonymousId", Context.MODE_PRIVATE)
        if (sharedPreferences != null) {
            if (sharedPreferences.contains("avoAnonymousId")) {
                originalAnonymousId = sharedPreferences.getString("avoAnonymousId", "")
            }
        }
        var globalClass: Class<*>
        // A stored id is handed to the inspector before setAvoAppInfo and init run. On a first
        // launch, with no stored id, this step is skipped.
        if (originalAnonymousId != null) {
            globalClass = Class.forName("inspector.Global")
            val global = globalClass.newInstance()
            globalClass
                .getDeclaredMethod("setAvoAnonymousId", String::class.java)
                .invoke(global, originalAnonymousId)
        }
        // App info is set before init, so it is already in place when init runs with the API key.
        globalClass = Class.forName("inspector.Global")
        val global = globalClass.newInstance()
        globalClass
            .getDeclaredMethod(
                "setAvoAppInfo",
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java
            )
            .invoke(global, appName, env, appEnv, versionCodeText, logLevel)
        globalClass
            .getDeclaredMethod(
                "init",
                Context::class.java,
                String::class.java,
            )
            .invoke(global, app, apiKey)
        val avoAnonymousIdClass = Class.forName("inspector.AvoAnonymousId")
        val avoAnonymousId = avoAnonymousIdClass.newInstance()
        // The id is read back only after init. The nullable cast lets a null return pass through
        // without a cast exception.
        newAnonymousId = avoAnonymousIdClass
            .getDeclaredMethod("get", Context::class.java)
            .invoke(avoAnonymousId, app) as String?
        if (newAnonymousId != originalAnonymousId && originalAnonymousId != null) {
            val globalClass: Class<*>
            globalClass = Class.forName("inspector.Global")
            val global = globalClass.newInstance()
            globalClass
                .getDeclaredMethod("setAvoAnonymousId", String::class.java)
                .invoke(global, newAnonymousId)
        }
    } catch (ignored: ClassNotFoundException) {
        Timber.e(
            "Included Avo Inspector library is not installed. Please install the library for using Avo Inspector."
        )
    } catch (ignored: Exception) {
        Timber.e(
            "Included Avo Inspector library does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version."
        )
    }
}

// Assert Types (used by Avo Invoke)
internal sealed class AvoAssertMessage(
    open val propertyId: String?,
    open val message: String
) {
    class TypeMismatch(
        override val propertyId: String,
        override val message: String
    ) : AvoAssertMessage(propertyId, message)

    class UnexpectedProperty(
        override val propertyId: String,
        override val message: String
    ) : AvoAssertMessage(propertyId, message)

    class UnexpectedEvent(
        override val message: String
    ) : AvoAssertMessage(null, message)

    class PropertyNotSent(
        override val propertyId: String,
        override val message: String
    ) : AvoAssertMessage(propertyId, message)
}

// Avo Debugger Helper
private fun __MOBILE_DEBUGGER_ENABLED__(): Boolean {
    // && binds tighter than ||, so this reads as: the debugger exists, and either the dynamic
    // config flag is set or the build is a debug build. A missing avo_dynamicConfig falls back to
    // BuildConfig.DEBUG.
    return __MOBILE_DEBUGGER__ != null && (avo_dynamicConfig != null && avo_dynamicConfig!!.__MOBILE_DEBUGGER_ENABLED__ || BuildConfig.DEBUG)
}

// Avo Debugger Helper
private fun __MOBILE_DEBUGGER_POST_EVENT__(
    eventId: String,
    eventName: String,
    messages: List<Map<String, Any?>>,
    props: List<Map<String, Any>>,
    userProps: List<Map<String, Any>>
) {
    // Callers reach this only after checking that __MOBILE_DEBUGGER__ is non-null, either directly
    // or through __MOBILE_DEBUGGER_ENABLED__(), so the !! holds on every shown path.
    __MOBILE_DEBUGGER__!!.processEvent(
        event = Event(
            trackingId = null,
            anonymousId = null,
            messageId = null,
            env = Avo.__ENV__,
            eventId = eventId,
            eventName = eventName,
            trackingPlanId = null,
            versionId = null,
            avoFunction = false,
            eventHash = null,
            referringEventId = null,
            referringEventName = null,
            referringEventVisible = null,
            sessionId = "FIXME - specify sessionId",
            eventProperties = props,
            userProperties = userProps,
            unstructured = null,
            messages = messages,
            createdAt = null,
            receivedAt = null,
            metadata = mapOf(),
            eventType = "",
            eventCategory = null,
            destination = "",
            isLocal = __MOBILE_DEBUGGER_ENABLED__(),
            appName = BuildConfig.APP_NAME,
            publishableKey = BuildConfig.AVO_PK,
            collaboratorEmail = null,
            publishableKeyEnv = null
        )
    )
}

/** Defines what environment Avo produces output for */
enum class AvoEnv {
    DEV, PROD, LOCAL;

    /**
     * These strings, not the enum names, are what gets passed on. LOCAL becomes "localdev", not
     * "local".
     */
    override fun toString(): String =
        when (this) {
            DEV -> "dev"
            PROD -> "prod"
            LOCAL -> "localdev"
        }
}

interface Avo {

    /**
     * Destinations receive underlying, for example "Video". The debugger payloads use toString(),
     * which gives the enum name, for example "VIDEO".
     */
    enum class BuildEnv(val underlying: String) {
        DEV("dev"),
        PROD("prod")
    }

    enum class MembershipRole(val underlying: String) {
        LEADER("leader"),
        ADMIN("admin"),
        SUBSCRIBER("subscriber"),
        OBSERVER("observer"),
        UNKNOWN("unknown")
    }

    enum class MessageType(val underlying: String) {
        VIDEO("Video"),
        AUDIO("Audio"),
        PHOTO("Photo")
    }

    companion object : Avo {

        /**
         * LOGGER callback. Used to log sent events and Avo Inspector errors.
         */
        private var __LOGGER__: ((String) -> Unit) = { message ->
            Timber.d(message)
            if (BuildConfig.DEBUG) {
                // In debug builds every message logged here is also passed to
                // Preconditions.failNow, not only to Timber.
                Preconditions.failNow<Any>(message)
            }
        }

        // Avo Inspector instance, called via reflection
        private var __INSPECTOR__: Any? = null

        /**
         * This and firebaseCustom are lateinit. They must be assigned before any event method
         * runs, or the first logEvent throws UninitializedPropertyAccessException.
         */
        lateinit var amplitudeCustom: ICustomDestination

        lateinit var firebaseCustom: ICustomDestination

        /** Defines what environment Avo produces output for */
        lateinit var __ENV__: AvoEnv

        /**
         * Each event method runs the same steps in a fixed order: checks and debugger, console
         * logging, inspector, then the destinations. Only the last step runs in every environment.
         */
        override fun replyRecord(
            channelProperty: Group.ChannelProperty,
            messageId: String?,
            postId: String?,
            replyId: String?,
            messageType: MessageType?,
            membershipRole: MembershipRole,
            recordId: String?
        ) {
            // Outside PROD the checks always run. In PROD they run only when the mobile debugger
            // is enabled.
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                // Avo Invoke
                val _message = arrayListOf<AvoAssertMessage>()

                // _message starts empty and is handed to AvoInvoke. Whatever it holds afterwards
                // is forwarded to the debugger as mapped messages.
                AvoInvoke.invoke(
                    eventId = "DC1vvOFRh",
                    eventHash = "36c670b9f354ed329923ceebd076d7ed6014af66233578f985b826d1e9d913f4",
                    message = _message
                )
                // Avo Debugger
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null ||
                    (
                        __ENV__ == AvoEnv.PROD &&
                            __MOBILE_DEBUGGER_ENABLED__()
                        )
                ) {
                    // Debugger values go through toString(), so a null argument shows as the
                    // string "null" and enums show their names. The channelProperty fields are
                    // left out of this list.
                    val _props = listOf(
                        mapOf(
                            "id" to "As2lpuCLuR",
                            "name" to "MessageId",
                            "value" to messageId.toString()
                        ),
                        mapOf(
                            "id" to "as6eGdwlv9",
                            "name" to "PostId",
                            "value" to postId.toString()
                        ),
                        mapOf(
                            "id" to "3o2nLQPbk",
                            "name" to "ReplyId",
                            "value" to replyId.toString()
                        ),
                        mapOf(
                            "id" to "dw9ebbkh53",
                            "name" to "MessageType",
                            "value" to messageType.toString()
                        ),
                        mapOf(
                            "id" to "ui-INIzYqj",
                            "name" to "MembershipRole",
                            "value" to membershipRole.toString()
                        ),
                        mapOf(
                            "id" to "-daUqtrCO",
                            "name" to "RecordId",
                            "value" to recordId.toString()
                        )
                    )
                    val _userProps = listOf<Map<String, Any>>()
                    // tag is the class simple name, for example "TypeMismatch" or
                    // "PropertyNotSent".
                    val _mappedMessages = _message.map {
                        mapOf(
                            "tag" to it.javaClass.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        eventId = "DC1vvOFRh",
                        eventName = "reply_record",
                        messages = _mappedMessages,
                        props = _props,
                        userProps = _userProps
                    )
                }
            }
            // Avo Logging
            if (__ENV__ != AvoEnv.PROD) {
                // Nullable values stay in the map as null entries, and enums are sent by
                // underlying. For example, MessageType.VIDEO is sent as "Video".
                val _props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MessageType" to messageType?.underlying,
                    "MembershipRole" to membershipRole.underlying,
                    "RecordId" to recordId
                )
                val _userProps = mapOf<String, Any?>()
                __LOGGER__(
                    "[avo] Event Sent: reply_record Event Props: $_props User Props: $_userProps"
                )
            }
            // Avo Inspector
            if (__INSPECTOR__ != null) {
                val _props = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MessageType" to messageType?.underlying,
                    "MembershipRole" to membershipRole.underlying,
                    "RecordId" to recordId
                )
                try {
                    val avoInspector: Any = __INSPECTOR__!!
                    val avoFunctionTrackSchemaFromEvent =
                        avoInspector.javaClass.getDeclaredMethod(
                            "avoFunctionTrackSchemaFromEvent",
                            String::class.java,
                            Map::class.java,
                            String::class.java,
                            String::class.java
                        )
                    // getDeclaredMethod finds only methods declared on the inspector's own class,
                    // not inherited ones. isAccessible lets a non-public method be invoked.
                    avoFunctionTrackSchemaFromEvent.isAccessible = true
                    avoFunctionTrackSchemaFromEvent.invoke(
                        avoInspector,
                        "reply_record",
                        _props,
                        "DC1vvOFRh",
                        "36c670b9f354ed329923ceebd076d7ed6014af66233578f985b826d1e9d913f4"
                    )
                } catch (e: Exception) {
                    // A missing or mismatched method is logged and not rethrown, so the event
                    // still reaches the destinations below.
                    __LOGGER__(
                        "Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version."
                    )
                }
            }
            // This runs in every environment. The map keeps null values, so each destination
            // receives all nine keys even when an argument is null.
            val _props = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "PostId" to postId,
                "ReplyId" to replyId,
                "MessageType" to messageType?.underlying,
                "MembershipRole" to membershipRole.underlying,
                "RecordId" to recordId
            )
            val _userProps = mapOf<String, Any?>()
            // Firebase logging
            firebaseCustom.logEvent("reply_record", _props)
            // Amplitude logging
            amplitudeCustom.logEvent("reply_record", _props)
        }

        override fun secureUrlDownload(
            fileReferenceType: String,
            path: String,
            isThumbnail: Boolean
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                // Avo Invoke
                val _message = arrayListOf<AvoAssertMessage>()

                AvoInvoke.invoke(
                    eventId = "9g14c_sDZ8",
                    eventHash = "7a7195f5d168ac6452509656dd513995f91ad80c785d21114d0959e7c5cb3328",
                    message = _message
                )
                // Avo Debugger
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null ||
                    (
                        __ENV__ == AvoEnv.PROD &&
                            __MOBILE_DEBUGGER_ENABLED__()
                        )
                ) {
                    // IsThumbnail goes to the debugger as the string "true" or "false", but to the
                    // logger, inspector and destinations as a Boolean.
                    val _props = listOf(
                        mapOf(
                            "id" to "UlMTxMbL7m",
                            "name" to "FileReferenceType",
                            "value" to fileReferenceType
                        ),
                        mapOf("id" to "Wr1DweaJ2c", "name" to "Path", "value" to path),
                        mapOf(
                            "id" to "X3Eh3mGPKY",
                            "name" to "IsThumbnail",
                            "value" to isThumbnail.toString()
                        )
                    )
                    val _userProps = listOf<Map<String, Any>>()
                    val _mappedMessages = _message.map {
                        mapOf(
                            "tag" to it.javaClass.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        eventId = "9g14c_sDZ8",
                        eventName = "secure_url_download",
                        messages = _mappedMessages,
                        props = _props,
                        userProps = _userProps
                    )
                }
            }
            // Avo Logging
            if (__ENV__ != AvoEnv.PROD) {
                val _props = mapOf(
                    "FileReferenceType" to fileReferenceType,
                    "Path" to path,
                    "IsThumbnail" to isThumbnail
                )
                val _userProps = mapOf<String, Any?>()
                __LOGGER__(
                    "[avo] Event Sent: secure_url_download Event Props: $_props User Props: $_userProps"
                )
            }
            // Avo Inspector
            if (__INSPECTOR__ != null) {
                val _props = mapOf<String, Any?>(
                    "FileReferenceType" to fileReferenceType,
                    "Path" to path,
                    "IsThumbnail" to isThumbnail
                )
                try {
                    val avoInspector: Any = __INSPECTOR__!!
                    val avoFunctionTrackSchemaFromEvent =
                        avoInspector.javaClass.getDeclaredMethod(
                            "avoFunctionTrackSchemaFromEvent",
                            String::class.java,
                            Map::class.java,
                            String::class.java,
                            String::class.java
                        )
                    avoFunctionTrackSchemaFromEvent.isAccessible = true
                    avoFunctionTrackSchemaFromEvent.invoke(
                        avoInspector,
                        "secure_url_download",
                        _props,
                        "9g14c_sDZ8",
                        "7a7195f5d168ac6452509656dd513995f91ad80c785d21114d0959e7c5cb3328"
                    )
                } catch (e: Exception) {
                    __LOGGER__(
                        "Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version."
                    )
                }
            }
            // The same three keys reach Firebase and Amplitude in every environment.
            val _props = mapOf(
                "FileReferenceType" to fileReferenceType,
                "Path" to path,
                "IsThumbnail" to isThumbnail
            )
            val _userProps = mapOf<String, Any?>()
            // Firebase logging
            firebaseCustom.logEvent("secure_url_download", _props)
            // Amplitude logging
            amplitudeCustom.logEvent("secure_url_download", _props)
        }

        /**
         * Of the two destinations, only Amplitude receives this user property, and no event is
         * logged to either one.
         */
        override fun setBuildEnvUserProperty(userId_: String, buildEnv: BuildEnv) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                // Avo Invoke
                val _message = arrayListOf<AvoAssertMessage>()

                AvoInvoke.invoke(
                    eventId = "0niVgjYaXd",
                    eventHash = "1c8071df45c082289a520ddaaf774ecafc6f25b9d7e2317d1c84ba162697e9e5",
                    message = _message
                )
                // Avo Debugger
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null ||
                    (
                        __ENV__ == AvoEnv.PROD &&
                            __MOBILE_DEBUGGER_ENABLED__()
                        )
                ) {
                    // The user id appears only in the debugger user props. Destinations receive it
                    // separately as the userId argument.
                    val _props = listOf<Map<String, Any>>()
                    val _userProps = listOf(
                        mapOf("id" to "avo-enriched-type-user-id", "name" to "User Id", "value" to userId_),
                        mapOf("id" to "0Kaj9pRO1x", "name" to "BuildEnv", "value" to buildEnv.toString())
                    )
                    val _mappedMessages = _message.map {
                        mapOf(
                            "tag" to it.javaClass.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        eventId = "0niVgjYaXd",
                        eventName = "set_build_env_user_property",
                        messages = _mappedMessages,
                        props = _props,
                        userProps = _userProps
                    )
                }
            }
            // Avo Logging
            if (__ENV__ != AvoEnv.PROD) {
                val _props = mapOf<String, Any?>()
                // BuildEnv is sent by underlying, for example "dev" for BuildEnv.DEV.
                val _userProps = mapOf<String, Any>("BuildEnv" to buildEnv.underlying)
                __LOGGER__(
                    "[avo] Event Sent: set_build_env_user_property Event Props: $_props User Props: $_userProps"
                )
            }
            val _props = mapOf<String, Any?>()
            val _userProps = mapOf<String, Any>("BuildEnv" to buildEnv.underlying)
            // Amplitude logging
            amplitudeCustom.setUserProperties(userId_, _userProps)
        }

        override fun setBuildNumberUserProperty(userId_: String, buildNumber: String) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                // Avo Invoke
                val _message = arrayListOf<AvoAssertMessage>()

                AvoInvoke.invoke(
                    eventId = "yrMIW18Aso",
                    eventHash = "4ba839dfc10a48b39480dd1f14634039158b7a4e3fac4875bded3918d35727ad",
                    message = _message
                )
                // Avo Debugger
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null ||
                    (
                        __ENV__ == AvoEnv.PROD &&
                            __MOBILE_DEBUGGER_ENABLED__()
                        )
                ) {
                    val _props = listOf<Map<String, Any>>()
                    val _userProps = listOf(
                        mapOf("id" to "avo-enriched-type-user-id", "name" to "User Id", "value" to userId_),
                        mapOf("id" to "LA58VxBUPE", "name" to "BuildNumber", "value" to buildNumber)
                    )
                    val _mappedMessages = _message.map {
                        mapOf(
                            "tag" to it.javaClass.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        eventId = "yrMIW18Aso",
                        eventName = "set_build_number_user_property",
                        messages = _mappedMessages,
                        props = _props,
                        userProps = _userProps
                    )
                }
            }
            // Avo Logging
            if (__ENV__ != AvoEnv.PROD) {
                val _props = mapOf<String, Any?>()
                val _userProps = mapOf<String, Any?>("BuildNumber" to buildNumber)
                __LOGGER__(
                    "[avo] Event Sent: set_build_number_user_property Event Props: $_props User Props: $_userProps"
                )
            }
            // Avo Inspector
            if (__INSPECTOR__ != null) {
                // The inspector receives an empty event map here. The BuildNumber user property is
                // not sent to it.
                val _props = mapOf<String, Any?>()
                try {
                    val avoInspector: Any = __INSPECTOR__!!
                    val avoFunctionTrackSchemaFromEvent =
                        avoInspector.javaClass.getDeclaredMethod(
                            "avoFunctionTrackSchemaFromEvent",
                            String::class.java,
                            Map::class.java,
                            String::class.java,
                            String::class.java
                        )
                    avoFunctionTrackSchemaFromEvent.isAccessible = true
                    avoFunctionTrackSchemaFromEvent.invoke(
                        avoInspector,
                        "set_build_number_user_property",
                        _props,
                        "yrMIW18Aso",
                        "4ba839dfc10a48b39480dd1f14634039158b7a4e3fac4875bded3918d35727ad"
                    )
                } catch (e: Exception) {
                    __LOGGER__(
                        "Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version."
                    )
                }
            }
            val _props = mapOf<String, Any?>()
            val _userProps = mapOf<String, Any?>("BuildNumber" to buildNumber)
            // User properties
            // Firebase logging
            firebaseCustom.setUserProperties(userId_, _userProps)
            // The user property is set before the event is logged, for Firebase here and for
            // Amplitude below.
            firebaseCustom.logEvent("set_build_number_user_property", _props)
            // Amplitude logging
            amplitudeCustom.setUserProperties(userId_, _userProps)
            amplitudeCustom.logEvent("set_build_number_user_property", _props)
        }

        /**
         * signup sends no event properties. The user id reaches the destinations only through
         * identify.
         */
        override fun signup(userId_: String) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                // Avo Invoke
                val _message = arrayListOf<AvoAssertMessage>()

                AvoInvoke.invoke(
                    eventId = "BXF71yBkKL",
                    eventHash = "a5e2334d0df984c82b8c01f1bc8c19fbb2389ed0bbad34a27202ac3b21425076",
                    message = _message
                )
                // Avo Debugger
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null ||
                    (
                        __ENV__ == AvoEnv.PROD &&
                            __MOBILE_DEBUGGER_ENABLED__()
                        )
                ) {
                    val _props = listOf<Map<String, Any>>()
                    val _userProps = listOf(
                        mapOf(
                            "id" to "avo-enriched-type-user-id",
                            "name" to "User Id",
                            "value" to userId_
                        )
                    )
                    val _mappedMessages = _message.map {
                        mapOf(
                            "tag" to it.javaClass.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        eventId = "BXF71yBkKL",
                        eventName = "signup",
                        messages = _mappedMessages,
                        props = _props,
                        userProps = _userProps
                    )
                }
            }
            // Avo Logging
            if (__ENV__ != AvoEnv.PROD) {
                val _props = mapOf<String, Any?>()
                val _userProps = mapOf<String, Any?>()
                __LOGGER__(
                    "[avo] Event Sent: signup Event Props: $_props User Props: $_userProps"
                )
            }
            // Avo Inspector
            if (__INSPECTOR__ != null) {
                val _props = mapOf<String, Any?>()
                try {
                    val avoInspector: Any = __INSPECTOR__!!
                    val avoFunctionTrackSchemaFromEvent =
                        avoInspector.javaClass.getDeclaredMethod(
                            "avoFunctionTrackSchemaFromEvent",
                            String::class.java,
                            Map::class.java,
                            String::class.java,
                            String::class.java
                        )
                    avoFunctionTrackSchemaFromEvent.isAccessible = true
                    avoFunctionTrackSchemaFromEvent.invoke(
                        avoInspector,
                        "signup",
                        _props,
                        "BXF71yBkKL",
                        "a5e2334d0df984c82b8c01f1bc8c19fbb2389ed0bbad34a27202ac3b21425076"
                    )
                } catch (e: Exception) {
                    __LOGGER__(
                        "Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version."
                    )
                }
            }
            val _props = mapOf<String, Any?>()
            val _userProps = mapOf<String, Any?>()
            // Firebase logging
            firebaseCustom.identify(userId_)
            firebaseCustom.logEvent("signup", _props)
            // Amplitude logging
            amplitudeCustom.identify(userId_)
            // Amplitude gets the same identify-then-log order as Firebase, and it runs after
            // Firebase.
            amplitudeCustom.logEvent("signup", _props)
        }
    }
}
