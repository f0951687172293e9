/*
 * Holds one member's record in a channel. Each field is mapped to a snake_case Firestore field,
 * and the record travels between Android components as a Parcelable. Firestore builds it through
 * the no-argument constructor and then fills the @JvmField fields. writeToParcel and CREATOR must
 * handle the fields in the same order, because a parcel stores values without names. The user id
 * doubles as the query id, and the stored role and status strings are exposed under the
 * Authorization property names.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable
import co.prisator.channels.datalayer.queryExecutor.Queryable
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

/**
 * Document fields with no matching property are ignored on read rather than reported.
 */
@IgnoreExtraProperties
data class ChannelMember(
    @JvmField
    @field:PropertyName("user_id")
    val userId: String,
    @JvmField
    @field:PropertyName("role")
    val _role: String? = null,
    @JvmField
    @field:PropertyName("joined_at")
    val joinedAt: Date? = null,
    @JvmField
    @field:ServerTimestamp
    @field:PropertyName("last_active")
    val lastActive: Date? = null,
    @JvmField
    @field:PropertyName("last_viewed_notification")
    val lastViewedNotification: Date? = null,
    @JvmField
    @field:PropertyName("left_at")
    val leftAt: Date? = null,
    @JvmField
    @field:PropertyName("username")
    val username: String? = null,
    @JvmField
    @field:PropertyName("profile_image_url")
    val profileImage: String? = null,
    @JvmField
    @field:PropertyName("status")
    val _status: String? = null,
    @JvmField
    @field:PropertyName("pronouns")
    val pronouns: String? = null,
    @JvmField
    @field:PropertyName("about")
    val about: String? = null,
    @JvmField
    @field:PropertyName("oldest_unwatched_post")
    val oldestUnwatchedPost: Date? = null,
    @JvmField
    @field:PropertyName("oldest_unviewed_question")
    val oldestUnviewedQuestion: Date? = null,
    @JvmField
    @field:PropertyName("appreciation_banner_last_dismissed")
    val appreciationBannerLastDismissed: Date? = null
) : Parcelable, Queryable, Authorization {
    /**
     * Gives Firestore an empty instance to fill, with userId as an empty string and every other
     * field null until the document values are set.
     */
    constructor() : this("")

    override val id get() = userId

    /**
     * These getters pass on the raw stored strings, so a value outside ChannelMemberRole or
     * ChannelMemberStatus reaches callers unchanged.
     */
    override val role: String?
        get() = _role

    override val status: String?
        get() = _status

    override fun describeContents() = 0

    /**
     * Strings go through writeString and dates through writeSerializable; a null value of either
     * kind is written as null and read back as null, so missing dates survive the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(_role)
        dest.writeSerializable(joinedAt)
        dest.writeSerializable(lastActive)
        dest.writeSerializable(lastViewedNotification)
        dest.writeSerializable(leftAt)
        dest.writeString(username)
        dest.writeString(profileImage)
        dest.writeString(_status)
        dest.writeString(pronouns)
        dest.writeString(about)
        dest.writeSerializable(oldestUnwatchedPost)
        dest.writeSerializable(oldestUnviewedQuestion)
        dest.writeSerializable(appreciationBannerLastDismissed)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelMember> =
            object : Parcelable.Creator<ChannelMember> {
                // Reads the values in exactly the order writeToParcel wrote them; userId goes
                // through !!, so a parcel holding null in that first slot throws here.
                override fun createFromParcel(parcel: Parcel): ChannelMember {
                    return ChannelMember(
                        parcel.readString()!!, // userId
                        parcel.readString(), // role
                        parcel.readSerializable() as Date?, // joinedAt
                        parcel.readSerializable() as Date?, // lastActive
                        parcel.readSerializable() as Date?, // lastViewedNotification
                        parcel.readSerializable() as Date?, // leftAt
                        parcel.readString(), // username
                        parcel.readString(), // profileImage
                        parcel.readString(), // status
                        parcel.readString(), // pronouns
                        parcel.readString(), // about
                        parcel.readSerializable() as Date?, // oldestUnwatchedPost
                        parcel.readSerializable() as Date?, // oldestUnviewedQuestion
                        parcel.readSerializable() as Date? // appreciationBannerLastDismissed
                    )
                }

                override fun newArray(size: Int): Array<ChannelMember?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
