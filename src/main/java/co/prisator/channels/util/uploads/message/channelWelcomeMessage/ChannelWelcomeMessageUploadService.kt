/*
 * Uploads a channel welcome message by reusing the generic message upload service, but it writes
 * the message into the channel document instead of a separate message document. The default data
 * manager keeps its statuses in its own metadata directory. A Gson TypeToken supplies the full
 * generic type needed to deserialize them. The channel update task is queued ahead of the
 * inherited tasks, and it advances the queue itself whether it writes or skips.
 */
package co.prisator.channels.util.uploads.message.channelWelcomeMessage

import android.content.Context

import co.prisator.channels.datalayer.channel.ChannelDao
import co.prisator.channels.datalayer.channel.ChannelRepository
import co.prisator.channels.datalayer.channel.ChannelRepositoryIntf
import co.prisator.channels.util.uploads.UploadQueue
import co.prisator.channels.util.uploads.UploadStatus
import co.prisator.channels.util.uploads.message.MessageUploadProgress
import co.prisator.channels.util.uploads.message.MessageUploadService
import co.prisator.channels.util.uploads.message.MessageUploadStatus
import co.prisator.channels.util.uploads.message.MessageUploadStatusDataManager

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.reflect.TypeToken

class ChannelWelcomeMessageUploadService(
    private val _context: Context,
    dataManager: MessageUploadStatusDataManager<ChannelWelcomeMessageUpload, MessageUploadStatus<ChannelWelcomeMessageUpload>> =
        MessageUploadStatusDataManager(
            _context,
            "channel_welcome_message_upload_metadata",
            object : TypeToken<MessageUploadStatus<ChannelWelcomeMessageUpload>>() {

            }.type
        ),
    private val _channelRepository: ChannelRepositoryIntf = ChannelRepository()
) : MessageUploadService<ChannelWelcomeMessageUpload, MessageUploadStatus<ChannelWelcomeMessageUpload>, MessageUploadProgress<MessageUploadStatus<ChannelWelcomeMessageUpload>, ChannelWelcomeMessageUpload>>(dataManager) {

    // Fetches the channel again and returns its stored welcome message, or null when the channel
    // can't be found.
    override suspend fun uploadedMessageSynchronous(uploadStatusMetadata: MessageUploadStatus<ChannelWelcomeMessageUpload>) =
        uploadStatusMetadata.uploadMetaData.channel.id
            .let { channelId -> _channelRepository.getChannelSynchronous(channelId) }
            ?.welcomeMessage

    // Returns false so the base service creates no separate message document.
    // updateChannelDocument writes the message into the channel instead.
    override fun shouldCreateMessageDocument(uploadStatusMetadata: MessageUploadStatus<ChannelWelcomeMessageUpload>) =
        false

    override fun addTasksToUploadQueue(uploadQueue: UploadQueue, uploadStatusMetadata: MessageUploadStatus<ChannelWelcomeMessageUpload>) {
        uploadQueue.addTask {
            updateChannelDocument(uploadStatusMetadata, uploadQueue)
        }

        // The parent's tasks are queued only after the channel update task.
        super.addTasksToUploadQueue(uploadQueue, uploadStatusMetadata)
    }

    override fun cacheVideo(path: String, upload: ChannelWelcomeMessageUpload) {
        itemCache.cacheVideo(upload.channelWelcomeMessage, path)
    }

    override fun createUploadProgressForMetadata(uploadStatusMetadata: MessageUploadStatus<ChannelWelcomeMessageUpload>) =
        MessageUploadProgress(uploadStatusMetadata)

    override fun createUploadStatus(uploadMetadata: ChannelWelcomeMessageUpload) =
        MessageUploadStatus(uploadMetadata)

    // Null because there is no standalone message document to point at.
    override fun messageDocument(uploadStatusMetadata: MessageUploadStatus<ChannelWelcomeMessageUpload>): DocumentReference? =
        null

    fun updateChannelDocument(uploadStatusMetadata: MessageUploadStatus<ChannelWelcomeMessageUpload>, uploadQueue: UploadQueue) {
        // Even when the documents status can't be started, the queue must still be advanced, or
        // the following tasks would never run.
        if (!uploadStatusMetadata.messageDocumentsStatus.canBeStarted) {
            uploadQueue.onNext()
            return
        }

        FirebaseFirestore.getInstance().runTransaction { t ->
            val channelDocument = ChannelDao.channelDocument(uploadStatusMetadata.channelId)

            // The transaction writes only the welcome_message field of the channel's document,
            // setting it to the message object.
            t.update(channelDocument, "welcome_message", uploadStatusMetadata.uploadMetaData.message)
        }.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                uploadStatusMetadata.messageDocumentsStatus = UploadStatus.COMPLETE
            } else {
                uploadStatusMetadata.messageDocumentsStatus = UploadStatus.FAILED
            }

            // The status is set before the queue moves on. The task's exception, which is null on
            // success, lets the queue react to a failure.
            uploadQueue.onNext(task.exception)
        }
    }
}
