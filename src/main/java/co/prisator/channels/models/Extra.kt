/*
 * Models one extra attached to a channel as a Firestore document and turns its stored fields into
 * storage locations, buckets and upload payloads. The serialized fields are the annotated
 * constructor properties, and every derived getter is marked Exclude so Firestore skips it when
 * mapping. Behaviour branches on contentType: photos use metadata.imageName and the uploadComplete
 * flag, while video names and upload states come from the Message held in metadata. The Parcelable
 * side writes fields in one fixed order that CREATOR reads back in the same order, so the two must
 * change together.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable

import co.prisator.channels.StorageBucket
import co.prisator.channels.datalayer.DynamicLinkable
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.queryExecutor.Queryable
import co.prisator.channels.models.messages.MessageWrapper
import co.prisator.channels.util.ChannelsFirebaseCallable
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.cache.Cacheable
import co.prisator.channels.util.cache.DocumentReferenceable
import co.prisator.channels.util.cache.FileReference
import co.prisator.channels.util.cache.FileReferenceFileType
import co.prisator.channels.util.cache.ImageCacheItem
import co.prisator.channels.util.uploads.FileReferenceUploadAction
import co.prisator.channels.util.uploads.FileReferenceUploadPayload

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp

import java.util.ArrayList
import java.util.Date

/**
 * Unknown document fields are skipped on read; underscore-named properties carry the stored names
 * through PropertyName, and their public counterparts below are computed aliases.
 */
@IgnoreExtraProperties
data class Extra(@field:PropertyName("id") @JvmField val _id: String,
                 @field:PropertyName("channel_id") @JvmField val _channelId: String,
                 @field:PropertyName("type") @JvmField val type: String,
                 @field:PropertyName("content_type") @JvmField val contentType: String,
                 @field:PropertyName("title") @JvmField val title: String,
                 @field:PropertyName("meta") @JvmField val metadata: ExtraMetadata,
                 @field:PropertyName("description") @JvmField val description: String? = null,
                 @field:PropertyName("upload_complete") @JvmField val uploadComplete: Boolean,
                 @field:PropertyName("created_at")
                 @field:ServerTimestamp @JvmField val createdAt: Date? = null,
                 @field:PropertyName("index") @JvmField val index: Int? = null,
                 @field:PropertyName("category_ids") @JvmField val categoryIds: MutableList<String> = ArrayList(),
                 @field:PropertyName("creator_id") @JvmField val _creatorId: String? = UserManager.currentUserId,
                 @field:PropertyName("short_link") @JvmField val _shortLink: String? = null) : Parcelable, Queryable, MessageWrapper, Cacheable, DocumentReferenceable, DynamicLinkable, VisibleContent {
    /**
     * No-argument constructor Firestore needs to build the object before filling its fields; it
     * yields an unknown-type, not-uploaded extra with empty ids.
     */
    @Suppress("UNUSED")
    constructor() : this("", "", "unknown", ExtraContentType.UNKNOWN, "", ExtraMetadata(""), null, false)

    /**
     * Shared builder for upload payloads: the map tells the upload handler which action to run for
     * which channel, extra and uploading user, keyed by this extra's id.
     */
    private fun filePayload(action: FileReferenceUploadAction, fileName: String): FileReferenceUploadPayload {
        val map = hashMapOf("action" to action.rawValue, "channelId" to channelId, "extraId" to id,
                "userId" to UserManager.currentUserId)
        return FileReferenceUploadPayload(id, map, fileName)
    }

    /**
     * Groups cached entries per channel, e.g. channel c1 gives "c1.Extra".
     */
    @get:Exclude
    override val category: String get() = channelId + ".Extra"

    @get:Exclude
    override val channelId: String get() = _channelId

    @get:Exclude
    override val cacheDirectory: String get() = "extras/" + channelId

    @get:Exclude
    override val thumbPath: String get() = basePath + '/' + thumbName

    @get:Exclude
    override val thumbName: String get() = thumbnailName

    @get:Exclude
    override val thumbnailName: String get() = when (contentType) {
        ExtraContentType.PHOTO -> metadata.imageName ?: ""
        else -> message.getThumbnailName()
    }

    @get:Exclude
    override val id: String get() = _id

    @get:Exclude
    override val imageCacheItem: ImageCacheItem get() = ImageCacheItem(FileReference(this, FileReferenceFileType.THUMB))

    @get:Exclude
    override val videoName: String get() = message.videoName ?: ""

    @get:Exclude
    override val videoPath: String get() = basePath + '/' + videoName

    @get:Exclude
    override val videoBucket: StorageBucket get() = StorageBucket.VIDEOS

    /**
     * Only video extras use the video-thumbnail bucket; photos, documents and any other type fall
     * back to the channel photos bucket.
     */
    @get:Exclude
    override val thumbBucket: StorageBucket get() = if (contentType == "video") StorageBucket.VIDEO_THUMBNAILS else StorageBucket.CHANNEL_PHOTOS

    /**
     * Falls back to a fresh Message when metadata holds none, so the video getters below still
     * return a value.
     */
    @get:Exclude
    override val message: Message get() = metadata.message ?: Message()

    @get:Exclude
    override val videoUploadComplete: Boolean get() = isVideoUploadComplete

    /**
     * Videos track upload state per file on the message, while other types share the single
     * uploadComplete flag.
     */
    @get:Exclude
    override val isVideoUploadComplete: Boolean get() = if (contentType == "video") message.videoUploadComplete else uploadComplete

    @get:Exclude
    override val thumbUploadComplete: Boolean get() = isThumbUploadComplete

    /**
     * Same split as the video state, applied to the thumbnail.
     */
    @get:Exclude
    override val isThumbUploadComplete: Boolean get() = if (contentType == "video") message.thumbUploadComplete else uploadComplete

    @Exclude
    override fun getDocumentFileName(): String = metadata.documentName ?: ""

    @Exclude
    override fun getDocumentFileReference() = FileReference(this)

    @get:Exclude
    override val shortLink: String? get() = _shortLink

    @get:Exclude
    override val dynamicLinkCallable get() = ChannelsFirebaseCallable.GENERATE_EXTRA_DYNAMIC_LINK

    @get:Exclude
    override val dynamicLinkParams get() = mapOf(ChannelsKey.CHANNEL_ID to channelId, ChannelsKey.EXTRA_ID to id)

    // Photos that are not fully uploaded yet still live under the current user's folder
    @get:Exclude
    override val basePath: String get() {
        // Example: an unfinished photo in channel c1 resolves to the user id, while once uploaded,
        // or for any other type, extra e1 resolves to "c1/extras/e1".
        return if (!uploadComplete && contentType == ExtraContentType.PHOTO) {
            UserManager.currentUserId
        } else {
            channelId + "/extras/" + id
        }
    }

    @Exclude
    override fun getDocumentFullPath(): String  = basePath + '/' + getDocumentFileName()

    /**
     * Unlike the full path, uploads always target the current user's folder, whatever the
     * completion state.
     */
    @Exclude
    override fun getDocumentUploadPath(): String = UserManager.currentUserId + '/'+ getDocumentFileName()

    @Exclude
    fun getDocumentPayload(): FileReferenceUploadPayload = filePayload(FileReferenceUploadAction.EXTRA_DOCUMENT_UPLOAD, metadata.documentName ?: "")

    @get:Exclude
    override val imagePayload: FileReferenceUploadPayload get() {
        // Types without an image, such as documents or links, get an empty payload rather than an
        // error.
        if (contentType != ExtraContentType.PHOTO && contentType != ExtraContentType.VIDEO) {
            return FileReferenceUploadPayload("", HashMap(), "")
        }
        val action = when (contentType) {
            // Photos upload the image itself and videos their thumbnail; both use thumbName as the
            // file name.
            ExtraContentType.PHOTO -> FileReferenceUploadAction.EXTRA_PHOTO_UPLOAD
            else -> FileReferenceUploadAction.EXTRA_VIDEO_THUMBNAIL_UPLOAD
        }
        return filePayload(action, thumbName)
    }

    @get:Exclude
    override val videoPayload: FileReferenceUploadPayload get() {
        // Only video extras have a video file; everything else yields an empty payload.
        if (contentType != ExtraContentType.VIDEO) {
            return FileReferenceUploadPayload("", HashMap(), "")
        }
        return filePayload(FileReferenceUploadAction.EXTRA_VIDEO_VIDEO_UPLOAD, videoName)
    }

    /**
     * Every extra is identified by channel and extra id; videos add the wrapped message's id since
     * their files belong to it.
     */
    @get:Exclude
    override val parentIds: Map<ChannelsKey, String> get() = mutableMapOf(ChannelsKey.CHANNEL_ID to channelId, ChannelsKey.EXTRA_ID to id).apply {
        if (contentType == "video") {
            this[ChannelsKey.MESSAGE_ID] = this@Extra.messageId
        }
    }

    @get:Exclude
    override val objectType: String get() {
        // Link and unknown extras fall through to the photo label.
        return when (contentType) {
            ExtraContentType.VIDEO -> "extra_video"
            ExtraContentType.DOCUMENT -> "extra_document"
            else -> "extra_photo"
        }
    }

    @get:Exclude
    override val creatorId: String? get() = _creatorId

    override fun describeContents(): Int = 0

    /**
     * Field order here is the contract with createFromParcel; adding, removing or reordering a
     * write without the matching read corrupts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_id)
        dest.writeString(_channelId)
        dest.writeString(type)
        dest.writeString(contentType)
        dest.writeString(title)
        metadata.writeToParcel(dest, flags)
        dest.writeString(description)
        // Booleans go out as 1 or 0 and are read back as non-zero.
        dest.writeInt(if (uploadComplete) 1 else 0)
        dest.writeSerializable(createdAt)
        // A presence flag precedes the optional index: null writes just 0, while index 3 writes 1
        // then 3.
        if (index == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(index)
        }
        dest.writeStringList(categoryIds)
        dest.writeString(_creatorId)
        dest.writeString(_shortLink)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Extra> = object : Parcelable.Creator<Extra> {
            override fun createFromParcel(dest: Parcel): Extra {
                // Arguments follow the write order exactly; the nested metadata consumes its own
                // span of the parcel before description is read.
                return Extra(dest.readString(), dest.readString(), dest.readString(),
                        dest.readString(), dest.readString(), ExtraMetadata.CREATOR.createFromParcel(dest),
                        dest.readString(), dest.readInt() != 0, dest.readSerializable() as Date?,
                        if (dest.readInt() == 0) null else dest.readInt(), dest.createStringArrayList(), dest.readString(),
                        dest.readString())
            }

            override fun newArray(size: Int): Array<Extra?> = arrayOfNulls(size)
        }
    }
}
