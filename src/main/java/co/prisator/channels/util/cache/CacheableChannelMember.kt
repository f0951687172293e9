/*
 * Wraps a channel member so its profile image can go through the image cache. The cache item
 * points at the profile-photos bucket, uploads through the temp-images bucket, and uses the
 * member's profile image name as filename, upload path and path.
 */
package co.prisator.channels.util.cache

import co.prisator.channels.StorageBucket
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.util.ChannelsKey

import com.google.firebase.firestore.Exclude

data class CacheableChannelMember(val channelId: String, val channelMember: ChannelMember) : CacheableImage {

    /**
     * An absent profile image gives an empty name, and isThumbUploadComplete is then false.
     */
    val thumbnailName: String get() = channelMember.profileImage ?: ""

    override fun reference(animated: Boolean): FileReference? {
        return super.reference(animated)
    }

    override val imageCacheItem: ImageCacheItem
        get() = ImageCacheItem(
                FileReference(
                        channelId = channelId,
                        storageBucket = StorageBucket.PROFILE_PHOTOS,
                        uploadBucket = StorageBucket.TEMP_IMAGES,
                        filename = thumbnailName,
                        isThumbnailReference = false,
                        objectType = "user_profile_image",
                        uploadPath = thumbnailName,
                        path = thumbnailName,
                        parentIds = mapOf(
                                ChannelsKey.CHANNEL_ID to channelId,
                                ChannelsKey.CHANNEL_MEMBER_ID to channelMember.userId
                        )
                )
        )

    /**
     * The inherited default is null, so reference(true) returns the still profile image reference.
     */
    override val animatedImageCacheItem: ImageCacheItem?
        @Exclude get() = super.animatedImageCacheItem

    override val publicImageUrl: String?
        @Exclude get() = super.publicImageUrl

    override val isThumbUploadComplete: Boolean
        get() = !channelMember.profileImage.isNullOrEmpty()
}
