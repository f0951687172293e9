/*
 * Wraps a channel message posted under an appreciation and derives its storage path, cache
 * directory, category, composite key and parent ids from the channel and appreciation ids. Both
 * upload payloads come from one private helper that tags the file with the ids and the current
 * user. Parcelling writes the channel id, then the appreciation id, then the message, and CREATOR
 * reads them back in that order.
 */
package co.prisator.channels.models.messages

import android.os.Parcel
import android.os.Parcelable

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.appreciation.AppreciationKey
import co.prisator.channels.models.Message
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.uploads.FileReferenceUploadAction
import co.prisator.channels.util.uploads.FileReferenceUploadPayload

data class AppreciationMessageWrapper(
        override val channelId: String,
        val appreciationId: String,
        override val message: Message
) : ActionableMessageWrapper, Parcelable {

    /**
     * Builds a payload keyed by messageId whose metadata holds the action's raw value, the three
     * ids and UserManager.currentUserId as read when the getter runs.
     */
    private fun filePayload(action: FileReferenceUploadAction, fileName: String): FileReferenceUploadPayload {
        val metadata = hashMapOf(
                "action" to action.rawValue,
                "channelId" to channelId,
                "appreciationId" to appreciationId,
                "messageId" to messageId,
                "userId" to UserManager.currentUserId
        )
        return FileReferenceUploadPayload(messageId, metadata, fileName)
    }

    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel, and the message comes last so that its own
     * creator reads the rest of the parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(channelId)
        writeString(appreciationId)
        message.writeToParcel(out, flags)
    }

    /**
     * For example, channel c1 and appreciation a1 give c1/appreciations/a1.
     */
    override val basePath get() = "$channelId/appreciations/$appreciationId"

    override val cacheDirectory get() = "appreciations/$channelId"

    override val category get() = "$channelId.Appreciation"

    override val key: CompositeKey get() = AppreciationKey(channelId, appreciationId)

    override val parentIds: Map<ChannelsKey, String>
        get() = mapOf(
                ChannelsKey.CHANNEL_ID to channelId,
                ChannelsKey.APPRECIATION_ID to appreciationId,
                ChannelsKey.MESSAGE_ID to messageId
        )

    /**
     * Throws if thumbName is null, because the non-null assertion runs before the payload is
     * built.
     */
    override val imagePayload: FileReferenceUploadPayload
        get() = filePayload(FileReferenceUploadAction.APPRECIATION_THUMBNAIL_UPLOAD, thumbName!!)

    override val videoPayload: FileReferenceUploadPayload
        get() = filePayload(FileReferenceUploadAction.APPRECIATION_VIDEO_UPLOAD, videoName)

    override val objectType: String
        get() = "appreciation_video"

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<AppreciationMessageWrapper> = object : Parcelable.Creator<AppreciationMessageWrapper> {
            override fun createFromParcel(parcel: Parcel): AppreciationMessageWrapper {
                return AppreciationMessageWrapper (
                        parcel.readString()!!,
                        parcel.readString()!!,
                        Message.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AppreciationMessageWrapper?> = arrayOfNulls(size)
        }
    }
}
