/*
 * Wraps a video message that belongs to a post, identified by channel, post and message id. Its
 * paths, cache category, composite key and parent-id map all come from those ids, and the message
 * id is read from the message itself. Both upload payloads share one builder that tags the request
 * with an action, the ids and the signed-in user. It crosses Android components as a Parcelable,
 * written and read in a fixed order.
 */
package co.prisator.channels.models.messages

import android.os.Parcel
import android.os.Parcelable

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.postMessage.PostMessageKey
import co.prisator.channels.models.Message
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.uploads.FileReferenceUploadAction
import co.prisator.channels.util.uploads.FileReferenceUploadPayload

import com.google.firebase.firestore.Exclude

class PostMessageWrapper(
    override val channelId: String,
    val postId: String,
    override var message: Message
) : ActionableMessageWrapper, Parcelable {

    /**
     * The key is rebuilt on each access, so it follows any reassignment of the var message.
     */
    override val key: CompositeKey
        get() = PostMessageKey(channelId, postId, messageId)

    override val category: String
        get() = "$channelId.PostMessage"

    /**
     * For channel c1, post p1 and message m1, this yields c1/posts/p1/messages/m1.
     */
    override val basePath: String
        get() = "$channelId/posts/$postId/messages/$messageId"

    @get:Exclude
    override val imagePayload: FileReferenceUploadPayload
        get() = filePayload(FileReferenceUploadAction.POST_THUMBNAIL_UPLOAD, thumbName)

    override val cacheDirectory: String
        get() = "posts/$channelId"

    @get:Exclude
    override val videoPayload: FileReferenceUploadPayload
        get() = filePayload(FileReferenceUploadAction.POST_VIDEO_UPLOAD, videoName)

    override val parentIds: Map<ChannelsKey, String>
        get() = mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.POST_ID to postId,
            ChannelsKey.MESSAGE_ID to messageId
        )

    override val objectType: String
        get() = "message_video"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order matters: CREATOR reads channelId, then postId, then the message in exactly this
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelId)
        out.writeString(postId)
        message.writeToParcel(out, flags)
    }

    private fun filePayload(action: FileReferenceUploadAction, fileName: String): FileReferenceUploadPayload {
        // UserManager.currentUserId is read at call time, so the payload names whoever is signed
        // in when it is built.
        val bindings = hashMapOf(
            "action" to action.rawValue,
            "channelId" to channelId,
            "postId" to postId,
            "messageId" to messageId,
            "userId" to UserManager.currentUserId
        )
        return FileReferenceUploadPayload(messageId, bindings, fileName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostMessageWrapper> {
            override fun createFromParcel(source: Parcel): PostMessageWrapper {
                // The !! makes a null id in the parcel throw instead of producing a wrapper with
                // missing ids.
                return PostMessageWrapper(
                    source.readString()!!,
                    source.readString()!!,
                    Message.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<PostMessageWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
