/*
 * Wraps a Message posted as a reply to a comment, tying it to its channel, post and parent
 * comment. Every path, key, cache folder and upload payload is recomputed on each access from the
 * three constructor ids plus the reply's own messageId. The two upload payloads differ only in
 * action and file name, and both read UserManager.currentUserId at call time.
 */
package co.prisator.channels.models.messages

import android.os.Parcel
import android.os.Parcelable

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.Viewable
import co.prisator.channels.datalayer.commentReply.CommentReplyKey
import co.prisator.channels.models.Message
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.uploads.FileReferenceUploadAction
import co.prisator.channels.util.uploads.FileReferenceUploadPayload

import com.google.firebase.firestore.Exclude

data class CommentReplyWrapper(
    override val channelId: String,
    val postId: String,
    val commentId: String,
    override val message: Message
) : ActionableMessageWrapper, Viewable, Parcelable {
    override val objectType: String
        get() = "reply_video"

    /**
     * Scoped per channel, e.g. channel "c1" gives "c1.CommentReply".
     */
    override val category: String
        get() = "$channelId.CommentReply"

    /**
     * Hidden from Firestore mapping; a view is recorded against the reply's own id.
     */
    @get:Exclude
    override val viewableId: String get() {
        return messageId
    }

    override val key: CommentReplyKey get() {
        return CommentReplyKey(channelId, postId, commentId, messageId)
    }

    /**
     * Example: channel c1, post p1, comment m1, reply r1 gives
     * "c1/posts/p1/messages/m1/replies/r1", nesting the reply under its comment's document.
     */
    override val basePath: String get() {
        return "$channelId/posts/$postId/messages/$commentId/replies/$messageId"
    }

    /**
     * The parent comment sits under MESSAGE_ID and the reply itself under REPLY_ID.
     */
    override val parentIds: Map<ChannelsKey, String> get() {
        return mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.POST_ID to postId,
            ChannelsKey.MESSAGE_ID to commentId,
            ChannelsKey.REPLY_ID to messageId
        )
    }

    /**
     * All replies to one comment share this directory, because the reply's id is not part of the
     * path.
     */
    override val cacheDirectory: String get() {
        return "comment_replies/$channelId/$postId/$commentId"
    }

    @get:Exclude
    override val videoPayload: FileReferenceUploadPayload get() {
        // "messageId" carries the parent comment id and "replyId" the reply's id, the same split
        // as in parentIds.
        val fileReferenceUploadArgs = hashMapOf<String, String>(
            "action" to FileReferenceUploadAction.COMMENT_REPLY_MESSAGE_VIDEO_UPLOAD.rawValue,
            "channelId" to channelId,
            "postId" to postId,
            "messageId" to commentId,
            "replyId" to messageId,
            "userId" to UserManager.currentUserId
        )

        return FileReferenceUploadPayload(messageId, fileReferenceUploadArgs, videoName)
    }

    @get:Exclude
    override val imagePayload: FileReferenceUploadPayload get() {
        val fileReferenceUploadArgs = hashMapOf<String, String>(
            "action" to FileReferenceUploadAction.COMMENT_REPLY_MESSAGE_THUMBNAIL_UPLOAD.rawValue,
            "channelId" to channelId,
            "postId" to postId,
            "messageId" to commentId,
            "replyId" to messageId,
            "userId" to UserManager.currentUserId
        )

        return FileReferenceUploadPayload(messageId, fileReferenceUploadArgs, thumbName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel: three ids, then the message written inline
     * rather than as a nested Parcelable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelId)
        out.writeString(postId)
        out.writeString(commentId)
        message.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentReplyWrapper> = object : Parcelable.Creator<CommentReplyWrapper> {
            override fun createFromParcel(parcel: Parcel): CommentReplyWrapper {
                // The !! holds because writeToParcel writes only the non-null constructor strings.
                return CommentReplyWrapper(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Message.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CommentReplyWrapper?> {
                return arrayOfNulls(size)
            }

        }
    }
}
