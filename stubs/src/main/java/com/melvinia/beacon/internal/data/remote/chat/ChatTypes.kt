// Stand-ins for the support-chat SDK's chat types (com.melvinia.beacon.internal.data.remote.chat), which no registry
// serves: only what the SDK files in the tree use (the enums are stored by name; the code names no constant).
package com.melvinia.beacon.internal.data.remote.chat

enum class ChatEventType

enum class ChatAttachmentStatus

enum class AuthorType

/** Tells whether a failed chat call means the chat is gone (true) or can be ignored (false). */
fun interface ChatErrorHandler {
    fun handleChatMissingOrIgnore(throwable: Throwable): Boolean
}
