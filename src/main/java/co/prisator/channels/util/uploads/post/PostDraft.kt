package co.prisator.channels.util.uploads.post

import java.io.Serializable

/**
 * The editable fields of a post draft.
 */
interface PostDraft : Serializable {

    /**
     * The optional title of the draft
     */
    var title: String?

    /**
     * The optional description of the draft
     */
    var description: String?

    /**
     * The optional link url of the draft
     */
    var linkUrl: String?

    /**
     * The optional video attachment Uri
     */
    var videoAttachmentUri: String?
}
