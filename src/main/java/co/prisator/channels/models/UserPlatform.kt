/*
 * Holds a user's platform tier string, named "tier" for Gson serialization and passed between
 * Android components as a Parcelable. The parcel carries only that one string, so writeToParcel
 * writes it and createFromParcel reads it back.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.gson.annotations.SerializedName

@IgnoreExtraProperties
data class UserPlatform (

    /** The user's platform tier. */
    @SerializedName("tier")
    val tier: String

) : Parcelable {

    //region Parcelable Methods

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.tier)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserPlatform> {
            override fun createFromParcel(parcel: Parcel): UserPlatform {
                return UserPlatform(parcel.readString())
            }

            override fun newArray(size: Int): Array<UserPlatform?> {
                return arrayOfNulls(size)
            }
        }
    }

    //endregion

}
