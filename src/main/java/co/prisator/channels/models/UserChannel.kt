package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import java.util.Date

@IgnoreExtraProperties
data class UserChannel(

        /** The subscription's channel id. */
        @PropertyName("channel_id")
        val id: String,

        /** The date this subscription was created. */
        @PropertyName("joined_at")
        val joinedAt: Date? = null,

        /** The subscription's status. */
        @PropertyName("status")
        val _status: String? = null,

        /** The user's level of authorization. */
        @PropertyName("role")
        val _role: String? = null

) : Parcelable, Authorization {

    /**
     * No-argument constructor for Firestore mapping; only the channel id is set, and it is empty.
     */
    @Suppress("unused")
    constructor() : this("")

    // region Modeled Properties

    override val role get() = this._role

    /**
     * role and status satisfy Authorization straight from the stored strings, so either may be
     * null.
     */
    override val status get() = this._status

    //endregion

    //region Parcelable Methods

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written as id, joinedAt, status, role; createdFromParcel reads in this exact order, so both
     * must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(joinedAt)
        parcel.writeString(_status)
        parcel.writeString(_role)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserChannel> {
            // Create an instance from a Parcel
            override fun createFromParcel(parcel: Parcel): UserChannel {
                return UserChannel(
                        parcel.readString(),
                        parcel.readSerializable() as Date?,
                        parcel.readString(),
                        parcel.readString())
            }

            // Create an array of instances with a specific size
            override fun newArray(size: Int): Array<UserChannel?> {
                return arrayOfNulls(size)
            }
        }
    }

    //endregion

}
