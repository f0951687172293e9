/*
 * Builds a WelcomeCommentWrapper for a Message from either the comment's own key or its parent
 * welcome's key. Both paths copy only the channel and welcome IDs, and the message supplies the
 * rest.
 */
package co.prisator.channels.models.messages

import co.prisator.channels.datalayer.welcome.WelcomeKey
import co.prisator.channels.datalayer.welcomeComment.WelcomeCommentKey
import co.prisator.channels.models.Message

class WelcomeCommentWrapperProvider : MessageWrapperProvider<WelcomeCommentKey, WelcomeKey, WelcomeCommentWrapper> {
    override fun fromKey(key: WelcomeCommentKey, message: Message): WelcomeCommentWrapper =
        WelcomeCommentWrapper(key.channelId, key.welcomeId, message)

    override fun fromParentKey(parentKey: WelcomeKey, message: Message): WelcomeCommentWrapper =
        WelcomeCommentWrapper(parentKey.channelId, parentKey.welcomeId, message)
}
