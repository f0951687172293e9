// Stand-ins for the support-chat SDK's Pusher channel listeners (com.melvinia.beacon.internal.data.realtime.pusher),
// which no registry serves: they hand each event's name and data on, and remember an authentication failure.
package com.melvinia.beacon.internal.data.realtime.pusher

import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.User

class PusherPresenceChannelEventListener(
    private val eventHandler: (eventName: String, data: String) -> Unit
) : PresenceChannelEventListener {

    /** Set when the channel could not be authorised; PusherService clears it. */
    @Volatile
    var authError = false

    override fun onAuthenticationFailure(message: String?, e: Exception?) {
        authError = true
    }

    override fun onSubscriptionSucceeded(channelName: String?) = Unit

    override fun onEvent(event: PusherEvent) {
        eventHandler(event.eventName, event.data)
    }

    override fun onUsersInformationReceived(channelName: String?, users: MutableSet<User>?) = Unit

    override fun userSubscribed(channelName: String?, user: User?) = Unit

    override fun userUnsubscribed(channelName: String?, user: User?) = Unit
}

class PusherPrivateChannelEventListener(
    private val eventHandler: (eventName: String, data: String) -> Unit
) : PrivateChannelEventListener {

    /** Set when the channel could not be authorised; PusherService clears it. */
    @Volatile
    var authError = false

    override fun onAuthenticationFailure(message: String?, e: Exception?) {
        authError = true
    }

    override fun onSubscriptionSucceeded(channelName: String?) = Unit

    override fun onEvent(event: PusherEvent) {
        eventHandler(event.eventName, event.data)
    }
}
