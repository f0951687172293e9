/*
 * Describes a profile image upload for one channel member and derives storage names and URLs from
 * the local file URL. The thumbnail name joins the member's userId with the last path segment of
 * the file. The file reference built from that name supplies the upload and cache URLs, and it is
 * rebuilt on every access.
 */
package co.prisator.channels.util.uploads.profileImage

import co.prisator.channels.StorageBucket
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.cache.FileReference
import co.prisator.channels.util.uploads.FileReferenceUploadAction
import co.prisator.channels.util.uploads.FileReferenceUploadPayload
import co.prisator.channels.util.uploads.ImageUploadMetadata

class ProfileImageUploadMetadata(val channel: Channel, val channelMember: ChannelMember, override val thumbnailFileUrl: String) : ImageUploadMetadata {
    override val uploadId: String
        get() = channelMember.id
    val fileName: String
        get() = thumbnailFileUrl.substringAfterLast("/")

    /**
     * Computed once at construction, unlike the getters around it.
     */
    override val thumbnailName: String = channelMember.userId + "/" + fileName

    fun getFileReference(): FileReference {
        return FileReference(channel.id, StorageBucket.PROFILE_PHOTOS, StorageBucket.TEMP_IMAGES, thumbnailName, true, "user_profile_image", thumbnailName, thumbnailName, mapOf(
                    ChannelsKey.CHANNEL_ID to channel.id,
                    ChannelsKey.CHANNEL_MEMBER_ID to channelMember.userId))
    }

    override val imagePayload: FileReferenceUploadPayload
        get() = FileReferenceUploadPayload(
            channelMember.userId,
            mutableMapOf("action" to FileReferenceUploadAction.USER_IMAGE_UPLOAD.rawValue),
            fileName)

    override val thumbnailUploadUrl: String
        get() = getFileReference().uploadUrl

    override val thumbnailCacheUrl: String
        get() = getFileReference().cacheUrl
}
