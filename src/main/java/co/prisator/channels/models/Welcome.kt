/*
 * Represents a channel's welcome entry, stored in Firestore under snake_case field names and
 * passed between Android components as a Parcelable. writeToParcel writes the id, channel id,
 * creator id, creation date and comment count. CREATOR reads them back by position in that same
 * order, so adding or reordering a field means updating both.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable

import co.prisator.channels.datalayer.queryExecutor.Queryable

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp

import java.util.Date

import com.google.gson.annotations.SerializedName

/**
 * A welcome entry for a channel.
 */
@IgnoreExtraProperties
data class Welcome (
    /**
     * Unique identifier for the welcome.
     */
    @SerializedName("id")
    @PropertyName("id") private val _id: String,

    /**
     * The channel this welcome is for
     */
    @PropertyName("channel_id") val channelId: String,

    /**
     * The creator of this welcome
     */
    @PropertyName("creator_id") val creatorId: String,

    /**
     * The date which this welcome was created at.
     */
    @PropertyName("created_at") @ServerTimestamp val createdAt: Date? = null,

    /**
     * Comments counter.
     */
    @PropertyName("comments_count") val commentsCount: Int = 0
): Queryable, Parcelable {

    /**
     * Gives Firestore's object mapping the no-argument constructor it needs, with empty strings
     * for the three required fields.
     */
    constructor() : this("", "", "")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_id)
        dest.writeString(channelId)
        dest.writeString(creatorId)
        // createdAt may still be null when the server timestamp is unset; writeSerializable
        // carries that null, and the reader casts it back to Date?.
        dest.writeSerializable(createdAt)
        dest.writeInt(commentsCount)
    }

    /**
     * Exposes the private _id through Queryable.
     */
    override val id: String
        get() = _id

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Welcome> = object : Parcelable.Creator<Welcome> {
            override fun createFromParcel(`in`: Parcel): Welcome {
                // The non-null assertions hold for parcels from writeToParcel, since all three
                // string properties are non-null.
                return Welcome(
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readSerializable() as Date?,
                        `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<Welcome?> {
                return arrayOfNulls(size)
            }
        }
    }
}
