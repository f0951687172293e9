/*
 * Holds a question posted in a channel, read from Firestore through the no-argument constructor
 * and passed between Android components as a Parcelable. Snake_case property names map Firestore
 * fields onto the constructor fields, and Firestore fills a null createdAt with the server time on
 * write. writeToParcel and CREATOR must keep one identical field order.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable
import co.prisator.channels.datalayer.Viewable
import co.prisator.channels.datalayer.queryExecutor.Queryable
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date
import com.google.gson.annotations.SerializedName

@IgnoreExtraProperties
data class Question(
    @JvmField
    @PropertyName("id")
    val _id: String,
    @JvmField
    @PropertyName("channel_id")
    @SerializedName("channel_id")
    val _channelId: String,
    @JvmField
    @PropertyName("creator_id")
    val creatorId: String,
    @JvmField
    @PropertyName("title")
    val title: String? = null,
    @JvmField
    @PropertyName("created_at")
    @ServerTimestamp
    val createdAt: Date? = null,
    @JvmField
    @PropertyName("comments_count")
    val commentsCount: Int = 0,
    @JvmField
    @PropertyName("has_leader_answered")
    val hasLeaderAnswered: Boolean = false
) : Parcelable, Queryable, Viewable {

    override val id: String
        get() = _id

    override val channelId: String
        get() = _channelId

    /**
     * Excluded from Firestore; the viewable id is the question id itself.
     */
    @get:Exclude
    override val viewableId: String
        get() = _id

    /**
     * Constructor for the Firebase datalayer
     */
    constructor() : this("", "", "")

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(_channelId)
        parcel.writeString(creatorId)
        parcel.writeString(title)
        parcel.writeSerializable(createdAt)
        // commentsCount is non-null here, so it is written directly, without the presence flag
        // Post uses.
        parcel.writeInt(commentsCount)
        parcel.writeInt(if (hasLeaderAnswered) { 1 } else { 0 })
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Question> {
            // Mirrors writeToParcel: three id strings, the title, the date, the count as read,
            // then the 1 or 0 flag turned back into a boolean.
            override fun createFromParcel(parcel: Parcel) = Question(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readInt(),
                    parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
        }
    }
}
