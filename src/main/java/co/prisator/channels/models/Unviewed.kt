/*
 * Records, per user, an item at a Firestore path that the user has not yet viewed, with a flag and
 * timestamps for its removal. Firestore fills it through the no-argument constructor using the
 * snake_case property names, and it travels between Android components as a Parcelable. key
 * combines the first path segment, the user id and the document id through UnviewedKey, and
 * writeToParcel and CREATOR share one field order.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable
import co.prisator.channels.datalayer.AdaptableModel
import co.prisator.channels.datalayer.queryExecutor.Queryable
import co.prisator.channels.datalayer.unviewed.UnviewedKey
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import java.util.Date

@IgnoreExtraProperties
data class Unviewed(
    @JvmField
    @PropertyName("id")
    val _id: String,
    @JvmField
    @PropertyName("path")
    val path: String,
    @JvmField
    @PropertyName("user_id")
    val userId: String,
    @JvmField
    @PropertyName("is_removed")
    val isRemoved: Boolean,
    @JvmField
    @PropertyName("created_at")
    val createdAt: Date? = null,
    @JvmField
    @PropertyName("updated_at")
    val updatedAt: Date? = null,
    @JvmField
    @PropertyName("removed_at")
    val removedAt: Date? = null,
    @JvmField
    @PropertyName("path_segments")
    val pathSegments: List<String>,
    @JvmField
    @PropertyName("parent_type")
    val parentType: String? = null
) : Parcelable, Queryable, AdaptableModel {

    override val id: String
        get() = _id

    /**
     * An empty pathSegments list gives an empty first segment rather than an exception, so a
     * default-constructed instance still yields a key.
     */
    override val key: String
        get() = UnviewedKey(pathSegments.firstOrNull() ?: "", userId, id).key

    /**
     * Defaults for Firestore: empty strings, not removed, no dates, an empty segment list and no
     * parent type.
     */
    constructor() : this("",
            "",
            "",
            false,
            null,
            null,
            null,
            listOf(),
            null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(path)
        parcel.writeString(userId)
        parcel.writeInt(if (isRemoved) { 1 } else { 0 })
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeSerializable(removedAt)
        // Segments go in as a string list and come back through createStringArrayList, keeping
        // their order.
        parcel.writeStringList(pathSegments)
        parcel.writeString(parentType)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Unviewed> {
            override fun createFromParcel(parcel: Parcel) = Unviewed(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.createStringArrayList(),
                    parcel.readString()
            )
            override fun newArray(size: Int): Array<Unviewed?> = arrayOfNulls(size)
        }
    }
}
