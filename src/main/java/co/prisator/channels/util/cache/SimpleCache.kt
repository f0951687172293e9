package co.prisator.channels.util.cache

/**
 * Simple in-memory caching class. Objects cached here will last as long as our process, which is usually a long time.
 */
class SimpleCache<Key, Value> {
    /**
     * There is no eviction. Adding an existing key replaces its value.
     */
    private val cache = HashMap<Key, Value>()

    /**
     * The value comes first, then the key.
     */
    fun add(value: Value, key: Key) {
        cache[key] = value
    }

    fun get(key: Key): Value? {
        return cache[key]
    }
}
