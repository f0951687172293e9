// Stand-in for the support-chat SDK's realtime event names (com.melvinia.beacon.internal.data.realtime), which no
// registry serves. An event is named on the channel by its constant's name.
package com.melvinia.beacon.internal.data.realtime

enum class EventType {
    MESSAGE_ADDED,
    MESSAGE_UPDATED,
    EVENT_ADDED,
    CHAT_ENDED,
    CHAT_ENDED_INACTIVE,
    CUSTOMER_INACTIVE,
    AGENT_JOINED,
    USER_TYPING,
    USER_STOPPED_TYPING;

    val eventName: String get() = name

    companion object {
        /** Throws NoSuchElementException for a name that is no event type. */
        fun fromEventName(eventName: String): EventType = values().first { it.eventName == eventName }
    }
}

/** Actions carried by an EVENT_ADDED event. */
enum class EventAction {
    AGENT_DISCONNECTED;

    companion object {
        /** Null for an action that is no EventAction. */
        fun fromActionName(actionName: String): EventAction? = values().firstOrNull { it.name == actionName }
    }
}
