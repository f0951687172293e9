// Stand-ins for the support-chat SDK's chat store and chat-end reasons (package chat), which no registry serves. The
// chat store reaches the SDK's support service, which is not part of this app, so it is the port a caller implements.
package chat

/** Where a chat is loaded from. */
enum class ChatSource {
    CACHE
}

/** A chat's realtime channel names. */
data class ChatEnvelope(val pusherPresence: String, val pusherPrivate: String)

interface ChatRepository {
    /** The chat from source, or null when there is none. */
    suspend fun load(source: ChatSource): ChatEnvelope?
}

class ChatEnd {
    enum class Reason {
        AGENT_END_CHAT,
        STALE_USER_ACTIVITY
    }
}
