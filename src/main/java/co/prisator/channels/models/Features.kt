/*
 * Feature switches read from Firestore, so far only whether referrals v2 is on, and also passed as
 * a Parcel.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

@IgnoreExtraProperties
data class Features(@JvmField @PropertyName("enable_referrals_v2") val referralsV2Enabled: Boolean) : Parcelable {

    /**
     * The Firestore no-arg constructor leaves the switch false until the document sets it.
     */
    constructor() : this(false)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The Boolean travels as an int, 1 for true and 0 for false, and the reader takes any
        // nonzero value as true.
        parcel.writeInt(if (referralsV2Enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Features> = object : Parcelable.Creator<Features> {
            override fun createFromParcel(`in`: Parcel): Features {
                return Features(`in`.readInt() != 0)
            }

            override fun newArray(i: Int): Array<Features?> {
                return arrayOfNulls(i)
            }
        }
    }
}
