/*
 * Holds one notification record from Firestore, mapping snake_case document keys onto properties,
 * and makes it Parcelable so it can pass between Android components. Firestore builds it through
 * the no-arg constructor, fills the annotated properties and then injects the document reference,
 * of which only the path is kept. The primary constructor is the one shape both parcel directions
 * share: writeToParcel writes each property in constructor order and CREATOR reads them back
 * positionally. Adding or moving a field therefore means changing both sides in step. The key and
 * pushType values are recomputed on every access rather than stored.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable
import co.prisator.channels.datalayer.AdaptableModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.notification.NotificationKey
import co.prisator.channels.datalayer.queryExecutor.Queryable
import co.prisator.channels.notifications.PushType
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import java.util.Date

/**
 * Firestore skips unknown document keys on deserialization instead of warning about them, so
 * documents may carry fields this class does not map.
 */
@IgnoreExtraProperties
data class Notification(
        @PropertyName("id")
        val _id: String,
        @Exclude
        var path: String = "",
        @PropertyName("is_removed")
        val isRemoved: Boolean,
        @PropertyName("user_id")
        val userId: String? = null,
        @PropertyName("channel_id")
        val channelId: String? = null,
        @PropertyName("message_id")
        val messageId: String? = null,
        @PropertyName("reply_id")
        val replyId: String? = null,
        @PropertyName("post_id")
        val postId: String? = null,
        @PropertyName("question_id")
        val questionId: String? = null,
        @PropertyName("welcome_id")
        val welcomeId: String? = null,
        @PropertyName("appreciation_id")
        val appreciationId: String? = null,
        @PropertyName("body")
        val body: String? = null,
        @PropertyName("push")
        val isPush: Boolean? = null,
        @PropertyName("title")
        val title: String? = null,
        @PropertyName("type")
        val type: String? = null,
        @PropertyName("video_name")
        val video_name: String? = null,
        @PropertyName("updated_at")
        val updatedAt: Date? = null,
        @PropertyName("created_at")
        val createdAt: Date? = null,
        @PropertyName("removed_at")
        val removedAt: Date? = null,
        @PropertyName("media_url")
        val mediaUrl: String? = null,
        @PropertyName("delete_id")
        val deleteId: String? = null,
        @PropertyName("marked_as_read")
        val markedAsRead: Boolean = false,
        @PropertyName("meta")
        val meta: NotificationMeta? = null
) : Parcelable, AdaptableModel, Queryable {

    // Only the document path is kept; the reference itself is not stored.
    @DocumentId
    var doc: DocumentReference? = null
        set(value) {
            // A null reference leaves path as the empty string, so an unset document and a cleared
            // one look the same.
            path = value?.path ?: ""
            // The backing field is always cleared, so reading doc always returns null and callers
            // must use path.
            field = null
        }

    // No-arg constructor used for Firestore deserialization.
    constructor() : this("", isRemoved = false)

    // Returns the stored "id" field, which is read separately from the document reference injected
    // through doc.
    override val id: String get() = _id

    @get:Exclude
    override val key: String
        get() {
            // Built fresh on each read from whatever UserManager.currentUserId holds at that
            // moment, so the same notification yields different keys under different users. The
            // getter is excluded from Firestore mapping.
            return NotificationKey(UserManager.currentUserId, id).key
        }

    val pushType: PushType
        get() = PushType.values().find { it.name.equals(this.type) } ?: PushType.UNKNOWN

    // Zero means the parcel carries no file descriptors.
    override fun describeContents() = 0

    // Each write here is mirrored, in the same order, by a read in CREATOR, and that order is the
    // constructor's parameter order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_id)
        dest.writeString(path)
        dest.writeInt(if (isRemoved) 1 else 0)
        dest.writeString(userId)
        dest.writeString(channelId)
        dest.writeString(messageId)
        dest.writeString(replyId)
        dest.writeString(postId)
        dest.writeString(questionId)
        dest.writeString(welcomeId)
        dest.writeString(appreciationId)
        dest.writeString(body)
        // Three-state Boolean: null writes a single 0, true writes 1 then 1, and false writes 1
        // then 0. The reader checks the first int before reading the second.
        isPush?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeString(title)
        dest.writeString(type)
        dest.writeString(video_name)
        // Dates go through Java serialization, which records null itself, so no presence flag is
        // needed here.
        dest.writeSerializable(updatedAt)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(removedAt)
        dest.writeString(mediaUrl)
        dest.writeString(deleteId)
        dest.writeInt(if (markedAsRead) 1 else 0)
        // This uses the same flag scheme as isPush: 0 for no meta, otherwise 1 followed by meta's
        // own fields in NotificationMeta's write order.
        meta?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Notification> {
            // Arguments are evaluated left to right, which keeps each flag int and its optional
            // follow-up read aligned with the writer.
            override fun createFromParcel(parcel: Parcel) = Notification(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) NotificationMeta.CREATOR.createFromParcel(parcel) else null
            )

            // Used when unparcelling arrays; every slot starts as null.
            override fun newArray(size: Int) = arrayOfNulls<Notification>(size)
        }
    }
}
