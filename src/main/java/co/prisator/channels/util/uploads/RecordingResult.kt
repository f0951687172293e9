/*
 * Carries the outcome of one recording, a video or audio file path with an optional photo path, as
 * a Parcelable so it can be passed between Android components.
 */
package co.prisator.channels.util.uploads

import android.os.Parcel
import android.os.Parcelable

data class RecordingResult(
    val id: String,
    val filePath: String,
    val isAudio: Boolean,

    val photoPath: String?,
    val isPhoto: Boolean
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel; booleans are stored as 1 or
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(filePath)
        parcel.writeInt(if (isAudio) 1 else 0)
        parcel.writeString(photoPath)
        parcel.writeInt(if (isPhoto) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecordingResult> {
            override fun createFromParcel(parcel: Parcel): RecordingResult {
                // The first two strings are asserted non-null on read, while photoPath may come
                // back null.
                return RecordingResult(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RecordingResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
