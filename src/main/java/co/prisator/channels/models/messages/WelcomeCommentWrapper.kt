/*
 * Wraps a Message posted as a comment on a channel welcome, and derives from its channel, welcome
 * and message IDs the storage path, cache location, composite key and parent-ID map that the data
 * layer uses. The thumbnail and video payloads share one private builder, which tags each request
 * with an upload action and the current user. Parcelling writes the two IDs and then hands off to
 * the message, and the companion CREATOR reads them back in that same order, so the two must
 * change together.
 */
package co.prisator.channels.models.messages

import android.os.Parcel
import android.os.Parcelable

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.Viewable
import co.prisator.channels.datalayer.welcomeComment.WelcomeCommentKey
import co.prisator.channels.models.Message
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.uploads.FileReferenceUploadAction
import co.prisator.channels.util.uploads.FileReferenceUploadPayload

import com.google.firebase.firestore.Exclude

data class WelcomeCommentWrapper(override val channelId: String, val welcomeId: String, override val message: Message) : ActionableMessageWrapper, Viewable, Parcelable {

    /**
     * For channel "c1", welcome "w1" and message "m1" this yields "c1/welcomes/w1/messages/m1",
     * and it is recomputed on each read.
     */
    override val basePath get() = "$channelId/welcomes/$welcomeId/messages/$messageId"

    override val category: String get() = "$channelId.WelcomeComment"
    override val cacheDirectory: String get() = "welcome_comments/$channelId/$welcomeId"
    override val key: CompositeKey get() = WelcomeCommentKey(channelId, welcomeId, messageId)

    override val parentIds: Map<ChannelsKey, String>
        get() = mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.WELCOME_ID to welcomeId,
            ChannelsKey.MESSAGE_ID to messageId
        )

    override val objectType: String get() = "welcome_comment_video"

    /**
     * Exclude keeps Firestore from serializing this getter, as with the payloads below, so these
     * derived values are not stored as document fields.
     */
    @get:Exclude override val viewableId: String get() = messageId

    @get:Exclude override val imagePayload: FileReferenceUploadPayload
        get() = filePayload(FileReferenceUploadAction.WELCOME_COMMENT_THUMBNAIL_UPLOAD, thumbName)

    @get:Exclude override val videoPayload: FileReferenceUploadPayload
        get() = filePayload(FileReferenceUploadAction.WELCOME_COMMENT_VIDEO_UPLOAD, videoName)

    private fun filePayload(action: FileReferenceUploadAction, filename: String): FileReferenceUploadPayload {
        // Holds every ID in the comment's path plus the user ID, which is read from UserManager
        // when the payload is built rather than when the wrapper is created.
        val data = hashMapOf(
            "action" to action.rawValue,
            "channelId" to channelId,
            "userId" to UserManager.currentUserId,
            "welcomeId" to welcomeId,
            "messageId" to messageId
        )
        return FileReferenceUploadPayload(messageId, data, filename)
    }

    // PARCELABLE ///////////////////////////////////////////////////////
    override fun describeContents(): Int = 0

    /**
     * The order here (channel, welcome, then message) must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelId);
        parcel.writeString(welcomeId);
        message.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<WelcomeCommentWrapper> {
            override fun createFromParcel(parcel: Parcel) =
                    WelcomeCommentWrapper(parcel.readString(), parcel.readString(), Message.CREATOR.createFromParcel(parcel))

            override fun newArray(i: Int): Array<WelcomeCommentWrapper?> = arrayOfNulls(i)
        }
    }

}
