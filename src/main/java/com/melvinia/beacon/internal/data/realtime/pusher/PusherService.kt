/*
 * Manages one Pusher connection for a chat: connecting, subscribing to the presence and private
 * channels named by the cached chat envelope, disconnecting, and sending typing events. connect
 * registers a listener for every connection state. On each CONNECTED state, a background coroutine
 * loads the channel names and subscribes both channels, and Pusher delivers their events to the
 * two injected listeners. The channel names are mutable state, written by that coroutine and
 * cleared by disconnect. The authorizer and both listeners hold auth-error flags:
 * refreshConnectionIfNeeded reads them and resetAuthAndListenerErrors clears them.
 */
package com.melvinia.beacon.internal.data.realtime.pusher

import androidx.annotation.VisibleForTesting
import util.Throttler
import com.melvinia.beacon.internal.data.realtime.EventType
import com.melvinia.beacon.internal.data.realtime.RealTimeEventUserWrapper
import com.melvinia.beacon.internal.data.realtime.RealTimeEventWithUserApiWrapper
import com.melvinia.beacon.internal.data.remote.chat.UserApi
import com.pusher.client.Pusher
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import chat.ChatSource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import logging.ArrowLogger
import chat.ChatRepository

@Suppress("TooManyFunctions", "LongParameterList")
internal class PusherService(
    private val chatRepository: ChatRepository,
    private val presenceListener: PusherPresenceChannelEventListener,
    private val privateListener: PusherPrivateChannelEventListener,
    private val pusherAuthorizer: PusherAuthorizer,
    private val pusher: Pusher,
    parser: Moshi,
    ioContext: CoroutineContext = Dispatchers.IO,
    job: Job = SupervisorJob(),
    private val triggerThrottler: Throttler = Throttler(100L)
) {

    private val realTimeUserParser: JsonAdapter<RealTimeEventWithUserApiWrapper> =
        parser.adapter(RealTimeEventWithUserApiWrapper::class.java)

    /**
     * Logs exceptions thrown inside backgroundScope coroutines, such as a failing
     * chatRepository.load, instead of letting them reach the thread's uncaught handler.
     */
    private val logExceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            ArrowLogger.logException(
                throwable = exception,
                message = "PusherService CoroutineExceptionHandler Caught $exception"
            )
        }

    /**
     * With the default SupervisorJob, one failed coroutine does not cancel the scope, so later
     * CONNECTED states can still launch subscriptions.
     */
    private val backgroundScope: CoroutineScope = CoroutineScope(ioContext + logExceptionHandler + job)

    // Indicates the channel we're listening to for presence related events
    @VisibleForTesting
    internal var presenceChannelName = ""

    // Indicates the channel we're listening to for chat related events
    private var privateChannelName = ""

    /**
     * These are passed as the vararg event names when subscribing, so the private listener is
     * bound to exactly these events.
     */
    private val privateChatEvents = arrayOf(
        EventType.MESSAGE_ADDED.toString(),
        EventType.MESSAGE_UPDATED.toString(),
        EventType.EVENT_ADDED.toString(),
        EventType.CHAT_ENDED.toString(),
        EventType.CUSTOMER_INACTIVE.toString()
    )

    /**
     * These event names are bound to the presence listener when the presence channel is
     * subscribed.
     */
    private val presenceChatEvents = arrayOf(
        EventType.AGENT_JOINED.toString(),
        EventType.USER_TYPING.toString(),
        EventType.USER_STOPPED_TYPING.toString()
    )

    private fun isConnected(): Boolean {
        val connectionState = pusher.connection.state
        return connectionState == ConnectionState.CONNECTED
    }

    private fun onConnected() {
        ArrowLogger.info("Pusher Connected. Next: authenticate and subscribe to private and presence channels")
        requestAuthTokensAndSubscribe()
    }

    /**
     * Runs on every CONNECTED state, so a reconnect tries to subscribe again. If the cache holds
     * no envelope, nothing is subscribed and the previous channel names stay as they were.
     */
    private fun requestAuthTokensAndSubscribe() {
        // Load the cached chat envelope and subscribe to its presence and private channels.
        backgroundScope.launch {
            chatRepository.load(ChatSource.CACHE)?.let { chatEnvelope ->
                presenceChannelName = chatEnvelope.pusherPresence
                privateChannelName = chatEnvelope.pusherPrivate

                subscribeToPresenceChannel(presenceChannelName)
                subscribeToPrivateChannel(privateChannelName)
            }
        }
    }

    private fun resetAuthAndListenerErrors() {
        pusherAuthorizer.resetAuthErrorFlags()
        presenceListener.authError = false
        privateListener.authError = false
    }

    /**
     * A null result means Pusher holds no channel under this name. An existing channel is only
     * logged, so repeated CONNECTED states do not subscribe it twice.
     */
    private fun subscribeToPresenceChannel(channelName: String) {
        val channel = pusher.getPresenceChannel(channelName)
        if (channel == null) {
            pusher.subscribePresence(channelName, presenceListener, *presenceChatEvents)
        } else {
            ArrowLogger.debug("presenceChannel $channelName isSubscribed? ${channel.isSubscribed}")
        }
    }

    private fun subscribeToPrivateChannel(channelName: String) {
        val channel = pusher.getPrivateChannel(channelName)
        if (channel == null) {
            pusher.subscribePrivate(channelName, privateListener, *privateChatEvents)
        } else {
            ArrowLogger.debug("privateChannel $channelName isSubscribed? ${channel.isSubscribed}")
        }
    }

    /**
     * Listening on ConnectionState.ALL delivers every transition to the listener, but only
     * CONNECTED starts subscription.
     */
    fun connect() {
        pusher.connect(
            connectionEventListener,
            ConnectionState.ALL
        )
    }

    private val connectionEventListener = object : ConnectionEventListener {
        override fun onConnectionStateChange(
            connectionStateChange: ConnectionStateChange
        ) {
            ArrowLogger.debug("State changed to ${connectionStateChange.currentState} from ${connectionStateChange.previousState}")
            when (connectionStateChange.currentState) {
                ConnectionState.CONNECTED -> onConnected()
                ConnectionState.DISCONNECTED -> ArrowLogger.debug("Pusher Disconnected")
                else -> {
                    ArrowLogger.debug("Pusher IN_FLIGHT")
                }
            }
        }

        override fun onError(
            message: String?,
            code: String?,
            e: Exception?
        ) {
            ArrowLogger.errorWithException(e, "There was a problem connecting! $code : $message")
        }
    }

    /**
     * Clearing the names makes isPresenceChannelsReady false, so sendUserTyping sends nothing
     * until a later CONNECTED state reloads them. Resetting the flags stops
     * refreshConnectionIfNeeded from acting on old auth errors.
     */
    fun disconnect() {
        pusher.disconnect()
        presenceChannelName = ""
        privateChannelName = ""
        resetAuthAndListenerErrors()
    }

    /**
     * True needs all four: a non-empty name, a channel Pusher knows, a finished subscription and a
     * CONNECTED state. For example, a subscribed channel during RECONNECTING gives false.
     */
    fun isPresenceChannelsReady(): Boolean {
        if (presenceChannelName.isEmpty() || pusher.getPresenceChannel(presenceChannelName) == null) {
            return false
        } else {
            val presenceChannel = pusher.getPresenceChannel(presenceChannelName)
            return presenceChannel.isSubscribed && isConnected()
        }
    }

    /**
     * Acts only when the authorizer or either listener has flagged an auth error. When connected,
     * the flags are cleared before subscribing again. When not connected, the flags stay set and
     * connect leads to subscription through onConnected.
     */
    @VisibleForTesting
    internal fun refreshConnectionIfNeeded() {
        if (pusherAuthorizer.hasAuthErrorOccurred() || presenceListener.authError || privateListener.authError) {
            ArrowLogger.debug("Re-Auth Pusher due to auth error")
            // Already connected: subscribe again; otherwise connect, which subscribes once connected.
            if (isConnected()) {
                resetAuthAndListenerErrors()
                requestAuthTokensAndSubscribe()
            } else {
                connect()
            }
        }
    }

    fun sendUserTyping(customer: UserApi, isTyping: Boolean) {
        // Readiness is checked inside the throttled block, so a call made before the presence
        // channel is subscribed and connected sends nothing.
        triggerThrottler.throttle {
            if (!isPresenceChannelsReady()) return@throttle
            val presenceChannel = pusher.getPresenceChannel(presenceChannelName)

            // The customer is nested in two wrappers before being serialised to JSON and triggered
            // under the typing or stopped-typing event name.
            val customerWrapper = RealTimeEventUserWrapper(customer)

            val content = RealTimeEventWithUserApiWrapper(customerWrapper)

            val json = realTimeUserParser.toJson(content)
            val eventName = if (isTyping) {
                EventType.USER_TYPING.eventName
            } else {
                EventType.USER_STOPPED_TYPING.eventName
            }

            presenceChannel.trigger(eventName, json)
        }
    }
}
