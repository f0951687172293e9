package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable

import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.queryExecutor.Queryable

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

/**
 * A flag raised by a user, with the following fields:
 * {
 *   reason: enum("none", "inappropriate") - the reason the user flagged.
 *   reporter_user_id: id of the user that raised the flag.
 * }
 */
@IgnoreExtraProperties
data class Flag(@JvmField @PropertyName("reason") val reason: FlagReason,
                @JvmField @PropertyName("reporter_user_id") val reporterUserId: String) : Parcelable, Queryable {

    /**
     * No-arg constructor for Firestore. The reporter defaults to UserManager.currentUserId,
     * evaluated at construction.
     */
    constructor() : this(FlagReason.NONE, UserManager.currentUserId)

    override val id: String
        get() = reporterUserId

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The reason is parcelled by constant name, such as "INAPPROPRIATE", not the Firestore
        // value. valueOf throws on an unknown name.
        dest.writeString(reason.name)
        dest.writeString(reporterUserId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Flag> = object : Parcelable.Creator<Flag> {
            // Throws if either string was written as null.
            override fun createFromParcel(`in`: Parcel): Flag = Flag(FlagReason.valueOf(`in`.readString()!!), `in`.readString()!!)

            override fun newArray(size: Int): Array<Flag?> = arrayOfNulls(size)
        }
    }
}
