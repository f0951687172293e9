/*
 * A like stored in Firestore with a creation time; @ServerTimestamp lets the server fill createdAt
 * when it is null on write.
 */
package co.prisator.channels.models

import android.os.Parcelable

import co.prisator.channels.datalayer.queryExecutor.Queryable

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp

import kotlinx.android.parcel.Parcelize

import java.util.Date

@IgnoreExtraProperties
@Parcelize
data class Like(
        @JvmField @PropertyName("id") val _id: String,
        @JvmField @PropertyName("created_at") @ServerTimestamp val createdAt: Date? = null
) : Parcelable, Queryable {

    constructor() : this("")

    /**
     * Exposes the stored id through Queryable, since the constructor property is named _id.
     */
    override val id: String
        get() = _id
}
