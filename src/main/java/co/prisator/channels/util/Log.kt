/*
 * Routes each log call through one Info object to logcat, Crashlytics breadcrumbs, Logentries and
 * recorded Crashlytics exceptions, with the level deciding which of these run. Each public level
 * method builds an Info and calls printLog. From info upward it also calls logToCrashlytics and
 * logToLogentries, and warning, error and fatal add sendToCrashlytics. Info derives the caller
 * name, the merged key map and the formatted strings on each access, mixing in the companion's
 * globalChannelsKeyValues, which setGlobalChannelsKey keeps in step with Crashlytics custom keys.
 * Logcat output is skipped for the PROD audience and below currentLevel, while the remote sinks
 * are gated by neither.
 */
package co.prisator.channels.util

import android.os.Handler
import android.os.Looper
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.UserManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.logentries.logger.AndroidLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Logs to logcat, Crashlytics and Logentries.
 *
 * [caller] is the object calling this method.
 * [additionalInfo] is keyed by the ChannelsKey enum.
 */
class Log {
    companion object {
        /**
         * Shared threshold read only by printLog; levels compare by declaration order, so setting
         * WARNING drops VERBOSE through INFO from logcat but not from Crashlytics or Logentries.
         */
        var currentLevel = Level.ALL
        /**
         * Filled by setGlobalChannelsKey; every Info appends these to its formatted text and
         * writes them as Crashlytics keys before recording an exception.
         */
        private val globalChannelsKeyValues: MutableMap<ChannelsKey, Any> = mutableMapOf()

        fun debug(caller: Any, message: String, additionalInfo: Map<ChannelsKey, Any?>? = null) {
            // In PROD debug returns before an Info is built, so nothing reaches any sink.
            if (MCEnvironment.audience == AppAudience.PROD) return

            val logInfo = Log.Info(Log.Level.DEBUG, caller, message, additionalInfo = additionalInfo)
            printLog(logInfo)
        }

        /**
         * Returns a ChannelsError built from message and error for the caller to throw or pass on;
         * channelsError creates a new instance on each access, so this is a different object from
         * the one sendToCrashlytics records.
         */
        fun error(caller: Any, message: String, error: Throwable? = null, additionalInfo: Map<ChannelsKey, Any?>? = null): ChannelsError {
            val logInfo = Log.Info(Log.Level.ERROR, caller, message, error, additionalInfo)
            printLog(logInfo)
            logToCrashlytics(logInfo)
            logToLogentries(logInfo)
            sendToCrashlytics(logInfo)
            return logInfo.channelsError
        }

        fun fatal(caller: Any, message: String, error: Throwable? = null, additionalInfo: Map<ChannelsKey, Any?>? = null): ChannelsError {
            val logInfo = Log.Info(Log.Level.FATAL, caller, message, error, additionalInfo)
            printLog(logInfo)
            logToCrashlytics(logInfo)
            logToLogentries(logInfo)
            sendToCrashlytics(logInfo)

            // outside production, exit the app one second later
            if (MCEnvironment.audience != AppAudience.PROD) {
                // The exit is posted to the main looper 1000 ms later, so this method still
                // returns its ChannelsError to the caller first; the throw runs only if
                // System.exit comes back.
                Handler(Looper.getMainLooper()).postDelayed({
                    System.exit(1)
                    throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
                }, 1000)
            }

            return logInfo.channelsError
        }

        fun info(caller: Any, message: String, additionalInfo: Map<ChannelsKey, Any?>? = null) {
            val logInfo = Log.Info(Log.Level.INFO, caller, message, additionalInfo = additionalInfo)
            printLog(logInfo)
            // Info messages become Crashlytics log lines and Logentries entries but, unlike
            // warning, are never recorded as exceptions.
            logToCrashlytics(logInfo)
            logToLogentries(logInfo)
        }

        fun verbose(caller: Any, message: String, additionalInfo: Map<ChannelsKey, Any?>? = null) {
            val logInfo = Log.Info(Log.Level.VERBOSE, caller, message, additionalInfo = additionalInfo)
            printLog(logInfo)
        }

        fun warning(caller: Any, message: String, additionalInfo: Map<ChannelsKey, Any?>? = null) {
            val logInfo = Log.Info(Log.Level.WARNING, caller, message, additionalInfo = additionalInfo)
            printLog(logInfo)
            logToCrashlytics(logInfo)
            logToLogentries(logInfo)
            sendToCrashlytics(logInfo)
        }

        // helpers

        /** Returns "file:line" of the logging call site, found at a fixed depth below getTag in the stack. */
        fun getTag(additionalInfo: Map<ChannelsKey, Any?>?): String {
            // The loop keeps the last frame named getTag and reads the frame 8 or 9 entries below
            // it, 8 when additionalInfo is non-null; the tag is that frame's file name and line
            // number.
            val depth = if (additionalInfo != null) 8 else 9
            var tag = "unknown_caller"
            val stackTrace = Thread.currentThread().stackTrace
            for ((i, element) in stackTrace.withIndex()) {
                if (element.methodName == "getTag") {
                    tag = stackTrace[i+depth].fileName + ":" + stackTrace[i+depth].lineNumber
                }
            }
            return tag
        }

        // Crashlytics

        fun setCurrentUserId(id: String) {
            FirebaseCrashlytics.getInstance().setUserId(id)
        }

        fun setDeviceId(id: String?) {
            setGlobalChannelsKey(ChannelsKey.DEVICE_ID, id)
        }

        fun setLatestChannelId(id: String?) {
            setGlobalChannelsKey(ChannelsKey.LATEST_CHANNEL_ID, id)
        }

        /**
         * Null removes the key locally and overwrites the Crashlytics key, so later reports stop
         * carrying the earlier value; otherwise the value is stored and sent as its toString().
         */
        fun setGlobalChannelsKey(key: ChannelsKey, valueOrNull: Any?) {
            if (valueOrNull == null) {
                globalChannelsKeyValues.remove(key)
                FirebaseCrashlytics.getInstance().setCustomKey(key.underlying, "")
                return
            }

            globalChannelsKeyValues[key] = valueOrNull
            FirebaseCrashlytics.getInstance().setCustomKey(key.underlying, valueOrNull.toString())
        }

        fun logToCrashlytics(info: Log.Info) = FirebaseCrashlytics.getInstance().log(info.logServiceMessage)

        fun logToLogentries(info: Log.Info) = logentriesLogger.log(info.logServiceMessage)

        /**
         * Created on first use by logToLogentries, so
         * ChannelsApplicationManager.applicationContext and MCEnvironment.logentriesToken must be
         * ready by the first info, warning, error or fatal call.
         */
        val logentriesLogger: AndroidLogger by lazy {
            AndroidLogger.createInstance(
                ChannelsApplicationManager.applicationContext,
                false,
                false,
                false,
                null,
                0,
                MCEnvironment.logentriesToken,
                true
            )
        }

        fun printLog(info: Log.Info) {
            if (MCEnvironment.audience == AppAudience.PROD) return
            // Example: with currentLevel INFO, a DEBUG Info returns here, while a WARNING passes
            // on to logcat.
            if (info.level < currentLevel) return

            // The tag is the caller's class name or, for a String caller, the string itself.
            val tag = info.callerString

            when (info.level) {
                Level.ALL -> pass
                // verbose and debug messages are built but not written to logcat
                Level.VERBOSE -> info.debugMessage
                Level.DEBUG -> info.debugMessage
                Level.INFO -> android.util.Log.i(tag, info.debugMessage)
                Level.WARNING -> android.util.Log.w(tag, info.debugMessage)
                // Logcat's error and wtf calls need a Throwable, so a generated ChannelsError
                // stands in when none was passed.
                Level.ERROR -> android.util.Log.e(tag, info.debugMessage, info.errorOrGeneratedError)
                Level.FATAL -> android.util.Log.wtf(tag, info.debugMessage, info.errorOrGeneratedError)
            }
        }

        fun sendToCrashlytics(info: Log.Info) {
            val underlyingError = info.error
            // With no Throwable, the generated ChannelsError is recorded, and the merged keys are
            // set just before it.
            if (underlyingError == null) {  // use a ChannelsError
                info.setCrashlyticsChannelsKeys()
                FirebaseCrashlytics.getInstance().recordException(info.channelsError)
            } else {
                // An underlying ChannelsError is not recorded here; any other Throwable is
                // recorded as is after the keys are set.
                if (underlyingError !is ChannelsError) {
                    info.setCrashlyticsChannelsKeys()
                    FirebaseCrashlytics.getInstance().recordException(underlyingError)
                }
            }
        }
    }

    /**
     * Log levels, from least to most severe.
     */
    enum class Level {
        /**
         * The order matters because printLog compares levels by ordinal against currentLevel.
         */
        ALL, VERBOSE, DEBUG, INFO, WARNING, ERROR, FATAL;

        fun getShortName(): String {
            return when (this) {
                ALL     -> "A"
                VERBOSE -> "V"
                DEBUG   -> "D"
                INFO    -> "I"
                WARNING -> "W"
                ERROR   -> "E"
                FATAL   -> "F"
            }
        }

        val emoji: String get() {
            return when (this) {
                ALL     -> ""
                VERBOSE -> "🔵"
                DEBUG   -> "🟣"
                INFO    -> "🟢"
                WARNING -> "🟡"
                ERROR   -> "🔴"
                FATAL   -> "💥🔥🧯🚒"
            }
        }
    }

    class Info(
        val level: Level,
        val caller: Any,
        val message: String,
        val error: Throwable? = null,
        val additionalInfo: Map<ChannelsKey, Any?>? = null
    ) {
        /**
         * Lazy, so getTag's stack walk runs at most once per Info; it is reached only when the
         * caller's class has no simple name, as with anonymous objects.
         */
        val callerString: String by lazy {
            if (caller is String) caller.toString()
            else caller::class.simpleName ?: getTag(additionalInfo)
        }

        /**
         * Rebuilt on every access. Entries from additionalInfo are added last, so they override
         * the base keys, and null values are dropped. Example: additionalInfo {LOG_MESSAGE to "x",
         * COUNT to null} replaces the message entry and adds nothing for COUNT.
         */
        val combinedAdditionalInfo: MutableMap<ChannelsKey, Any> get() {
            val combined = mutableMapOf<ChannelsKey, Any>(
                ChannelsKey.LOG_LOCATION to this.callerString,
                ChannelsKey.LOG_MESSAGE to this.message,
                ChannelsKey.LOG_LEVEL to this.level.name,
                ChannelsKey.APP_VERSION to "0.19.1"
            )
            if (UserManager.isSignedIn()) {
                combined[ChannelsKey.CURRENT_USER_ID] = UserManager.currentUserId
            }
            if (error != null) {
                combined[ChannelsKey.UNDERLYING_ERROR] = error
            }
            if (additionalInfo != null) {
                for ((key, value) in additionalInfo) {
                    if (value != null) {  // needs explicit null check for the value
                        combined[key] = value
                    }
                }
            }
            return combined
        }

        val debugMessage: String get() = "\uD83D\uDC1B ${this.level.emoji} ${this.callerString}: ${this.message} ${this.formattedAdditionalInfo}"

        val errorOrGeneratedError: Throwable get() = this.error ?: this.channelsError

        // location, message and level are already part of the message; the underlying error is appended last
        val formattedAdditionalInfo: String get() {
            // Example: with a signed-in user and no additionalInfo, only APP_VERSION and
            // CURRENT_USER_ID remain after this filter.
            val applicableAdditionalInfo = combinedAdditionalInfo
                .filter { item -> item.key != ChannelsKey.LOG_MESSAGE && item.key != ChannelsKey.LOG_LEVEL && item.key != ChannelsKey.LOG_LOCATION && item.key != ChannelsKey.UNDERLYING_ERROR }

            var keyValueFormatted = applicableAdditionalInfo.entries.joinToString(separator = "\n    ") {
                "${it.key.underlying}=${it.value}"
            }
            val globals = globalChannelsKeyValues.entries.joinToString(separator = "\n    ") {
                "${it.key.underlying}=${it.value}"
            }
            if (globals.isNotBlank()) {
                keyValueFormatted += "\n    $globals"
            }
            if (error != null) {
                keyValueFormatted += "\n${ChannelsKey.UNDERLYING_ERROR.underlying}=${error}"
            }
            // The leading newline and indent put the keys under the first line of the message; the
            // result is never empty, even when no keys remain.
            return "\n    $keyValueFormatted"
        }

        // logging service

        private val logServiceDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.getDefault())

        val formattedFullDate: String get() {
            return logServiceDateFormat.format(Date())
        }

        val logServiceMessage: String get() {
            // Used for both Crashlytics log lines and Logentries. Unlike debugMessage, it carries
            // the date and a one-letter level and quotes the message.
            return "⬅️\uD83D\uDCA9 ${this.formattedFullDate} ${this.level.emoji} l=${this.level.getShortName()} ${this.callerString}: \"${this.message}\" $formattedAdditionalInfo"
        }

        // Crashlytics

        val channelsError get() = ChannelsError(this.message, this.error)

        fun setCrashlyticsChannelsKeys() {
            // The warning below runs through sendToCrashlytics with this Info as its caller, so a
            // separate report is recorded before the keys here are written; all the keys are still
            // set afterwards.
            val totalCount = this.combinedAdditionalInfo.size + globalChannelsKeyValues.size
            if (totalCount > 64) {
                warning(this,"Firebase only allows for 64 key/value pairs", mapOf(ChannelsKey.COUNT to totalCount))
            }
            // Globals are written first, so a key present in both maps ends up with the
            // per-message value.
            for ((key, value) in globalChannelsKeyValues) {
                FirebaseCrashlytics.getInstance().setCustomKey(key.underlying, value.toString())
            }
            for ((key, value) in this.combinedAdditionalInfo) {
                FirebaseCrashlytics.getInstance().setCustomKey(key.underlying, value.toString())
            }
        }
    }
}
