/*
 * Wraps a video Attachment that belongs to a message in a channel post, exposing the ids, storage
 * path, cache folder, category and upload payloads that the data layer uses for it. The message
 * itself is read through the attachment. Each derived value is rebuilt on every access from
 * channelId, postId, and the attachment's parentMessageId and id. As a Parcelable it writes the
 * two ids and then the attachment's parcel data, and CREATOR reads them back in that order.
 */
package co.prisator.channels.models.messages

import android.os.Parcel
import android.os.Parcelable

import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Attachment
import co.prisator.channels.models.Message
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.uploads.FileReferenceUploadAction
import co.prisator.channels.util.uploads.FileReferenceUploadPayload

import com.google.firebase.firestore.Exclude

/**
 * This is not a data class, so equals and hashCode are identity-based, unlike
 * QuestionCommentWrapper.
 */
class VideoAttachmentWrapper(
        override val channelId: String,
        val postId: String,
        val attachment: Attachment
) : MessageWrapper, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelId)
        out.writeString(postId)
        attachment.writeToParcel(out, flags)
    }

    /**
     * This requires attachment.message to be non-null; otherwise reading it throws a
     * NullPointerException.
     */
    override val message: Message
        get() = attachment.message!!

    override val objectType: String get() = "attachment_video"

    /**
     * MESSAGE_ID holds the attachment's parent message id and ATTACHMENT_ID holds its own id, and
     * a new map is returned on each read.
     */
    override val parentIds: MutableMap<ChannelsKey, String>
        get() = mutableMapOf(
                Pair(ChannelsKey.CHANNEL_ID, channelId),
                Pair(ChannelsKey.POST_ID, postId),
                Pair(ChannelsKey.MESSAGE_ID, attachment.parentMessageId),
                Pair(ChannelsKey.ATTACHMENT_ID, attachment.id))

    /**
     * For channel c1, post p1, parent message m1 and attachment a1 this gives
     * c1/posts/p1/messages/m1/attachments/a1, while cacheDirectory stops at m1, so all attachments
     * of one message share a folder.
     */
    override val basePath: String
        get() = "$channelId/posts/$postId/" +
                "messages/${attachment.parentMessageId}/" +
                "attachments/${attachment.id}"

    override val cacheDirectory: String
        get() = "attachments/$channelId/$postId/${attachment.parentMessageId}"

    override val category: String
        get() = "$channelId.VideoAttachment"

    @get:Exclude
    override val imagePayload: FileReferenceUploadPayload
        get() = filePayload(
                FileReferenceUploadAction.POST_VIDEO_ATTACHMENT_THUMBNAIL_UPLOAD,
                thumbName)

    @get:Exclude
    override val videoPayload: FileReferenceUploadPayload
        get() = filePayload(
                FileReferenceUploadAction.POST_VIDEO_ATTACHMENT_VIDEO_UPLOAD,
                videoName)

    // Upload payload identifying this attachment's file by its channel, post, parent message and attachment.
    private fun filePayload(action: FileReferenceUploadAction, fileName: String): FileReferenceUploadPayload {
        val payload = hashMapOf(
                Pair("action", action.rawValue),
                Pair("channelId", channelId),
                Pair("postId", postId),
                Pair("parentMessageId", attachment.parentMessageId),
                Pair("attachmentId", attachment.id),
                Pair("userId", UserManager.currentUserId))

        // The map carries parentMessageId and attachmentId, while the first argument is the
        // inherited messageId.
        return FileReferenceUploadPayload(messageId, payload, fileName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoAttachmentWrapper> {
            override fun createFromParcel(parcel: Parcel): VideoAttachmentWrapper {
                // Reads must follow writeToParcel's order: channelId, then postId, then the
                // attachment.
                return VideoAttachmentWrapper(
                        parcel.readString(),
                        parcel.readString(),
                        Attachment.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<VideoAttachmentWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
