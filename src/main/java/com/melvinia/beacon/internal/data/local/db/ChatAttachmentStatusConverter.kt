/*
 * Room converters storing ChatAttachmentStatus as its constant name and reading it back.
 */
package com.melvinia.beacon.internal.data.local.db

import androidx.room.TypeConverter
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentStatus

class ChatAttachmentStatusConverter {
    @TypeConverter
    fun fromChatAttachmentStatus(value: ChatAttachmentStatus) = value.name

    /**
     * Throws IllegalArgumentException for names matching no constant.
     */
    @TypeConverter
    fun toChatAttachmentStatus(value: String) = enumValueOf<ChatAttachmentStatus>(value)
}
