package co.prisator.channels.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Wraps an activity intent, such as the screen a background player notification returns to. A
 * later call for the same activity replaces the extras of the earlier one.
 */
fun createActivityPendingIntent(context: Context, intent: Intent): PendingIntent =
    PendingIntent.getActivity(
        context,
        0,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
