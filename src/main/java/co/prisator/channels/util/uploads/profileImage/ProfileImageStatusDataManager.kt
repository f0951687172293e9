/*
 * Persists profile image upload statuses through a VideoManager under the profile_image_uploads
 * name and publishes them as LiveData. Each save or delete writes through the VideoManager and
 * then reloads every stored status into the LiveData, so observers always see the persisted list.
 * Image files are kept in a ChannelsMediaManager. photoUrl prefers the local media copy and falls
 * back to the remote thumbnail URL.
 */
package co.prisator.channels.util.uploads.profileImage

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.util.getFileName
import co.prisator.channels.util.generateUUID
import co.prisator.channels.util.uploads.ImageUploadMetadata
import co.prisator.channels.util.uploads.UploadStatusDataManager
import co.prisator.channels.util.videoPersistence.ChannelsMediaManager
import co.prisator.channels.util.videoPersistence.VideoManager
import java.io.File
import java.lang.reflect.Type

class ProfileImageStatusDataManager(
    private val _context: Context,
    private val type: Type,
    private val _mediaManager: ChannelsMediaManager = ChannelsApplicationManager.channelsMediaManager
) : UploadStatusDataManager<ProfileImageUploadStatus> {

    private val _videoManager = VideoManager(_context, "profile_image_uploads")

    /**
     * Starts empty, and nothing is loaded until refreshUploadsLiveData runs.
     */
    private val _uploads: MutableLiveData<List<ProfileImageUploadStatus>> = MutableLiveData(emptyList())
    override val uploads: LiveData<List<ProfileImageUploadStatus>> = _uploads

    override fun incompleteUploads(): List<ProfileImageUploadStatus> {
        // Reads every stored record and deserializes it with the Type given to the constructor.
        return _videoManager.getAllVideoMetadata(type)
    }

    // Moves the image into the media directory under a new UUID name, keeping its extension
    fun moveToMediaManager(profileImagePath: String): String? {
        val uri = Uri.parse(profileImagePath) ?: return null
        // Returns null when the file name can't be resolved from the URI.
        val extension = uri.getFileName(_context)?.substringAfterLast(".") ?: return null
        val targetName = "${generateUUID()}.$extension"
        val mediaUri = _mediaManager.moveToMediaDirectory(profileImagePath, targetName)
        return mediaUri?.path
    }

    /**
     * Storage names carry an "<uploadId>/" prefix that local media file names lack. For example,
     * thumbnail name u1/x.jpg with id u1 looks up the local file x.jpg.
     */
    override fun photoUrl(uploadMetadata: ImageUploadMetadata): String {
        val thumbnailName = uploadMetadata.thumbnailName
        // A null id gives the prefix "/".
        val id = uploadMetadata.uploadId ?: ""
        val prefix = "$id/"
        val localFileName = if (thumbnailName.startsWith(prefix)) {
            thumbnailName.removePrefix(prefix)
        } else {
            thumbnailName
        }
        return _mediaManager.getMedia(localFileName)?.path ?: uploadMetadata.thumbnailFileUrl
    }

    fun refreshUploadsLiveData() {
        // LiveData.setValue must run on the main thread, so save and delete must be called there
        // too.
        _uploads.value = incompleteUploads()
    }

    override fun delete(uploadStatusMetadata: ProfileImageUploadStatus) {
        _videoManager.delete(uploadStatusMetadata)
        // Strips the same id prefix as photoUrl to find the local file to remove.
        _mediaManager.deleteMedia(uploadStatusMetadata.uploadMetadata.thumbnailName.removePrefix("${uploadStatusMetadata.uploadMetadata.uploadId ?: ""}/"))
        refreshUploadsLiveData()
    }

    override fun save(uploadStatusMetadata: ProfileImageUploadStatus) {
        _videoManager.save(uploadStatusMetadata)
        refreshUploadsLiveData()
    }
}
