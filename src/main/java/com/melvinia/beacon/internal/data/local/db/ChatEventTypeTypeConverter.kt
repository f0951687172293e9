/*
 * Room converters storing ChatEventType as its constant name and reading it back.
 */
package com.melvinia.beacon.internal.data.local.db

import androidx.room.TypeConverter
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType

class ChatEventTypeTypeConverter {
    @TypeConverter
    fun fromChatEventType(value: ChatEventType) = value.name

    /**
     * A stored name with no matching constant throws.
     */
    @TypeConverter
    fun toChatEventType(value: String) = enumValueOf<ChatEventType>(value)
}
