/*
 * Sends a channel member's new profile image through the shared Firestore upload base class and
 * supplies the profile-specific steps. A caller passes a local image path. The data manager moves
 * that file, the new path is wrapped in a ProfileImageUploadStatus, and the status is handed to
 * the inherited upload. For each status, three tasks are queued in a fixed order: cache the
 * current photo under the member's thumbnail cache URL, record last activity in the channel, then
 * upload the image as a thumbnail. Each task has to call onNext on the queue, passing any error,
 * or the next task cannot proceed.
 */
package co.prisator.channels.util.uploads.profileImage

import android.content.Context
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.util.Log
import co.prisator.channels.util.cache.CacheableChannelMember
import co.prisator.channels.util.cache.ItemCacheIntf
import co.prisator.channels.util.uploads.FirestoreUploadService
import co.prisator.channels.util.uploads.UploadEvent
import co.prisator.channels.util.uploads.UploadQueue
import co.prisator.channels.util.uploads.UploadStatus
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProfileImageUploadService(
    context: Context,
    private val _dataManager: ProfileImageStatusDataManager = ProfileImageStatusDataManager(
        context,
        object : TypeToken<ProfileImageUploadStatus>() {}.type
    ),
    private val _repositoryBundle: RepositoryBundleIntf = RepositoryBundle(),
    private val _itemCache: ItemCacheIntf = ChannelsApplicationManager.itemCache
) : FirestoreUploadService<ProfileImageUploadStatus, ProfileImageUploadProgress>(
    _dataManager
) {

    companion object {
        private const val LOGTAG = "ProfileImageUploadService"
    }

    // When the data manager finds no current photo URL, nothing is cached. Otherwise the old photo
    // is cached under the cache URL of the upload's own file reference.
    override fun cacheVideo(uploadStatusMetadata: ProfileImageUploadStatus) {
        val oldPhotoUrl = _dataManager.photoUrl(uploadStatusMetadata.uploadMetadata) ?: return
        _itemCache.cacheImage(
            oldPhotoUrl,
            uploadStatusMetadata.uploadMetadata.getFileReference().cacheUrl
        )
    }

    fun upload(channel: Channel, channelMember: ChannelMember, profileImagePath: String) {
        // The file is moved before anything else. A null result means the move failed, so the
        // upload is dropped and only a log entry remains.
        val updatedPath = _dataManager.moveToMediaManager(profileImagePath)
        if (updatedPath == null) {
            Log.error(LOGTAG, "Problem moving file $profileImagePath")
            return
        }
        upload(ProfileImageUploadStatus(channel, channelMember, updatedPath))
    }

    override fun createUploadProgressForMetadata(uploadStatusMetadata: ProfileImageUploadStatus): ProfileImageUploadProgress {
        return ProfileImageUploadProgress()
    }

    // Left empty, so profile images get no separate thumbnail generation before the queued tasks.
    override fun generateThumbnail(uploadStatusMetadata: ProfileImageUploadStatus) {}

    override fun addTasksToUploadQueue(
        uploadQueue: UploadQueue,
        uploadStatusMetadata: ProfileImageUploadStatus
    ) {
        uploadQueue.addTask { cacheUnderOldName(uploadStatusMetadata, uploadQueue) }
        uploadQueue.addTask { updateLastActive(uploadStatusMetadata, uploadQueue) }
        uploadQueue.addTask { uploadProfileImage(uploadStatusMetadata, uploadQueue) }
    }

    fun cacheUnderOldName(
        uploadStatusMetadata: ProfileImageUploadStatus,
        uploadQueue: UploadQueue
    ): Job {
        // Runs in serviceScope, and every exit path calls onNext. A missing membership or photo
        // URL therefore skips the caching without stalling the queue.
        return serviceScope.launch {
            val membership =
                _repositoryBundle.channelMemberRepository.getCurrentUserChannelMemberSynchronous(
                    uploadStatusMetadata.uploadMetadata.channel
                )
            if (membership == null) {
                uploadQueue.onNext()
                return@launch
            }

            val oldPhotoUrl =
                _dataManager.photoUrl(uploadStatusMetadata.uploadMetadata)
            if (oldPhotoUrl == null) {
                uploadQueue.onNext()
                return@launch
            }

            // The cache key comes from the channel id and the current membership, so the old photo
            // lands at that member's thumbnail cache URL.
            val cacheableMember = CacheableChannelMember(
                uploadStatusMetadata.channelId,
                membership
            )
            _itemCache.cacheImage(
                oldPhotoUrl, cacheableMember.imageCacheItem.thumbFileReference
                    .cacheUrl
            )
            uploadQueue.onNext()
        }
    }

    fun updateLastActive(
        uploadStatusMetadata: ProfileImageUploadStatus,
        uploadQueue: UploadQueue
    ) {
        _repositoryBundle.channelMemberRepository
            .updateUserLastActive(uploadStatusMetadata.uploadMetadata.channel)
        // Advances the queue with no error as soon as the last-active call returns.
        uploadQueue.onNext()
    }

    fun uploadProfileImage(
        uploadStatusMetadata: ProfileImageUploadStatus,
        uploadQueue: UploadQueue
    ) {
        // If the file status cannot be started, this step is skipped and the queue advances.
        // Otherwise each status reported by the upload is written back into fileUploadStatus, and
        // the completion callback forwards its throwable, possibly null, to onNext.
        if (uploadStatusMetadata.fileUploadStatus.canBeStarted) {
            val uploadMetadata = uploadStatusMetadata.uploadMetadata
            try {
                // The returned task is attached to this id's progress object only if one exists in
                // uploadProgress; with no entry the task is not tracked.
                val task = uploadThumbnail(
                    uploadStatusMetadata.id, uploadMetadata.channel,
                    UploadEvent.PROFILE_PHOTO,
                    uploadMetadata,
                    { uploadStatus: UploadStatus ->
                        uploadStatusMetadata.fileUploadStatus =
                            uploadStatus
                    },
                    { queueItemCompletionHandler: Throwable? ->
                        uploadQueue.onNext(
                            queueItemCompletionHandler
                        )
                    })

                (uploadProgress[uploadStatusMetadata.id] as ProfileImageUploadProgress?)?.addThumbnailTask(
                    task
                )
            } catch (e: Exception) {
                // An exception thrown while starting the upload is passed to the queue instead of
                // propagating, so the queue learns of the failure.
                uploadQueue.onNext(e)
            }
        } else {
            uploadQueue.onNext()
        }
    }
}
