/*
 * Keeps one MutableLiveData holder per key in three separate maps: single models, lists and
 * latest-for-user models, alongside two maps of Firestore listener registrations. The get methods
 * lazily create an empty holder so a caller can observe a key before any data arrives. The save
 * methods post into that same holder, so existing observers see the update. All map access goes
 * through one lock.
 */
package co.prisator.channels.datalayer

import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.ListenerRegistration

class ModelCache<T, Model> {
    private val _listeners: MutableMap<T, ListenerRegistration> = mutableMapOf()
    private val _listListeners: MutableMap<T, ListenerRegistration> = mutableMapOf()

    private val _cache: MutableMap<T, MutableLiveData<Model?>> = mutableMapOf()
    private val _listCache: MutableMap<T, MutableLiveData<List<Model>?>> = mutableMapOf()
    private val _latestForUserCache: MutableMap<T, MutableLiveData<Model?>> = mutableMapOf()

    /**
     * One lock guards all five maps, so a concurrent get and save on the same key cannot create
     * two different holders.
     */
    private val _lock = Any()

    /**
     * Returns the existing holder or stores a new one with no value set. For example, the first
     * call for "c1" creates the holder, and later calls for "c1" return that same instance.
     */
    internal fun getLatestForUserValue(key: T): MutableLiveData<Model?> {
        synchronized(_lock) {
            val responseValue = _latestForUserCache[key]

            if (responseValue == null) {
                val value = MutableLiveData<Model?>()
                _latestForUserCache[key] = value
                return value
            }

            return responseValue
        }
    }

    internal fun getListValue(key: T): MutableLiveData<List<Model>?> {
        synchronized(_lock) {
            val responseValue = _listCache[key]

            if (responseValue == null) {
                val value = MutableLiveData<List<Model>?>()
                _listCache[key] = value
                return value
            }

            return responseValue
        }
    }

    internal fun getValue(key: T): MutableLiveData<Model?> {
        synchronized(_lock) {
            val responseValue = _cache[key]

            if (responseValue == null) {
                val value = MutableLiveData<Model?>()
                _cache[key] = value
                return value
            }

            return responseValue
        }
    }

    /**
     * Removes every registration and then clears both listener maps. The three value maps are not
     * touched, so the holders and their last posted values remain.
     */
    internal fun removeAllListeners() {
        synchronized(_lock) {
            for (entry in _listeners) {
                entry.value.remove()
            }

            _listeners.clear()

            for (entry in _listListeners) {
                entry.value.remove()
            }

            _listListeners.clear()
        }
    }

    internal fun saveLatestForUserValue(key: T, value: Model?) {
        synchronized(_lock) {
            val responseValue = _latestForUserCache[key]
            if (responseValue == null) {
                val response = MutableLiveData<Model?>()
                // postValue can be called from any thread but sets the value later on the main
                // thread. The value is not yet readable right after this call, and if several
                // posts happen before dispatch, only the last is delivered.
                response.postValue(value)
                _latestForUserCache[key] = response
            } else {
                responseValue.postValue(value)
            }
        }
    }

    /**
     * The parameter is a non-null list, so a list holder only reads null before its first post.
     */
    internal fun saveListValue(key: T, value: List<Model>) {
        synchronized(_lock) {
            val responseValue = _listCache[key]
            if (responseValue == null) {
                val response = MutableLiveData<List<Model>?>()
                response.postValue(value)
                _listCache[key] = response
            } else {
                responseValue.postValue(value)
            }
        }
    }

    /**
     * A null value is posted too, so observers of this key receive null.
     */
    internal fun saveValue(key: T, value: Model?) {
        synchronized(_lock) {
            val responseValue = _cache[key]
            if (responseValue == null) {
                val response = MutableLiveData<Model?>()
                response.postValue(value)
                _cache[key] = response
            } else {
                responseValue.postValue(value)
            }
        }
    }
}
