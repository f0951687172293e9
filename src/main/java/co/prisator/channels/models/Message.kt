/*
 * Models one posted message as a Firestore document, a Gson object and an Android Parcelable.
 * Firestore and Gson map fields through the annotated names. The excluded getters expose the
 * underscored fields through the Queryable, AdaptableModel and VisibleContent interfaces without
 * adding extra document fields. Parcelling is done by hand: writeToParcel and CREATOR must handle
 * the same fields in the same order, and each nullable value is preceded by a presence flag.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable
import co.prisator.channels.datalayer.AdaptableModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.queryExecutor.Queryable
import co.prisator.channels.util.generateUUID
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * Document fields that have no matching property are skipped during mapping instead of being
 * logged as warnings.
 */
@IgnoreExtraProperties
data class Message(

        @PropertyName("id")
        @SerializedName("id")
        val _id: String,
        @PropertyName("primary")
        val primary: Boolean,
        @PropertyName("video_name")
        val videoName: String? = null,
        @PropertyName("thumbnail_name")
        @SerializedName("thumbnail_name")
        val _thumbnailName: String? = null,
        @PropertyName("animated_thumbnail_name")
        @SerializedName("animated_thumbnail_name")
        val animatedThumbnailName: String? = null,
        @PropertyName("created_at")
        @ServerTimestamp
        val createdAt: Date? = null,
        @PropertyName("creator_id")
        val _creatorId: String,
        @PropertyName("video_upload_complete")
        val _videoUploadComplete: Boolean = false,
        @PropertyName("thumb_upload_complete")
        val _thumbUploadComplete: Boolean = false,
        @PropertyName("replies_count")
        val repliesCount: Int? = null,
        @PropertyName("viewers_count")
        val viewersCount: Int? = null,
        @PropertyName("likes_count")
        val likesCount: Int? = null,
        @PropertyName("audio_only")
        val audioOnly: Boolean? = false,
        @PropertyName("is_photo")
        val isPhoto: Boolean? = false
) : Parcelable, Queryable, AdaptableModel, VisibleContent {

    /**
     * Builds a fresh message with no animated thumbnail and a null createdAt, so the server
     * timestamp is filled in on write. Both upload flags start false and all three counts start at
     * 0 rather than null.
     */
    constructor(
            id: String,
            primary: Boolean,
            videoName: String,
            thumbnailName: String?,
            creatorId: String,
            audioOnly: Boolean,
            isPhoto: Boolean = false
    ) : this(
            id,
            primary,
            videoName,
            thumbnailName,
            null,
            null,
            creatorId,
            false,
            false,
            0,
            0,
            0,
            audioOnly,
            isPhoto
    )

    /**
     * Firestore's object mapping needs this no-argument form. It gives a new random id, a
     * non-primary message and UserManager.currentUserId as creator, read at each construction.
     */
    constructor() : this(
            generateUUID(), false, _creatorId = UserManager.currentUserId)

    override val id get() = _id

    /**
     * Exclude on these getters keeps Firestore from writing them as extra fields next to the
     * underscored originals.
     */
    @get:Exclude
    override val creatorId get() = _creatorId

    /**
     * Uses the VisibleContent default rather than a field of its own.
     */
    @get:Exclude
    override val isVisibleToCurrentUser get() = super.isVisibleToCurrentUser

    @get:Exclude
    override val key get() = _id

    @get:Exclude
    override val videoUploadComplete: Boolean get() = _videoUploadComplete

    @get:Exclude
    override val thumbUploadComplete: Boolean get() = _thumbUploadComplete

    /**
     * No file descriptors are written, so the flag mask is 0.
     */
    override fun describeContents() = 0

    // Falls back to the video name with its extension swapped for the thumbnail's
    @Exclude
    fun getThumbnailName() = _thumbnailName ?: videoName?.replace("mp4", "jpg") ?: ""

    /**
     * Parcel values carry no names, so this order must mirror createFromParcel exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(_id)
            writeInt(if (primary) 1 else 0)
            writeString(videoName)
            writeString(_thumbnailName)
            writeString(animatedThumbnailName)
            // A null createdAt is written as null and comes back as null.
            writeSerializable(createdAt)
            writeString(_creatorId)
            writeInt(if (_videoUploadComplete) 1 else 0)
            writeInt(if (_thumbUploadComplete) 1 else 0)
            // Each nullable count is written as a presence int followed by the value, so 5 becomes
            // 1, 5 and null becomes just 0.
            repliesCount.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }

            viewersCount.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }

            likesCount.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }

            // Nullable booleans take two ints: present true is 1, 1, present false is 1, 0, and
            // null is a single 0.
            audioOnly.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }

            isPhoto.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
        }
    }

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<Message> {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order.
            // Each conditional read consumes the presence flag first and reads the value only when
            // the flag is nonzero.
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                Message(
                        readString(),
                        readInt() != 0,
                        readString(),
                        readString(),
                        readString(),
                        readSerializable() as Date?,
                        readString(),
                        readInt() != 0,
                        readInt() != 0,
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt() != 0,
                        if (readInt() == 0) null else readInt() != 0

                )
            }

            // Parcel uses this to build typed arrays of messages.
            override fun newArray(size: Int) = arrayOfNulls<Message>(size)
        }
    }

}
