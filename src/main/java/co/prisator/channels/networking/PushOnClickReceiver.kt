/*
 * Handles a tap on a push notification by reading the push id, push type, channel and an array of
 * intents from the broadcast, then reporting the click and launching the intents. The push type
 * travels as a PushType ordinal, so 2 selects the third enum constant.
 */
package co.prisator.channels.networking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.models.Channel
import co.prisator.channels.notifications.PushType
import co.prisator.channels.util.getNonNullParcelableExtra

class PushOnClickReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val extraPushId = intent?.getStringExtra("PUSH_ID")
        // -1 marks a missing push type
        val extraPushType = intent?.getIntExtra("PUSH_TYPE", -1)?.takeIf { it != -1 }
            ?.let { PushType::class.java.enumConstants?.get(it) }
        val extraChannel = intent?.getNonNullParcelableExtra("CHANNEL") as Channel?
        val extraIntents = intent?.getParcelableArrayExtra("INTENTS")?.map { it as Intent }?.toTypedArray()

        // The click is reported only when id, type and channel are all present, and a missing one
        // skips only the report.
        extraPushId?.let { pushId ->
            extraPushType?.let { pushType ->
                extraChannel?.let { channel ->
                    ChannelsAnalytics.pushClicked(channel, pushId, pushType)
                }
            }
        }

        // The intents open as one back stack, with the last intent on top.
        context?.startActivities(extraIntents)
    }
}
