/*
 * Wraps a Message posted as a comment on a post, tying it to its channel and post. Keys, storage
 * paths, cache folder and upload payloads are recomputed on each access from channelId, postId and
 * the comment's messageId. Both upload payloads read UserManager.currentUserId at call time.
 * Parceling writes the two ids and then the message, and CREATOR reads them back in that order.
 */
package co.prisator.channels.models.messages

import android.os.Parcel
import android.os.Parcelable

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.Viewable
import co.prisator.channels.datalayer.comment.CommentKey
import co.prisator.channels.models.Message
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.uploads.FileReferenceUploadAction
import co.prisator.channels.util.uploads.FileReferenceUploadPayload

import com.google.firebase.firestore.Exclude

data class CommentWrapper(
    override val channelId: String,
    val postId: String,
    override val message: Message
) : ActionableMessageWrapper, Viewable, Parcelable {

    override val objectType: String
        get() = "message_video"

    /**
     * Scoped per channel, e.g. channel "c1" gives "c1.Comment".
     */
    override val category: String
        get() = "$channelId.Comment"

    @get:Exclude
    override val viewableId: String get() {
        return messageId
    }

    override val key: CompositeKey get() {
        return CommentKey(channelId, postId, messageId)
    }

    /**
     * Example: channel c1, post p1, message m1 gives "c1/posts/p1/messages/m1"; replies nest
     * further under this path.
     */
    override val basePath: String get() {
        return "$channelId/posts/$postId/messages/$messageId"
    }

    override val parentIds: Map<ChannelsKey, String> get() {
        return mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.POST_ID to postId,
            ChannelsKey.MESSAGE_ID to messageId
        )
    }

    /**
     * Comments of one post share this directory, because the comment's id is not part of the path.
     */
    override val cacheDirectory: String get() {
        return "comments/$channelId/$postId"
    }

    @get:Exclude
    override val videoPayload: FileReferenceUploadPayload get() {
        // Same args as imagePayload except the action; the file name here is videoName rather than
        // thumbName.
        val fileReferenceUploadArgs = hashMapOf<String, String>(
            "action" to FileReferenceUploadAction.COMMENT_MESSAGE_VIDEO_UPLOAD.rawValue,
            "channelId" to channelId,
            "postId" to postId,
            "messageId" to messageId,
            "userId" to UserManager.currentUserId
        )

        return FileReferenceUploadPayload(messageId, fileReferenceUploadArgs, videoName)
    }

    @get:Exclude
    override val imagePayload: FileReferenceUploadPayload get() {
        val fileReferenceUploadArgs = hashMapOf<String, String>(
            "action" to FileReferenceUploadAction.COMMENT_MESSAGE_THUMBNAIL_UPLOAD.rawValue,
            "channelId" to channelId,
            "postId" to postId,
            "messageId" to messageId,
            "userId" to UserManager.currentUserId
        )

        return FileReferenceUploadPayload(messageId, fileReferenceUploadArgs, thumbName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay in step with createFromParcel, which reads two strings and then the message.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelId)
        out.writeString(postId)
        message.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentWrapper> = object : Parcelable.Creator<CommentWrapper> {
            override fun createFromParcel(parcel: Parcel): CommentWrapper {
                return CommentWrapper(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Message.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CommentWrapper?> {
                return arrayOfNulls(size)
            }

        }
    }
}
