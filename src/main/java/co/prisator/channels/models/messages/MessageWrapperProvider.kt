package co.prisator.channels.models.messages

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.models.Message

/**
 * Trivial interface to support converting a message object key (Either composite or Parent) and message into a MessageWrapper
 */
interface MessageWrapperProvider<Key : CompositeKey, in ParentKey : CompositeKey, out T : MessageWrapper> {
    /**
     * Builds a wrapper from the message's own key. `fromParentKey` builds one from the key of the
     * containing object.
     */
    fun fromKey(key: Key, message: Message): T
    fun fromParentKey(parentKey: ParentKey, message: Message): T
}
