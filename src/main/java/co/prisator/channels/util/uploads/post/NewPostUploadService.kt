/*
 * Uploads a new post built from a draft by queuing a fixed run of steps on an UploadQueue for one
 * NewPostUploadStatus. Each step reads and writes that shared status, then calls onNext, with or
 * without an error, so the queue moves on. First the stored post message and attachment states are
 * checked against the local status. Then the post, post message and viewer documents are created,
 * and last the thumbnails and videos are uploaded. Share analytics are sent in a separate
 * coroutine and do not wait on the upload.
 */
package co.prisator.channels.util.uploads.post

import android.content.Context

import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.attachment.AttachmentRepository
import co.prisator.channels.datalayer.attachment.AttachmentRepositoryIntf
import co.prisator.channels.datalayer.channelMember.ChannelMemberRepository
import co.prisator.channels.datalayer.post.PostDao
import co.prisator.channels.datalayer.postMessage.PostMessageDao
import co.prisator.channels.datalayer.postMessage.PostMessageKey
import co.prisator.channels.datalayer.postMessage.PostMessageRepository
import co.prisator.channels.datalayer.postMessage.PostMessageRepositoryIntf
import co.prisator.channels.datalayer.viewer.ViewerDao
import co.prisator.channels.datalayer.viewer.ViewerKey
import co.prisator.channels.models.Channel
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.daysSince
import co.prisator.channels.util.uploads.UploadEvent
import co.prisator.channels.util.uploads.UploadQueue
import co.prisator.channels.util.uploads.UploadStatus

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Builds a NewPostUploadsManager from the context for the base class, and creates default
 * repositories when none are passed in.
 */
class NewPostUploadService(
    context: Context,
    postMessageRepository: PostMessageRepositoryIntf = PostMessageRepository(),
    attachmentRepository: AttachmentRepositoryIntf = AttachmentRepository()
) : PostUploadService<NewPostUploadStatus, NewPostUploadMetadata, NewPostUploadProgress>(
    NewPostUploadsManager(context),
    postMessageRepository,
    attachmentRepository
) {

    // Creates the post, post message and viewer documents only where they don't exist yet
    private fun createPostReferences(postUploadStatus: NewPostUploadStatus, uploadQueue: UploadQueue) {
        // When the step cannot be started it is skipped, but onNext is still called so the steps
        // queued after it run.
        if (!postUploadStatus.postDocumentsStatus.canBeStarted) {
            uploadQueue.onNext()
            return
        }

        // The status is set before the transaction starts, and the completion listener later
        // replaces it with COMPLETE or FAILED.
        postUploadStatus.postDocumentsStatus = UploadStatus.IN_PROGRESS
        val uploadMetadata = postUploadStatus.uploadMetadata

        database.runTransaction { transaction ->
            val postDocRef = PostDao.postDocument(
                uploadMetadata.channel.id,
                uploadMetadata.post.id
            )
            // All three documents are read before any write, because Firestore transactions need
            // every read to come before the writes.
            val postDocSnapshot = transaction.get(postDocRef)

            val postMessageDocRef = PostMessageDao.postMessageDocument(
                uploadMetadata.channel.id,
                uploadMetadata.post.id,
                uploadMetadata.postMessage.id
            )
            val postMessageDocSnapshot = transaction.get(postMessageDocRef)

            val postMessageKey = PostMessageKey(
                uploadMetadata.channel.id,
                uploadMetadata.post.id,
                uploadMetadata.postMessage.id
            )
            // The viewer document is keyed by the post message and the signed-in user's id, so
            // each user gets one viewer record per message.
            val viewerDocRef = ViewerDao.viewer(ViewerKey(postMessageKey, UserManager.currentUserId))
            val viewerDocSnapshot = transaction.get(viewerDocRef)

            // These existence checks let a retried upload create only the documents an earlier
            // attempt did not write, and never overwrite stored ones.
            if (!postDocSnapshot.exists()) {
                transaction.set(postDocRef, uploadMetadata.post)
            }

            if (!postMessageDocSnapshot.exists()) {
                transaction.set(postMessageDocRef, uploadMetadata.postMessage)
            }

            if (!viewerDocSnapshot.exists()) {
                transaction.set(viewerDocRef, uploadMetadata.viewer)
            }
        }.addOnCompleteListener { task ->
            postUploadStatus.postDocumentsStatus = if (task.isSuccessful) {
                UploadStatus.COMPLETE
            } else {
                UploadStatus.FAILED
            }

            // The exception is null when the task succeeds, so the queue goes on without an error,
            // and a failure hands the exception on.
            uploadQueue.onNext(task.exception)
        }
    }

    // Marks uploads as complete when the stored post message says they already finished
    private fun ensurePostMessageStatusIsCorrect(postUploadStatus: NewPostUploadStatus, uploadQueue: UploadQueue): Job {
        // Runs on serviceScope so the synchronous repository read below does not block the caller,
        // and the Job is returned to the queue task.
        return serviceScope.launch {
            // When neither media step can be started there is nothing to correct.
            if (!postUploadStatus.postMessageThumbnailStatus.canBeStarted &&
                !postUploadStatus.postMessageVideoStatus.canBeStarted
            ) {
                uploadQueue.onNext()
                return@launch
            }

            val uploadMetadata = postUploadStatus.uploadMetadata
            // The stored message is looked up by channel and post id only, and the post message id
            // is not passed.
            val postMessageWrapper = postMessageRepository.getPostMessageSynchronous(
                uploadMetadata.channel.id,
                uploadMetadata.post.id
            )
            val existingPostMessage = postMessageWrapper?.message

            // A null wrapper or message leaves both statuses as they are.
            if (existingPostMessage != null) {
                // Example: the local thumbnail status can still be started, but the stored message
                // says thumbUploadComplete. The status becomes COMPLETE so the thumbnail is not
                // uploaded again, and the mismatch is logged with the ids and error data.
                if (postUploadStatus.postMessageThumbnailStatus.canBeStarted &&
                    existingPostMessage.thumbUploadComplete
                ) {
                    postUploadStatus.postMessageThumbnailStatus = UploadStatus.COMPLETE
                    Log.error(
                        "NewPostUploadService",
                        "Incorrect post message status",
                        PostUploadServiceException.mismatchedMessageThumbnailState,
                        mapOf(
                            Pair(ChannelsKey.CHANNEL_ID, uploadMetadata.channel.id),
                            Pair(ChannelsKey.POST_ID, uploadMetadata.post.id),
                            Pair(ChannelsKey.POST_MESSAGE_ID, uploadMetadata.postMessage.id),
                            Pair(ChannelsKey.ERROR_DATA, postUploadStatus.errorData)
                        )
                    )
                }

                if (postUploadStatus.postMessageVideoStatus.canBeStarted &&
                    existingPostMessage.videoUploadComplete
                ) {
                    postUploadStatus.postMessageVideoStatus = UploadStatus.COMPLETE
                    Log.error(
                        "NewPostUploadService",
                        "Incorrect post message status",
                        PostUploadServiceException.mismatchedMessageVideoState,
                        mapOf(
                            Pair(ChannelsKey.CHANNEL_ID, uploadMetadata.channel.id),
                            Pair(ChannelsKey.POST_ID, uploadMetadata.post.id),
                            Pair(ChannelsKey.POST_MESSAGE_ID, uploadMetadata.postMessage.id),
                            Pair(ChannelsKey.ERROR_DATA, postUploadStatus.errorData)
                        )
                    )
                }
            }
            // Reached whether or not a status was changed, so the queue always moves past this
            // step.
            uploadQueue.onNext()
        }
    }

    /**
     * Looks up the current user's membership so its role, which may be null, can go into the share
     * event along with the draft id and its age in days.
     */
    private fun trackPostShare(channel: Channel, draft: NewPostDraft): Job {
        return serviceScope.launch {
            val channelMemberRepository = ChannelMemberRepository()
            val userChannelMember = channelMemberRepository.getCurrentUserChannelMemberSynchronous(channel)
            ChannelsAnalytics.postShare(
                channel,
                draft.id,
                draft.createdAt.daysSince(),
                userChannelMember?.role
            )
        }
    }

    /**
     * Tracking is launched right after the upload is queued, whatever the upload's outcome, and
     * onError is handed to the base upload.
     */
    fun uploadPost(draft: NewPostDraft, postDraftPath: String, channel: Channel, onError: ((Throwable?) -> Unit)?) {
        // A missing title becomes an empty title.
        val uploadMetadata = NewPostUploadMetadata(
            channel,
            draft.id,
            draft.title ?: "",
            draft.description,
            postDraftPath,
            draft.linkUrl,
            draft.videoAttachmentUri,
            draft.isPhoto,
            draft.photoUri
        )

        upload(NewPostUploadStatus(uploadMetadata), onError)
        trackPostShare(channel, draft)
    }

    private fun uploadPostMessageThumbnail(postUploadStatus: NewPostUploadStatus, uploadQueue: UploadQueue) {
        // Same skip rule as the other steps: the queue moves on without an error.
        if (!postUploadStatus.postMessageThumbnailStatus.canBeStarted) {
            uploadQueue.onNext()
            return
        }

        val uploadMetadata = postUploadStatus.uploadMetadata
        // With no post message media metadata there is nothing to upload, so the step fails by
        // giving the queue an error.
        if (uploadMetadata.postMessageUploadMetadata == null) {
            uploadQueue.onNext(Throwable("postMessageUploadMetadata is nil"))
            return
        }

        // An exception thrown while the thumbnail upload is being set up goes to the queue instead
        // of escaping. The status callback keeps postMessageThumbnailStatus current, and the error
        // callback moves the queue on.
        try {
            val task = uploadThumbnail(
                postUploadStatus.id,
                postUploadStatus.uploadMetadata.channel,
                UploadEvent.POST_VIDEO_THUMBNAIL,
                uploadMetadata.postMessageUploadMetadata,
                { status -> postUploadStatus.postMessageThumbnailStatus = status },
                { error -> uploadQueue.onNext(error) }
            )

            // The task is added to the progress tracker only if one is registered for this upload
            // id, and otherwise nothing is tracked.
            uploadProgress[postUploadStatus.id]?.addThumbTask(task)
        } catch (error: Exception) {
            uploadQueue.onNext(error)
        }
    }

    private fun uploadPostMessageVideo(postUploadStatus: NewPostUploadStatus, uploadQueue: UploadQueue) {
        if (!postUploadStatus.postMessageVideoStatus.canBeStarted) {
            uploadQueue.onNext()
            return
        }

        val uploadMetadata = postUploadStatus.uploadMetadata
        if (uploadMetadata.postMessageUploadMetadata == null) {
            uploadQueue.onNext(Throwable("postMessageUploadMetadata is nil"))
            return
        }

        // Unlike the thumbnail step, this call is not wrapped in try, so an exception thrown here
        // reaches the caller.
        val task = uploadVideo(
            postUploadStatus.id,
            postUploadStatus.uploadMetadata.channel,
            UploadEvent.POST_VIDEO,
            uploadMetadata.postMessageUploadMetadata,
            { status -> postUploadStatus.postMessageVideoStatus = status },
            { error -> uploadQueue.onNext(error) }
        )

        uploadProgress[postUploadStatus.id]?.addVideoTask(task)
    }

    /**
     * The order matters. The two status checks run first so steps already finished on the server
     * are marked COMPLETE and skipped. Documents are created before any media upload, and each
     * attachment's media goes before the post message media.
     */
    override fun addTasksToUploadQueue(uploadQueue: UploadQueue, uploadStatusMetadata: NewPostUploadStatus) {
        uploadQueue.addTask {
            ensurePostMessageStatusIsCorrect(uploadStatusMetadata, uploadQueue)
        }
        uploadQueue.addTask {
            ensureAttachmentMessageStatusIsCorrect(uploadStatusMetadata, uploadQueue)
        }
        uploadQueue.addTask {
            createPostReferences(uploadStatusMetadata, uploadQueue)
        }
        uploadQueue.addTask {
            createAttachmentReferences(uploadStatusMetadata, uploadQueue)
        }
        uploadQueue.addTask {
            uploadAttachmentThumbnail(uploadStatusMetadata, uploadQueue)
        }
        uploadQueue.addTask {
            uploadAttachmentVideo(uploadStatusMetadata, uploadQueue)
        }
        uploadQueue.addTask {
            uploadPostMessageThumbnail(uploadStatusMetadata, uploadQueue)
        }
        uploadQueue.addTask {
            uploadPostMessageVideo(uploadStatusMetadata, uploadQueue)
        }
    }

    /**
     * Each upload status gets its own progress object, which the upload steps add their thumbnail
     * and video tasks to.
     */
    override fun createUploadProgressForMetadata(uploadStatusMetadata: NewPostUploadStatus) =
        NewPostUploadProgress(uploadStatusMetadata)

    companion object
}
