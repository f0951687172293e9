/*
 * A Parcelable carrier for a push notification's ids, type and media URL, so it can be written
 * into a Parcel and rebuilt from one. Every field is optional.
 */
package co.prisator.channels.datalayer

import android.os.Parcel
import android.os.Parcelable
import co.prisator.channels.notifications.PushType

data class PushInfo(
    val pushId: String? = null,
    val pushType: PushType? = null,
    val channelId: String? = null,
    val postId: String? = null,
    val messageId: String? = null,
    val replyId: String? = null,
    val questionId: String? = null,
    val welcomeId: String? = null,
    val appreciationId: String? = null,
    val mediaUrl: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(pushId)
            // The enum is written as a presence flag followed by its name, where 0 means null.
            // Without the flag, a null pushType could not be told apart on read.
            if (pushType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(pushType.name)
            }
            writeString(channelId)
            writeString(postId)
            writeString(messageId)
            writeString(replyId)
            writeString(questionId)
            writeString(welcomeId)
            writeString(appreciationId)
            writeString(mediaUrl)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<PushInfo> {
        /**
         * Reads must follow the exact write order: pushId, then the flag, then the optional type
         * name, then the eight strings. valueOf throws if the name is not a PushType constant.
         */
        override fun createFromParcel(parcel: Parcel): PushInfo {
            return PushInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else PushType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PushInfo?> {
            return arrayOfNulls(size)
        }
    }
}
