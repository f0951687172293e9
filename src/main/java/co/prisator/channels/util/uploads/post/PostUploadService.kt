/*
 * Runs the post-specific steps of an upload that an UploadQueue drives one at a time, all reading
 * and updating the same post upload status object T. A step whose status cannot be started just
 * calls uploadQueue.onNext, so a queue re-run after partial progress skips finished work.
 * Otherwise the step marks its status, does its work and calls onNext, passing any error, to
 * advance the queue. The work is a Firestore transaction, a thumbnail or video upload, or a repair
 * read from the attachment repository. The overridden cacheVideo and generateThumbnail hooks
 * handle both the post message media and the video attachment.
 */
package co.prisator.channels.util.uploads.post

import co.prisator.channels.datalayer.attachment.AttachmentDao
import co.prisator.channels.datalayer.attachment.AttachmentRepositoryIntf
import co.prisator.channels.datalayer.postMessage.PostMessageRepositoryIntf
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.models.messages.VideoAttachmentWrapper
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.uploads.FirestoreUploadService
import co.prisator.channels.util.uploads.PostUploadsManager
import co.prisator.channels.util.uploads.UploadEvent
import co.prisator.channels.util.uploads.UploadQueue
import co.prisator.channels.util.uploads.UploadStatus

import com.google.firebase.firestore.FirebaseFirestore

import kotlinx.coroutines.launch

import java.io.IOException

/**
 * T carries the per-upload statuses and its metadata S, and P tracks running upload tasks per
 * upload id; the manager is handed to the base Firestore upload service as well.
 */
abstract class PostUploadService<T : PostUploadStatus<S>, S : PostUploadMetadata, P: PostUploadProgress<T, S>>(
        val postUploadsManager: PostUploadsManager<T, S>,
        val postMessageRepository: PostMessageRepositoryIntf,
        val attachmentRepository: AttachmentRepositoryIntf
) : FirestoreUploadService<T, P>(postUploadsManager) {

    /**
     * Resolved on first use, so the Firestore instance is not fetched until a transaction actually
     * runs.
     */
    val database by lazy { FirebaseFirestore.getInstance() }

    override fun clearUploads() {
        super.clearUploads()
        // The manager holds its own upload records, so clearing only the base service's state
        // would leave them behind.
        postUploadsManager.clearUploads()
    }

    /**
     * Create Firestore references for the post/attachment
     */
    fun createAttachmentReferences(postUploadStatus: T, uploadQueue: UploadQueue) {
        val uploadMetadata = postUploadStatus.uploadMetadata

        // Nothing to do when this step already ran or is not startable, or when the post has
        // neither a link nor a video attachment.
        if (!postUploadStatus.attachmentsDocumentsStatus.canBeStarted ||
                (uploadMetadata.linkAttachment == null && uploadMetadata.videoAttachment == null)) {
            uploadQueue.onNext()
            return
        }

        // Marked before the asynchronous transaction starts, so the status is not startable again
        // while it runs.
        postUploadStatus.attachmentsDocumentsStatus = UploadStatus.IN_PROGRESS
        // Firestore transactions need every read before any write, so both lookups run first and
        // both sets run after them.
        database.runTransaction { transaction ->
            val linkAttachmentDocument = uploadMetadata.linkAttachment?.let {
                val document = AttachmentDao.attachmentDocument(
                        uploadMetadata.channel.id, uploadMetadata.post.id,
                        uploadMetadata.postMessage.id, it.id
                )
                val snapshot = transaction.get(document)
                // Only a missing document yields a pair to write, so a retried transaction never
                // overwrites an attachment that is already stored.
                if (!snapshot.exists()) {
                    document to it
                } else null
            }
            val videoAttachmentDocument = uploadMetadata.videoAttachment?.let {
                val document = AttachmentDao.attachmentDocument(
                        uploadMetadata.channel.id, uploadMetadata.post.id,
                        uploadMetadata.postMessage.id, it.id
                )
                val snapshot = transaction.get(document)
                if (!snapshot.exists()) {
                    document to it
                } else null
            }

            linkAttachmentDocument?.let { transaction.set(it.first, it.second) }
            videoAttachmentDocument?.let { transaction.set(it.first, it.second) }
        }.addOnCompleteListener { task ->
            postUploadStatus.attachmentsDocumentsStatus = if (task.isSuccessful) {
                UploadStatus.COMPLETE
            } else UploadStatus.FAILED

            uploadQueue.onNext(task.exception)
        }
    }

    /**
     * Repairs the attachment upload statuses if they are out of sync with the stored attachment message.
     */
    fun ensureAttachmentMessageStatusIsCorrect(postUploadStatus: T, uploadQueue: UploadQueue) = serviceScope.launch {
        // If neither the thumbnail nor the video status can still be started, there is no status
        // that could be stale.
        if (!postUploadStatus.attachmentThumbnailStatus.canBeStarted &&
                !postUploadStatus.attachmentVideoStatus.canBeStarted
        ) {
            uploadQueue.onNext()
            return@launch
        }

        val uploadMetadata = postUploadStatus.uploadMetadata
        val videoAttachment = uploadMetadata.videoAttachment
        // Blocking read inside the coroutine; with no video attachment the id passed is null.
        val internalAttachment = attachmentRepository.getVideoAttachmentSynchronous(
                uploadMetadata.channel.id, uploadMetadata.post.id, uploadMetadata.postMessage.id,
                videoAttachment?.id
        )

        // A stored message that already reports an upload as done while the status says it can
        // still start means the two disagree. The status is set to COMPLETE and the mismatch is
        // logged with the channel, post, message ids and error data.
        internalAttachment?.message?.let { internalAttachmentMessage ->
            if (postUploadStatus.attachmentThumbnailStatus.canBeStarted && internalAttachmentMessage.thumbUploadComplete) {
                postUploadStatus.attachmentThumbnailStatus = UploadStatus.COMPLETE

                Log.error(
                        "PostUploadService", "Incorrect post message status",
                        PostUploadServiceException.mismatchedAttachmentThumbnailState,
                        mapOf(
                                ChannelsKey.CHANNEL_ID to uploadMetadata.channel.id,
                                ChannelsKey.POST_ID to uploadMetadata.post.id,
                                ChannelsKey.POST_MESSAGE_ID to uploadMetadata.postMessage.id,
                                ChannelsKey.ERROR_DATA to postUploadStatus.errorData
                        )
                )
            }

            // Same repair for the video: a finished video upload in the stored message overrides a
            // startable status.
            if (postUploadStatus.attachmentVideoStatus.canBeStarted && internalAttachmentMessage.videoUploadComplete) {
                postUploadStatus.attachmentVideoStatus = UploadStatus.COMPLETE

                Log.error(
                        "PostUploadService", "Incorrect post message status",
                        PostUploadServiceException.mismatchedAttachmentVideoState,
                        mapOf(
                                ChannelsKey.CHANNEL_ID to uploadMetadata.channel.id,
                                ChannelsKey.POST_ID to uploadMetadata.post.id,
                                ChannelsKey.POST_MESSAGE_ID to uploadMetadata.postMessage.id,
                                ChannelsKey.ERROR_DATA to postUploadStatus.errorData
                        )
                )
            }
        }

        // Reached whether or not anything was repaired, so the queue always moves on from this
        // step once the read returns.
        uploadQueue.onNext()
    }

    // region Upload Single Attachment Video

    /**
     * Upload the thumbnail of the attachment video
     */
    fun uploadAttachmentThumbnail(postUploadStatus: T, uploadQueue: UploadQueue) {
        if (!postUploadStatus.attachmentThumbnailStatus.canBeStarted) {
            uploadQueue.onNext()
            return
        }

        // Without video attachment upload metadata there is no thumbnail to upload, so the step is
        // marked COMPLETE instead.
        postUploadStatus.uploadMetadata.videoAttachmentUploadMetadata?.let { video ->
            try {
                // The status callback writes progress into attachmentThumbnailStatus and the
                // completion callback advances the queue. The returned task is attached to this
                // upload's progress entry only if one exists.
                uploadThumbnail(
                        postUploadStatus.id,
                        postUploadStatus.uploadMetadata.channel,
                        UploadEvent.MESSAGE_ATTACHMENT_VIDEO_THUMBNAIL,
                        video,
                        onStatus = { postUploadStatus.attachmentThumbnailStatus = it },
                        completion = { error: Throwable? -> uploadQueue.onNext(error) }
                ).also { task ->
                    uploadProgress[postUploadStatus.id]?.let { postUploadProgress ->
                        postUploadProgress.addAttachmentThumbTask(task)
                    }
                }
            } catch (e: Exception) {
                // A synchronous failure in starting the upload still advances the queue, carrying
                // the exception as its error.
                uploadQueue.onNext(e)
            }
        } ?: run {
            postUploadStatus.attachmentThumbnailStatus = UploadStatus.COMPLETE
            uploadQueue.onNext()
        }
    }

    /**
     * Upload a video for the attachment provided
     */
    fun uploadAttachmentVideo(postUploadStatus: T, uploadQueue: UploadQueue) {
        if (!postUploadStatus.attachmentVideoStatus.canBeStarted) {
            uploadQueue.onNext()
            return
        }

        // Mirrors the thumbnail step, but a synchronous exception from uploadVideo is not caught
        // here.
        postUploadStatus.uploadMetadata.videoAttachmentUploadMetadata?.let { video ->
            uploadVideo(
                    postUploadStatus.id,
                    postUploadStatus.uploadMetadata.channel,
                    UploadEvent.MESSAGE_ATTACHMENT_VIDEO,
                    video,
                    onStatus = { postUploadStatus.attachmentVideoStatus = it },
                    completion = { error: Throwable? ->
                        uploadQueue.onNext(error?.let { Log.error(this, "Failed to upload post attachment video", it) })
                    }
            ).also { task ->
                uploadProgress[postUploadStatus.id]?.let { postUploadProgress ->
                    postUploadProgress.addAttachmentVideoTask(task)
                }
            }
        } ?: run {
            // No attachment video to upload counts as done, so later steps see it as finished.
            postUploadStatus.attachmentVideoStatus = UploadStatus.COMPLETE
            uploadQueue.onNext()
        }
    }

    // endregion

    // region Upload Final Data
    override fun cacheVideo(uploadStatusMetadata: T) {
        // Caches the uploaded media under the local file URLs.
        val uploadMetadata = uploadStatusMetadata.uploadMetadata
        val postMessageUploadMetadata = uploadMetadata.postMessageUploadMetadata
        // The post message's own video is cached only when it has upload metadata.
        if (postMessageUploadMetadata != null) {
            val postMessageWrapper = PostMessageWrapper(
                    uploadMetadata.channel.id, uploadMetadata.post.id, uploadMetadata.postMessage
            )
            itemCache.cacheVideo(postMessageWrapper, postMessageUploadMetadata.videoFileUrl)

            // isPhoto is nullable, so only an explicit true caches the photo, and only if the
            // manager yields a photo URL for this metadata.
            if (uploadMetadata.postMessage.isPhoto == true) {
                postUploadsManager.photoUrl(postMessageUploadMetadata)?.let { photoUrl ->
                    itemCache.cacheImage(photoUrl, postMessageUploadMetadata.thumbnailCacheUrl)
                }
            }
        }

        val videoAttachment = uploadMetadata.videoAttachment
        val videoAttachmentUploadMetadata = uploadMetadata.videoAttachmentUploadMetadata
        // The attachment video needs both the attachment and its upload metadata to build the
        // cache entry and file URL.
        if (videoAttachment != null && videoAttachmentUploadMetadata != null) {
            itemCache.cacheVideo(
                    VideoAttachmentWrapper(uploadMetadata.channel.id, uploadMetadata.post.id, videoAttachment),
                    videoAttachmentUploadMetadata.videoFileUrl
            )
        }
    }

    /**
     * Generate thumbnails and generate a screenshot if it is not available
     */
    @Throws(IOException::class)
    override fun generateThumbnail(uploadStatusMetadata: T) {
        // Thumbnails are made for the message media and then the attachment video; an IOException
        // from the first stops the second.
        uploadStatusMetadata.uploadMetadata.postMessageUploadMetadata?.let { generateThumbnailIfNeeded(it) }
        uploadStatusMetadata.uploadMetadata.videoAttachmentUploadMetadata?.let { generateThumbnailIfNeeded(it) }
    }

    // endregion

    companion object
}
