/*
 * Holds one new post draft: identity and media fields are fixed at construction, and the editable
 * text fields stay null until set.
 */
package co.prisator.channels.util.uploads.post

import co.prisator.channels.util.videoPersistence.VideoMetadata
import java.util.Date

class NewPostDraft(
    override val channelId: String,
    val id: String,
    val videoName: String,
    val isPhoto: Boolean,
    val photoUri: String?,
) : PostDraft, VideoMetadata {

    /**
     * The draft id doubles as its metadata name.
     */
    override val metadataName: String get() = id

    val createdAt = Date()

    override var description: String? = null
    override var linkUrl: String? = null
    override var title: String? = null
    override var videoAttachmentUri: String? = null
}
