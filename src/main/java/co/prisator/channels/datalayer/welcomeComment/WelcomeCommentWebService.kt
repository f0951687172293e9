/*
 * Deletes a welcome comment by calling a server-side callable function rather than writing to
 * Firestore directly. The inherited WebService does the reads using Message and
 * WelcomeCommentQueryBuilder. The callback reports only success or failure, and failures are also
 * logged with the request parameters.
 */
package co.prisator.channels.datalayer.welcomeComment

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.welcome.WelcomeKey
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.WelcomeCommentWrapper
import co.prisator.channels.util.ChannelsFirebaseCallable
import co.prisator.channels.util.ChannelsFirebaseFunctions
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log

class WelcomeCommentWebService : WebService<Message, WelcomeCommentKey, WelcomeKey, WelcomeCommentQueryBuilder>(Message::class.java, WelcomeCommentQueryBuilder()), WelcomeCommentWebServiceIntf {

    override fun deleteWelcomeComment(welcomeComment: WelcomeCommentWrapper, completionHandler: (success: Boolean) -> Unit) {
        val params = mapOf(
                ChannelsKey.CHANNEL_ID to welcomeComment.channelId,
                ChannelsKey.WELCOME_ID to welcomeComment.welcomeId,
                ChannelsKey.MESSAGE_ID to welcomeComment.messageId,
                ChannelsKey.VIDEO_NAME to (welcomeComment.message.videoName ?: "unknown")
        )

        // The callback receives a result. On failure, the full params map is logged, and then the
        // handler is always called with true or false.
        ChannelsFirebaseFunctions.call(ChannelsFirebaseCallable.DELETE_WELCOME_COMMENT, params) { success ->
            if (success.isFailure) {
                Log.error(this, "Failed to delete welcome comment", null, params)
            }
            completionHandler(success.isSuccess)
        }
    }
}
