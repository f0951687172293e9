/*
 * Holds the stored state of one profile image upload: the channel, member and image path in
 * uploadMetadata, plus an overall status and a file-level status, both starting as PENDING.
 */
package co.prisator.channels.util.uploads.profileImage

import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.networking.UploadType
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.uploads.UploadStatus
import co.prisator.channels.util.uploads.UploadStatusMetadata
import co.prisator.channels.util.videoPersistence.VideoMetadata
import java.util.Date

class ProfileImageUploadStatus(
    channel: Channel,
    channelMember: ChannelMember,
    profileImagePath: String
) : UploadStatusMetadata,
    VideoMetadata {
    /**
     * The id is the channel id. So metadataName becomes that id plus ".json", and errorData
     * reports the channel id under the USER_ID key.
     */
    override val id: String = channel.id

    override var status: UploadStatus = UploadStatus.PENDING
    var fileUploadStatus: UploadStatus = status
    val uploadMetadata: ProfileImageUploadMetadata = ProfileImageUploadMetadata(channel, channelMember, profileImagePath)
    private val createdAt: Date = Date()

    override val channelId: String
        get() = uploadMetadata.channel.id

    override val uploadType: UploadType
        get() = UploadType.PROFILE_IMAGE

    override val metadataName: String
        get() = "$id.json"

    override val errorData: Map<String, String>
        get() = mapOf(ChannelsKey.USER_ID.name to id)

}
