/*
 * Describes a key made of path segments plus extra info, whose string defaults to the joined
 * segments.
 */
package co.prisator.channels.datalayer

import co.prisator.channels.util.ChannelsKey

interface CompositeKey {
    val info: Map<ChannelsKey, Any>
    val key: String
        get() = segments.join()

    val segments: List<PathSegment>
}
