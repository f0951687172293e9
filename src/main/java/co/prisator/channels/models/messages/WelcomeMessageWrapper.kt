/*
 * Wraps a channel's welcome Message so the data layer and upload code can handle it like other
 * message wrappers. Its storage path, cache directory and category come from the channel ID alone,
 * and its parent IDs also use the message's id. The thumbnail and video payloads share one private
 * builder. Parcelling writes the channel ID before handing off to the message, and CREATOR reads
 * them back in that order.
 */
package co.prisator.channels.models.messages

import android.os.Parcel
import android.os.Parcelable

import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Message
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.uploads.FileReferenceUploadAction
import co.prisator.channels.util.uploads.FileReferenceUploadPayload

import com.google.firebase.firestore.Exclude

class WelcomeMessageWrapper(override val channelId: String, override var message: Message) : MessageWrapper,
        Parcelable {

    /**
     * The path has no message ID, so channel "c1" gives "c1/welcome_messages" for every welcome
     * message in that channel.
     */
    override val basePath: String get() = "$channelId/welcome_messages"
    override val category: String get() = "$channelId.WelcomeMessage"
    override val cacheDirectory: String get() = "$channelId/welcome_messages"

    /**
     * Because message is a var, this map is rebuilt on each read and follows whichever message is
     * currently assigned.
     */
    override val parentIds: Map<ChannelsKey, String>
        get() = mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.WELCOME_MESSAGE_ID to message.id
        )

    override val objectType: String get() = "welcome_message_video"

    @get:Exclude override val imagePayload: FileReferenceUploadPayload
        get() = filePayload(FileReferenceUploadAction.CHANNEL_WELCOME_MESSAGE_THUMBNAIL_UPLOAD,
                thumbName)
    @get:Exclude override val videoPayload: FileReferenceUploadPayload
        get() = filePayload(FileReferenceUploadAction.CHANNEL_WELCOME_MESSAGE_VIDEO_UPLOAD,
                videoName)

    private fun filePayload(action: FileReferenceUploadAction, filename: String): FileReferenceUploadPayload {
        // The request data holds only the action, the channel and the current user, while the
        // message is identified through the payload's first argument.
        val data = hashMapOf(
            "action" to action.rawValue,
            "channelId" to channelId,
            "userId" to UserManager.currentUserId
        )
        return FileReferenceUploadPayload(messageId, data, filename)
    }

    // PARCELABLE ///////////////////////////////////////////////////////
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelId)
        message.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<WelcomeMessageWrapper> {
            override fun createFromParcel(parcel: Parcel) =
                    WelcomeMessageWrapper(parcel.readString(), Message.CREATOR.createFromParcel(parcel))

            override fun newArray(i: Int): Array<WelcomeMessageWrapper?> = arrayOfNulls(i)
        }
    }

}
