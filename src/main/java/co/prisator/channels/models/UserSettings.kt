/*
 * Holds a user's last selected channel and optional feature settings, mapped to Firestore fields
 * and passable between Android components as a Parcelable. writeToParcel writes the channel
 * string, then a presence flag, then Features' own parcel data. CREATOR reads them back in the
 * same order, so both sides must change together.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

@IgnoreExtraProperties
data class UserSettings(
    @PropertyName("last_selected_channel") var lastSelectedChannel: String? = null,
    @PropertyName("features") val features: Features? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lastSelectedChannel)
        // A flag of 0 marks absent features, so the reader knows not to call Features.CREATOR.
        if (features == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            features.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSettings> = object : Parcelable.Creator<UserSettings> {
            override fun createFromParcel(`in`: Parcel): UserSettings {
                val lastSelectedChannel = `in`.readString()
                var features: Features? = null
                // Any nonzero flag means Features data follows at the current parcel position.
                if (`in`.readInt() != 0) {
                    features = Features.CREATOR.createFromParcel(`in`)
                }
                return UserSettings(lastSelectedChannel, features)
            }

            override fun newArray(size: Int): Array<UserSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

}
