/*
 * A composite key that also carries a ChannelsFirebaseCallable named deleteCallable.
 */
package co.prisator.channels.datalayer

import co.prisator.channels.util.ChannelsFirebaseCallable

interface Deletable : CompositeKey {
    val deleteCallable: ChannelsFirebaseCallable
}
