package co.prisator.channels

import android.app.Application
import android.content.Context
import android.util.Log
import co.prisator.channels.AvoEnv.PROD
import java.util.ArrayList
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
    props: List<Any>,
    userProps: List<Any>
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

// Avo Invoke: reports each event call by its id and hash and adds the messages of failed
// tracking-plan rules to the list. No endpoint and no rules are configured here, so it sends
// nothing and finds nothing to add.
internal object AvoInvoke {
    fun invoke(eventId: String, eventHash: String, message: MutableList<AvoAssertMessage>) {}

    fun invokeMeta(type: String, messages: List<AvoAssertMessage>) {}
}

// Property assertions (used by the assert helpers in Avo's companion)
internal object AvoAssert {
    fun assertMin(propertyId: String, propertyName: String, min: Double, value: Double): List<AvoAssertMessage> =
        if (value < min) listOf(AvoAssertMessage.TypeMismatch(propertyId, "$propertyName should be at least $min, but you provided the value $value"))
        else emptyList()
}

// Avo Debugger: receives each validated event while it is set; nothing in the app sets it.
internal interface AvoDebugger {
    fun processEvent(event: Event)
}

internal var __MOBILE_DEBUGGER__: AvoDebugger? = null

// Debugger switch read by __MOBILE_DEBUGGER_ENABLED__(); a debug build turns the debugger on
// without it. Nothing in the app sets it.
internal class AvoDynamicConfig(val __MOBILE_DEBUGGER_ENABLED__: Boolean)

internal var avo_dynamicConfig: AvoDynamicConfig? = null

// One event as the debugger receives it.
internal class Event(
    val trackingId: String?,
    val anonymousId: String?,
    val messageId: String?,
    val env: AvoEnv,
    val eventId: String,
    val eventName: String,
    val trackingPlanId: String?,
    val versionId: String?,
    val avoFunction: Boolean,
    val eventHash: String?,
    val referringEventId: String?,
    val referringEventName: String?,
    val referringEventVisible: Boolean?,
    val sessionId: String,
    val eventProperties: List<Any>,
    val userProperties: List<Any>,
    val unstructured: Any?,
    val messages: List<Map<String, Any?>>,
    val createdAt: Long?,
    val receivedAt: Long?,
    val metadata: Map<String, Any>,
    val eventType: String,
    val eventCategory: String?,
    val destination: String,
    val isLocal: Boolean,
    val appName: String,
    val publishableKey: String,
    val collaboratorEmail: String?,
    val publishableKeyEnv: String?
)

@Suppress(
    "RemoveRedundantQualifierName",
    "UNCHECKED_CAST",
    "UNNECESSARY_SAFE_CALL",
    "USELESS_CAST",
    "UnnecessaryVariable",
    "UnusedMainParameter",
    "UNUSED_EXPRESSION",
    "ClassName",
    "FunctionName",
    "NestedLambdaShadowedImplicitParameter",
    "LocalVariableName",
    "LiftReturnOrAssignment",
    "PrivatePropertyName",
    "PropertyName",
    "RemoveExplicitSuperQualifier",
    "SpellCheckingInspection",
    "UnusedImport",
    "UnusedReceiverParameter",
    "unused",
    "ktlint",
    "RedundantVisibilityModifier"
)
/**
 * Tracking surface for channel events. The companion implements the interface, so callers can
 * write Avo.appreciationBannerClick(...) directly on the interface name.
 */
public interface Avo {
    /**
     * The underlying string of each enum below is the value sent to destinations, so renaming a
     * constant leaves tracked data unchanged but changing a string does not.
     */
    public enum class BuildEnv(
        public val underlying: String,
    ) {
        DEV("dev"),
        PROD("prod"),
    }

    /**
     * underlying is the string sent as the FilterType property value, e.g. PAYING is sent as
     * "paying".
     */
    public enum class FilterType(
        public val underlying: String,
    ) {
        ALL("all"),
        PAYING("paying"),
        ACTIVE("active"),
        INACTIVE("inactive"),
    }

    /**
     * Every underlying value here equals the constant name, so toString() and underlying give the
     * same text for this type only.
     */
    public enum class PushType(
        public val underlying: String,
    ) {
        NEW_POST("NEW_POST"),
        NEW_COMMENT("NEW_COMMENT"),
        NEW_REPLY("NEW_REPLY"),
        NEW_LIKE("NEW_LIKE"),
        NEW_QUESTION("NEW_QUESTION"),
        NEW_QUESTION_COMMENT("NEW_QUESTION_COMMENT"),
        MESSAGE_FLAGGED("MESSAGE_FLAGGED"),
        NEW_MEMBER_JOINED_CHANNEL("NEW_MEMBER_JOINED_CHANNEL"),
        MEMBER_VIEWED_POST("MEMBER_VIEWED_POST"),
        NEW_REPLY_TO_JOIN_NOTIFICATION("NEW_REPLY_TO_JOIN_NOTIFICATION"),
        CHAT_INVITATION("CHAT_INVITATION"),
        CHAT_INVITATION_ACCEPTED("CHAT_INVITATION_ACCEPTED"),
        NEW_WELCOME_COMMENT("NEW_WELCOME_COMMENT"),
        UNKNOWN("UNKNOWN"),
    }

    /**
     * The underlying value is what Firebase, Amplitude, the inspector and the logger receive. The
     * mobile debugger instead gets the constant name through a string template, so it sees "VIDEO"
     * rather than "Video".
     */
    public enum class MessageType(
        public val underlying: String,
    ) {
        VIDEO("Video"),
        AUDIO("Audio"),
        PHOTO("Photo"),
    }

    public enum class AppreciationType(
        public val underlying: String,
    ) {
        THANKFUL("Thankful"),
        GRATEFUL("Grateful"),
        INSPIRED("Inspired"),
        NOTE("Note"),
    }

    /**
     * underlying is sent as "ReferralPrompt". The debugger instead sees the constant name through
     * toString().
     */
    public enum class ReferralPrompt(
        public val underlying: String,
    ) {
        BANNER("Banner"),
        MENU("Menu"),
    }

    /**
     * underlying is the string sent to the log, the inspector and both sinks. For example, VIDEO
     * is sent as "Video". The debugger instead receives toString(), which for these constants is
     * the name "VIDEO".
     */
    public enum class PostType(
        public val underlying: String,
    ) {
        PHOTO("Photo"),
        VIDEO("Video"),
    }

    /**
     * Names and underlying values differ in case: MENU.toString() is "MENU" but MENU.underlying is
     * "Menu".
     */
    public enum class AppreciationSource(
        public val underlying: String,
    ) {
        MENU("Menu"),
        BANNER("Banner"),
    }

    /**
     * Each role carries its wire value in underlying, which is what the log, the inspector schema,
     * Firebase and Amplitude receive for "MembershipRole". Changing a string here changes the
     * recorded value for every event below.
     */
    public enum class MembershipRole(
        public val underlying: String,
    ) {
        LEADER("leader"),
        ADMIN("admin"),
        SUBSCRIBER("subscriber"),
        OBSERVER("observer"),
        UNKNOWN("unknown"),
    }

    /**
     * Property groups sent with the events. ChannelProperty holds the three channel fields that most
     * events carry as ChannelName, ChannelID and LeaderID.
     */
    public class Group {
        public class ChannelProperty(
            public val channelName: String,
            public val channelID: String,
            public val leaderID: String,
        )
    }

    fun appreciationDelete(channelProperty: Group.ChannelProperty, appreciationType: AppreciationType)
    fun appreciationPlaybackStart(channelProperty: Group.ChannelProperty, appreciationType: AppreciationType)
    fun appreciationRecordStart(channelProperty: Group.ChannelProperty, appreciationSource: AppreciationSource, appreciationType: AppreciationType, messageType: MessageType?)
    fun appreciationSent(channelProperty: Group.ChannelProperty, appreciationSource: AppreciationSource, appreciationType: AppreciationType)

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

    fun extrasShareLink(channelProperty: Group.ChannelProperty)
    fun extrasSharePhoto(channelProperty: Group.ChannelProperty)
    fun extrasShareVideo(channelProperty: Group.ChannelProperty)
    fun filterMembers(filterType: FilterType)
    fun firstRun()
    fun headerCardClick(filterType: FilterType)
    fun initAvo(env: AvoEnv, firebaseCustomDestination: ICustomDestination, amplitudeCustomDestination: ICustomDestination)

    fun loadCachedVideo(videoName: String)
    fun loginDone(userId_: String)
    fun logout()
    fun menuAccountClick(channelProperty: Avo.Group.ChannelProperty)
    fun menuCreateChannelClick(channelProperty: Avo.Group.ChannelProperty)
    fun menuEditWelcomeClick(channelProperty: Avo.Group.ChannelProperty)
    fun menuHelpAboutClick(channelProperty: Avo.Group.ChannelProperty)

    fun menuSettingsClick(channelProperty: Avo.Group.ChannelProperty)
    fun menuLogoutClick(channelProperty: Avo.Group.ChannelProperty)
    fun menuNotificationsClick(channelProperty: Avo.Group.ChannelProperty)
    fun menuShareChannelClick(channelProperty: Avo.Group.ChannelProperty)
    fun menuMembersClick(channelProperty: Avo.Group.ChannelProperty)
    fun menuReportClick(channelProperty: Avo.Group.ChannelProperty)

    fun postShare(
        channelProperty: Avo.Group.ChannelProperty, membershipRole: Avo.MembershipRole, messageId: String?, daysSinceDraftCreated: Int, isWeb: Boolean,
    )
    fun profileEmailClick()
    fun pushClick(
        channelProperty: Avo.Group.ChannelProperty, pushType: Avo.PushType?, pushId: String,
    )
    fun pushReceived(
        channelProperty: Avo.Group.ChannelProperty, pushId: String, pushType: Avo.PushType?, userId: String,
    )
    fun questionCommentPlay(
        channelProperty: Avo.Group.ChannelProperty, membershipRole: Avo.MembershipRole, messageType: Avo.MessageType?,
    )

    fun referralOfferClick(channelProperty: `Group`.ChannelProperty, referralPrompt: ReferralPrompt, referralCode: String)
    fun referralOfferShow(channelProperty: `Group`.ChannelProperty, referralPrompt: ReferralPrompt, referralCode: String)
    fun replyDelete(channelProperty: `Group`.ChannelProperty, messageId: String?, postId: String, replyId: String, membershipRole: MembershipRole, messageType: MessageType?, creatorId: String)
    fun replyPlay(channelProperty: `Group`.ChannelProperty, messageId: String?, postId: String?, replyId: String?, membershipRole: MembershipRole, messageType: MessageType?)

    fun replyRecord(
        channelProperty: Group.ChannelProperty,
        messageId: String?,
        postId: String?,
        replyId: String?,
        messageType: MessageType?,
        membershipRole: MembershipRole,
        recordId: String?
    )
    fun secureUrlDownload(
        fileReferenceType: String,
        path: String,
        isThumbnail: Boolean
    )
    fun setBuildEnvUserProperty(userId_: String, buildEnv: BuildEnv)
    fun setBuildNumberUserProperty(userId_: String, buildNumber: String)
    fun signup(userId_: String)

    /**
     * One method per tracked event. The Event ID in each doc matches the first string passed to
     * AvoInvoke and to the debugger in that event's implementation.
     */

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
     * Every method defaults to a no-op, so an implementation can override just the events it needs.
     * The companion object overrides all of them and does the actual tracking, so calls on Avo itself
     * are sent.
     */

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

    fun videoPlayerStall(
        channelProperty: Group.ChannelProperty,
        videoContext: String,
        duration: Double,
        networkType: String?,
        bytesLoaded: Int?,
        membershipRole: MembershipRole?
    )
    fun welcomeCommentPlay(
        channelProperty: Group.ChannelProperty,
        messageId: String?,
        membershipRole: MembershipRole,
        messageType: MessageType?
    )
    fun welcomeCommentRecord(
        channelProperty: Group.ChannelProperty,
        membershipRole: MembershipRole,
        messageType: MessageType?
    )
    fun welcomePlay(
        channelProperty: Group.ChannelProperty,
        membershipRole: MembershipRole
    )

    /**
     * The lateinit fields below must be assigned before any tracking call. Each method reads
     * __ENV__ first and both destinations last, so an unset field throws
     * UninitializedPropertyAccessException.
     */
    public companion object : Avo {
        /**
         * This is lateinit, and every event method reads it first. Any event fired before
         * initAvoBase throws UninitializedPropertyAccessException.
         */
        public lateinit var __ENV__: AvoEnv

        /**
         * This and firebaseCustom are lateinit. They must be assigned before any event method
         * runs, or the first logEvent throws UninitializedPropertyAccessException.
         */
        public lateinit var amplitudeCustom: ICustomDestination

        public lateinit var firebaseCustom: ICustomDestination

        /**
         * When true, a failed assertion throws; when false, the messages are only printed. Either
         * way the check only happens when the validation block runs.
         */
        public var __STRICT__: Boolean = true

        /**
         * Replace this to redirect the non-PROD "Event Sent" lines and the inspector warning; the
         * default prints to stdout.
         */
        public var __LOGGER__: (message: String) -> Unit = { message -> println(message) }

        public fun appreciationCardsShow(
            channelProperty: Group.ChannelProperty,
            appreciationSource: AppreciationSource,
        ) {
            // In PROD with the debugger disabled, validation and debugger posting are skipped
            // entirely. Logging to destinations below still happens in every environment.
            if (__ENV__ == AvoEnv.PROD && !__MOBILE_DEBUGGER_ENABLED__()) {
            } else {
                // AvoInvoke fills this list. Each entry is reported to the debugger as its class
                // simple name, propertyId and message.
                val __ASSET_MESSAGES__ = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "xmTIBq7rvt",
                    "1aae7f58a74c91464aa33a2fb6bd643e8fb40eeb55fd7fbe9e3568adc8a3ab85",
                    __ASSET_MESSAGES__,
                )
                // && binds tighter than ||, so this reads (non-PROD and __MOBILE_DEBUGGER__ set)
                // or (PROD and debugger enabled).
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
            ) {
                    // This uses toString(), giving the enum name, for example "BANNER". Event
                    // properties below use underlying, for example "Banner".
                    val __FEATURES__ = listOf(
                        mapOf(
                            "id" to "pwCFTKBw7s",
                            "name" to "AppreciationSource",
                            "value" to appreciationSource.toString(),
                        ),
                    )
                    val __BRANCH_IDS__ = emptyList<Any>()
                    __MOBILE_DEBUGGER_POST_EVENT__("xmTIBq7rvt", "appreciation_cards_show", __ASSET_MESSAGES__.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }, __FEATURES__, __BRANCH_IDS__)
                }
            }

            if (AvoEnv.PROD != __ENV__) {
                // This only logs; sending happens further down. User properties are always empty
                // for this event.
                __LOGGER__("[avo] Event Sent: appreciation_cards_show Event Props: ${mapOf<String, Any>("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "AppreciationSource" to appreciationSource.underlying)} User Props: ${mapOf<String, Any>()}")
            }

            // A null inspector skips schema tracking. The Any? type means the inspector is reached
            // only through reflection.
            __INSPECTOR__?.apply {
                try {
                    // getDeclaredMethod matches only methods declared on the runtime class itself,
                    // with exactly (String, Map, String, String). An inherited or differently
                    // typed method raises NoSuchMethodException.
                    val m = javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    // This lets a non-public declaration be invoked.
                    m.isAccessible = true
                    m.invoke(this, "appreciation_cards_show", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "AppreciationSource" to appreciationSource.underlying), "xmTIBq7rvt", "1aae7f58a74c91464aa33a2fb6bd643e8fb40eeb55fd7fbe9e3568adc8a3ab85")
                } catch (error: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // Firebase is called before Amplitude. If this call throws, Amplitude never receives
            // the event. Both maps must carry the same keys as the inspector map above.
            firebaseCustom.logEvent("appreciation_cards_show", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "AppreciationSource" to appreciationSource.underlying))
            amplitudeCustom.logEvent("appreciation_cards_show", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID, "AppreciationSource" to appreciationSource.underlying))
        }

        public fun appreciationBannerClick(channelProperty: Group.ChannelProperty) {
            // The same flow as appreciationCardsShow, but without a feature entry, since this
            // event has no enum property.
            if (__ENV__ == AvoEnv.PROD && !__MOBILE_DEBUGGER_ENABLED__()) {
            } else {
                val __ASSET_MESSAGES__ = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "gUFA2yDdp4",
                    "531a1e45f78df47ec143e48e7e232a587dfa00ae260f2b51a72059a81bbd1bc2",
                    __ASSET_MESSAGES__,
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
            ) {
                    // Without enum-typed properties there is nothing to report as a feature.
                    val __FEATURES__ = emptyList<Any>()
                    val __BRANCH_IDS__ = emptyList<Any>()
                    __MOBILE_DEBUGGER_POST_EVENT__("gUFA2yDdp4", "appreciation_banner_click", __ASSET_MESSAGES__.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }, __FEATURES__, __BRANCH_IDS__)
                }
            }

            if (AvoEnv.PROD != __ENV__) {
                __LOGGER__("[avo] Event Sent: appreciation_banner_click Event Props: ${mapOf<String, Any>("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)} User Props: ${mapOf<String, Any>()}")
            }

            __INSPECTOR__?.apply {
                try {
                    val m = javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    m.isAccessible = true
                    m.invoke(this, "appreciation_banner_click", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID), "gUFA2yDdp4", "531a1e45f78df47ec143e48e7e232a587dfa00ae260f2b51a72059a81bbd1bc2")
                } catch (error: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            firebaseCustom.logEvent("appreciation_banner_click", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
            amplitudeCustom.logEvent("appreciation_banner_click", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
        }

        public fun appreciationBannerShow(channelProperty: Group.ChannelProperty) {
            if (__ENV__ == AvoEnv.PROD && !__MOBILE_DEBUGGER_ENABLED__()) {
            } else {
                val __ASSET_MESSAGES__ = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "HbmX5k5pvq",
                    "cf48ea6bbef4e7cabc5a96b8d567ade39ea85e1143877b571f876b1e89293a99",
                    __ASSET_MESSAGES__,
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
            ) {
                    val __FEATURES__ = emptyList<Any>()
                    val __BRANCH_IDS__ = emptyList<Any>()
                    __MOBILE_DEBUGGER_POST_EVENT__("HbmX5k5pvq", "appreciation_banner_show", __ASSET_MESSAGES__.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }, __FEATURES__, __BRANCH_IDS__)
                }
            }

            if (AvoEnv.PROD != __ENV__) {
                __LOGGER__("[avo] Event Sent: appreciation_banner_show Event Props: ${mapOf<String, Any>("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)} User Props: ${mapOf<String, Any>()}")
            }

            __INSPECTOR__?.apply {
                try {
                    val m = javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    m.isAccessible = true
                    m.invoke(this, "appreciation_banner_show", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID), "HbmX5k5pvq", "cf48ea6bbef4e7cabc5a96b8d567ade39ea85e1143877b571f876b1e89293a99")
                } catch (error: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            firebaseCustom.logEvent("appreciation_banner_show", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
            amplitudeCustom.logEvent("appreciation_banner_show", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
        }

        public fun appreciationBannerDismiss(channelProperty: Group.ChannelProperty) {
            if (__ENV__ == AvoEnv.PROD && !__MOBILE_DEBUGGER_ENABLED__()) {
            } else {
                val __ASSET_MESSAGES__ = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "wTSHTzWgW_",
                    "6378d24e9217aecb46f9678e4c80ab630ba7ca9b45da3f6db811ec88415bfb52",
                    __ASSET_MESSAGES__,
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
            ) {
                    val __FEATURES__ = emptyList<Any>()
                    val __BRANCH_IDS__ = emptyList<Any>()
                    __MOBILE_DEBUGGER_POST_EVENT__("wTSHTzWgW_", "appreciation_banner_dismiss", __ASSET_MESSAGES__.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }, __FEATURES__, __BRANCH_IDS__)
                }
            }

            if (AvoEnv.PROD != __ENV__) {
                __LOGGER__("[avo] Event Sent: appreciation_banner_dismiss Event Props: ${mapOf<String, Any>("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID)} User Props: ${mapOf<String, Any>()}")
            }

            __INSPECTOR__?.apply {
                try {
                    val m = javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    m.isAccessible = true
                    m.invoke(this, "appreciation_banner_dismiss", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID), "wTSHTzWgW_", "6378d24e9217aecb46f9678e4c80ab630ba7ca9b45da3f6db811ec88415bfb52")
                } catch (error: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            firebaseCustom.logEvent("appreciation_banner_dismiss", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
            amplitudeCustom.logEvent("appreciation_banner_dismiss", mapOf("ChannelName" to channelProperty.channelName, "ChannelID" to channelProperty.channelID, "LeaderID" to channelProperty.leaderID))
        }

        /**
         * This stays null unless assigned, in which case every tracking method skips the
         * reflective schema call.
         */
        public var __INSPECTOR__: Any? = null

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
        internal fun assertDuration(duration: Double): List<AvoAssertMessage> {
            val messages = mutableListOf<AvoAssertMessage>()
            // addAll copies the results into a fresh list, so callers get a MutableList they can
            // extend.
            messages.addAll(AvoAssert.assertMin("iX52uvCQtr", "Duration", 0.0, duration))
            return messages
        }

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

        /**
         * Runs the debugger and assert pass, then the dev log, then the inspector, then Firebase
         * and Amplitude, in that order. Only the last two run in every environment.
         */
        fun commentPlay(
            channelProperty: Group.ChannelProperty,
            messageId: String?,
            postId: String?,
            replyId: String?,
            membershipRole: Avo.MembershipRole,
            daysSinceCreated: Int?,
            messageType: Avo.MessageType?
        ) {
            // The assert pass is skipped in PROD unless the mobile debugger is enabled, so PROD
            // calls normally skip AvoInvoke.invoke entirely.
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val messages = arrayListOf<AvoAssertMessage>()
                // The messages list starts empty. Whatever invoke adds to it is forwarded to the
                // debugger below; nothing else reads it.
                AvoInvoke.invoke("vGNCj-8aZ8", "f7d4e258e0c070c5349c50d225e7fcca4bb493cd854e5e5b3d94903f1acb14cd", messages)

                // && binds tighter than ||. Outside PROD, an attached debugger is enough. In PROD,
                // the debugger must also report itself enabled.
                if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || co.prisator.channels.Avo.__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val schema = mutableListOf<Map<String, Any>>()
                    // toString() on a null argument gives the text "null", so absent values reach
                    // the debugger as that string, not as a missing entry.
                    schema.add(mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to messageId.toString()))
                    schema.add(mapOf("id" to "as6eGdwlv9", "name" to "PostId", "value" to postId.toString()))
                    schema.add(mapOf("id" to "3o2nLQPbk", "name" to "ReplyId", "value" to replyId.toString()))
                    // This is the enum constant name, e.g. "SUBSCRIBER". Destinations receive
                    // membershipRole.underlying ("subscriber").
                    schema.add(mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()))
                    schema.add(mapOf("id" to "4U_hCdSHBA", "name" to "DaysSinceCreated", "value" to daysSinceCreated.toString()))
                    schema.add(mapOf("id" to "dw9ebbkh53", "name" to "MessageType", "value" to messageType.toString()))

                    // Stays empty because this event has no branches; the debugger still expects
                    // the argument.
                    val branchIds = mutableListOf<Map<String, Any>>()

                    // Each assert message is flattened to its class's simple name, propertyId and
                    // message text.
                    __MOBILE_DEBUGGER_POST_EVENT__("vGNCj-8aZ8", "comment_play", messages.map { m -> mapOf("tag" to m::class.java.simpleName, "propertyId" to m.propertyId, "message" to m.message) }, schema, branchIds)
                }
            }

            // Outside PROD the full payload is echoed through __LOGGER__. Null values print as
            // "null".
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD) {
                // The same keys and values are rebuilt separately for the log, the inspector,
                // Firebase and Amplitude. A property change must be made in all four maps or the
                // destinations will disagree.
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "DaysSinceCreated" to daysSinceCreated,
                    "MessageType" to messageType?.underlying,
                )

                // There are no user properties, so the log line always ends with "User Props: {}".
                val userProperties = mapOf<String, Any>(
                )

                __LOGGER__("[avo] Event Sent: comment_play Event Props: ${eventProperties} User Props: ${userProperties}")
            }

            // Runs only when an inspector has been attached. Nothing here depends on the
            // environment, so this also runs in PROD.
            __INSPECTOR__?.let { i ->
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "DaysSinceCreated" to daysSinceCreated,
                    "MessageType" to messageType?.underlying,
                )
                try {
                    // getDeclaredMethod only finds a method declared on the inspector's own class,
                    // not an inherited one. The parameter types must match exactly: String, Map,
                    // String, String.
                    val method = i.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    // Needed in case the method is not public; without it invoke would throw
                    // IllegalAccessException.
                    method.isAccessible = true
                    // The event id and hash passed here are the same pair given to
                    // AvoInvoke.invoke above. Keep them in step if either changes.
                    method.invoke(i, "comment_play", eventProperties, "vGNCj-8aZ8", "f7d4e258e0c070c5349c50d225e7fcca4bb493cd854e5e5b3d94903f1acb14cd")
                } catch (e: Exception) {
                    // Any failure is reduced to this fixed message and the exception is dropped,
                    // so a missing method or one that throws never stops Firebase and Amplitude
                    // from logging.
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // Always called, in every environment. Nullable properties are passed as null values
            // rather than omitted.
            firebaseCustom.logEvent(
                "comment_play",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "DaysSinceCreated" to daysSinceCreated,
                    "MessageType" to messageType?.underlying,
                )
            )
            // Receives the same keys and values as Firebase, in the same order.
            amplitudeCustom.logEvent(
                "comment_play",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "DaysSinceCreated" to daysSinceCreated,
                    "MessageType" to messageType?.underlying,
                )
            )
        }

        /**
         * Follows the same sequence as commentPlay. Here MessageType comes before MembershipRole,
         * and RecordId is the extra property.
         */
        fun commentRecord(
            channelProperty: Group.ChannelProperty,
            messageId: String?,
            postId: String?,
            replyId: String?,
            messageType: Avo.MessageType?,
            membershipRole: Avo.MembershipRole,
            recordId: String?
        ) {
            // Same gate as commentPlay: in PROD, asserts run only with the mobile debugger
            // enabled.
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val messages = arrayListOf<AvoAssertMessage>()
                AvoInvoke.invoke("F49k4YNR2F", "d4af77d730feccf0259edeed2fa10046165cbf32c1f985d767cd589f8363cade", messages)

                // Outside PROD an attached debugger is enough; in PROD it must also be enabled.
                if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || co.prisator.channels.Avo.__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val schema = mutableListOf<Map<String, Any>>()
                    // A null messageId, postId, replyId, messageType or recordId shows as "null"
                    // in the debugger.
                    schema.add(mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to messageId.toString()))
                    schema.add(mapOf("id" to "as6eGdwlv9", "name" to "PostId", "value" to postId.toString()))
                    schema.add(mapOf("id" to "3o2nLQPbk", "name" to "ReplyId", "value" to replyId.toString()))
                    schema.add(mapOf("id" to "dw9ebbkh53", "name" to "MessageType", "value" to messageType.toString()))
                    schema.add(mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()))
                    schema.add(mapOf("id" to "-daUqtrCO", "name" to "RecordId", "value" to recordId.toString()))

                    val branchIds = mutableListOf<Map<String, Any>>()

                    __MOBILE_DEBUGGER_POST_EVENT__("F49k4YNR2F", "comment_record", messages.map { m -> mapOf("tag" to m::class.java.simpleName, "propertyId" to m.propertyId, "message" to m.message) }, schema, branchIds)
                }
            }

            // Logging of the full payload happens outside PROD only.
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD) {
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MessageType" to messageType?.underlying,
                    "MembershipRole" to membershipRole.underlying,
                    "RecordId" to recordId,
                )

                val userProperties = mapOf<String, Any>(
                )

                __LOGGER__("[avo] Event Sent: comment_record Event Props: ${eventProperties} User Props: ${userProperties}")
            }

            // The inspector receives this event whenever one is attached, whatever the
            // environment.
            __INSPECTOR__?.let { i ->
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MessageType" to messageType?.underlying,
                    "MembershipRole" to membershipRole.underlying,
                    "RecordId" to recordId,
                )
                try {
                    val method = i.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    // This id and hash must match those passed to AvoInvoke.invoke for
                    // comment_record.
                    method.invoke(i, "comment_record", eventProperties, "F49k4YNR2F", "d4af77d730feccf0259edeed2fa10046165cbf32c1f985d767cd589f8363cade")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // Firebase and Amplitude always receive comment_record with identical property maps.
            firebaseCustom.logEvent(
                "comment_record",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MessageType" to messageType?.underlying,
                    "MembershipRole" to membershipRole.underlying,
                    "RecordId" to recordId,
                )
            )
            amplitudeCustom.logEvent(
                "comment_record",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MessageType" to messageType?.underlying,
                    "MembershipRole" to membershipRole.underlying,
                    "RecordId" to recordId,
                )
            )
        }

        /**
         * Carries no nullable properties, so every value sent is present.
         */
        fun crashDetected(
            channelProperty: Group.ChannelProperty,
            dirtyShutdown: Boolean,
            membershipRole: Avo.MembershipRole
        ) {
            // Same gate as the other events: asserts are skipped in PROD unless the debugger is
            // enabled.
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val messages = arrayListOf<AvoAssertMessage>()
                AvoInvoke.invoke("wlEFRWr5GQ", "910abddafb179acb83dca2592755f1f50483529a165df50f02dc27950192dc83", messages)

                if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || co.prisator.channels.Avo.__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val schema = mutableListOf<Map<String, Any>>()
                    // The Boolean appears in the debugger as "true" or "false". Destinations get
                    // the Boolean value itself.
                    schema.add(mapOf("id" to "D8vA4kQBWX", "name" to "DirtyShutdown", "value" to dirtyShutdown.toString()))
                    schema.add(mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()))

                    val branchIds = mutableListOf<Map<String, Any>>()

                    __MOBILE_DEBUGGER_POST_EVENT__("wlEFRWr5GQ", "crash_detected", messages.map { m -> mapOf("tag" to m::class.java.simpleName, "propertyId" to m.propertyId, "message" to m.message) }, schema, branchIds)
                }
            }

            // Only outside PROD is the payload logged.
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD) {
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "DirtyShutdown" to dirtyShutdown,
                    "MembershipRole" to membershipRole.underlying,
                )

                val userProperties = mapOf<String, Any>(
                )

                __LOGGER__("[avo] Event Sent: crash_detected Event Props: ${eventProperties} User Props: ${userProperties}")
            }

            // Inspector tracking runs whenever an inspector is set; a reflection failure only logs
            // the fixed message.
            __INSPECTOR__?.let { i ->
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "DirtyShutdown" to dirtyShutdown,
                    "MembershipRole" to membershipRole.underlying,
                )
                try {
                    val method = i.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    // This id and hash must match those given to AvoInvoke.invoke for
                    // crash_detected.
                    method.invoke(i, "crash_detected", eventProperties, "wlEFRWr5GQ", "910abddafb179acb83dca2592755f1f50483529a165df50f02dc27950192dc83")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // Always sent, to both Firebase and Amplitude, with the same three channel fields plus
            // DirtyShutdown and MembershipRole.
            firebaseCustom.logEvent(
                "crash_detected",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "DirtyShutdown" to dirtyShutdown,
                    "MembershipRole" to membershipRole.underlying,
                )
            )
            amplitudeCustom.logEvent(
                "crash_detected",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "DirtyShutdown" to dirtyShutdown,
                    "MembershipRole" to membershipRole.underlying,
                )
            )
        }

        /**
         * message and videoContext are required; only messageId may be null. The debugger shows a
         * null messageId as "null".
         */
        fun exportingError(
            channelProperty: Group.ChannelProperty,
            message: String,
            videoContext: String,
            messageId: String?
        ) {
            // Asserts run outside PROD, or in PROD only with the mobile debugger enabled.
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val messages = arrayListOf<AvoAssertMessage>()
                AvoInvoke.invoke("AOOqNQ-n1", "46f2c1d42daa52dd96fdf12a3255d4a0fe8db605f9cf5b97560d3f4202d85016", messages)

                if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || co.prisator.channels.Avo.__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    val schema = mutableListOf<Map<String, Any>>()
                    schema.add(mapOf("id" to "pnmsE5ioic", "name" to "Message", "value" to message.toString()))
                    schema.add(mapOf("id" to "hk20zWX2sj", "name" to "VideoContext", "value" to videoContext.toString()))
                    schema.add(mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to messageId.toString()))

                    val branchIds = mutableListOf<Map<String, Any>>()

                    __MOBILE_DEBUGGER_POST_EVENT__("AOOqNQ-n1", "exporting_error", messages.map { m -> mapOf("tag" to m::class.java.simpleName, "propertyId" to m.propertyId, "message" to m.message) }, schema, branchIds)
                }
            }

            // The payload is logged outside PROD only.
            if (co.prisator.channels.Avo.__ENV__ != AvoEnv.PROD) {
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "Message" to message,
                    "VideoContext" to videoContext,
                    "MessageId" to messageId,
                )

                val userProperties = mapOf<String, Any>(
                )

                __LOGGER__("[avo] Event Sent: exporting_error Event Props: ${eventProperties} User Props: ${userProperties}")
            }

            // Runs in any environment when an inspector is attached.
            __INSPECTOR__?.let { i ->
                val eventProperties = mapOf<String, Any?>(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "Message" to message,
                    "VideoContext" to videoContext,
                    "MessageId" to messageId,
                )
                try {
                    val method = i.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    // This id and hash must match those passed to AvoInvoke.invoke for
                    // exporting_error.
                    method.invoke(i, "exporting_error", eventProperties, "AOOqNQ-n1", "46f2c1d42daa52dd96fdf12a3255d4a0fe8db605f9cf5b97560d3f4202d85016")
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // exporting_error always reaches Firebase and Amplitude, even when the inspector call
            // fails.
            firebaseCustom.logEvent(
                "exporting_error",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "Message" to message,
                    "VideoContext" to videoContext,
                    "MessageId" to messageId,
                )
            )
            amplitudeCustom.logEvent(
                "exporting_error",
                mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "Message" to message,
                    "VideoContext" to videoContext,
                    "MessageId" to messageId,
                )
            )
        }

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
                        eventId = "KsVLl6Thhk",
                        eventHash = "70966b04d2125ba09a730087cf6ea162dea60edc486ada15bb8b40a89583c119",
                        message = validationErrors
                )
                // Post to the mobile debugger only when it is attached (non-prod) or explicitly enabled (prod)
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    // The debugger gets the role through toString(), which is the constant name,
                    // e.g. "ADMIN". The other sinks get underlying, e.g. "admin".
                    __MOBILE_DEBUGGER_POST_EVENT__(eventId = "KsVLl6Thhk", eventName = "extras_open_document", messages = validationErrors.map {
                            mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }, props = listOf(
                            mapOf(
                                    "id" to "ui-INIzYqj",
                                    "name" to "MembershipRole",
                                    "value" to membershipRole.toString()
                            )
                    ), userProps = listOf())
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
                        eventId = "Lckz18NJ86",
                        eventHash = "96d4cd51c9a3f99e270767a20bdf2481378f642a0fd59a92cab9ddb8d5588d7c",
                        message = validationErrors
                )
                // && binds tighter than ||, so this reads as (not prod and debugger attached) or
                // (prod and debugger enabled).
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    // With a null role, toString() on the nullable receiver sends the string
                    // "null" to the debugger rather than a null value.
                    __MOBILE_DEBUGGER_POST_EVENT__(eventId = "Lckz18NJ86", eventName = "extras_open_link", messages = validationErrors.map {
                            mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }, props = listOf(
                            mapOf(
                                    "id" to "ui-INIzYqj",
                                    "name" to "MembershipRole",
                                    "value" to membershipRole.toString()
                            )
                    ), userProps = listOf())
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
                        eventId = "q_XO8xSovY",
                        eventHash = "617cb1214490b15a5bde05163fe1f1899191db623bfcb7c8210be9d0f6ca6d18",
                        message = validationErrors
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    // As with the link event, a null role reaches the debugger as "null", and a
                    // set role as its constant name.
                    __MOBILE_DEBUGGER_POST_EVENT__(eventId = "q_XO8xSovY", eventName = "extras_open_photo", messages = validationErrors.map {
                            mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }, props = listOf(
                            mapOf(
                                    "id" to "ui-INIzYqj",
                                    "name" to "MembershipRole",
                                    "value" to membershipRole.toString()
                            )
                    ), userProps = listOf())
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
                        eventId = "3Nf0ldoEg4",
                        eventHash = "e805de1e7b20077c818dd2064c7bef16d80d931ef69520d8bafc1c2cc2fdc49b",
                        message = validationErrors
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    // As with the link event, a null role reaches the debugger as "null", and a
                    // set role as its constant name.
                    __MOBILE_DEBUGGER_POST_EVENT__(eventId = "3Nf0ldoEg4", eventName = "extras_open_video", messages = validationErrors.map {
                            mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }, props = listOf(
                            mapOf(
                                    "id" to "ui-INIzYqj",
                                    "name" to "MembershipRole",
                                    "value" to membershipRole.toString()
                            )
                    ), userProps = listOf())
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
                        eventId = "-dqJehqoO2",
                        eventHash = "91dfb2d0ff3b58b558eed9630a7f6fe4119488c295b2331e3b60df0c03bbc342",
                        message = validationErrors
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
                    // The debugger gets an empty event-property list for this event, because none
                    // of the channel fields are posted to it.
                    __MOBILE_DEBUGGER_POST_EVENT__(eventId = "-dqJehqoO2", eventName = "extras_share_document", messages = validationErrors.map {
                            mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }, props = listOf(
                    ), userProps = listOf())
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

        /**
         * No event id or hash for menu_view_welcome_click is known, so only the Firebase and
         * Amplitude sends run; the invoke, debugger and inspector steps of the other menu events
         * are left out.
         */
        fun menuViewWelcomeClick(channelProperty: Avo.Group.ChannelProperty) {
            val eventProps = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID)
            firebaseCustom.logEvent("menu_view_welcome_click", eventProps)
            amplitudeCustom.logEvent("menu_view_welcome_click", eventProps)
        }

        fun postOpenVideo(channelProperty: Group.ChannelProperty, postId: String) {
            // In PROD this diagnostic block runs only when the mobile debugger is enabled. In any
            // other environment it always runs. The inspector and sink calls below do not depend
            // on it.
            if (__ENV__ != PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertFails = mutableListOf<AvoAssertMessage>()
                // The first two arguments identify this event. They are repeated unchanged in the
                // debugger post and the inspector call, so all three must be changed together.
                AvoInvoke.invoke(
                        "A0JLc-I34A",
                        "cee9c4d10a517b1ae98fa04f2c1dc182802048fb34541327efbb8820071a311e",
                        assertFails
                )

                // && binds tighter than ||. Outside PROD a debugger instance must be set. In PROD
                // the enabled check alone decides.
                if (__ENV__ != PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == PROD && __MOBILE_DEBUGGER_ENABLED__())  {
                    // Only PostId goes to the debugger. The channel fields are left out of this
                    // list even though the log and the sinks get them.
                    val debuggerProps = listOf(
                            mapOf("id" to "as6eGdwlv9", "name" to "PostId", "value" to postId))
                    val debuggerUserProps = listOf<Map<String, String>>()
                    // Each collected assertion becomes a map of its class's simple name,
                    // propertyId and message, so the debugger can show which check failed on which
                    // property.
                    val debuggerAssertFails = assertFails.map {
                        mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                        )
                    }

                    __MOBILE_DEBUGGER_POST_EVENT__("A0JLc-I34A", "post_open_video", debuggerAssertFails, debuggerProps, debuggerUserProps)
                }
            }

            // The console log is written only outside PROD.
            if(__ENV__ != PROD)
            {
                val logProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PostId" to postId
                )
                val logSuperProps = mapOf<Any, Any>()
                // The maps print with Kotlin's toString, e.g. "Event Props: {ChannelName=…,
                // ChannelID=…, LeaderID=…, PostId=p1} User Props: {}". The user props map is
                // always empty here.
                __LOGGER__("[avo] Event Sent: post_open_video Event Props: $logProps User Props: $logSuperProps")
            }

            // Copied to a local because a mutable companion var cannot be smart-cast after the
            // null check. The local also keeps the check and the call on the same instance if the
            // field is reassigned in between.
            val inspectorInstance = __INSPECTOR__
            if(inspectorInstance != null)
            {
                val trackSchemaProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PostId" to postId
                )
                try
                {
                    // getDeclaredMethod looks only at methods declared on the inspector's own
                    // class, not inherited ones. The parameter types must match exactly: String,
                    // Map, String, String.
                    val method = inspectorInstance.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    // Allows the call to succeed even if the method is not public.
                    method.isAccessible = true
                    method.invoke(inspectorInstance,"post_open_video", trackSchemaProps, "A0JLc-I34A", "cee9c4d10a517b1ae98fa04f2c1dc182802048fb34541327efbb8820071a311e")
                }
                catch(e: Exception)
                {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // The Firebase and Amplitude calls run in every environment, including PROD, whatever
            // the debugger or inspector state. Both get the same four keys as the log line.
            firebaseCustom.logEvent("post_open_video", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PostId" to postId
             ))
            amplitudeCustom.logEvent("post_open_video", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PostId" to postId
             ))
        }

        /**
         * Same sequence as postOpenVideo: diagnostics, the non-PROD log, the optional inspector,
         * then both sinks. Link is the only optional input.
         */
        fun postOpenLink(channelProperty: Group.ChannelProperty, link: String?, postId: String) {
            if (__ENV__ != PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertFails = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke(
                        "-uqy7BRRqe",
                        "b664a8b35e2aeb4c7bd42b11471185e667bcd07b44ebbcb075a9648b54730bd4",
                        assertFails
                )

                if (__ENV__ != PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == PROD && __MOBILE_DEBUGGER_ENABLED__())  {
                    // link is nullable, and Kotlin's toString on a null link gives the string
                    // "null". The log and sinks get an actual null value under "Link".
                    val debuggerProps = listOf(
                            mapOf("id" to "-tJjRu9l4a", "name" to "Link", "value" to link.toString()),
                            mapOf("id" to "as6eGdwlv9", "name" to "PostId", "value" to postId))
                    val debuggerUserProps = listOf<Map<String, String>>()
                    val debuggerAssertFails = assertFails.map {
                        mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                        )
                    }

                    __MOBILE_DEBUGGER_POST_EVENT__("-uqy7BRRqe", "post_open_link", debuggerAssertFails, debuggerProps, debuggerUserProps)
                }
            }

            if(__ENV__ != PROD)
            {
                // Link may be null here. The map then holds a null value, which the log prints as
                // Link=null.
                val logProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "Link" to link,
                        "PostId" to postId
                )
                val logSuperProps = mapOf<Any, Any>()
                __LOGGER__("[avo] Event Sent: post_open_link Event Props: $logProps User Props: $logSuperProps")
            }

            val inspectorInstance = __INSPECTOR__
            if(inspectorInstance != null)
            {
                val trackSchemaProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "Link" to link,
                        "PostId" to postId
                )
                try
                {
                    val method = inspectorInstance.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(inspectorInstance,"post_open_link", trackSchemaProps, "-uqy7BRRqe", "b664a8b35e2aeb4c7bd42b11471185e667bcd07b44ebbcb075a9648b54730bd4")
                }
                catch(e: Exception)
                {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            firebaseCustom.logEvent("post_open_link", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "Link" to link,
                        "PostId" to postId
             ))
            amplitudeCustom.logEvent("post_open_link", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "Link" to link,
                        "PostId" to postId
             ))
        }

        /**
         * Same sequence as postOpenVideo, with role and post type added. The caller must pass
         * non-null enum values.
         */
        fun postOpen(channelProperty: Group.ChannelProperty, membershipRole: MembershipRole, postType: PostType, postId: String) {
            if (__ENV__ != PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertFails = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke(
                        "bM-jiX7lnf",
                        "8828adbe526baa405424182a47e720813d54dad3d5333e189644b00c15dc9d0c",
                        assertFails
                )

                if (__ENV__ != PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == PROD && __MOBILE_DEBUGGER_ENABLED__())  {
                    // Both enums reach the debugger as constant names, e.g. "SUBSCRIBER" and
                    // "PHOTO". Everywhere else they are sent as underlying: "subscriber", "Photo".
                    val debuggerProps = listOf(
                            mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()),
                            mapOf("id" to "nyzQJurqk9", "name" to "PostType", "value" to postType.toString()),
                            mapOf("id" to "as6eGdwlv9", "name" to "PostId", "value" to postId))
                    val debuggerUserProps = listOf<Map<String, String>>()
                    val debuggerAssertFails = assertFails.map {
                        mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                        )
                    }

                    __MOBILE_DEBUGGER_POST_EVENT__("bM-jiX7lnf", "post_open", debuggerAssertFails, debuggerProps, debuggerUserProps)
                }
            }

            if(__ENV__ != PROD)
            {
                // Six keys, in the same order as the inspector and sink maps. Adding a property
                // means editing all four maps and the debugger list.
                val logProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying,
                        "PostId" to postId
                )
                val logSuperProps = mapOf<Any, Any>()
                __LOGGER__("[avo] Event Sent: post_open Event Props: $logProps User Props: $logSuperProps")
            }

            val inspectorInstance = __INSPECTOR__
            if(inspectorInstance != null)
            {
                val trackSchemaProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying,
                        "PostId" to postId
                )
                try
                {
                    val method = inspectorInstance.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(inspectorInstance,"post_open", trackSchemaProps, "bM-jiX7lnf", "8828adbe526baa405424182a47e720813d54dad3d5333e189644b00c15dc9d0c")
                }
                catch(e: Exception)
                {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            firebaseCustom.logEvent("post_open", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying,
                        "PostId" to postId
             ))
            amplitudeCustom.logEvent("post_open", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying,
                        "PostId" to postId
             ))
        }

        /**
         * Same sequence as postOpenVideo, with MembershipRole and no post id.
         */
        fun photoCommentPick(channelProperty: Group.ChannelProperty, membershipRole: MembershipRole) {
            if (__ENV__ != PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertFails = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke(
                        "Ki7SEbP9Ck",
                        "4cdc5617f4cc79d7273917d3dcf4e9b1810f6c9159043187ade699a3a8831a73",
                        assertFails
                )

                if (__ENV__ != PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == PROD && __MOBILE_DEBUGGER_ENABLED__())  {
                    // Only MembershipRole goes to the debugger list. The channel fields are sent
                    // only to the log, the inspector and the sinks.
                    val debuggerProps = listOf(
                            mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()))
                    val debuggerUserProps = listOf<Map<String, String>>()
                    val debuggerAssertFails = assertFails.map {
                        mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                        )
                    }

                    __MOBILE_DEBUGGER_POST_EVENT__("Ki7SEbP9Ck", "photo_comment_pick", debuggerAssertFails, debuggerProps, debuggerUserProps)
                }
            }

            if(__ENV__ != PROD)
            {
                val logProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying
                )
                val logSuperProps = mapOf<Any, Any>()
                __LOGGER__("[avo] Event Sent: photo_comment_pick Event Props: $logProps User Props: $logSuperProps")
            }

            val inspectorInstance = __INSPECTOR__
            if(inspectorInstance != null)
            {
                val trackSchemaProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying
                )
                try
                {
                    val method = inspectorInstance.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(inspectorInstance,"photo_comment_pick", trackSchemaProps, "Ki7SEbP9Ck", "4cdc5617f4cc79d7273917d3dcf4e9b1810f6c9159043187ade699a3a8831a73")
                }
                catch(e: Exception)
                {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            firebaseCustom.logEvent("photo_comment_pick", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying
             ))
            amplitudeCustom.logEvent("photo_comment_pick", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying
             ))
        }

        /**
         * Same sequence as postOpenVideo. pushType may be null, and each output handles that as
         * noted below.
         */
        fun notificationDelete(channelProperty: Group.ChannelProperty, pushType: PushType?) {
            if (__ENV__ != PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertFails = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke(
                        "jUw1KdZY4",
                        "774dd5d6c89d5bd964504843365dd0ccc83deef4127d6a56b66f23cbbe33df45",
                        assertFails
                )

                if (__ENV__ != PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == PROD && __MOBILE_DEBUGGER_ENABLED__())  {
                    // A null pushType shows as "null" here. The maps below use
                    // pushType?.underlying, which gives a real null value under "PushType".
                    val debuggerProps = listOf(
                            mapOf("id" to "OOuNcJjXaq", "name" to "PushType", "value" to pushType.toString()))
                    val debuggerUserProps = listOf<Map<String, String>>()
                    val debuggerAssertFails = assertFails.map {
                        mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                        )
                    }

                    __MOBILE_DEBUGGER_POST_EVENT__("jUw1KdZY4", "notification_delete", debuggerAssertFails, debuggerProps, debuggerUserProps)
                }
            }

            if(__ENV__ != PROD)
            {
                // With a null pushType the key is still present, e.g. "PushType=null" in the log
                // line.
                val logProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PushType" to pushType?.underlying
                )
                val logSuperProps = mapOf<Any, Any>()
                __LOGGER__("[avo] Event Sent: notification_delete Event Props: $logProps User Props: $logSuperProps")
            }

            val inspectorInstance = __INSPECTOR__
            if(inspectorInstance != null)
            {
                val trackSchemaProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PushType" to pushType?.underlying
                )
                try
                {
                    val method = inspectorInstance.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(inspectorInstance,"notification_delete", trackSchemaProps, "jUw1KdZY4", "774dd5d6c89d5bd964504843365dd0ccc83deef4127d6a56b66f23cbbe33df45")
                }
                catch(e: Exception)
                {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            firebaseCustom.logEvent("notification_delete", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PushType" to pushType?.underlying
             ))
            amplitudeCustom.logEvent("notification_delete", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PushType" to pushType?.underlying
             ))
        }

        /**
         * No event id or hash for this event is known, so only the Firebase and Amplitude sends
         * run; the invoke, debugger and inspector steps of the other events are left out.
         */
        fun messageFlagInappropriate(
            channel: Group.ChannelProperty,
            messageId: String?,
            postId: String?,
            commentId: String?,
            channelMemberRole: MembershipRole,
            messageType: MessageType?,
            posterUserId: String?
        ) {
            val eventProps = mapOf(
                    "ChannelName" to channel.channelName,
                    "ChannelID" to channel.channelID,
                    "LeaderID" to channel.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "CommentId" to commentId,
                    "MembershipRole" to channelMemberRole.underlying,
                    "MessageType" to messageType?.underlying,
                    "PosterUserId" to posterUserId)
            firebaseCustom.logEvent("message_flag_inappropriate", eventProps)
            amplitudeCustom.logEvent("message_flag_inappropriate", eventProps)
        }

        /**
         * Same as messageFlagInappropriate: no event id or hash is known, so only the two sends run.
         */
        fun messageFlagRemove(
            channel: Group.ChannelProperty,
            messageId: String?,
            postId: String?,
            commentId: String?,
            channelMemberRole: MembershipRole,
            messageType: MessageType?,
            posterUserId: String?
        ) {
            val eventProps = mapOf(
                    "ChannelName" to channel.channelName,
                    "ChannelID" to channel.channelID,
                    "LeaderID" to channel.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "CommentId" to commentId,
                    "MembershipRole" to channelMemberRole.underlying,
                    "MessageType" to messageType?.underlying,
                    "PosterUserId" to posterUserId)
            firebaseCustom.logEvent("message_flag_remove", eventProps)
            amplitudeCustom.logEvent("message_flag_remove", eventProps)
        }

        /**
         * Same as messageFlagInappropriate: no event id or hash is known, so only the two sends run.
         */
        fun notificationClick(channel: Group.ChannelProperty, pushType: PushType?, memberRole: MembershipRole) {
            val eventProps = mapOf(
                    "ChannelName" to channel.channelName,
                    "ChannelID" to channel.channelID,
                    "LeaderID" to channel.leaderID,
                    "PushType" to pushType?.underlying,
                    "MembershipRole" to memberRole.underlying)
            firebaseCustom.logEvent("notification_click", eventProps)
            amplitudeCustom.logEvent("notification_click", eventProps)
        }

        fun postPlay(
            channelProperty: Group.ChannelProperty,
            membershipRole: MembershipRole,
            postType: PostType,
            postId: String
        ) {
            // This block only collects and shows assert messages for the debugger. It does not
            // stop the event from being logged or sent below.
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                // This list is handed to AvoInvoke.invoke. Whatever it holds afterwards is
                // forwarded to the debugger as assert messages.
                val resultAsserts: MutableList<AvoAssertMessage> = ArrayList<AvoAssertMessage>()
                // The event id and hash here must match the pair passed to the debugger and the
                // inspector in this function. Otherwise the three calls describe different events.
                AvoInvoke.invoke(
                    "7nVUHDB3Iw",
                    "31ef21f44974db401c4f5f823bd8a3642d0b7092ed0df4aa0d5ec525aaabed99",
                    resultAsserts
                )
                // && binds tighter than ||. Outside PROD the event is posted only if
                // __MOBILE_DEBUGGER__ is set. In PROD it is posted only if
                // __MOBILE_DEBUGGER_ENABLED__() is true.
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
                ) {
                    // The enums do not override toString(), so the debugger shows constant names
                    // such as "LEADER" and "PHOTO". The destinations below receive the underlying
                    // values "leader" and "Photo" instead.
                    var eventProperties: List<Map<String, Any>> =
                        listOf(
                            mapOf(
                                "id" to "ui-INIzYqj",
                                "name" to "MembershipRole",
                                "value" to membershipRole.toString()
                            ),
                            mapOf(
                                "id" to "nyzQJurqk9",
                                "name" to "PostType",
                                "value" to postType.toString()
                            ),
                            mapOf(
                                "id" to "as6eGdwlv9",
                                "name" to "PostId",
                                "value" to postId
                            )
                        )
                    // This event has no user properties, so the debugger always receives an empty
                    // list here.
                    val people: List<Map<String, Any>> = listOf()
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "7nVUHDB3Iw",
                        "post_play",
                        resultAsserts.map {
                            // Each assert message becomes one entry. The tag is the message's
                            // simple class name, and it carries the property id and the text.
                            mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                            )
                        },
                        eventProperties,
                        people
                    )
                }
            }
            // The console log is written only outside PROD. The destination calls at the end of
            // this function run in every environment.
            if (__ENV__ != AvoEnv.PROD) {
                val eventProperties: Map<String, Any> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying,
                        "PostId" to postId
                    )
                // This event sets no user properties, so the log line always ends with "User
                // Props: {}".
                val userProperties: Map<String, Any> =
                    mapOf(
                    )
                __LOGGER__("[avo] Event Sent: post_play Event Props: $eventProperties User Props: $userProperties")
            }
            // Reading the field once into a local lets the null check smart-cast it. A later
            // reassignment of __INSPECTOR__ also cannot change the object between the check and
            // the call.
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val eventProperties: Map<String, Any> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying,
                        "PostId" to postId
                    )
                try {
                    // Looked up reflectively so older inspector versions without this method still load
                    val cls = inspector.javaClass
                    // getDeclaredMethod only finds methods declared on the inspector's own class,
                    // not inherited ones. The parameter types must be exactly String, Map, String,
                    // String.
                    val m = cls.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", *arrayOf(String::class.java, Map::class.java, String::class.java, String::class.java))
                    // This lets the call go through even when the method is not public.
                    m.isAccessible = true
                    m.invoke(inspector, "post_play", eventProperties, "7nVUHDB3Iw", "31ef21f44974db401c4f5f823bd8a3642d0b7092ed0df4aa0d5ec525aaabed99")
                } catch (exception: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // The keys and values must match the log and inspector maps above. Each map is built
            // separately, so editing only one makes them disagree.
            val firebaseParams: Map<String, Any> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
                "PostType" to postType.underlying,
                "PostId" to postId
                )
            // Firebase is always called before Amplitude. Both calls happen whatever the
            // environment or debugger state.
            firebaseCustom.logEvent("post_play", firebaseParams)
            val amplitudeParams: Map<String, Any?> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
                "PostType" to postType.underlying,
                "PostId" to postId
                )
            amplitudeCustom.logEvent("post_play", amplitudeParams)
        }

        fun postReaction(
            channelProperty: Group.ChannelProperty,
            emoji: String?,
            postId: String
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val resultAsserts: MutableList<AvoAssertMessage> = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "M8oRQNDNUQ",
                    "6973cf2ec1ef31c9cf6ecf1557287d5b4bcd2b1513af31cc5fd0413391a6dd61",
                    resultAsserts
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
                ) {
                    // PostId reuses the property id "as6eGdwlv9" from post_play. Property ids are
                    // shared between events, not unique per event.
                    var eventProperties: List<Map<String, Any>> =
                        listOf(
                            mapOf(
                                "id" to "Noc2xxMHvK",
                                "name" to "Emoji",
                                "value" to emoji.toString()
                            ),
                            mapOf(
                                "id" to "as6eGdwlv9",
                                "name" to "PostId",
                                "value" to postId
                            )
                        )
                    val people: List<Map<String, Any>> = listOf()
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "M8oRQNDNUQ",
                        "post_reaction",
                        resultAsserts.map {
                            mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                            )
                        },
                        eventProperties,
                        people
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                // The value type is Any? because emoji may be null. The log then prints
                // "Emoji=null".
                val eventProperties: Map<String, Any?> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "Emoji" to emoji,
                        "PostId" to postId
                    )
                val userProperties: Map<String, Any> =
                    mapOf(
                    )
                __LOGGER__("[avo] Event Sent: post_reaction Event Props: $eventProperties User Props: $userProperties")
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val eventProperties: Map<String, Any?> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "Emoji" to emoji,
                        "PostId" to postId
                    )
                try {
                    // Looked up reflectively so older inspector versions without this method still load
                    val cls = inspector.javaClass
                    val m = cls.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", *arrayOf(String::class.java, Map::class.java, String::class.java, String::class.java))
                    m.isAccessible = true
                    m.invoke(inspector, "post_reaction", eventProperties, "M8oRQNDNUQ", "6973cf2ec1ef31c9cf6ecf1557287d5b4bcd2b1513af31cc5fd0413391a6dd61")
                } catch (exception: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // A null emoji is passed to Firebase as a null value, not left out of the map.
            val firebaseParams: Map<String, Any?> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "Emoji" to emoji,
                "PostId" to postId
                )
            firebaseCustom.logEvent("post_reaction", firebaseParams)
            val amplitudeParams: Map<String, Any?> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "Emoji" to emoji,
                "PostId" to postId
                )
            amplitudeCustom.logEvent("post_reaction", amplitudeParams)
        }

        /**
         * This takes the same parameters as postRecordComplete and builds identical property maps.
         * Only the event name, id and hash differ.
         */
        fun postRecord(
            channelProperty: Group.ChannelProperty,
            messageId: String?,
            membershipRole: MembershipRole,
            postType: PostType
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val resultAsserts: MutableList<AvoAssertMessage> = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "hrC2No6GNe",
                    "cf64fbef548105c7d4a835595069d904b129d7fafee7c4b9206492b2de89c2f9",
                    resultAsserts
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
                ) {
                    var eventProperties: List<Map<String, Any>> =
                        listOf(
                            mapOf(
                                "id" to "As2lpuCLuR",
                                "name" to "MessageId",
                                "value" to messageId.toString()
                            ),
                            mapOf(
                                "id" to "ui-INIzYqj",
                                "name" to "MembershipRole",
                                "value" to membershipRole.toString()
                            ),
                            mapOf(
                                "id" to "nyzQJurqk9",
                                "name" to "PostType",
                                "value" to postType.toString()
                            )
                        )
                    val people: List<Map<String, Any>> = listOf()
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "hrC2No6GNe",
                        "post_record",
                        resultAsserts.map {
                            mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                            )
                        },
                        eventProperties,
                        people
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProperties: Map<String, Any?> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MessageId" to messageId,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying
                    )
                val userProperties: Map<String, Any> =
                    mapOf(
                    )
                __LOGGER__("[avo] Event Sent: post_record Event Props: $eventProperties User Props: $userProperties")
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val eventProperties: Map<String, Any?> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MessageId" to messageId,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying
                    )
                try {
                    // Looked up reflectively so older inspector versions without this method still load
                    val cls = inspector.javaClass
                    val m = cls.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", *arrayOf(String::class.java, Map::class.java, String::class.java, String::class.java))
                    m.isAccessible = true
                    m.invoke(inspector, "post_record", eventProperties, "hrC2No6GNe", "cf64fbef548105c7d4a835595069d904b129d7fafee7c4b9206492b2de89c2f9")
                } catch (exception: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // MessageId may be null here. That is why this map, unlike the one in postPlay, is
            // typed with Any?.
            val firebaseParams: Map<String, Any?> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "MembershipRole" to membershipRole.underlying,
                "PostType" to postType.underlying
                )
            firebaseCustom.logEvent("post_record", firebaseParams)
            val amplitudeParams: Map<String, Any?> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "MembershipRole" to membershipRole.underlying,
                "PostType" to postType.underlying
                )
            amplitudeCustom.logEvent("post_record", amplitudeParams)
        }

        /**
         * This event has the same properties as post_record. Callers tell the two apart only by
         * which function they call.
         */
        fun postRecordComplete(
            channelProperty: Group.ChannelProperty,
            messageId: String?,
            membershipRole: MembershipRole,
            postType: PostType
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val resultAsserts: MutableList<AvoAssertMessage> = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "IwRhLDYQAa",
                    "e62ec0a51643e3a26ef2f5a0c842ade428bb7ccd34353fd4ab831572721f4667",
                    resultAsserts
                )
                if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()
                ) {
                    var eventProperties: List<Map<String, Any>> =
                        listOf(
                            mapOf(
                                "id" to "As2lpuCLuR",
                                "name" to "MessageId",
                                "value" to messageId.toString()
                            ),
                            mapOf(
                                "id" to "ui-INIzYqj",
                                "name" to "MembershipRole",
                                "value" to membershipRole.toString()
                            ),
                            mapOf(
                                "id" to "nyzQJurqk9",
                                "name" to "PostType",
                                "value" to postType.toString()
                            )
                        )
                    val people: List<Map<String, Any>> = listOf()
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "IwRhLDYQAa",
                        "post_record_complete",
                        resultAsserts.map {
                            mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                            )
                        },
                        eventProperties,
                        people
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                val eventProperties: Map<String, Any?> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MessageId" to messageId,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying
                    )
                val userProperties: Map<String, Any> =
                    mapOf(
                    )
                __LOGGER__("[avo] Event Sent: post_record_complete Event Props: $eventProperties User Props: $userProperties")
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val eventProperties: Map<String, Any?> =
                    mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MessageId" to messageId,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying
                    )
                try {
                    // Looked up reflectively so older inspector versions without this method still load
                    val cls = inspector.javaClass
                    val m = cls.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", *arrayOf(String::class.java, Map::class.java, String::class.java, String::class.java))
                    m.isAccessible = true
                    m.invoke(inspector, "post_record_complete", eventProperties, "IwRhLDYQAa", "e62ec0a51643e3a26ef2f5a0c842ade428bb7ccd34353fd4ab831572721f4667")
                } catch (exception: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val firebaseParams: Map<String, Any?> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "MembershipRole" to membershipRole.underlying,
                "PostType" to postType.underlying
                )
            firebaseCustom.logEvent("post_record_complete", firebaseParams)
            val amplitudeParams: Map<String, Any?> =
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "MembershipRole" to membershipRole.underlying,
                "PostType" to postType.underlying
                )
            amplitudeCustom.logEvent("post_record_complete", amplitudeParams)
        }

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
                        __messages__.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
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
                        __messages__.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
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
                        __messages__.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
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
                        __messages__.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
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
                        __messages__.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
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

        /**
         * Sends question_comment_record with the three channel fields plus the arguments. A null
         * messageType or questionId is sent as a null property value, not left out.
         */
        fun questionCommentRecord(
            channelProperty: Avo.Group.ChannelProperty,
            messageType: Avo.MessageType?,
            questionId: String?,
            membershipRole: Avo.MembershipRole,
        ) {
            // Assertions run in every non-PROD build. In PROD they run only while the mobile
            // debugger is enabled, so by default PROD skips this whole block.
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertList = mutableListOf<AvoAssertMessage>()

				// The id and hash pair passed here is passed again to the inspector below for the
				// same event. assertList is read only after this call returns.
				AvoInvoke.invoke("D4NL6fs3ha", "a4b0ea453925852205e6caa67cb2d28836dc8f11791c3939ae38564cae802238", assertList)

                // The debugger gets a report in two cases: outside PROD when a debugger object is
                // set, or in PROD when the enabled check passes. Outside PROD with no debugger
                // object, the assertions above still run but their results are dropped.
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // values
                    val values = mutableListOf<Map<String, *>>()

						// Kotlin's toString() on a nullable enum gives the constant name or the
						// text "null". MessageType.VIDEO shows here as "VIDEO" but is sent below
						// as "Video", and a null shows as "null" but is sent as a null value.
						values.add(mapOf(
                        "id" to "dw9ebbkh53",
                        "name" to "MessageType",
                        "value" to messageType.toString()))
					values.add(mapOf(
                        "id" to "lkRGt24JDV",
                        "name" to "QuestionId",
                        "value" to questionId.toString()))
					values.add(mapOf(
                        "id" to "ui-INIzYqj",
                        "name" to "MembershipRole",
                        "value" to membershipRole.toString()))

                    // streams
                    val streams = emptyList<String>()
                    // assert
                    val assertLogMap = mutableListOf<Map<String, *>>()
                    // The tag is the runtime simple class name of each assertion result, so the
                    // debugger groups results by that class.
                    assertList.forEach { result ->
                        assertLogMap.add(mapOf(
                            "tag" to result::class.java.simpleName,
                            "propertyId" to result.propertyId,
                            "message" to result.message
                            ))
                    }
                    // Uses the same event id and snake_case name as the inspector call below, so
                    // reports from one call line up.
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        eventId = "D4NL6fs3ha",
                        eventName = "question_comment_record",
                        messages = assertLogMap,
                        props = values,
                        userProps = streams
                    )
                }
            }

            // The console line is written only outside PROD. userProps is always empty for this
            // event.
            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf<String, Any?>(

				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"MessageType" to messageType?.underlying,
				"QuestionId" to questionId,
				"MembershipRole" to membershipRole.underlying)

                val userProps = mutableMapOf<String, Any>(
                    )

                __LOGGER__("[avo] Event Sent: question_comment_record Event Props: $eventProps User Props: $userProps")
            }

            // The props are rebuilt here instead of reusing eventProps, because that map exists
            // only outside PROD. When no inspector is set, this whole step is skipped.
            __INSPECTOR__?.let { inspector ->
                val props = mutableMapOf<String, Any?>()

                props["ChannelName"] = channelProperty.channelName
				props["ChannelID"] = channelProperty.channelID
				props["LeaderID"] = channelProperty.leaderID
				props["MessageType"] = messageType?.underlying
				props["QuestionId"] = questionId
				props["MembershipRole"] = membershipRole.underlying

                try {
                    // getDeclaredMethod searches only the inspector's own class, not its
                    // superclasses, and needs these four parameter types exactly. If the method is
                    // absent, NoSuchMethodException is thrown and caught below.
                    val method = inspector::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )

                    // Lets invoke reach a non-public method. Without it, invoke throws
                    // IllegalAccessException and the step is only logged.
                    method.isAccessible = true

                    method.invoke(
                        inspector,
                        "question_comment_record",
                        props,
                        "D4NL6fs3ha",
                        "a4b0ea453925852205e6caa67cb2d28836dc8f11791c3939ae38564cae802238"
                    )
                } catch (e: Exception) {
                    // Every Exception ends here, including one raised inside the invoked method
                    // itself (wrapped in InvocationTargetException), so this message alone does
                    // not show a version mismatch. Nothing is rethrown, and the sends below still
                    // run.
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            // Runs in every environment, after the debugger and inspector steps. An Exception in
            // the inspector step cannot skip it, because that step catches Exception.
            run {
                val firebaseProps = mapOf<String, Any?>(

				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"MessageType" to messageType?.underlying,
				"QuestionId" to questionId,
				"MembershipRole" to membershipRole.underlying
                    )

                val firebaseUserProps = mapOf<String, Any>(
                    )

                Avo.firebaseCustom.logEvent("question_comment_record", firebaseProps)
            }

            // Holds the same keys and values as the previous map. Keep the two maps in step when a
            // property is added or removed.
            run {
                val amplitudeProps = mapOf<String, Any?>(

				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"MessageType" to messageType?.underlying,
				"QuestionId" to questionId,
				"MembershipRole" to membershipRole.underlying
                    ) 

                val amplitudeUserProps = mapOf<String, Any>(

                        )

                Avo.amplitudeCustom.logEvent("question_comment_record", amplitudeProps)
            }

        }

        /**
         * Sends question_create. A null questionId appears as "null" among the debugger values but
         * is sent as a null property.
         */
        fun questionCreate(
            channelProperty: Avo.Group.ChannelProperty,
            questionId: String?,
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertList = mutableListOf<AvoAssertMessage>()

				AvoInvoke.invoke("LDMz9WOKdY", "a60cd868251241ae9e0de0e248fac90d4b507a60bebf86db41f557807b0938f6", assertList)

                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // values
                    val values = mutableListOf<Map<String, *>>()

						values.add(mapOf(
                        "id" to "lkRGt24JDV",
                        "name" to "QuestionId",
                        "value" to questionId.toString()))

                    // streams
                    val streams = emptyList<String>()
                    // assert
                    val assertLogMap = mutableListOf<Map<String, *>>()
                    assertList.forEach { result ->
                        assertLogMap.add(mapOf(
                            "tag" to result::class.java.simpleName,
                            "propertyId" to result.propertyId,
                            "message" to result.message
                            ))
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        eventId = "LDMz9WOKdY",
                        eventName = "question_create",
                        messages = assertLogMap,
                        props = values,
                        userProps = streams
                    )
                }
            }

            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf<String, Any?>(

				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"QuestionId" to questionId)

                val userProps = mutableMapOf<String, Any>(
                    )

                __LOGGER__("[avo] Event Sent: question_create Event Props: $eventProps User Props: $userProps")
            }

            __INSPECTOR__?.let { inspector ->
                val props = mutableMapOf<String, Any?>()

                props["ChannelName"] = channelProperty.channelName
				props["ChannelID"] = channelProperty.channelID
				props["LeaderID"] = channelProperty.leaderID
				props["QuestionId"] = questionId

                try {
                    val method = inspector::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )

                    method.isAccessible = true

                    method.invoke(
                        inspector,
                        "question_create",
                        props,
                        "LDMz9WOKdY",
                        "a60cd868251241ae9e0de0e248fac90d4b507a60bebf86db41f557807b0938f6"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            run {
                val firebaseProps = mapOf<String, Any?>(

				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"QuestionId" to questionId
                    )

                val firebaseUserProps = mapOf<String, Any>(
                    )

                Avo.firebaseCustom.logEvent("question_create", firebaseProps)
            }

            run {
                val amplitudeProps = mapOf<String, Any?>(

				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"QuestionId" to questionId
                    ) 

                val amplitudeUserProps = mapOf<String, Any>(

                        )

                Avo.amplitudeCustom.logEvent("question_create", amplitudeProps)
            }

        }

        /**
         * Only the three channel fields are sent, so the debugger values list stays empty for this
         * event.
         */
        fun questionTabClick(
            channelProperty: Avo.Group.ChannelProperty,
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertList = mutableListOf<AvoAssertMessage>()

				AvoInvoke.invoke("A4dVRyWzm", "1959e801d0a72d80547a19cd642f97551b274331eb77744f76fba5ecf64ed801", assertList)

                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // values
                    val values = mutableListOf<Map<String, *>>()

                    // streams
                    val streams = emptyList<String>()
                    // assert
                    val assertLogMap = mutableListOf<Map<String, *>>()
                    assertList.forEach { result ->
                        assertLogMap.add(mapOf(
                            "tag" to result::class.java.simpleName,
                            "propertyId" to result.propertyId,
                            "message" to result.message
                            ))
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        eventId = "A4dVRyWzm",
                        eventName = "question_tab_click",
                        messages = assertLogMap,
                        props = values,
                        userProps = streams
                    )
                }
            }

            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf<String, Any?>(

				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID)

                val userProps = mutableMapOf<String, Any>(
                    )

                __LOGGER__("[avo] Event Sent: question_tab_click Event Props: $eventProps User Props: $userProps")
            }

            __INSPECTOR__?.let { inspector ->
                val props = mutableMapOf<String, Any?>()

                props["ChannelName"] = channelProperty.channelName
				props["ChannelID"] = channelProperty.channelID
				props["LeaderID"] = channelProperty.leaderID

                try {
                    val method = inspector::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )

                    method.isAccessible = true

                    method.invoke(
                        inspector,
                        "question_tab_click",
                        props,
                        "A4dVRyWzm",
                        "1959e801d0a72d80547a19cd642f97551b274331eb77744f76fba5ecf64ed801"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            run {
                val firebaseProps = mapOf<String, Any?>(

				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID
                    )

                val firebaseUserProps = mapOf<String, Any>(
                    )

                Avo.firebaseCustom.logEvent("question_tab_click", firebaseProps)
            }

            run {
                val amplitudeProps = mapOf<String, Any?>(

				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID
                    ) 

                val amplitudeUserProps = mapOf<String, Any>(

                        )

                Avo.amplitudeCustom.logEvent("question_tab_click", amplitudeProps)
            }

        }

        /**
         * Same shape as questionTabClick: only the channel fields are sent, and the debugger
         * values list is empty.
         */
        fun questionTabSeen(
            channelProperty: Avo.Group.ChannelProperty,
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertList = mutableListOf<AvoAssertMessage>()

				AvoInvoke.invoke("8C7fxXOz90", "a6384e48142172fdbb7cbe76f77127a8334867357c73b3dc3afadb052b4099d7", assertList)

                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // values
                    val values = mutableListOf<Map<String, *>>()

                    // streams
                    val streams = emptyList<String>()
                    // assert
                    val assertLogMap = mutableListOf<Map<String, *>>()
                    assertList.forEach { result ->
                        assertLogMap.add(mapOf(
                            "tag" to result::class.java.simpleName,
                            "propertyId" to result.propertyId,
                            "message" to result.message
                            ))
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        eventId = "8C7fxXOz90",
                        eventName = "question_tab_seen",
                        messages = assertLogMap,
                        props = values,
                        userProps = streams
                    )
                }
            }

            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf<String, Any?>(

				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID)

                val userProps = mutableMapOf<String, Any>(
                    )

                __LOGGER__("[avo] Event Sent: question_tab_seen Event Props: $eventProps User Props: $userProps")
            }

            __INSPECTOR__?.let { inspector ->
                val props = mutableMapOf<String, Any?>()

                props["ChannelName"] = channelProperty.channelName
				props["ChannelID"] = channelProperty.channelID
				props["LeaderID"] = channelProperty.leaderID

                try {
                    val method = inspector::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )

                    method.isAccessible = true

                    method.invoke(
                        inspector,
                        "question_tab_seen",
                        props,
                        "8C7fxXOz90",
                        "a6384e48142172fdbb7cbe76f77127a8334867357c73b3dc3afadb052b4099d7"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            run {
                val firebaseProps = mapOf<String, Any?>(

				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID
                    )

                val firebaseUserProps = mapOf<String, Any>(
                    )

                Avo.firebaseCustom.logEvent("question_tab_seen", firebaseProps)
            }

            run {
                val amplitudeProps = mapOf<String, Any?>(

				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID
                    ) 

                val amplitudeUserProps = mapOf<String, Any>(

                        )

                Avo.amplitudeCustom.logEvent("question_tab_seen", amplitudeProps)
            }

        }

        /**
         * message and videoContext are non-null and go to the debugger unchanged. messageId and
         * messageType may be null and follow the same toString versus underlying split as in
         * questionCommentRecord.
         */
        fun recordingError(
            channelProperty: Avo.Group.ChannelProperty,
            message: String,
            videoContext: String,
            messageId: String?,
            messageType: Avo.MessageType?,
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertList = mutableListOf<AvoAssertMessage>()

				AvoInvoke.invoke("eL3QZHons_", "235d435416540a359a717bb3d7027b9801fa1aa246d85ddad1bb7291b8b30869", assertList)

                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // values
                    val values = mutableListOf<Map<String, *>>()

						// The value is passed as given, without toString(), because the parameter
						// cannot be null.
						values.add(mapOf(
                        "id" to "pnmsE5ioic",
                        "name" to "Message",
                        "value" to message))
					values.add(mapOf(
                        "id" to "hk20zWX2sj",
                        "name" to "VideoContext",
                        "value" to videoContext))
					values.add(mapOf(
                        "id" to "As2lpuCLuR",
                        "name" to "MessageId",
                        "value" to messageId.toString()))
					// Uses the same property id as MessageType in questionCommentRecord, just as
					// QuestionId uses one id across the question events.
					values.add(mapOf(
                        "id" to "dw9ebbkh53",
                        "name" to "MessageType",
                        "value" to messageType.toString()))

                    // streams
                    val streams = emptyList<String>()
                    // assert
                    val assertLogMap = mutableListOf<Map<String, *>>()
                    assertList.forEach { result ->
                        assertLogMap.add(mapOf(
                            "tag" to result::class.java.simpleName,
                            "propertyId" to result.propertyId,
                            "message" to result.message
                            ))
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        eventId = "eL3QZHons_",
                        eventName = "recording_error",
                        messages = assertLogMap,
                        props = values,
                        userProps = streams
                    )
                }
            }

            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf<String, Any?>(

				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"Message" to message,
				"VideoContext" to videoContext,
				"MessageId" to messageId,
				"MessageType" to messageType?.underlying)

                val userProps = mutableMapOf<String, Any>(
                    )

                __LOGGER__("[avo] Event Sent: recording_error Event Props: $eventProps User Props: $userProps")
            }

            __INSPECTOR__?.let { inspector ->
                val props = mutableMapOf<String, Any?>()

                props["ChannelName"] = channelProperty.channelName
				props["ChannelID"] = channelProperty.channelID
				props["LeaderID"] = channelProperty.leaderID
				props["Message"] = message
				props["VideoContext"] = videoContext
				props["MessageId"] = messageId
				props["MessageType"] = messageType?.underlying

                try {
                    val method = inspector::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )

                    method.isAccessible = true

                    method.invoke(
                        inspector,
                        "recording_error",
                        props,
                        "eL3QZHons_",
                        "235d435416540a359a717bb3d7027b9801fa1aa246d85ddad1bb7291b8b30869"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }

            run {
                val firebaseProps = mapOf<String, Any?>(

				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"Message" to message,
				"VideoContext" to videoContext,
				"MessageId" to messageId,
				"MessageType" to messageType?.underlying
                    )

                val firebaseUserProps = mapOf<String, Any>(
                    )

                Avo.firebaseCustom.logEvent("recording_error", firebaseProps)
            }

            run {
                val amplitudeProps = mapOf<String, Any?>(

				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"Message" to message,
				"VideoContext" to videoContext,
				"MessageId" to messageId,
				"MessageType" to messageType?.underlying
                    ) 

                val amplitudeUserProps = mapOf<String, Any>(

                        )

                Avo.amplitudeCustom.logEvent("recording_error", amplitudeProps)
            }

        }

        override fun referralOfferClick(channelProperty: `Group`.ChannelProperty, referralPrompt: ReferralPrompt, referralCode: String) {
            // Validation always runs outside PROD. In PROD it runs only when the mobile debugger
            // is enabled, so normal production calls skip straight to logging and sending.
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                // The list starts empty for each call and is read afterwards to build the "tag",
                // "propertyId" and "message" entries for the debugger.
                val validationErrors: MutableList<AvoAssertMessage> = ArrayList()
                AvoInvoke.invoke(
                    "GQWjHi5Ax",
                    "9a8f4aee4a8f87d5e16a8d969b4fd7a6030de2ee8716825259d225a7fae35777",
                    validationErrors
                )
                // The outer check already holds here. Outside PROD the event is posted only when
                // __MOBILE_DEBUGGER__ is non-null. In PROD it is posted only when
                // __MOBILE_DEBUGGER_ENABLED__() returns true.
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // Only event-specific properties are listed here. The channel name, ID and
                    // leader ID go into the tracked maps but are never sent to the debugger.
                    val tmpRefDebugProperties: MutableList<Map<String, Any?>> = ArrayList()
                    // Kotlin's default enum toString() gives the constant name, so the debugger
                    // sees "BANNER" while the tracked properties carry underlying "Banner".
                    // Renaming a constant changes only the debugger value.
                    tmpRefDebugProperties.add(mapOf("id" to "gvVExcRitx", "name" to "ReferralPrompt", "value" to referralPrompt.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "b41YfbroIot", "name" to "ReferralCode", "value" to referralCode))
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "GQWjHi5Ax",
                        "referral_offer_click",
                        validationErrors.map({ mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }),
                        tmpRefDebugProperties,
                        emptyList()
                    )
                }
            }
            // This runs only outside PROD. User props are always an empty map, so the line always
            // ends in " User Props: {}".
            if (__ENV__ != AvoEnv.PROD) {
                __LOGGER__((("[avo] Event Sent: referral_offer_click Event Props: " + mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "ReferralPrompt" to referralPrompt.underlying,
                    "ReferralCode" to referralCode
                )) + " User Props: ") + emptyMap<String, Any?>())
            }
            // __INSPECTOR__ is read once into a local so that the null check and the reflective
            // call see the same object. This holds even if the var is reassigned in between.
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val eventProperties = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "ReferralPrompt" to referralPrompt.underlying,
                    "ReferralCode" to referralCode
                )
                // Looked up reflectively; older inspector versions lack this method
                try {
                    // getDeclaredMethod finds only methods declared on the inspector's own class,
                    // not inherited ones. The parameter types must match exactly: String, Map,
                    // String, String. If nothing matches, a NoSuchMethodException is thrown and
                    // caught below.
                    val declaredMethod = inspector.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                    // This lets the call reach the method even if it is not public. Without it,
                    // invoke can throw IllegalAccessException, which would land in the catch
                    // below.
                    declaredMethod.isAccessible = true
                    declaredMethod.invoke(
                        inspector,
                        "referral_offer_click",
                        eventProperties,
                        "GQWjHi5Ax",
                        "9a8f4aee4a8f87d5e16a8d969b4fd7a6030de2ee8716825259d225a7fae35777"
                    )
                } catch (e: Exception) {
                    // Any Exception ends up here, including one thrown inside the inspector method
                    // itself, which invoke wraps in InvocationTargetException. The same message is
                    // logged in every case, and the event still goes to Firebase and Amplitude
                    // afterwards.
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // Firebase and Amplitude each get their own freshly built map with the same keys and
            // values. Firebase is called first, so an exception there means Amplitude is never
            // called for this event.
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "ReferralPrompt" to referralPrompt.underlying,
                "ReferralCode" to referralCode
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    // This runs in every environment, whatever the validation or inspector outcome
                    // was. Only the event parameters are sent.
                    firebaseCustom.logEvent(
                        "referral_offer_click",
                        eventParameters
                    )
                }
            }
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "ReferralPrompt" to referralPrompt.underlying,
                "ReferralCode" to referralCode
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    // This receives the same event name and parameters as Firebase. Keep the two
                    // maps in step when adding a property.
                    amplitudeCustom.logEvent(
                        "referral_offer_click",
                        eventParameters
                    )
                }
            }
        }

        override fun referralOfferShow(channelProperty: `Group`.ChannelProperty, referralPrompt: ReferralPrompt, referralCode: String) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val validationErrors: MutableList<AvoAssertMessage> = ArrayList()
                // The id and hash pair must be the same one passed to the debugger and the
                // inspector for this event. Otherwise validation and schema results are filed
                // under a different event.
                AvoInvoke.invoke(
                    "mfdCTCAz-c",
                    "463c9cdd7edab841142d51e57cf70e295142b784109a4c9436630b849da60a08",
                    validationErrors
                )
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val tmpRefDebugProperties: MutableList<Map<String, Any?>> = ArrayList()
                    tmpRefDebugProperties.add(mapOf("id" to "gvVExcRitx", "name" to "ReferralPrompt", "value" to referralPrompt.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "b41YfbroIot", "name" to "ReferralCode", "value" to referralCode))
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "mfdCTCAz-c",
                        "referral_offer_show",
                        validationErrors.map({ mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }),
                        tmpRefDebugProperties,
                        emptyList()
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                __LOGGER__((("[avo] Event Sent: referral_offer_show Event Props: " + mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "ReferralPrompt" to referralPrompt.underlying,
                    "ReferralCode" to referralCode
                )) + " User Props: ") + emptyMap<String, Any?>())
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val eventProperties = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "ReferralPrompt" to referralPrompt.underlying,
                    "ReferralCode" to referralCode
                )
                // Looked up reflectively; older inspector versions lack this method
                try {
                    val declaredMethod = inspector.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                    declaredMethod.isAccessible = true
                    declaredMethod.invoke(
                        inspector,
                        "referral_offer_show",
                        eventProperties,
                        "mfdCTCAz-c",
                        "463c9cdd7edab841142d51e57cf70e295142b784109a4c9436630b849da60a08"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "ReferralPrompt" to referralPrompt.underlying,
                "ReferralCode" to referralCode
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    firebaseCustom.logEvent(
                        "referral_offer_show",
                        eventParameters
                    )
                }
            }
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "ReferralPrompt" to referralPrompt.underlying,
                "ReferralCode" to referralCode
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    amplitudeCustom.logEvent(
                        "referral_offer_show",
                        eventParameters
                    )
                }
            }
        }

        /**
         * messageId and messageType may be null. Their map entries then hold null values, which is
         * what the logger, the inspector, Firebase and Amplitude receive.
         */
        override fun replyDelete(channelProperty: `Group`.ChannelProperty, messageId: String?, postId: String, replyId: String, membershipRole: MembershipRole, messageType: MessageType?, creatorId: String) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val validationErrors: MutableList<AvoAssertMessage> = ArrayList()
                AvoInvoke.invoke(
                    "PkMWFxx4mh",
                    "6ac87bd01b3300d43f04439fa4e4ab82f453a927c1f4e29d1a4a1859c1c74c86",
                    validationErrors
                )
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val tmpRefDebugProperties: MutableList<Map<String, Any?>> = ArrayList()
                    // messageId is nullable, and Kotlin's toString() on a null reference yields
                    // the text "null". The debugger then shows "null" while the tracked maps hold
                    // a real null.
                    tmpRefDebugProperties.add(mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to messageId.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "as6eGdwlv9", "name" to "PostId", "value" to postId))
                    tmpRefDebugProperties.add(mapOf("id" to "3o2nLQPbk", "name" to "ReplyId", "value" to replyId))
                    tmpRefDebugProperties.add(mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()))
                    // messageType may be null, and toString() then gives "null". When it is set,
                    // the debugger gets the constant name, not underlying.
                    tmpRefDebugProperties.add(mapOf("id" to "dw9ebbkh53", "name" to "MessageType", "value" to messageType.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "0ONESR1i4", "name" to "CreatorId", "value" to creatorId))
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "PkMWFxx4mh",
                        "reply_delete",
                        validationErrors.map({ mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }),
                        tmpRefDebugProperties,
                        emptyList()
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                __LOGGER__((("[avo] Event Sent: reply_delete Event Props: " + mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                    "CreatorId" to creatorId
                )) + " User Props: ") + emptyMap<String, Any?>())
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                // These keys and values must stay identical to the Firebase and Amplitude maps
                // below, since the inspector tracks the schema of the event actually sent.
                val eventProperties = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                    "CreatorId" to creatorId
                )
                // Looked up reflectively; older inspector versions lack this method
                try {
                    val declaredMethod = inspector.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                    declaredMethod.isAccessible = true
                    declaredMethod.invoke(
                        inspector,
                        "reply_delete",
                        eventProperties,
                        "PkMWFxx4mh",
                        "6ac87bd01b3300d43f04439fa4e4ab82f453a927c1f4e29d1a4a1859c1c74c86"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "PostId" to postId,
                "ReplyId" to replyId,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying,
                "CreatorId" to creatorId
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    firebaseCustom.logEvent(
                        "reply_delete",
                        eventParameters
                    )
                }
            }
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "PostId" to postId,
                "ReplyId" to replyId,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying,
                "CreatorId" to creatorId
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    amplitudeCustom.logEvent(
                        "reply_delete",
                        eventParameters
                    )
                }
            }
        }

        /**
         * Five ids are nullable here (messageId, postId, replyId, messageType) against two in
         * replyDelete. This event also has no CreatorId.
         */
        override fun replyPlay(channelProperty: `Group`.ChannelProperty, messageId: String?, postId: String?, replyId: String?, membershipRole: MembershipRole, messageType: MessageType?) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val validationErrors: MutableList<AvoAssertMessage> = ArrayList()
                AvoInvoke.invoke(
                    "Dl0ek_Rawj",
                    "47c3a23f1798f5c3a9eb111afe6e52f9b22995463dda358bccd7841caf6a53e8",
                    validationErrors
                )
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val tmpRefDebugProperties: MutableList<Map<String, Any?>> = ArrayList()
                    // In this event postId and replyId are nullable as well, unlike in
                    // replyDelete, so all three id fields may reach the debugger as the text
                    // "null".
                    tmpRefDebugProperties.add(mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to messageId.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "as6eGdwlv9", "name" to "PostId", "value" to postId.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "3o2nLQPbk", "name" to "ReplyId", "value" to replyId.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "dw9ebbkh53", "name" to "MessageType", "value" to messageType.toString()))
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "Dl0ek_Rawj",
                        "reply_play",
                        validationErrors.map({ mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }),
                        tmpRefDebugProperties,
                        emptyList()
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                __LOGGER__((("[avo] Event Sent: reply_play Event Props: " + mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying
                )) + " User Props: ") + emptyMap<String, Any?>())
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val eventProperties = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying
                )
                // Looked up reflectively; older inspector versions lack this method
                try {
                    val declaredMethod = inspector.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                    declaredMethod.isAccessible = true
                    declaredMethod.invoke(
                        inspector,
                        "reply_play",
                        eventProperties,
                        "Dl0ek_Rawj",
                        "47c3a23f1798f5c3a9eb111afe6e52f9b22995463dda358bccd7841caf6a53e8"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "PostId" to postId,
                "ReplyId" to replyId,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    firebaseCustom.logEvent(
                        "reply_play",
                        eventParameters
                    )
                }
            }
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "PostId" to postId,
                "ReplyId" to replyId,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    amplitudeCustom.logEvent(
                        "reply_play",
                        eventParameters
                    )
                }
            }
        }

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
            if ((__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__())) {
                val __ITERATEE__ = mutableListOf<AvoAssertMessage>()
                // The same id and hash pair is passed to the inspector below, so edit the two
                // together.
                AvoInvoke.invoke("7FDWumx2D3", "020799d1db0f1c70eebf0e27633c6488456d3e92e0678e588ef3f7355c160735", __ITERATEE__)
                // Outside PROD the event is always checked, but it is posted only when
                // __MOBILE_DEBUGGER__ is set. In PROD, checking and posting both need the debugger
                // enabled.
                if (((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || ((__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())))) {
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
            if (__ENV__ != AvoEnv.PROD) __LOGGER__("[avo] Event Sent: video_playback_error Event Props: ${mapOf(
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
            firebaseCustom.logEvent("video_playback_error", mapOf(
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
            amplitudeCustom.logEvent("video_playback_error", mapOf(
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
            if ((__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__())) {
                val __ITERATEE__ = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke("bLKaBHqgfX", "af62a26a28a353d095e5a9a4214eaf102d14708cfb39585157d9ea63bf788b75", __ITERATEE__)
                if (((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || ((__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())))) {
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
            if (__ENV__ != AvoEnv.PROD) __LOGGER__("[avo] Event Sent: video_playback_initiated Event Props: ${mapOf(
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
            firebaseCustom.logEvent("video_playback_initiated", mapOf(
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
            amplitudeCustom.logEvent("video_playback_initiated", mapOf(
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
            if ((__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__())) {
                val __ITERATEE__ = mutableListOf<AvoAssertMessage>()
                // Duration assertions are collected before AvoInvoke.invoke adds its own, so the
                // debugger post and the strict check below read one combined list.
                __ITERATEE__.addAll(assertDuration(duration))
                AvoInvoke.invoke("4A6Tau0Kr", "6a14592f2eea1d56c71f7fd5341999b1cb7fbf8c515e6f2a21c44cbf42af6c04", __ITERATEE__)
                if (((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || ((__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())))) {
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
            if (__ENV__ != AvoEnv.PROD) __LOGGER__("[avo] Event Sent: video_player_load_complete Event Props: ${mapOf(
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
            firebaseCustom.logEvent("video_player_load_complete", mapOf(
                    "VideoContext" to videoContext,
                    "Duration" to duration,
                    "NetworkType" to networkType,
                    "BytesLoaded" to bytesLoaded
                    ))
            amplitudeCustom.logEvent("video_player_load_complete", mapOf(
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
            if ((__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__())) {
                val __ITERATEE__ = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke("-GxeBYPajE", "e5f6a747dbf141f39f8fbec718b0ab4fcdf2e3502e272d6b291b8f049a4dbb57", __ITERATEE__)
                if (((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || ((__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())))) {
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
            if (__ENV__ != AvoEnv.PROD) __LOGGER__("[avo] Event Sent: video_player_load_error Event Props: ${mapOf(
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
            firebaseCustom.logEvent("video_player_load_error", mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "Message" to message,
                    "NetworkType" to networkType,
                    "MembershipRole" to membershipRole?.underlying
                    ))
            amplitudeCustom.logEvent("video_player_load_error", mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "Message" to message,
                    "NetworkType" to networkType,
                    "MembershipRole" to membershipRole?.underlying
                    ))
            }

        override fun videoPlayerStall(
            channelProperty: Group.ChannelProperty,
            videoContext: String,
            duration: Double,
            networkType: String?,
            bytesLoaded: Int?,
            membershipRole: MembershipRole?
        ) {
            // In PROD with the debugger disabled this whole block is skipped. Assertions are then
            // never checked, so strict mode cannot throw in production.
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertMessages = ArrayList<AvoAssertMessage>()
                assertMessages.addAll(assertDuration(duration))
                // This event id and hash must stay identical to the pair passed to the inspector
                // below, or the two will describe different events.
                AvoInvoke.invoke(
                    "PecxIrciPJ",
                    "7a64cb113198ad1ef00c85ec823eea9b1be726f91a83c9761bcb94e99e5beddf",
                    assertMessages
                )
                // Outside PROD the event is posted only once a debugger object has been set. In
                // PROD it is posted only when the enabled check is true.
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) ||
                    (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())
                ) {
                    // String templates turn a null into the text "null" and an enum into its
                    // constant name. For example, a null bytesLoaded shows as "null", and
                    // MembershipRole.ADMIN shows as "ADMIN".
                    val mobileDebuggerEventProperties = listOf(
                        mapOf("id" to "hk20zWX2sj", "name" to "VideoContext", "value" to "$videoContext"),
                        mapOf("id" to "iX52uvCQtr", "name" to "Duration", "value" to "$duration"),
                        mapOf("id" to "2-fvrM9y9W", "name" to "NetworkType", "value" to "$networkType"),
                        mapOf("id" to "VfihK6EoSi", "name" to "BytesLoaded", "value" to "$bytesLoaded"),
                        mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to "$membershipRole"),
                    )
                    val mobileDebuggerUserProperties = listOf<Map<String, Any?>>()
                    val mobileDebuggerAssertMessages = assertMessages.map {
                        // The tag is the concrete assertion class's simple name, so the debugger
                        // can tell kinds of assertion apart.
                        mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "PecxIrciPJ",
                        "video_player_stall",
                        mobileDebuggerAssertMessages,
                        mobileDebuggerEventProperties,
                        mobileDebuggerUserProperties
                    )
                }
                if (__STRICT__) {
                    if (assertMessages.isNotEmpty()) {
                        // This throw comes after the debugger post but before the logger,
                        // inspector, Firebase and Amplitude. A failed duration assertion in strict
                        // mode therefore reaches none of those four. Only the first message is
                        // included.
                        throw IllegalArgumentException("Error sending event 'video_player_stall': ${assertMessages[0].message}")
                    }
                } else {
                    for (assertMessage in assertMessages) {
                        // This uses println, so replacing __LOGGER__ does not capture these
                        // messages.
                        println("[avo] ${assertMessage.message}")
                    }
                }
            }

            if (__ENV__ != AvoEnv.PROD) {
                // mapOf keeps insertion order, so the log line lists keys in this order. Nullable
                // arguments appear as null values rather than being dropped.
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "VideoContext" to videoContext,
                    "Duration" to duration,
                    "NetworkType" to networkType,
                    "BytesLoaded" to bytesLoaded,
                    "MembershipRole" to membershipRole?.underlying,
                )
                val userProperties = mapOf<String, Any?>()
                __LOGGER__("[avo] Event Sent: video_player_stall Event Props: $props User Props: $userProperties")
            }
            if (__INSPECTOR__ != null) {
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "VideoContext" to videoContext,
                    "Duration" to duration,
                    "NetworkType" to networkType,
                    "BytesLoaded" to bytesLoaded,
                    "MembershipRole" to membershipRole?.underlying,
                )
                try {
                    // getDeclaredMethod looks only at the inspector's own class, not its
                    // superclasses. The parameters must be exactly String, Map, String, String, or
                    // the lookup throws.
                    val method = __INSPECTOR__!!.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    // This is needed in case the method is not public; without it, invoke would
                    // throw and fall into the catch below.
                    method.isAccessible = true
                    method.invoke(
                        __INSPECTOR__,
                        "video_player_stall",
                        props,
                        "PecxIrciPJ",
                        "7a64cb113198ad1ef00c85ec823eea9b1be726f91a83c9761bcb94e99e5beddf"
                    )
                } catch (e: Exception) {
                    // Any exception lands here, whether it comes from the lookup or is thrown
                    // inside the invoked method. It is logged with the same message, and sending
                    // continues to Firebase and Amplitude.
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val props = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "VideoContext" to videoContext,
                "Duration" to duration,
                "NetworkType" to networkType,
                "BytesLoaded" to bytesLoaded,
                "MembershipRole" to membershipRole?.underlying,
            )
            val userProperties = mapOf<String, Any?>()
            // Firebase and Amplitude are called in every environment, including PROD with no
            // debugger or inspector. Null values such as networkType are passed through as null.
            firebaseCustom.logEvent("video_player_stall", props)
            val amplitudeProps = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "VideoContext" to videoContext,
                "Duration" to duration,
                "NetworkType" to networkType,
                "BytesLoaded" to bytesLoaded,
                "MembershipRole" to membershipRole?.underlying,
            )
            val amplitudeUserProps = mapOf<String, Any?>()
            amplitudeCustom.logEvent("video_player_stall", amplitudeProps)

        }

        /**
         * No property assertions are added for this event, and there is no strict check. Anything
         * AvoInvoke.invoke leaves in the list reaches only the debugger.
         */
        override fun welcomeCommentPlay(
            channelProperty: Group.ChannelProperty,
            messageId: String?,
            membershipRole: MembershipRole,
            messageType: MessageType?
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertMessages = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "KHbpU2KlAX",
                    "45b2423cd9dfc719097034ee23255246befd345ad8fa7ce8440fb25d767bbaad",
                    assertMessages
                )
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) ||
                    (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())
                ) {
                    // membershipRole is non-null here, but messageId and messageType are nullable,
                    // so the debugger can receive the text "null" for them.
                    val mobileDebuggerEventProperties = listOf(
                        mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to "$messageId"),
                        mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to "$membershipRole"),
                        mapOf("id" to "dw9ebbkh53", "name" to "MessageType", "value" to "$messageType"),
                    )
                    val mobileDebuggerUserProperties = listOf<Map<String, Any?>>()
                    val mobileDebuggerAssertMessages = assertMessages.map {
                        mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "KHbpU2KlAX",
                        "welcome_comment_play",
                        mobileDebuggerAssertMessages,
                        mobileDebuggerEventProperties,
                        mobileDebuggerUserProperties
                    )
                }
            }

            if (__ENV__ != AvoEnv.PROD) {
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                )
                val userProperties = mapOf<String, Any?>()
                __LOGGER__("[avo] Event Sent: welcome_comment_play Event Props: $props User Props: $userProperties")
            }
            if (__INSPECTOR__ != null) {
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                )
                try {
                    val method = __INSPECTOR__!!.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(
                        __INSPECTOR__,
                        "welcome_comment_play",
                        props,
                        "KHbpU2KlAX",
                        "45b2423cd9dfc719097034ee23255246befd345ad8fa7ce8440fb25d767bbaad"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // membershipRole is required in this event, so its underlying value is never null.
            // messageType?.underlying is null when no type is given.
            val props = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying,
            )
            val userProperties = mapOf<String, Any?>()
            firebaseCustom.logEvent("welcome_comment_play", props)
            val amplitudeProps = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying,
            )
            val amplitudeUserProps = mapOf<String, Any?>()
            amplitudeCustom.logEvent("welcome_comment_play", amplitudeProps)

        }

        /**
         * This follows the same order as welcomeCommentPlay, without a message id: validation and
         * debugger, non-PROD log, inspector, then Firebase and Amplitude. As there, no strict
         * check runs.
         */
        override fun welcomeCommentRecord(
            channelProperty: Group.ChannelProperty,
            membershipRole: MembershipRole,
            messageType: MessageType?
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertMessages = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "PVHFZUaJvn",
                    "687c714ccf993e48977408375c256a7b622b479b257ba991f29dd74e56063e86",
                    assertMessages
                )
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) ||
                    (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())
                ) {
                    val mobileDebuggerEventProperties = listOf(
                        mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to "$membershipRole"),
                        mapOf("id" to "dw9ebbkh53", "name" to "MessageType", "value" to "$messageType"),
                    )
                    val mobileDebuggerUserProperties = listOf<Map<String, Any?>>()
                    val mobileDebuggerAssertMessages = assertMessages.map {
                        mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "PVHFZUaJvn",
                        "welcome_comment_record",
                        mobileDebuggerAssertMessages,
                        mobileDebuggerEventProperties,
                        mobileDebuggerUserProperties
                    )
                }
            }

            if (__ENV__ != AvoEnv.PROD) {
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                )
                val userProperties = mapOf<String, Any?>()
                __LOGGER__("[avo] Event Sent: welcome_comment_record Event Props: $props User Props: $userProperties")
            }
            if (__INSPECTOR__ != null) {
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                )
                try {
                    val method = __INSPECTOR__!!.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(
                        __INSPECTOR__,
                        "welcome_comment_record",
                        props,
                        "PVHFZUaJvn",
                        "687c714ccf993e48977408375c256a7b622b479b257ba991f29dd74e56063e86"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val props = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying,
            )
            val userProperties = mapOf<String, Any?>()
            firebaseCustom.logEvent("welcome_comment_record", props)
            val amplitudeProps = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying,
            )
            val amplitudeUserProps = mapOf<String, Any?>()
            amplitudeCustom.logEvent("welcome_comment_record", amplitudeProps)

        }

        /**
         * This is the same sequence with only the channel fields and the role, so every
         * destination receives four properties.
         */
        override fun welcomePlay(
            channelProperty: Group.ChannelProperty,
            membershipRole: MembershipRole
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertMessages = ArrayList<AvoAssertMessage>()
                AvoInvoke.invoke(
                    "-JSFqYA-W2",
                    "4babf38ceab70068762d4b6d47647983fc8f9f329556ebf62fdf6af8cc8dcee5",
                    assertMessages
                )
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) ||
                    (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())
                ) {
                    val mobileDebuggerEventProperties = listOf(
                        mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to "$membershipRole"),
                    )
                    val mobileDebuggerUserProperties = listOf<Map<String, Any?>>()
                    val mobileDebuggerAssertMessages = assertMessages.map {
                        mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "-JSFqYA-W2",
                        "welcome_play",
                        mobileDebuggerAssertMessages,
                        mobileDebuggerEventProperties,
                        mobileDebuggerUserProperties
                    )
                }
            }

            if (__ENV__ != AvoEnv.PROD) {
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole.underlying,
                )
                val userProperties = mapOf<String, Any?>()
                __LOGGER__("[avo] Event Sent: welcome_play Event Props: $props User Props: $userProperties")
            }
            if (__INSPECTOR__ != null) {
                val props = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MembershipRole" to membershipRole.underlying,
                )
                try {
                    val method = __INSPECTOR__!!.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(
                        __INSPECTOR__,
                        "welcome_play",
                        props,
                        "-JSFqYA-W2",
                        "4babf38ceab70068762d4b6d47647983fc8f9f329556ebf62fdf6af8cc8dcee5"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            val props = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
            )
            val userProperties = mapOf<String, Any?>()
            firebaseCustom.logEvent("welcome_play", props)
            val amplitudeProps = mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MembershipRole" to membershipRole.underlying,
            )
            val amplitudeUserProps = mapOf<String, Any?>()
            amplitudeCustom.logEvent("welcome_play", amplitudeProps)

        }

    /**
     * Sends the welcome_record event with the channel context and the user's membership role
     * to the debugger, the inspector and the Firebase and Amplitude destinations.
     */
    public fun welcomeRecord(channelProperty: Group.ChannelProperty, membershipRole: MembershipRole) {
      // Validation and debugger posting always run outside PROD, and in PROD only when the mobile
      // debugger is enabled.
      if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
        val messages = ArrayList<AvoAssertMessage>()
        AvoInvoke.invoke("Q_KZ89QSW-",
            "712e007a6e40eea1564a47f5f76688e0b24ded5d755a2cbb39fa6dead11d3533", messages)
        // Outside PROD a debugger instance must exist; in PROD the enabled flag alone decides.
        if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null
            || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
          val eventProperties = listOf(mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole",
              "value" to membershipRole.toString()))
          val userProperties = emptyList<Map<String, Any>>()
          val messageMaps = messages.map { message ->
            mapOf("tag" to message.javaClass.simpleName, "propertyId" to message.propertyId,
                "message" to message.message)
          }
          __MOBILE_DEBUGGER_POST_EVENT__("Q_KZ89QSW-", "welcome_record", messageMaps, eventProperties,
              userProperties)
        }
      }
      if (__ENV__ != AvoEnv.PROD) {
        val eventProperties = mapOf("ChannelName" to channelProperty.channelName,
            "ChannelID" to channelProperty.channelID,
            "LeaderID" to channelProperty.leaderID,
            "MembershipRole" to membershipRole.underlying)
        val userProperties = emptyMap<String, Any>()
        __LOGGER__("[avo] Event Sent: welcome_record Event Props: " + eventProperties + " User Props: " +
            userProperties)
      }
      val inspector = __INSPECTOR__
      if (inspector != null) {
        val eventProperties = mapOf("ChannelName" to channelProperty.channelName,
            "ChannelID" to channelProperty.channelID,
            "LeaderID" to channelProperty.leaderID,
            "MembershipRole" to membershipRole.underlying)
        try {
          // Looked up by reflection so that older Inspector versions without this method still load
          val trackSchemaMethod = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent",
              String::class.java, Map::class.java, String::class.java, String::class.java)
          // Needed so a non-public method can be invoked.
          trackSchemaMethod.isAccessible = true
          trackSchemaMethod.invoke(inspector, "welcome_record", eventProperties, "Q_KZ89QSW-",
              "712e007a6e40eea1564a47f5f76688e0b24ded5d755a2cbb39fa6dead11d3533")
        } catch (e: Exception) {
          __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
        }
      }
      val firebaseProperties = mapOf("ChannelName" to channelProperty.channelName,
          "ChannelID" to channelProperty.channelID,
          "LeaderID" to channelProperty.leaderID,
          "MembershipRole" to membershipRole.underlying)
      emptyMap<String, Any>()
      firebaseCustom.logEvent("welcome_record", firebaseProperties)
      val amplitudeProperties = mapOf("ChannelName" to channelProperty.channelName,
          "ChannelID" to channelProperty.channelID,
          "LeaderID" to channelProperty.leaderID,
          "MembershipRole" to membershipRole.underlying)
      emptyMap<String, Any>()
      amplitudeCustom.logEvent("welcome_record", amplitudeProperties)
    }

    public fun initAvo(
      env: AvoEnv,
      firebaseCustomDestination: ICustomDestination,
      amplitudeCustomDestination: ICustomDestination,
      strict: Boolean,
    ) {
      initAvoBase(env, firebaseCustomDestination, amplitudeCustomDestination, strict)
      try {
        // Throws ClassNotFoundException when the Inspector library is absent, which skips the
        // warning entirely.
        Class.forName("app.avo.inspector.AvoInspector")
        if (__ENV__ != AvoEnv.PROD) {
          // Outside PROD, strict mode turns the warning into an IllegalArgumentException. The
          // catch below handles only ClassNotFoundException, so this reaches the caller after
          // initAvoBase has already run.
          if (__STRICT__) {
            throw IllegalArgumentException("[Avo Strict Mode] You have Avo Inspector enabled and included in your project. You should use `initAvoWithInspector(...)` init method instead of `initAvo(...)` to utilize Avo Inspector.")
          }
          Log.e("AvoLogger",
              "You have Avo Inspector enabled and included in your project. You should use `initAvoWithInspector(...)` init method instead of `initAvo(...)` to utilize Avo Inspector..")
        }
      } catch (e: ClassNotFoundException) {
        // Avo Inspector is not on the classpath
      }
    }
    }
}
