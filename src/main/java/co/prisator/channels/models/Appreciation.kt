/*
 * Models an appreciation card as a Firestore document that can also be passed between Android
 * components as a Parcelable. Firestore maps the snake_case fields onto the @JvmField properties
 * through @PropertyName, builds instances with the no-arg constructor, and fills both timestamps
 * from the server. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order. The nested Message is written inline between the strings and the dates.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import co.prisator.channels.datalayer.queryExecutor.Queryable

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp

import java.util.Date

@IgnoreExtraProperties
data class Appreciation(
    @JvmField @field:PropertyName("id") val _id: String,
    @JvmField @field:PropertyName("channel_id") val channelId: String,
    @JvmField @field:PropertyName("recipient_id") val recipientId: String,
    @JvmField @field:PropertyName("creator_id") val creatorId: String,
    @JvmField @field:PropertyName("card_type") val cardType: String,
    @JvmField @field:PropertyName("message") val message: Message,
    @JvmField @field:PropertyName("created_at") @ServerTimestamp val createdAt: Date? = null,
    @JvmField @field:PropertyName("updated_at") @ServerTimestamp val updatedAt: Date? = null,
    @JvmField @field:PropertyName("deleted_at") val deletedAt: Date? = null,
    @JvmField @field:PropertyName("is_deleted") val isDeleted: Boolean = false
) : Parcelable, Queryable {
    /**
     * Excluding this getter stops Firestore from mapping a second "id" property alongside _id,
     * which already maps to that key.
     */
    @get:Exclude
    override val id: String
        get() = _id

    @Keep constructor() : this("", "", "", "", "note", Message())

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(_id)
        writeString(channelId)
        writeString(recipientId)
        writeString(creatorId)
        writeString(cardType)
        message.writeToParcel(parcel, flags)
        // writeSerializable takes null, so a missing date reads back as null.
        writeSerializable(createdAt)
        writeSerializable(updatedAt)
        writeSerializable(deletedAt)
        // The flag is stored as an int, and the reader treats any nonzero value as true.
        writeInt(if (isDeleted) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Appreciation> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Arguments are evaluated left to right, which keeps the reads in the order the
                // writes used.
                Appreciation(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    Message.CREATOR.createFromParcel(parcel),
                    readSerializable() as Date?,
                    readSerializable() as Date?,
                    readSerializable() as Date?,
                    readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Appreciation?>  = arrayOfNulls(size)
        }
    }
}
