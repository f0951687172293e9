package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import java.util.Date

@IgnoreExtraProperties
data class UserChatInvitation(

    /** The id of the channel for which an invitation has been created. */
    @PropertyName("channel_id")
    val channelId: String,

    /** The date the invitation was created on. */
    @PropertyName("created_at")
    val createdAt: Date? = null,

    /** Whether the chat is approved. */
    @PropertyName("is_approved")
    val isApproved: Boolean = false,

    /** The id of the user the invitation was sent to. */
    @PropertyName("recipient_id")
    val recipientId: String? = null,

    /** The share link of the invitation. */
    @PropertyName("share_link")
    val shareLink: String? = null,

    /** The recipient's share link. */
    @PropertyName("recipient_share_link")
    val recipientShareLink: String? = null

) : Parcelable {

    /**
     * No-argument constructor for Firestore mapping; isApproved defaults to false and the rest to
     * null.
     */
    @Suppress("unused")
    constructor() : this("")

    //region Parcelable Methods

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly, because parcel reads are positional.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.channelId)
        parcel.writeSerializable(this.createdAt)
        // The flag travels as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isApproved) 1 else 0)
        parcel.writeString(this.recipientId)
        parcel.writeString(this.shareLink)
        parcel.writeString(this.recipientShareLink)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserChatInvitation> {
            override fun createFromParcel(parcel: Parcel): UserChatInvitation {
                val userChatInvitation = UserChatInvitation(
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
                return userChatInvitation
            }

            override fun newArray(size: Int): Array<UserChatInvitation?> {
                return arrayOfNulls(size)
            }
        }
    }

    //endregion
}
