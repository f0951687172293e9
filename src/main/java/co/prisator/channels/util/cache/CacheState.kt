/*
 * Cache item states, each carrying an identical string value.
 */
package co.prisator.channels.util.cache

enum class CacheState(val value: String) {
    MISSING("MISSING"),
    DOWNLOADED("DOWNLOADED"),
    DOWNLOADING("DOWNLOADING"),
    FAILED("FAILED"),
}
