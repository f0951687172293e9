package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable

import co.prisator.channels.datalayer.AdaptableModel
import co.prisator.channels.datalayer.queryExecutor.Queryable

import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp

import java.util.Date

/**
 * Viewing state of one viewer: last view, playback progress, emojis and observer flag.
 */
@IgnoreExtraProperties
data class Viewer (
    /**
     * The viewer's identifier.
     */
    @PropertyName("id") val _id: String,

    /**
     * Path of the referenced document. Excluded from Firestore and filled in from [doc].
     */
    @Exclude var path: String = "",

    /**
     * Server timestamp of the last view.
     */
    @PropertyName("last_viewed") @ServerTimestamp val lastViewed: Date? = null,

    /**
     * The playback progress, in milliseconds, at the last view.
     */
    @PropertyName("last_progress_milli") val lastProgressMilli: Long? = 0L,

    /**
     * Counts of the emojis this viewer has posted, keyed by emoji.
     */
    @PropertyName("emojis") val emojis: Map<String, Int>? = null,

    /**
     * This viewer's most recent emoji response.
     */
    @PropertyName("latest_emoji") val latestEmoji: String? = null,

    /**
     * Indicates whether or not this viewer is an observer.
     */
    @PropertyName("is_observer") val isObserver: Boolean = false,
): Parcelable, AdaptableModel, Queryable {

    /**
     * Firestore needs a no-argument constructor to deserialize. The id starts empty until the
     * stored fields are applied.
     */
    constructor(): this("")

    // Only the document path is kept; the reference itself is not stored.
    @DocumentId var doc: DocumentReference? = null
        set(value) {
            // Only the path string is kept, or an empty string when the value is null. The backing
            // field is always reset, so doc always reads as null.
            path = value?.path ?: ""
            field = null
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_id)
        dest.writeString(path)
        // A null lastViewed is written as a null serializable and read back as null.
        dest.writeSerializable(lastViewed)
        // A 0/1 flag comes before the value so that null comes back as null and is not confused
        // with 0.
        if (lastProgressMilli == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(lastProgressMilli)
        }
        if (emojis == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The entry count is written before the pairs so the reader knows how many key/value
            // pairs to read.
            dest.writeInt(emojis.size)
            for ((key, value) in emojis.entries) {
                dest.writeString(key)
                dest.writeInt(value)
            }
        }
        dest.writeString(latestEmoji)
        dest.writeInt(if (isObserver) 1 else 0)
    }

    override val id: String
        get() = _id

    /**
     * This stays an empty string until doc has been assigned.
     */
    override val key: String
        get() = path

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Viewer> = object : Parcelable.Creator<Viewer> {
            override fun createFromParcel(`in`: Parcel): Viewer {
                val userId = `in`.readString()
                val path = `in`.readString()
                val lastViewed = `in`.readSerializable() as Date?
                var lastProgressMilli: Long? = null
                if (`in`.readInt() != 0) {
                    lastProgressMilli = `in`.readLong()
                }
                var emojis: MutableMap<String, Int>? = null
                if (`in`.readInt() != 0) {
                    val size = `in`.readInt()
                    // LinkedHashMap keeps the entries in the order they were written to the
                    // parcel.
                    emojis = LinkedHashMap(size)
                    for (i in 0 until size) {
                        val key = `in`.readString()!!
                        val value = `in`.readInt()
                        emojis[key] = value
                    }
                }
                val emojiLast = `in`.readString()
                val isObserver = `in`.readInt() != 0

                // writeToParcel always writes _id and path as non-null strings, so these
                // assertions hold for parcels it produced.
                return Viewer(userId!!, path!!, lastViewed, lastProgressMilli, emojis, emojiLast, isObserver)
            }

            override fun newArray(size: Int): Array<Viewer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
