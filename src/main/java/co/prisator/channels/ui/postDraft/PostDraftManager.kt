/*
 * Stores post drafts as metadata records through a VideoManager and finds their media files
 * through the ChannelsMediaManager. The VideoManager's Gson uses a custom deserializer for
 * PostDraft. Creating a draft builds a NewPostDraft from a recording result and saves it at once.
 * A lookup returns the first stored draft for a channel. Deletion can remove the draft's media,
 * attachment and photo before it drops the metadata record.
 */
package co.prisator.channels.ui.postDraft

import android.content.Context
import android.net.Uri

import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.models.Channel
import co.prisator.channels.util.uploads.RecordingResult
import co.prisator.channels.util.uploads.post.NewPostDraft
import co.prisator.channels.util.uploads.post.NewPostDraftDeserializer
import co.prisator.channels.util.uploads.post.PostDraft
import co.prisator.channels.util.videoPersistence.ChannelsMediaManager
import co.prisator.channels.util.videoPersistence.VideoManager

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.io.File

class PostDraftManager(@JvmField val _context: Context, @JvmField val _mediaManager: ChannelsMediaManager = ChannelsApplicationManager.channelsMediaManager) {

    @JvmField
    val postDraftVideoManager: VideoManager

    init {
        val gson = GsonBuilder()
            .registerTypeAdapter(PostDraft::class.java, NewPostDraftDeserializer.postDraftDeserializer)
            .create()

        // VideoManager reads and writes draft records with this name and this Gson, and
        // latestPostDraft relies on the PostDraft deserializer registered above.
        postDraftVideoManager = VideoManager(_context, "post_draft_metadata", gson)
    }

    fun createPostDraft(channel: Channel, recordingResult: RecordingResult): PostDraft {
        // Only the last path segment is kept, so "/a/b/clip.mp4" gives "clip.mp4", and later
        // lookups go through the media manager by that name.
        val videoName = recordingResult.filePath.substringAfterLast("/")
        val postDraft = NewPostDraft(channel.id, recordingResult.id, videoName, recordingResult.isPhoto, recordingResult.photoPath)
        savePostDraft(postDraft)
        return postDraft
    }

    fun deleteAll() {
        postDraftVideoManager.deleteAll()
    }

    fun deletePostDraft(draft: NewPostDraft, deleteMedia: Boolean) {
        if (deleteMedia) {
            // Files are removed only when deleteMedia is true, but the metadata record below is
            // deleted in both cases.
            _mediaManager.deleteMedia(draft.videoName)

            val videoAttachmentUri = draft.videoAttachmentUri
            if (videoAttachmentUri != null) {
                File(videoAttachmentUri).delete()
            }
            val photoUri = draft.photoUri
            if (photoUri != null) {
                // The photo is found by its file name in the media directory, not at the stored
                // path itself.
                val file = getPhoto(photoUri)
                file?.delete()
            }
        }
        postDraftVideoManager.delete(draft)
    }

    fun getPhoto(imageUri: String?): File? {
        val uri = Uri.fromFile(File(imageUri))
        val imagePath = uri.path

        // The path "/x/photo.jpg" gives "photo.jpg", and a null result, meaning the Uri has no
        // path, yields no file.
        val imageName = imagePath?.substringAfterLast("/")
        if (imageName == null) {
            return null
        } else {
            return _mediaManager.getMedia(imageName)
        }
    }

    fun latestPostDraft(channel: Channel): NewPostDraft? {
        val type = object : TypeToken<PostDraft>() {}.type

        // Reads every stored draft and returns the first whose channel id matches, or null when
        // none does; which one counts as first depends on the order VideoManager returns.
        return postDraftVideoManager.getAllVideoMetadata<NewPostDraft>(type).find { it.channelId == channel.id }
    }

    fun moveAttachmentPath(path: String): String? {
        val uri = _mediaManager.moveToMediaDirectory(path)
        return uri?.path
    }

    fun postDraftImageUri(draft: NewPostDraft): Uri? {
        // A photo draft that has a photo path previews the photo, and any other draft previews its
        // video file.
        val file: File? = if (draft.isPhoto && draft.photoUri != null) {
            getPhoto(draft.photoUri)
        } else {
            _mediaManager.getMedia(draft.videoName)
        }
        return if (file == null) null else Uri.fromFile(file)
    }

    fun postDraftUri(draft: NewPostDraft): Uri? {
        val file = _mediaManager.getMedia(draft.videoName)
        return if (file == null) null else Uri.fromFile(file)
    }

    fun savePostDraft(draft: NewPostDraft) {
        postDraftVideoManager.save(draft)
    }
}
