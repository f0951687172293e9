/*
 * Holds one user's notification preferences for a channel. The PropertyName annotations map each
 * field to a Firestore field, and the class implements Parcelable so it can be passed between
 * Android components. Firestore builds instances through the no-argument constructor, which sets
 * the string to "allPosts" and every flag to true. writeToParcel and CREATOR must keep the same
 * field order, because a Parcel stores values by position and not by name.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

@IgnoreExtraProperties
data class ChannelUserSettings constructor(
        @JvmField
        @field:PropertyName("new_comment_notification_setting")
        val newCommentNotification: String,
        @JvmField
        @field:PropertyName("notify_on_comment_like")
        val notifyCommentLike: Boolean,
        @JvmField
        @field:PropertyName("notify_on_new_member")
        val notifyNewMember: Boolean,
        @JvmField
        @field:PropertyName("notify_on_new_post")
        val notifyNewPost: Boolean,
        @JvmField
        @field:PropertyName("notify_on_reply_to_comment")
        val notifyCommentReply: Boolean,
        @JvmField
        @field:PropertyName("notify_on_post_viewed")
        val notifyPostViewed: Boolean
) : Parcelable {

    // Necessary for Cloud Firestore to deserialize the data
    constructor() : this("allPosts", true, true, true, true, true)

    /**
     * Each parameter defaults to the matching field of settings. For example,
     * ChannelUserSettings(s, notifyNewPost = false) gives a copy of s with only that flag changed,
     * the same result as the data class copy.
     */
    constructor(settings: ChannelUserSettings,
                newCommentNotification: String = settings.newCommentNotification,
                notifyCommentLike: Boolean = settings.notifyCommentLike,
                notifyNewMember: Boolean = settings.notifyNewMember,
                notifyNewPost: Boolean = settings.notifyNewPost,
                notifyCommentReply: Boolean = settings.notifyCommentReply,
                notifyPostViewed: Boolean = settings.notifyPostViewed) :
            this(newCommentNotification, notifyCommentLike, notifyNewMember, notifyNewPost, notifyCommentReply, notifyPostViewed)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(newCommentNotification)
        // Booleans are written as the ints 1 or 0, and createFromParcel reads any nonzero int back
        // as true.
        out.writeInt((if (notifyCommentLike) 1 else 0))
        out.writeInt((if (notifyNewMember) 1 else 0))
        out.writeInt((if (notifyNewPost) 1 else 0))
        out.writeInt((if (notifyCommentReply) 1 else 0))
        out.writeInt((if (notifyPostViewed) 1 else 0))
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChannelUserSettings> = object : Parcelable.Creator<ChannelUserSettings> {
            override fun createFromParcel(parcel: Parcel): ChannelUserSettings {
                // Reads in the order writeToParcel wrote: one string, then the five flags as ints
                // in declaration order.
                return ChannelUserSettings(parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ChannelUserSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
