/*
 * Lists the kinds of change that can be made to an existing post draft.
 */
package co.prisator.channels.ui.postDraft

enum class ExistingPostDraftModification {
    MODIFIED_TITLE,
    MODIFIED_DESCRIPTION,
    MODIFIED_LINK_ATTACHMENT,
    MODIFIED_VIDEO_ATTACHMENT,
    DELETED_LINK_ATTACHMENT,
    DELETED_VIDEO_ATTACHMENT
}
