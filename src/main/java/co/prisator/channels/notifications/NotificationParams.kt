/*
 * Holds a push payload's fields. Only type is required, and every other field defaults to null, so
 * callers set just the ids their push carries.
 */
package co.prisator.channels.notifications

data class NotificationParams(
    val type: String?,
    val channelId: String? = null,
    val postId: String? = null,
    val messageId: String? = null,
    val replyId: String? = null,
    val joinedUserId: String? = null,
    val questionId: String? = null,
    val welcomeId: String? = null,
    val extraId: String? = null,
    val appreciationId: String? = null,
    val mediaUrl: String? = null,
    val pushId: String? = null
)
