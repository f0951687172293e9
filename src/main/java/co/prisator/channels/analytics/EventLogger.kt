package co.prisator.channels.analytics

import android.content.Context
import co.prisator.channels.util.Log

/**
 * Writes a readable line for each analytics event to the debug log, next to the typed event that
 * goes through Avo.
 */
object EventLogger {
    fun log(context: Context, name: String) {
        Log.debug(context, "Analytics event: $name")
    }

    fun logDetails(context: Context, name: String, details: String) {
        Log.debug(context, "Analytics event: $name, $details")
    }
}

/**
 * Without a detail only the event name is logged.
 */
fun Context.logAnalyticsEvent(name: String, detail: String? = null) {
    if (detail != null) {
        EventLogger.logDetails(this, name, detail)
    } else {
        EventLogger.log(this, name)
    }
}
