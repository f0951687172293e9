/*
 * Exposes stored preference values as LiveData, writing through to a
 * PreferencesResourceProviderIntf and caching one MutableLiveData per key. A read fetches the
 * stored value and returns the cached LiveData if one exists, else a new one seeded with that
 * value. Setters write to storage first, then push the same value into the cached LiveData so
 * observers see it. Maps are kept as Java-serialized, Base64-encoded strings, while string sets
 * use the provider's own set storage. The map and set mutators rebuild a full copy under _lock and
 * store it whole.
 */
package co.prisator.channels.platform

import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.util.Log

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * A LiveData powered wrapper around SharedPreferences.
 */
class Preferences(private val _resourceProvider: PreferencesResourceProviderIntf) {

  companion object {
    const val RESUMABLE_UPLOADS = "RESUMABLE_UPLOADS"

    /**
     * Resolved from ChannelsApplicationManager on first access, then reused.
     */
    val instance: Preferences by lazy {
      ChannelsApplicationManager.preferences
    }
  }

  /**
   * Maps a property name to its LiveData. A key must always be used with one value type, since the
   * unchecked casts below cannot tell types apart.
   */
  private val _cache = LinkedHashMap<String, MutableLiveData<*>>()
  /**
   * Guards _cache and the read-modify-write steps of the map and set mutators.
   */
  private val _lock = Object()

  fun clear() {
    _resourceProvider.clear()
    // Dropping the cached LiveData means later reads build fresh ones from the now empty storage.
    // LiveData handed out before this keeps its last value.
    clearValues()
  }

  fun clearValues() {
    synchronized(_lock) {
      _cache.clear()
    }
  }

  fun getBoolean(property: String, defaultValue: Boolean = false): LiveData<Boolean> {
    return getValue(property, _resourceProvider.getBoolean(property, defaultValue))
  }

  fun getInteger(property: String, defaultValue: Int = 0): LiveData<Int> {
    return getValue(property, _resourceProvider.getInteger(property, defaultValue))
  }

  fun getLong(property: String, defaultValue: Long = 0L): LiveData<Long> {
    return getValue(property, _resourceProvider.getLong(property, defaultValue))
  }

  fun <T> getMutableStringMap(property: String): MutableMap<String, T> {
    return (getObject(property) as MutableMap<String, T>?) ?: HashMap()
  }

  fun getMutableStringSet(property: String): MutableSet<String> {
    // Work on a copy: SharedPreferences must not see its own set modified in place
    return _resourceProvider.getStringSet(property)?.toHashSet() ?: HashSet()
  }

  fun getObject(property: String): Any? {
    var outputStream: ByteArrayInputStream? = null
    var inputStream: ObjectInputStream? = null
    return try {
      // Any failure here, such as a missing key, bad Base64 or an unreadable object, is caught
      // below and yields null.
      inputStream = ObjectInputStream(ByteArrayInputStream(Base64.decode(_resourceProvider.getString(property), Base64.DEFAULT)).also { outputStream = it })
      inputStream.readObject()
    } catch (e: Exception) {
      null
    } finally {
      outputStream?.close()
      inputStream?.close()
    }
  }

  fun getString(property: String, defaultValue: String?): LiveData<String?> {
    return getValue(property, _resourceProvider.getString(property, defaultValue))
  }

  fun <T> getStringMap(property: String): LiveData<Map<String, T>?> {
    return getValue(property, getObject(property) as MutableMap<String, T>?)
  }

  fun getStringSet(property: String): LiveData<Set<String>?> {
    return getValue(property, _resourceProvider.getStringSet(property))
  }

  /**
   * The value argument is used only when no LiveData is cached yet. Otherwise the cached one wins,
   * so a different default on a later call has no effect.
   */
  fun <T> getValue(property: String, value: T): MutableLiveData<T> {
    synchronized(_lock) {
      var liveData = _cache[property] as? MutableLiveData<T>
      if (liveData == null) {
        liveData = MutableLiveData(value)
        _cache[property] = liveData
      }
      return liveData
    }
  }

  fun putObject(property: String, value: Any?) {
    var outputStream: ByteArrayOutputStream? = null
    var inputStream: ObjectOutputStream? = null
    try {
      outputStream = ByteArrayOutputStream()
      inputStream = ObjectOutputStream(outputStream)
      inputStream.writeObject(value)
      inputStream.flush()
      // Stored as text so any serializable object fits in a string preference. On failure the
      // error is logged and the old stored value stays.
      _resourceProvider.putString(property, Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT))
    } catch (e: Exception) {
      Log.error(this, "Failed to put preferences object", e)
    } finally {
      outputStream?.close()
      inputStream?.close()
    }
  }

  fun remove(property: String) {
    _resourceProvider.remove(property)
    removeValue(property)
  }

  fun removeValue(property: String) {
    synchronized(_lock) {
      _cache.remove(property)
    }
  }

  /**
   * Setting a LiveData value must happen on the main thread, so every setter and mutator that
   * reaches here shares that precondition.
   */
  fun <T> saveValue(property: String, value: T) {
    synchronized(_lock) {
      var liveData = _cache[property] as? MutableLiveData<T>
      if (liveData == null) {
        liveData = MutableLiveData()
        liveData.value = value
        _cache[property] = liveData
      } else {
        liveData.value = value
      }
    }
  }

  fun setBoolean(property: String, value: Boolean) {
    _resourceProvider.putBoolean(property, value)
    saveValue(property, value)
  }

  fun setInteger(property: String, value: Int) {
    _resourceProvider.putInteger(property, value)
    saveValue(property, value)
  }

  fun setLong(property: String, value: Long) {
    _resourceProvider.putLong(property, value)
    saveValue(property, value)
  }

  fun setString(property: String, value: String) {
    _resourceProvider.putString(property, value)
    saveValue(property, value)
  }

  fun stringMapClear(property: String) {
    synchronized(_lock) {
      val clone = getMutableStringMap<Any?>(property).also { it.clear() }
      putObject(property, clone)
      saveValue(property, clone)
    }
  }

  fun stringMapPut(property: String, key: String, value: Any) {
    synchronized(_lock) {
      // Example: with a stored map {a=1}, stringMapPut(p, "b", 2) deserializes a fresh copy, adds
      // b, reserializes {a=1, b=2} and pushes that copy to observers.
      val clone = getMutableStringMap<Any?>(property).also { it[key] = value }
      putObject(property, clone)
      saveValue(property, clone)
    }
  }

  fun stringMapRemove(property: String, key: String) {
    synchronized(_lock) {
      val clone = getMutableStringMap<Any?>(property).also { it.remove(key) }
      putObject(property, clone)
      saveValue(property, clone)
    }
  }

  fun stringSetAdd(property: String, value: String) {
    synchronized(_lock) {
      // A fresh copy each time also gives observers a new Set instance rather than a mutated old
      // one.
      val clone = getMutableStringSet(property).also { it.add(value) }
      _resourceProvider.putStringSet(property, clone)
      saveValue(property, clone)
    }
  }

  fun stringSetRemove(property: String, value: String) {
    synchronized(_lock) {
      val clone = getMutableStringSet(property).also { it.remove(value) }
      _resourceProvider.putStringSet(property, clone)
      saveValue(property, clone)
    }
  }
}
