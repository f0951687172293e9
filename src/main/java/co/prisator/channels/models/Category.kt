/*
 * Models a named category with an item count and a sort index, stored in Firestore and passed as a
 * Parcelable. The index defaults to 0 but can still be null after a read. Both nullable Ints are
 * written after a 0/1 presence flag, and createFromParcel must consume the fields in the order
 * that writeToParcel produces them.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import co.prisator.channels.datalayer.queryExecutor.Queryable

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp

import java.util.Date

@IgnoreExtraProperties
data class Category(
    @JvmField @field:PropertyName("id") val _id: String,
    @JvmField @field:PropertyName("name") val name: String,
    @JvmField @field:PropertyName("created_at") @ServerTimestamp val createdAt: Date? = null,
    @JvmField @field:PropertyName("item_count") val itemCount: Int? = null,
    @JvmField @field:PropertyName("index") val index: Int? = 0
) : Parcelable, Queryable {

    override val id: String
        get() = _id

    /**
     * Firestore uses this constructor; it leaves createdAt and itemCount null and sets index to 0.
     */
    @Keep constructor() : this("", "")

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(_id)
        writeString(name)
        // A null date round-trips as null through writeSerializable.
        writeSerializable(createdAt)

        // For example, a count of 3 writes 1 and then 3, while null writes only 0.
        if (itemCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(itemCount)
        }

        if (index == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(index)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel) =
                parcel.run {
                    Category(
                        readString(),
                        readString(),
                        readSerializable() as Date?,
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt()
                    )
                }

            override fun newArray(size: Int) = arrayOfNulls<Category>(size)
        }
    }
}
