/*
 * Holds a channel post as stored in Firestore and moves it between Android components. Firestore
 * maps the annotated constructor fields by their snake_case names and builds instances through the
 * no-argument constructor. The @get:Exclude getters expose the same values through the implemented
 * interfaces without being written back as extra fields. writeToParcel and
 * CREATOR.createFromParcel must write and read the fields in one identical order, so adding or
 * moving a field means changing both.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable
import co.prisator.channels.datalayer.DynamicLinkable
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.Viewable
import co.prisator.channels.datalayer.queryExecutor.Queryable
import co.prisator.channels.util.ChannelsFirebaseCallable
import co.prisator.channels.util.ChannelsKey
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp
import java.io.Serializable
import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * Firestore fills a null createdAt with the server time on write. _creatorId defaults to
 * UserManager.currentUserId, which is read each time a Post is built, including by the no-argument
 * constructor.
 */
@IgnoreExtraProperties
data class Post(
    @JvmField
    @PropertyName("id")
    @SerializedName("id")
    val _id: String,
    @JvmField
    @PropertyName("channel_id")
    @SerializedName("channel_id")
    val _channelId: String,
    @JvmField
    @PropertyName("title")
    val title: String? = null,
    @JvmField
    @PropertyName("description")
    val description: String? = null,
    @JvmField
    @PropertyName("created_at")
    @ServerTimestamp
    val createdAt: Date? = null,
    @JvmField
    @PropertyName("video_upload_complete")
    val _videoUploadComplete: Boolean = false,
    @JvmField
    @PropertyName("thumb_upload_complete")
    val _thumbUploadComplete: Boolean = false,
    @JvmField
    @PropertyName("comments_count")
    val commentsCount: Int? = null,
    @JvmField
    @PropertyName("creator_id")
    val _creatorId: String? = UserManager.currentUserId,
    @JvmField
    @PropertyName("short_link")
    val _shortLink: String? = null
) : Parcelable, Queryable, Serializable, VisibleContent, DynamicLinkable, Viewable {

    @get:Exclude
    override val videoUploadComplete: Boolean
        get() = _videoUploadComplete

    @get:Exclude
    override val thumbUploadComplete: Boolean
        get() = _thumbUploadComplete

    override val id: String
        get() = _id
    override val channelId: String
        get() = _channelId
    @get:Exclude
    override val creatorId: String?
        get() = _creatorId
    @get:Exclude
    override val shortLink: String?
        get() = _shortLink
    @get:Exclude
    override val viewableId: String
        get() = _id

    /**
     * Excluded from Firestore and resolved by the inherited default implementation.
     */
    @get:Exclude
    override val isVisibleToCurrentUser: Boolean get() = super.isVisibleToCurrentUser

    /**
     * Parameters for a post's dynamic link: the channel id plus viewableId, which equals the post
     * id.
     */
    @get:Exclude
    override val dynamicLinkParams: Map<ChannelsKey, Any> get() = mapOf(
        ChannelsKey.CHANNEL_ID to channelId,
        ChannelsKey.POST_ID to viewableId)

    @get:Exclude
    override val dynamicLinkCallable: ChannelsFirebaseCallable get() = ChannelsFirebaseCallable.GENERATE_POST_DYNAMIC_LINK

    /**
     * Constructor for the Firebase datalayer
     */
    constructor() : this("", "")

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(_channelId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeSerializable(createdAt)
        // Booleans are stored as 1 or 0 and read back as nonzero tests.
        parcel.writeInt(if (_videoUploadComplete) { 1 } else { 0 })
        parcel.writeInt(if (_thumbUploadComplete) { 1 } else { 0 })
        // The nullable count is written as a presence flag, followed by the value only when it is
        // present: null writes 0, while 5 writes 1 then 5.
        if (commentsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commentsCount)
        }
        parcel.writeString(_creatorId)
        parcel.writeString(_shortLink)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Post> {
            // Reads in the exact write order. The comments count reads its flag first and a second
            // int only when the flag is nonzero, so 1,5 becomes 5 and 0 becomes null.
            override fun createFromParcel(parcel: Parcel) = Post(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
            )
            override fun newArray(size: Int): Array<Post?> = arrayOfNulls(size)
        }
    }
}
