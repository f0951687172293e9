package co.prisator.channels.ui.postDraft

import android.net.Uri

import androidx.lifecycle.LiveData

import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.player.MediaRequest

interface PostDraftViewModelIntf {
    /**
     * PostDraftViewModel always passes true, so the draft's media is deleted too.
     */
    fun discard(deleteMedia: Boolean)

    fun getLinkUrl(): String?

    fun getNavigationTitle(): LiveData<String?>

    fun getPrimaryMessageThumbnail(): LiveData<Uri?>

    fun getShowLinkAttachmentSection(): LiveData<Boolean>

    fun getShowVideoAttachmentSection(): LiveData<Boolean>

    /**
     * Null when the header should have no upload action.
     */
    fun getUploadButtonActionConfiguration(): HeaderViewViewModel.ActionConfiguration?

    fun getVideoAttachmentDuration(): LiveData<String>

    fun getVideoAttachmentMediaRequest(): MediaRequest

    fun getVideoAttachmentThumbnail(): LiveData<Uri?>

    val isNewPost: Boolean

    fun save()

    fun setDescription(description: String)

    fun setLinkText(link: String?)

    fun setOnFirstLinkUpdate(onFirstLinkUpdate: (String) -> Unit)

    fun setTitle(title: String)

    /**
     * Null removes the current video attachment.
     */
    fun setVideoAttachmentURL(url: String?)

    fun upload()
}
