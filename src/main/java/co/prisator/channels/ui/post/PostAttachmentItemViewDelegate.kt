/*
 * Callbacks for an attachment row: a tap or long press on a link URL, and a tap on a video, whose
 * wrapper may be null.
 */
package co.prisator.channels.ui.post

import co.prisator.channels.models.messages.VideoAttachmentWrapper

interface PostAttachmentItemViewDelegate {
    fun onAttachmentUrlClicked(url: String)
    fun onAttachmentUrlLongPressed(url: String)
    fun onAttachmentVideoClicked(videoAttachmentWrapper: VideoAttachmentWrapper?)
}
