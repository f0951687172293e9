/*
 * Records a video reply to a specific welcome by reusing the generic recorder with the
 * welcome-comment record context. When the parent hands over a finished recording, the message is
 * wrapped with the channel and welcome ids. It is then queued as an upload on the app-wide upload
 * service.
 */
package co.prisator.channels.ui.welcome

import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.WelcomeCommentWrapper
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.recorder.VideoRecorderViewModel
import co.prisator.channels.util.uploads.RecordContext
import co.prisator.channels.util.uploads.RecordingResult
import co.prisator.channels.util.uploads.message.welcomeComment.WelcomeCommentUpload

class WelcomeCommentRecorderViewModel(channel: Channel,
                                      private val welcomeId: String,
                                      resourceProvider: MainResourceProviderIntf,
                                      repositoryBundle: RepositoryBundleIntf) :
    VideoRecorderViewModel(channel,
        resourceProvider,
        repositoryBundle,
        RecordContext.WELCOME_COMMENT) {

    /**
     * The wrapper ties the message to channel.id and welcomeId, and the recording supplies both
     * the video file path and the photo path. The upload is handed off without waiting for it to
     * finish.
     */
    override fun upload(message: Message, recordingResult: RecordingResult) {
        val wrapper = WelcomeCommentWrapper(channel.id, welcomeId, message)
        val welcomeCommentUpload = WelcomeCommentUpload(channel,
            welcomeId,
            wrapper,
            recordingResult.filePath,
            recordingResult.photoPath)
        ChannelsApplicationManager.uploadService.upload(welcomeCommentUpload)
    }
}
