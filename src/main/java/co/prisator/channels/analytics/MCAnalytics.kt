/*
 * Sets up the Avo analytics layer and supplies a shared helper for the other trackers.
 * configureAvo hands Avo two custom destinations: one forwards identity, user properties and
 * events to Firebase Analytics, and the other forwards them to Amplitude. It then pushes the build
 * user properties through updateUserProperties. getChannelProperties builds the channel group that
 * every channel-scoped tracker attaches to its Avo call. User properties are keyed by the
 * signed-in Firebase user's uid, or by "unknown" when nobody is signed in.
 */
package co.prisator.channels.analytics

import android.app.Application

import androidx.core.os.bundleOf

import co.prisator.channels.Avo
import co.prisator.channels.AvoEnv
import co.prisator.channels.ICustomDestination
import co.prisator.channels.models.Channel
import co.prisator.channels.util.AppAudience
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.MCEnvironment

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

import org.json.JSONObject

import com.amplitude.api.Amplitude

import java.util.Locale

object MCAnalytics {
    fun configureAvo(application: Application) {
        // The Avo environment name is fixed at build time
        val avoEnv = when("prod") {
            "dev" -> AvoEnv.DEV
            else  -> AvoEnv.PROD
        }

        Avo.initAvo(
            avoEnv,
            object : ICustomDestination {
                // Left empty, because each method below fetches the FirebaseAnalytics instance for
                // the application when it runs.
                override fun make(env: AvoEnv) {}

                override fun identify(userId: String) {
                    FirebaseAnalytics.getInstance(application).setUserId(userId)
                }

                override fun setUserProperties(userId: String, userProperties: Map<String, Any?>) {
                    // Each property is set with its own call, and its value is turned into a
                    // string; a null value becomes the text "null" through Kotlin's toString on a
                    // nullable.
                    userProperties.entries.forEach { entry ->
                        FirebaseAnalytics.getInstance(application).setUserProperty(entry.key, entry.value.toString())
                    }
                }

                override fun unidentify() {
                    FirebaseAnalytics.getInstance(application).setUserId(null)
                }

                override fun logEvent(eventName: String, eventProperties: Map<String, Any?>) {
                    // Properties become key/value pairs in the map's iteration order before being
                    // spread into bundleOf.
                    val eventParams = eventProperties.entries
                        .map { entry ->
                            entry.key to entry.value
                        }.toTypedArray()

                    // bundleOf accepts only value types that a Bundle can hold and throws
                    // IllegalArgumentException for any other type, so every event property must be
                    // one of those types.
                    FirebaseAnalytics.getInstance(application).logEvent(eventName, bundleOf(*eventParams))
                }
            },
            object : ICustomDestination {
                // Amplitude is initialised only when Avo calls make, using a string read from the
                // application's resources, and foreground tracking is then switched on for the
                // application.
                override fun make(env: AvoEnv) {
                    val analytics = Amplitude.getInstance()
                    analytics.initialize(application, application.getString(2131820581))
                        .enableForegroundTracking(application)
                }

                override fun identify(userId: String) {
                    Amplitude.getInstance().setUserId(userId)
                }

                override fun setUserProperties(userId: String, userProperties: Map<String, Any?>) {
                    // An empty map is skipped, so Amplitude never receives an empty property
                    // object.
                    if (userProperties.isNotEmpty()) {
                        Amplitude.getInstance().setUserProperties(JSONObject(userProperties))
                    }
                }

                override fun unidentify() {
                    // Clearing the user id and regenerating the device id means events after this
                    // call are no longer tied to the previous user's device id.
                    Amplitude.getInstance().setUserId(null)
                    Amplitude.getInstance().regenerateDeviceId()
                }

                override fun logEvent(eventName: String, eventProperties: Map<String, Any?>) {
                    val amplitudeEventName = transformToAmplitudeName(eventName)

                    Log.verbose("MCAnalytics", "Log Avo event to Amplitude", mapOf(
                        ChannelsKey.AMPLITUDE_EVENT to amplitudeEventName,
                        ChannelsKey.AMPLITUDE_EVENT_PROPERTIES to eventProperties
                    ))
                    Amplitude.getInstance().logEvent(amplitudeEventName, JSONObject(eventProperties))
                }

                // Avo names become Amplitude names by upper-casing with Locale.US, so the device
                // locale cannot change the result, and by turning underscores into spaces:
                // "appreciation_sent" becomes "APPRECIATION SENT".
                fun transformToAmplitudeName(eventName: String) =
                    eventName.uppercase(Locale.US).replace("_", " ")
            }
        )

        // Called after initAvo, so Avo is already initialised when the build user properties are
        // set.
        updateUserProperties()
    }

    /**
     * Builds the Avo channel group from the channel's name, id and userId, passed positionally in
     * that order.
     */
    fun getChannelProperties(channel: Channel) =
        Avo.Group.ChannelProperty(channel.name, channel.id, channel.userId)

    fun updateBuildEnvUserProperty(currentUserId: String) {
        // Only the PROD audience reports BuildEnv.PROD; every other audience reports DEV.
        when (MCEnvironment.audience) {
            AppAudience.PROD -> Avo.setBuildEnvUserProperty(currentUserId, Avo.BuildEnv.PROD)
            else -> Avo.setBuildEnvUserProperty(currentUserId, Avo.BuildEnv.DEV)
        }
    }

    fun updateBuildNumberUserProperty(currentUserId: String) {
        // The build number is a fixed string chosen by audience: one value for PROD and another
        // for every other audience.
        val buildNumber = when (MCEnvironment.audience) {
            AppAudience.PROD -> "121"
            else -> "567"
        }
        Avo.setBuildNumberUserProperty(currentUserId, buildNumber)
    }

    fun updateUserProperties() {
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        // With no signed-in user, both build properties are attributed to the literal id
        // "unknown".
        val uid = firebaseUser?.uid ?: "unknown"

        updateBuildEnvUserProperty(uid)
        updateBuildNumberUserProperty(uid)
    }
}
