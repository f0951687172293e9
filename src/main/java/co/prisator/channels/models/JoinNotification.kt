/*
 * Records a user joining a channel, mapped from Firestore and parcelled by the Parcelize plugin.
 * As a Queryable, its id is the joining user's id.
 */
package co.prisator.channels.models

import android.os.Parcelable

import co.prisator.channels.datalayer.queryExecutor.Queryable

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

import kotlinx.android.parcel.Parcelize

import java.util.Date

@IgnoreExtraProperties
@Parcelize
data class JoinNotification(@JvmField @PropertyName("channel_id") val channelId: String,
                            @JvmField @PropertyName("user_id") val userId: String,
                            @JvmField @PropertyName("joined_at") val joinedAt: Date? = null,
                            @JvmField @PropertyName("replies_count") val repliedCount: Int? = null) : Parcelable, Queryable {

    /**
     * The Firestore no-arg constructor sets both ids to empty strings and leaves joinedAt and the
     * count null.
     */
    constructor() : this("", "")

    override val id: String
        get() = userId
}
