/*
 * Pushes the edits made to an already published post to the backend as a series of queued steps
 * whose progress is kept in status fields. uploadModifiedPost packs the draft and the chosen
 * modifications into an ExistingPostUploadStatus and passes it to the inherited upload, which gets
 * its steps from addTasksToUploadQueue. Each step first checks its own status field and skips when
 * that field says it cannot be started. Otherwise it does its work or marks itself COMPLETE when
 * the modifications set needs nothing. It then calls queue.onNext with any error, or hands the
 * queue to createAttachmentReferences.
 */
package co.prisator.channels.util.uploads.post

import android.content.Context

import co.prisator.channels.datalayer.attachment.AttachmentRepository
import co.prisator.channels.datalayer.attachment.AttachmentRepositoryIntf
import co.prisator.channels.datalayer.post.PostDao
import co.prisator.channels.datalayer.postMessage.PostMessageRepository
import co.prisator.channels.datalayer.postMessage.PostMessageRepositoryIntf
import co.prisator.channels.models.Attachment
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Post
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.ui.postDraft.ExistingPostDraftModification
import co.prisator.channels.util.ChannelsError
import co.prisator.channels.util.Log
import co.prisator.channels.util.uploads.UploadQueue
import co.prisator.channels.util.uploads.UploadStatus

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Transaction

/**
 * Staged uploads are kept by an ExistingPostUploadsManager built from the context, and the two
 * repositories default to concrete implementations unless others are passed in.
 */
class ExistingPostUploadService(
    context: Context,
    postMessageRepository: PostMessageRepositoryIntf = PostMessageRepository(),
    attachmentRepository: AttachmentRepositoryIntf = AttachmentRepository()
) :
    PostUploadService<ExistingPostUploadStatus, ExistingPostUploadMetadata, ExistingPostUploadProgress>(
        ExistingPostUploadsManager(context),
        postMessageRepository,
        attachmentRepository
    ) {

    fun uploadModifiedPost(
        modifications: Set<ExistingPostDraftModification>,
        channel: Channel,
        post: Post,
        postMessage: PostMessageWrapper,
        originalLinkAttachment: Attachment?,
        originalVideoAttachment: Attachment?,
        draft: ExistingPostDraft,
        completion: Function1<Throwable?, Unit>?
    ) {
        // A null draft title becomes an empty string, while a null description stays null and is
        // written as null if MODIFIED_DESCRIPTION is set.
        val metadata = ExistingPostUploadMetadata(
            modifications,
            channel,
            post,
            postMessage.message,
            draft.title ?: "",
            draft.description,
            originalLinkAttachment,
            originalVideoAttachment,
            draft.linkUrl,
            draft.videoAttachmentUri
        )

        upload(ExistingPostUploadStatus(metadata), completion)
    }

    /**
     * The steps are queued in a fixed order: message status check, title and description, new
     * attachment documents, removal of the old link and then the old video, and media uploads
     * last. New attachment documents are queued before the originals they replace are deleted.
     */
    override fun addTasksToUploadQueue(
        uploadQueue: UploadQueue,
        uploadStatusMetadata: ExistingPostUploadStatus
    ) {
        val self: ExistingPostUploadService = this
        uploadQueue.addTask {
            self.ensureAttachmentMessageStatusIsCorrect(
                uploadStatusMetadata,
                uploadQueue
            )
        }
        uploadQueue.addTask {
            self.updateTitleAndDescriptionIfNeeded(
                uploadStatusMetadata,
                uploadQueue
            )
        }
        uploadQueue.addTask {
            self.createAttachmentsIfNeeded(
                uploadStatusMetadata,
                uploadQueue
            )
        }
        uploadQueue.addTask {
            self.destroyLinkAttachmentIfNeeded(
                uploadStatusMetadata,
                uploadQueue
            )
        }
        uploadQueue.addTask {
            self.destroyVideoAttachmentIfNeeded(
                uploadStatusMetadata,
                uploadQueue
            )
        }
        uploadQueue.addTask {
            self.uploadAttachmentThumbnail(
                uploadStatusMetadata,
                uploadQueue
            )
        }
        uploadQueue.addTask {
            self.uploadAttachmentVideo(
                uploadStatusMetadata,
                uploadQueue
            )
        }
    }

    override fun createUploadProgressForMetadata(uploadStatusMetadata: ExistingPostUploadStatus): ExistingPostUploadProgress {
        return ExistingPostUploadProgress(uploadStatusMetadata)
    }

    fun updateTitleAndDescriptionIfNeeded(
        uploadStatus: ExistingPostUploadStatus,
        queue: UploadQueue
    ) {
        // A step that cannot be started leaves its status untouched and only advances the queue.
        if (!uploadStatus.postUpdateTitleAndDescriptionStatus.canBeStarted) {
            queue.onNext()
            return
        }

        val metadata = uploadStatus.uploadMetadata
        val modifications = metadata.modifications
        // Only modified fields go into the update, for example a set holding just MODIFIED_TITLE
        // gives the map {"title": title}, so untouched fields on the post document are not
        // overwritten.
        val obj: MutableMap<String, Any?> = HashMap<String, Any?>()

        if (modifications.contains(ExistingPostDraftModification.MODIFIED_TITLE)) {
            obj.put("title", metadata.title)
        }

        if (modifications.contains(ExistingPostDraftModification.MODIFIED_DESCRIPTION)) {
            obj.put("description", metadata.description)
        }

        // With neither field modified there is nothing to write, so the step counts as done
        // without a network call.
        if (obj.isEmpty()) {
            uploadStatus.postUpdateTitleAndDescriptionStatus = UploadStatus.COMPLETE
            queue.onNext()
            return
        }

        // Applies the partial map to the post document inside a Firestore transaction; the
        // returned Transaction object is not used.
        FirebaseFirestore.getInstance()
            .runTransaction(object : Transaction.Function<Transaction> {
                override fun apply(transaction: Transaction): Transaction {
                    val postDoc = PostDao.postDocument(
                        metadata.channel.id,
                        metadata.post.id
                    )
                    return transaction.update(postDoc, obj)
                }
            })
            .addOnCompleteListener { result ->
                uploadStatus.postUpdateTitleAndDescriptionStatus =
                    if (result.exception == null) UploadStatus.COMPLETE else UploadStatus.FAILED
                // The status is set before advancing, so a FAILED value is already recorded when
                // the queue receives the exception.
                queue.onNext(result.exception)
            }
    }

    fun createAttachmentsIfNeeded(
        uploadStatus: ExistingPostUploadStatus,
        queue: UploadQueue
    ) {
        if (!uploadStatus.attachmentsDocumentsStatus.canBeStarted) {
            queue.onNext()
            return
        }

        val modifications = uploadStatus.uploadMetadata.modifications
        // A new attachment document is needed only when the link or video was modified; a pure
        // deletion creates nothing.
        val createdAttachment =
            modifications.contains(ExistingPostDraftModification.MODIFIED_LINK_ATTACHMENT) ||
                    modifications.contains(ExistingPostDraftModification.MODIFIED_VIDEO_ATTACHMENT)
        if (!createdAttachment) {
            uploadStatus.attachmentsDocumentsStatus = UploadStatus.COMPLETE
            queue.onNext()
            return
        }

        // From here createAttachmentReferences takes over the queue and this step's status.
        createAttachmentReferences(uploadStatus, queue)
    }

    fun destroyLinkAttachmentIfNeeded(
        uploadStatus: ExistingPostUploadStatus,
        queue: UploadQueue
    ) {
        if (!uploadStatus.deleteLinkAttachmentStatus.canBeStarted) {
            queue.onNext()
        } else {
            val metadata = uploadStatus.uploadMetadata
            val modifications = metadata.modifications
            val originalAttachment = metadata.originalLinkAttachment
            // By operator precedence this reads (neither deleted nor modified) or no original, so
            // deletion runs only when the link was deleted or replaced and an original exists. For
            // example, MODIFIED_LINK_ATTACHMENT with a non-null original deletes the old link,
            // while DELETED_LINK_ATTACHMENT with a null original just marks COMPLETE.
            if (!modifications.contains(ExistingPostDraftModification.DELETED_LINK_ATTACHMENT) && !modifications.contains(
                    ExistingPostDraftModification.MODIFIED_LINK_ATTACHMENT
                ) || originalAttachment == null
            ) {
                uploadStatus.deleteLinkAttachmentStatus = UploadStatus.COMPLETE
                queue.onNext()
            } else {
                this.destroyAttachment(
                    originalAttachment,
                    metadata,
                    object : (UploadStatus, ChannelsError?) -> Unit {
                        override fun invoke(status: UploadStatus, error: ChannelsError?) {
                            uploadStatus.deleteLinkAttachmentStatus = status
                            queue.onNext(error)
                        }
                    })
            }
        }
    }

    fun destroyVideoAttachmentIfNeeded(
        uploadStatus: ExistingPostUploadStatus,
        queue: UploadQueue
    ) {
        if (!uploadStatus.deleteVideoAttachmentStatus.canBeStarted) {
            queue.onNext()
        } else {
            val metadata = uploadStatus.uploadMetadata
            val modifications = metadata.modifications
            val originalAttachment = metadata.originalVideoAttachment
            // Same rule as for the link: the original video is deleted only when it was deleted or
            // replaced and exists.
            if (!modifications.contains(ExistingPostDraftModification.DELETED_VIDEO_ATTACHMENT) && !modifications.contains(
                    ExistingPostDraftModification.MODIFIED_VIDEO_ATTACHMENT
                ) || originalAttachment == null
            ) {
                uploadStatus.deleteVideoAttachmentStatus = UploadStatus.COMPLETE
                queue.onNext()
            } else {
                this.destroyAttachment(
                    originalAttachment,
                    metadata,
                    object : (UploadStatus, ChannelsError?) -> Unit {
                        override fun invoke(status: UploadStatus, error: ChannelsError?) {
                            uploadStatus.deleteVideoAttachmentStatus = status
                            queue.onNext(error)
                        }
                    })
            }
        }
    }

    /**
     * Deletes one attachment of the post through the repository and turns the callback's Throwable
     * into COMPLETE or FAILED plus an optional ChannelsError for the caller. The completion runs
     * inside the repository's callback, so the caller's status is set only after the delete
     * finishes.
     */
    fun destroyAttachment(
        attachment: Attachment,
        metadata: ExistingPostUploadMetadata,
        completion: (UploadStatus, ChannelsError?) -> Unit
    ) {
        attachmentRepository.deleteAttachment(
            attachment,
            metadata.channel.id,
            metadata.post.id
        ) { error: Throwable? ->
            val destroyStatus =
                if (error == null) UploadStatus.COMPLETE else UploadStatus.FAILED

            // The log label is "video" for anything that is not a link attachment.
            val attachmentType =
                if (attachment.isLinkAttachment) "link" else "video"

            // Create message for failed or successful attempt
            var channelsError: ChannelsError? = null
            if (destroyStatus == UploadStatus.FAILED) {
                // Only the original error's message is carried into the new Throwable, and the
                // ChannelsError returned by Log.error is what reaches the completion and then
                // queue.onNext.
                channelsError = Log.error(
                    this,
                    "Failed to delete $attachmentType attachment",
                    Throwable(error?.message)
                )
            } else {
                Log.info(this, "Successfully deleted $attachmentType attachment")
            }

            completion(destroyStatus, channelsError)
        }

    }

}
