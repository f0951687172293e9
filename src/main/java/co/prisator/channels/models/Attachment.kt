/*
 * Models an attachment of a parent message as a Firestore document and a Parcelable. A non-null
 * url marks a link, and a non-null message marks a video. The nullable timestamp and message are
 * each written after a 0/1 presence flag, so the reader knows whether a payload follows. The url
 * needs no flag because writeString carries null itself.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

@IgnoreExtraProperties
data class Attachment(
    @JvmField @field:PropertyName("id") val id: String,
    @JvmField @field:PropertyName("parent_message_id") val parentMessageId: String,
    @JvmField @field:PropertyName("timestamp_index") val timeStamp: Double? = null,
    @JvmField @field:PropertyName("url") val url: String? = null,
    @JvmField @field:PropertyName("message") val message: Message? = null
) : Parcelable {

    /**
     * This constructor leaves the timestamp, url and message null, so both type checks below
     * return false.
     */
    @Keep constructor() : this("", "")

    /**
     * The two checks are independent, so an attachment with both a url and a message counts as
     * both types.
     */
    val isLinkAttachment: Boolean
        get() = url != null

    val isVideoAttachment: Boolean
        get() = message != null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(parentMessageId)

        // For example, 12.5 writes 1 and then 12.5, while null writes only 0 and the reader skips
        // readDouble.
        if (timeStamp == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(timeStamp)
        }

        writeString(url)

        if (message == null) {
            writeInt(0)
        } else {
            writeInt(1)
            message.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Attachment> {
            override fun createFromParcel(parcel: Parcel) =
                parcel.run {
                    Attachment(
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readDouble(),
                        readString(),
                        if (readInt() == 0) null else Message.CREATOR.createFromParcel(parcel)
                    )
                }

            override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
        }
    }
}
