/*
 * Defines the draft behaviour that PostDraftViewModel delegates to, so new and existing drafts can
 * share one screen. Each implementation exposes LiveData for titles, sections, thumbnails and
 * video duration, takes edits through setters, and ends the draft with save, upload or discard.
 */
package co.prisator.channels.ui.postDraft

import android.net.Uri

import androidx.lifecycle.LiveData

import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.player.MediaRequest

interface PostDraftViewModelIntf {
    /**
     * When true, the draft's media is removed along with it.
     */
    fun discard(deleteMedia: Boolean)

    val linkUrl: String?

    val navigationTitle: LiveData<String>

    val primaryMessageThumbnail: LiveData<Uri?>

    val showLinkAttachmentSection: LiveData<Boolean>

    val showVideoAttachmentSection: LiveData<Boolean>

    val uploadButtonActionConfiguration: HeaderViewViewModel.ActionConfiguration

    val videoAttachmentDuration: LiveData<String?>

    val videoAttachmentMediaRequest: MediaRequest?

    val videoAttachmentThumbnail: LiveData<Uri?>

    val isNewPost: Boolean

    fun save()

    fun setDescription(description: String)

    fun setLinkText(link: String?)

    /**
     * Sets a callback that takes the link text, which may be null.
     */
    fun setOnFirstLinkUpdate(onFirstLinkUpdate: (String?) -> Unit)

    fun setTitle(title: String)

    fun setVideoAttachmentURL(url: String?)

    fun upload()
}
