/*
 * Builds PostMessageWrapper instances from either a full post-message key or a post key. Both keys
 * contribute only the channel and post ids, because the message id comes from the message.
 */
package co.prisator.channels.models.messages

import co.prisator.channels.datalayer.post.PostKey
import co.prisator.channels.datalayer.postMessage.PostMessageKey
import co.prisator.channels.models.Message

class PostMessageWrapperProvider : MessageWrapperProvider<PostMessageKey, PostKey, PostMessageWrapper> {
    override fun fromKey(key: PostMessageKey, message: Message): PostMessageWrapper {
        return PostMessageWrapper(key.channelId, key.postId, message)
    }

    override fun fromParentKey(parentKey: PostKey, message: Message): PostMessageWrapper {
        return PostMessageWrapper(parentKey.channelId, parentKey.postId, message)
    }
}
