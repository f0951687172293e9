/*
 * Each converter pair is symmetric, so a stored value reads back unchanged. Both map converters
 * and both date converters pass null through as null. The list converters accept only non-null
 * values.
 */
package co.prisator.channels.datalayer.room

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Date

/**
 * Room type converters for maps, string lists and dates, stored as JSON or epoch milliseconds.
 */
class Converters {
    @TypeConverter
    fun fromString(value: String?): Map<String, Int>? = value?.let {
        // The TypeToken keeps the generic Map<String, Int> type, which erasure would otherwise
        // strip, so Gson builds the map with the right key and value types.
        val mapType = object : TypeToken<Map<String, Int>>() {}.type
        Gson().fromJson<Map<String, Int>>(value, mapType)
    }

    @TypeConverter
    fun fromMap(map: Map<String, Int>?) = map?.let { Gson().toJson(map) }

    @TypeConverter
    fun listToJson(value: List<String>): String = Gson().toJson(value)

    /**
     * Parsing into an array first avoids the need for a TypeToken. For example, the JSON ["a","b"]
     * becomes listOf("a", "b").
     */
    @TypeConverter
    fun jsonToList(value: String) = Gson().fromJson(value, Array<String>::class.java).toList()

    @TypeConverter
    fun toDate(dateLong: Long?): Date? = dateLong?.let { Date(it) }

    @TypeConverter
    fun fromDate(date: Date?): Long? = date?.time
}
