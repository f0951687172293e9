/*
 * Turns a realtime event name and its JSON payload into a RealtimeEventData value. parse maps the
 * name to an EventType and hands the payload to one private helper, which decodes it with one of
 * three Moshi adapters built once in the constructor. Helpers return ParsingError when required
 * fields are absent and Unsupported for kinds they do not handle. parse logs any Exception thrown
 * while decoding and returns ParsingError, so those exceptions never reach the caller.
 */
package com.melvinia.beacon.internal.data.realtime

import com.melvinia.beacon.internal.data.remote.chat.UserApi
import chat.ChatEnd
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import logging.ArrowLogger

/**
 * Parses the object coming back from Pusher to create an event on our side
 */
internal class RealtimeEventParser(
    parser: Moshi
) {

    private val realTimeEventParser: JsonAdapter<RealTimeEventApiWrapper> =
        parser.adapter(RealTimeEventApiWrapper::class.java)

    private val userApiParser: JsonAdapter<UserApi> =
        parser.adapter(UserApi::class.java)

    private val realTimeTypingEventParser: JsonAdapter<RealTimeTypingEvent> =
        parser.adapter(RealTimeTypingEvent::class.java)

    private fun parseMessage(data: String, type: EventType): RealtimeEventData {
        // This uses let, not ?.let, so a null payload or missing data still reaches the null
        // checks below and yields ParsingError.
        return realTimeEventParser.fromJson(data)?.data.let {
            val eventId = it?.eventId
            val chatId = it?.chatId
            if (eventId.isNullOrEmpty() || chatId.isNullOrEmpty()) {
                RealtimeEventData.ParsingError
            } else {
                // Both message events share one payload shape, so the event type alone decides
                // between AddMessage and UpdateMessage.
                when (type) {
                    EventType.MESSAGE_ADDED -> RealtimeEventData.AddMessage(chatId, eventId)
                    EventType.MESSAGE_UPDATED -> RealtimeEventData.UpdateMessage(chatId, eventId)
                    else -> RealtimeEventData.Unsupported
                }
            }
        }
    }

    private fun parseAgentJoined(data: String): RealtimeEventData {
        val agentApi = userApiParser.fromJson(data)

        // This payload is a bare user object, not the wrapper the other helpers read. A user
        // without an id counts as a parse failure.
        return if (agentApi?.id != null) {
            RealtimeEventData.AgentJoined(agentApi)
        } else {
            RealtimeEventData.ParsingError
        }
    }

    private fun parseChatEnded(data: String, type: EventType): RealtimeEventData {
        val chatId = parseRealTimeEventForChatId(data)
        return if (chatId.isNullOrEmpty()) {
            RealtimeEventData.ParsingError
        } else {
            // Only CHAT_ENDED_INACTIVE maps to STALE_USER_ACTIVITY. CHAT_ENDED is reported as
            // AGENT_END_CHAT.
            val reason = if (type == EventType.CHAT_ENDED_INACTIVE) {
                ChatEnd.Reason.STALE_USER_ACTIVITY
            } else {
                ChatEnd.Reason.AGENT_END_CHAT
            }
            RealtimeEventData.EndChat(chatId, reason)
        }
    }

    private fun parseEventAdded(data: String): RealtimeEventData {
        // Unlike parseMessage, this uses ?.let, so a null payload or data skips the block and the
        // elvis yields ParsingError. Only null is rejected here, so an empty chatId or action
        // passes through.
        return realTimeEventParser.fromJson(data)?.data?.let { it ->
            val action = it.action
            val chatId = it.chatId
            if (action == null || chatId == null) {
                RealtimeEventData.ParsingError
            } else {
                // Only an action that EventAction resolves to AGENT_DISCONNECTED produces
                // AgentLeft. Every other action becomes Unsupported.
                when (EventAction.fromActionName(action)) {
                    EventAction.AGENT_DISCONNECTED -> RealtimeEventData.AgentLeft(chatId)
                    else -> RealtimeEventData.Unsupported
                }
            }
        } ?: RealtimeEventData.ParsingError
    }

    private fun parseTypingEvent(data: String, startedTyping: Boolean): RealtimeEventData {
        val user = realTimeTypingEventParser.fromJson(data)

        // A payload without a user is rejected. isNote is carried unchanged into either typing
        // result.
        return if (user?.user == null) {
            RealtimeEventData.ParsingError
        } else {
            if (startedTyping) {
                RealtimeEventData.AgentTyping(user.isNote)
            } else {
                RealtimeEventData.AgentTypingStopped(user.isNote)
            }
        }
    }

    private fun parseRealTimeEventForChatId(data: String): String? {
        return realTimeEventParser.fromJson(data)?.data?.chatId
    }

    /**
     * The suppression covers the broad catch below, which also absorbs exceptions from
     * EventType.fromEventName. CUSTOMER_INACTIVE does not read the payload, and any type not
     * listed yields Unsupported.
     */
    @Suppress("TooGenericExceptionCaught")
    fun parse(eventName: String, data: String): RealtimeEventData {
        return try {
            val eventType = EventType.fromEventName(eventName)
            when (eventType) {
                EventType.CUSTOMER_INACTIVE -> RealtimeEventData.InactivityCustomer
                EventType.AGENT_JOINED -> this.parseAgentJoined(data)
                EventType.MESSAGE_ADDED -> this.parseMessage(data, eventType)
                EventType.MESSAGE_UPDATED -> this.parseMessage(data, eventType)
                EventType.EVENT_ADDED -> this.parseEventAdded(data)
                EventType.CHAT_ENDED -> this.parseChatEnded(data, eventType)
                EventType.CHAT_ENDED_INACTIVE -> this.parseChatEnded(data, eventType)
                EventType.USER_TYPING -> this.parseTypingEvent(data, true)
                EventType.USER_STOPPED_TYPING -> this.parseTypingEvent(data, false)
                else -> RealtimeEventData.Unsupported
            }
        } catch (exception: Exception) {
            ArrowLogger.error("Error parsing the JSON from realtime event ${exception.message}")
            RealtimeEventData.ParsingError
        }
    }
}
