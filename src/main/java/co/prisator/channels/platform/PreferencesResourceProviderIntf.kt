/*
 * Defines the key-value storage operations Preferences relies on, so a different backend can stand
 * in for SharedPreferences.
 */
package co.prisator.channels.platform

interface PreferencesResourceProviderIntf {

  fun clear()

  fun getBoolean(property: String, defaultValue: Boolean): Boolean

  fun getInteger(property: String, defaultValue: Int): Int

  fun getLong(property: String, defaultValue: Long): Long

  /**
   * Defaults to null, so a missing key reads as null unless a fallback is given.
   */
  fun getString(property: String, defaultValue: String? = null): String?

  fun getStringSet(property: String): Set<String>?

  fun putBoolean(property: String, value: Boolean)

  fun putInteger(property: String, value: Int)

  fun putLong(property: String, value: Long)

  fun putString(property: String, value: String)

  fun putStringSet(property: String, value: Set<String>)

  fun remove(property: String)
}
