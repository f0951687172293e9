/*
 * Callback interface notified when an upload starts.
 */
package co.prisator.channels.ui.postDraft

interface NewPostActivityViewModelDelegate {
    fun onUploadStarted()
}
