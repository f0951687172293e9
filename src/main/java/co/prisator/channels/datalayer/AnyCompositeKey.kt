/*
 * Wraps any CompositeKey and forwards its info and segments, so the default key is still built
 * from the wrapped segments.
 */
package co.prisator.channels.datalayer

import co.prisator.channels.util.ChannelsKey

data class AnyCompositeKey(val _compositeKey: CompositeKey) : CompositeKey {
    override val info: Map<ChannelsKey, Any>
        get() = _compositeKey.info
    override val segments: List<PathSegment>
        get() = _compositeKey.segments
}
