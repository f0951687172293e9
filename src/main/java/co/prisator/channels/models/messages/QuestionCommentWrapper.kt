/*
 * Wraps a Message posted as a comment on a question in a channel, adding the ids and derived
 * strings that the data layer needs to locate, cache, key and upload the comment's video and
 * thumbnail. Every path, key and payload is rebuilt on each access from channelId, questionId and
 * the inherited messageId, so the wrapper caches nothing. It also moves between Android components
 * as a Parcelable: it writes its two ids first and then the message.
 */
package co.prisator.channels.models.messages

import android.os.Parcel
import android.os.Parcelable

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.Viewable
import co.prisator.channels.datalayer.questionComment.QuestionCommentKey
import co.prisator.channels.models.Message
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.uploads.FileReferenceUploadAction
import co.prisator.channels.util.uploads.FileReferenceUploadPayload

import com.google.firebase.firestore.Exclude

/**
 * Being a data class, its equals, hashCode and copy cover only channelId, questionId and message.
 */
data class QuestionCommentWrapper(
        override val channelId: String,
        val questionId: String,
        override val message: Message,
) : ActionableMessageWrapper, Viewable, Parcelable {
    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel: two strings, then the message's own parcel
     * data appended in place.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelId)
        out.writeString(questionId)
        message.writeToParcel(out, flags)
    }

    /**
     * Exclude on the getter keeps this property out of Firestore's object mapping.
     */
    @get:Exclude
    override val viewableId: String
        get() = messageId

    override val objectType: String get() = "question_comment_video"

    /**
     * A new map is built on every read, so changes a caller makes to it do not affect the wrapper.
     */
    override val parentIds: MutableMap<ChannelsKey, String>
        get() = mutableMapOf(
                Pair(ChannelsKey.CHANNEL_ID, channelId),
                Pair(ChannelsKey.QUESTION_ID, questionId),
                Pair(ChannelsKey.MESSAGE_ID, messageId))

    /**
     * For channel c1, question q1 and message m1 this gives c1/questions/q1/messages/m1, while
     * cacheDirectory gives question_comments/c1/q1 with no message id.
     */
    override val basePath: String
        get() = "$channelId/questions/$questionId/messages/$messageId"

    override val cacheDirectory: String
        get() = "question_comments/$channelId/$questionId"

    override val category: String
        get() = "$channelId.QuestionComment"

    override val key: CompositeKey
        get() = QuestionCommentKey(channelId, questionId, messageId)

    @get:Exclude
    override val imagePayload: FileReferenceUploadPayload
        get() = filePayload(
                FileReferenceUploadAction.QUESTION_COMMENT_THUMBNAIL_UPLOAD,
                thumbName)

    @get:Exclude
    override val videoPayload: FileReferenceUploadPayload
        get() = filePayload(
                FileReferenceUploadAction.QUESTION_COMMENT_VIDEO_UPLOAD,
                videoName)

    // Upload payload identifying this comment's file by its channel, question and message.
    private fun filePayload(action: FileReferenceUploadAction, fileName: String): FileReferenceUploadPayload {
        // userId is read from UserManager when the getter runs, so each payload carries the
        // current user id at that moment.
        val payload = hashMapOf(
                Pair("action", action.rawValue),
                Pair("channelId", channelId),
                Pair("questionId", questionId),
                Pair("messageId", messageId),
                Pair("userId", UserManager.currentUserId))

        return FileReferenceUploadPayload(messageId, payload, fileName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionCommentWrapper> {
            override fun createFromParcel(parcel: Parcel): QuestionCommentWrapper {
                // Reads follow writeToParcel's order: channelId, then questionId, then the
                // message.
                return QuestionCommentWrapper(
                        parcel.readString(),
                        parcel.readString(),
                        Message.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<QuestionCommentWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
