/*
 * Stores and reads models through a ModelCache addressed only by each key's string form, so Key
 * and ParentKey matter here only through their key property. Single-value, latest and list calls
 * use the string as given. The per-user calls append the current user id to it. Saving a
 * QueryResult is not supported and logs a fatal error.
 */
package co.prisator.channels.datalayer

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.util.Log
import com.google.firebase.firestore.FirebaseFirestore

// Dao backed by an in-memory model cache
open class CompositeKeyDao<Model, Key : CompositeKey, ParentKey : CompositeKey>(
    val _modelCache: ModelCache<String, Model> = ModelCache()
) : DaoIntf<Model, Key, ParentKey> {
    private val database: FirebaseFirestore by lazy {
        FirebaseFirestore.getInstance()
    }

    override fun save(key: Key, value: Model?) {
        _modelCache.saveValue(key.key, value)
    }

    override fun saveAll(key: ParentKey, value: List<Model>) {
        _modelCache.saveListValue(key.key, value)
    }

    /**
     * Uses the same single-value cache call as save, keyed by the parent key string, and getLatest
     * reads it back the same way.
     */
    override fun saveLatest(key: ParentKey, value: Model?) {
        _modelCache.saveValue(key.key, value)
    }

    /**
     * A parent key string K and current user id U become "K.U", so each user gets a separate
     * latest value for the same parent.
     */
    override fun saveLatestForUser(key: ParentKey, value: Model?) {
        _modelCache.saveLatestForUserValue("${key.key}.${UserManager.currentUserId}", value)
    }

    override fun get(key: Key): LiveData<Model?> {
        return _modelCache.getValue(key.key)
    }

    override fun getAll(key: ParentKey): LiveData<List<Model>?> {
        return _modelCache.getListValue(key.key)
    }

    override fun getLatest(key: ParentKey): LiveData<Model?> {
        return _modelCache.getValue(key.key)
    }

    override fun getLatestForUser(key: ParentKey): LiveData<Model?> {
        return _modelCache.getLatestForUserValue("${key.key}.${UserManager.currentUserId}")
    }

    override fun save(values: QueryResult<Model>) {
        Log.fatal(this, "Model cache can't handle this!")
    }

}
