/*
 * Receives upload status changes for an upload id, along with the percent and an optional error.
 */
package co.prisator.channels.networking

import co.prisator.channels.util.uploads.UploadStatus

interface UploadBroadcastReceiverDelegate {
    fun updateProgress(id: String, status: UploadStatus, uploadPercent: Int, error: Throwable?)
}
