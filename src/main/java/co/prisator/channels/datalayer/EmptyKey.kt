/*
 * A CompositeKey with no path segments, an empty key string and an empty info map.
 */
package co.prisator.channels.datalayer

import co.prisator.channels.util.ChannelsKey

class EmptyKey : CompositeKey {
    override val segments: List<PathSegment> = listOf()

    override val key: String
        get() = ""

    override val info: Map<ChannelsKey, Any>
        get() = mapOf()
}
