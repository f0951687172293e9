/*
 * Exposes the comment header title so that callers do not need an Android context.
 */
package co.prisator.channels.ui.commentReplies

interface CommentResourceProviderIntf {

    val headerTitle: String
}
