// Stand-in for the support-chat SDK's parsed realtime events (com.melvinia.beacon.internal.data.realtime), which no
// registry serves.
package com.melvinia.beacon.internal.data.realtime

import chat.ChatEnd
import com.melvinia.beacon.internal.data.remote.chat.UserApi

sealed class RealtimeEventData {
    object ParsingError : RealtimeEventData()
    object Unsupported : RealtimeEventData()
    object InactivityCustomer : RealtimeEventData()
    data class AddMessage(val chatId: String, val eventId: String) : RealtimeEventData()
    data class UpdateMessage(val chatId: String, val eventId: String) : RealtimeEventData()
    data class AgentJoined(val agent: UserApi) : RealtimeEventData()
    data class AgentLeft(val chatId: String) : RealtimeEventData()
    data class EndChat(val chatId: String, val reason: ChatEnd.Reason) : RealtimeEventData()
    data class AgentTyping(val isNote: Boolean) : RealtimeEventData()
    data class AgentTypingStopped(val isNote: Boolean) : RealtimeEventData()
}
