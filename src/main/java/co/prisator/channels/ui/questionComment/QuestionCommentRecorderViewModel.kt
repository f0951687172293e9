/*
 * Recorder view model for video comments on one question. The base VideoRecorderViewModel is given
 * RecordContext.QUESTION_COMMENT, and the upload override hands the finished recording to the
 * app-wide upload service.
 */
package co.prisator.channels.ui.questionComment

import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.models.Question
import co.prisator.channels.models.messages.QuestionCommentWrapper
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.recorder.VideoRecorderViewModel
import co.prisator.channels.util.uploads.RecordContext
import co.prisator.channels.util.uploads.RecordingResult
import co.prisator.channels.util.uploads.message.questionComment.QuestionCommentUpload

/**
 * The [VideoRecorderViewModel] implementation for recording a Question Comment video.
 */
class QuestionCommentRecorderViewModel(channel: Channel,
                                       val _question: Question,
                                       resourceProvider: MainResourceProviderIntf,
                                       repositoryBundle: RepositoryBundleIntf): VideoRecorderViewModel(channel, resourceProvider, repositoryBundle, RecordContext.QUESTION_COMMENT) {

    /**
     * The message is wrapped with the channel id and the question id, and that wrapper and the
     * recording's video and photo paths go into a QuestionCommentUpload. Nothing is returned, so
     * any upload outcome has to come through the upload service.
     */
    override fun upload(message: Message, recordingResult: RecordingResult) {
        val wrapper = QuestionCommentWrapper(channel.id, _question.id, message)
        val upload = QuestionCommentUpload(channel, wrapper, recordingResult.filePath, recordingResult.photoPath)
        ChannelsApplicationManager.uploadService.upload(upload)
    }

}
