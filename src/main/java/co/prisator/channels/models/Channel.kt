/*
 * Channel is a Firestore-mapped record that also crosses Android component boundaries as a
 * Parcelable and supplies its logo to an image cache. Firestore builds it through the no-argument
 * constructor and hands the document reference to doc, whose setter copies it into path. Computed
 * members are excluded from Firestore writes and derive everything from id and logo.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable
import co.prisator.channels.StorageBucket
import co.prisator.channels.datalayer.AdaptableModel
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.datalayer.queryExecutor.Queryable
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.cache.CacheableImage
import co.prisator.channels.util.cache.FileReference
import co.prisator.channels.util.cache.ImageCacheItem
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import java.util.Date

/**
 * Unknown document fields are skipped on read, and each PropertyName gives the stored field name
 * for its property.
 */
@IgnoreExtraProperties
data class Channel (
    @JvmField var path: String = "",
    @JvmField @PropertyName("id") val _id: String,
    @JvmField @PropertyName("user_id") val userId: String,
    @JvmField @PropertyName("name") val name: String,
    @JvmField @PropertyName("approved") val approved: Boolean,
    @JvmField @PropertyName("subtitle") val subtitle: String? = null,
    @JvmField @PropertyName("description") val description: String? = null,
    @JvmField @PropertyName("created_at") val createdAt: Date? = null,
    @JvmField @PropertyName("updated_at") val updatedAt: Date? = null,
    @JvmField @PropertyName("thumbnail") val thumbnail: String? = null,
    @JvmField @PropertyName("logo") val logo: String? = null,
    @JvmField @PropertyName("welcome_message") val welcomeMessage: Message? = null,
    @JvmField @PropertyName("status") val status: String? = null,
    @JvmField @PropertyName("membership_type") val membershipType: String? = null,
    @JvmField @PropertyName("service_type") val serviceType: String? = null,
    @JvmField @PropertyName("settings") val settings: ChannelSettings? = null,
    @JvmField @PropertyName("slug") val slug: String? = null
) : Parcelable, Queryable, AdaptableModel, CacheableImage {

    /**
     * Firestore needs this no-argument form to build instances; it leaves path, id, user id and
     * name empty and sets approved to true.
     */
    constructor() : this("", "", "", "", true)

    /**
     * Firestore injects the loaded document's reference here; a null reference leaves path empty,
     * and because the backing field is cleared, reading doc always yields null.
     */
    @DocumentId
    var doc: DocumentReference? = null
        set(value) {
            // Only the document path is kept; the reference itself is not retained.
            path = value?.path ?: ""
            field = null
        }

    /**
     * Rebuilt from id on every read and kept out of Firestore writes.
     */
    @get:Exclude
    override val key: String get() {
        return ChannelKey(id).key
    }

    override val id: String get() {
        return _id
    }

    @get:Exclude
    override val imageCacheItem: ImageCacheItem get() {
        // With no logo this is an empty string, and the same name is reused for several
        // FileReference arguments below.
        val safeThumbnailName = getThumbnailName()
        // Both bucket arguments are the channel logo bucket, and the metadata map tags the file
        // with this channel's id.
        return ImageCacheItem(
            FileReference(
                id,
                StorageBucket.CHANNEL_LOGOS,
                StorageBucket.CHANNEL_LOGOS,
                safeThumbnailName,
                true,
                "channel_logo",
                safeThumbnailName,
                safeThumbnailName,
                mapOf(
                    Pair(ChannelsKey.CHANNEL_ID, id)
                )
            )
        )
    }

    @get:Exclude
    override val animatedImageCacheItem: ImageCacheItem? get() {
        // No animated image of its own; returns whatever the interface's default supplies.
        return super.animatedImageCacheItem
    }

    @get:Exclude
    override val publicImageUrl: String get() {
        // Uses the same bucket and logo-derived name as imageCacheItem.
        return FileReference.publicDownloadUrl(StorageBucket.CHANNEL_LOGOS, getThumbnailName())
    }

    @get:Exclude
    override val isThumbUploadComplete: Boolean get() {
        return true
    }

    /**
     * Exclude stops Firestore from treating this getter as a stored thumbnailName property.
     */
    @Exclude
    fun getThumbnailName(): String {
        // Reads logo, not the thumbnail field; a missing logo gives an empty name.
        if (logo != null) {
            return logo
        } else {
            return  ""
        }
    }

    /**
     * Field order here is the wire format and must match createFromParcel exactly; inserting or
     * reordering one write shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(_id)
        parcel.writeString(userId)
        parcel.writeString(name)
        // approved travels as 1 or 0 and is read back as true for any nonzero value.
        parcel.writeInt(if (approved) 1 else 0)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeString(thumbnail)
        parcel.writeString(logo)
        // A 0 or 1 presence flag precedes each nullable nested object, so a null welcome message
        // writes just 0 and the reader moves on to status.
        if(welcomeMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            welcomeMessage.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        parcel.writeString(membershipType)
        parcel.writeString(serviceType)
        if(settings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            settings.writeToParcel(parcel, flags)
        }
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Channel> {
            override fun createFromParcel(parcel: Parcel): Channel {
                // The first four strings come from non-null properties, which is why those reads
                // assert non-null; arguments follow the constructor's order.
                return Channel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) {
                        null
                    } else {
                        Message.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) {
                        null
                    } else {
                        ChannelSettings.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Channel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
