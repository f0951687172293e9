/*
 * Declares the duration formatting and photo-tooltip flag that post-draft screens need from a
 * resource provider.
 */
package co.prisator.channels.ui.postDraft

import androidx.lifecycle.LiveData

/**
 * Interface implemented by [PostDraftResourceProvider].
 */
interface PostDraftResourceProviderIntf {
    fun getFormattedDurationString(length: Long): String
    fun getPhotoPostTipShown(): LiveData<Boolean>
    fun setPhotoPostTipShown(shown: Boolean)
}
