/*
 * Describes one installed device for storage in Firestore and for passing between components as a
 * Parcelable. Most default values come from Build and the default Locale and TimeZone at the
 * moment the object is built, so a Device created without arguments describes the phone it runs
 * on. The four Date fields start as null. Firestore fills the three ServerTimestamp fields with
 * the server's time when they are written as null. writeToParcel and CREATOR share a fixed order
 * of nine strings followed by four dates.
 */
package co.prisator.channels.models

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * IgnoreExtraProperties lets Firestore skip document fields that have no matching property here
 * instead of warning about them.
 */
@IgnoreExtraProperties
data class Device constructor(
        @JvmField
        @field:PropertyName("id")
        val id: String,
        @JvmField
        @field:PropertyName("push_token")
        val pushToken: String? = null,
        @JvmField
        @field:PropertyName("platform")
        val platform: String? = "android",
        @JvmField
        @field:PropertyName("app_num")
        val appNumber: String? = "0.19.1",
        @JvmField
        @field:PropertyName("os_num")
        val osNumber: String? = Build.VERSION.RELEASE,
        @JvmField
        @field:PropertyName("locale")
        val locale: String? = Locale.getDefault().toString(),
        @JvmField
        @field:PropertyName("timezone")
        val timezone: String? = TimeZone.getDefault().id,
        @JvmField
        @field:PropertyName("manufacturer")
        val manufacturer: String? = Build.MANUFACTURER,
        @JvmField
        @field:PropertyName("model_name")
        val modelName: String? = Build.MODEL,
        @JvmField
        @field:PropertyName("push_token_revoked_at")
        val pushTokenRevokedAt: Date? = null,
        @JvmField
        @field:ServerTimestamp
        @field:PropertyName("push_token_updated_at")
        val pushTokenUpdatedAt: Date? = null,
        @JvmField
        @field:ServerTimestamp
        @field:PropertyName("created_at")
        val createdAt: Date? = null,
        @JvmField
        @field:ServerTimestamp
        @field:PropertyName("updated_at")
        val updatedAt: Date? = null) : Parcelable {

    // Necessary for Cloud Firestore to deserialize the data
    constructor() : this("")

    override fun describeContents(): Int {
        return 0
    }

    // writeString accepts null, so the nullable strings need no extra marker. Dates go through
    // writeSerializable, which also carries null, so a missing timestamp comes back as null.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(pushToken)
        out.writeString(platform)
        out.writeString(appNumber)
        out.writeString(osNumber)
        out.writeString(locale)
        out.writeString(timezone)
        out.writeString(manufacturer)
        out.writeString(modelName)
        out.writeSerializable(pushTokenRevokedAt)
        out.writeSerializable(pushTokenUpdatedAt)
        out.writeSerializable(createdAt)
        out.writeSerializable(updatedAt)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Device> = object : Parcelable.Creator<Device> {
            override fun createFromParcel(parcel: Parcel): Device {
                // Reads nine strings and then four Serializable values cast to Date?, in the order
                // writeToParcel wrote them. A new field must be added at the same position in both
                // methods.
                return Device(parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?)
            }

            // Returns an array of nulls that the Parcelable framework fills with the entries it
            // reads.
            override fun newArray(size: Int): Array<Device?> {
                return arrayOfNulls(size)
            }
        }
    }
}
