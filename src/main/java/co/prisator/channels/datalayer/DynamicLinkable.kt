/*
 * Interface exposing keyed dynamic-link parameters, an optional short link and an optional
 * callable.
 */
package co.prisator.channels.datalayer

import co.prisator.channels.util.ChannelsFirebaseCallable
import co.prisator.channels.util.ChannelsKey

interface DynamicLinkable {
    val dynamicLinkParams: Map<ChannelsKey, Any>
    val shortLink: String?
    val dynamicLinkCallable: ChannelsFirebaseCallable?
}
