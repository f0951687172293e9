/*
 * Implements the preference storage on Android SharedPreferences, using one file per app package.
 */
package co.prisator.channels.platform

import android.content.Context
import android.content.SharedPreferences

class PreferencesResourceProvider(_context: Context) : PreferencesResourceProviderIntf {

  /**
   * Named after the package and opened in private mode, so only this app can read it.
   */
  private val _sharedPreferences: SharedPreferences = _context.getSharedPreferences(_context.packageName, Context.MODE_PRIVATE)

  override fun clear() {
    // apply() updates the in-memory copy at once and writes to disk in the background, so a read
    // that follows already sees the change.
    _sharedPreferences.edit().clear().apply()
  }

  override fun getBoolean(property: String, defaultValue: Boolean): Boolean {
    return _sharedPreferences.getBoolean(property, defaultValue)
  }

  override fun getInteger(property: String, defaultValue: Int): Int {
    return _sharedPreferences.getInt(property, defaultValue)
  }

  override fun getLong(property: String, defaultValue: Long): Long {
    return _sharedPreferences.getLong(property, defaultValue)
  }

  override fun getString(property: String, defaultValue: String?): String? {
    // Returns defaultValue only when the key is missing. A stored value of another type makes
    // SharedPreferences throw ClassCastException.
    return _sharedPreferences.getString(property, defaultValue)
  }

  override fun getStringSet(property: String): Set<String>? {
    // Returns null, not an empty set, when the key is absent, so callers decide the fallback.
    return _sharedPreferences.getStringSet(property, null)
  }

  override fun putBoolean(property: String, value: Boolean) {
    _sharedPreferences.edit().putBoolean(property, value).apply()
  }

  override fun putInteger(property: String, value: Int) {
    _sharedPreferences.edit().putInt(property, value).apply()
  }

  override fun putLong(property: String, value: Long) {
    _sharedPreferences.edit().putLong(property, value).apply()
  }

  override fun putString(property: String, value: String) {
    _sharedPreferences.edit().putString(property, value).apply()
  }

  override fun putStringSet(property: String, value: Set<String>) {
    _sharedPreferences.edit().putStringSet(property, value).apply()
  }

  override fun remove(property: String) {
    _sharedPreferences.edit().remove(property).apply()
  }
}
