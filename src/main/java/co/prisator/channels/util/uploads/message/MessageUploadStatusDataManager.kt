/*
 * Persists message upload statuses through a VideoManager tied to the given metadata directory
 * name, and mirrors the stored records into a LiveData list. Each save or delete writes to the
 * store first and then reloads every stored record, deserialized with the given type, so observers
 * see the store as it stands after the change. A delete also asks the media manager to remove the
 * video, removes document media when the status is a DocumentUploadMetadata, and deletes the
 * thumbnail file.
 */
package co.prisator.channels.util.uploads.message

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.util.uploads.DocumentUploadMetadata
import co.prisator.channels.util.uploads.ImageUploadMetadata
import co.prisator.channels.util.uploads.UploadStatusDataManager
import co.prisator.channels.util.uploads.VideoUploadMetadata
import co.prisator.channels.util.videoPersistence.ChannelsMediaManager
import co.prisator.channels.util.videoPersistence.VideoManager

import java.io.File
import java.lang.reflect.Type

open class MessageUploadStatusDataManager<MessageType : MessageUploadMetadata, T : MessageUploadStatus<MessageType>>(
    private val _context: Context,
    metadataDirectoryName: String,
    val type: Type,
    private val _mediaManager: ChannelsMediaManager = ChannelsApplicationManager.channelsMediaManager
) : UploadStatusDataManager<T> {
    private val TAG = MessageUploadStatusDataManager::class.java.simpleName

    override val uploads: LiveData<List<T>>
        get() = _uploads

    val videoManager: VideoManager =
        VideoManager(
            _context,
            metadataDirectoryName
        )

    private val _uploads = MutableLiveData<List<T>>(listOf())

    override fun incompleteUploads(): List<T> {
        return videoManager.getAllVideoMetadata(type)
    }

    override fun save(uploadStatusMetadata: T) {
        videoManager.save(uploadStatusMetadata)

        refreshUploadsLiveData()
    }

    override fun delete(uploadStatusMetadata: T) {
        videoManager.delete(uploadStatusMetadata)

        // clean up uploaded video
        _mediaManager.deleteMedia(uploadStatusMetadata.videoName)

        // clean up documents
        if (uploadStatusMetadata is DocumentUploadMetadata) {
            deleteDocumentMedia(uploadStatusMetadata)
        }

        // clean up the photo
        val photoUrl = photoUrl(uploadStatusMetadata.uploadMetaData.uploadMetadata)
        // photoUrl gives either the local media path or the metadata's thumbnailFileUrl.
        // File.delete returns false rather than throwing when nothing is at that path.
        val photoFile = File(photoUrl)
        photoFile.delete()

        refreshUploadsLiveData()
    }

    /**
     * Returns null when the media manager has no file for the video name. Unlike photoUrl, it
     * doesn't check that the file exists.
     */
    open fun videoUrl(uploadMetadata: VideoUploadMetadata): String? {
        val mediaFile = _mediaManager.getMedia(uploadMetadata.videoName)
        return mediaFile?.path
    }

    /**
     * Prefers the local media file only when it exists on disk, and otherwise falls back to the
     * metadata's thumbnailFileUrl.
     */
    override fun photoUrl(uploadMetadata: ImageUploadMetadata): String {
        val mediaFile = _mediaManager.getMedia(uploadMetadata.thumbnailName)

        return if (mediaFile?.exists() == true)
            mediaFile.absolutePath
        else
            uploadMetadata.thumbnailFileUrl
    }

    fun deleteDocumentMedia(uploadMetadata: DocumentUploadMetadata) {
        val documentFileName = uploadMetadata.documentName
        _mediaManager.deleteMedia(documentFileName)
    }

    /**
     * It assigns value directly, which LiveData requires to happen on the main thread. Every save
     * and delete therefore has to run there too.
     */
    fun refreshUploadsLiveData() {
        this._uploads.value = incompleteUploads()
    }
}
