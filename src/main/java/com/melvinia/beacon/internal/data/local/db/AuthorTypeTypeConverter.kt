package com.melvinia.beacon.internal.data.local.db

import androidx.room.TypeConverter
import com.melvinia.beacon.internal.data.remote.chat.AuthorType

/**
 * Converters for the DB layer, storing enums as their names
 */
class AuthorTypeTypeConverter {
    @TypeConverter
    fun fromAuthorType(value: AuthorType) = value.name

    /**
     * Throws IllegalArgumentException for an unknown name, so renaming an enum constant breaks
     * existing rows.
     */
    @TypeConverter
    fun toAuthorType(value: String) = enumValueOf<AuthorType>(value)
}
