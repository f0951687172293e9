/*
 * Routes upload broadcast events to the registered UploadTask by id. It updates the task's
 * progress and status, and drops the task once it reaches FAILED or COMPLETE.
 */
package co.prisator.channels.networking

import co.prisator.channels.util.uploads.UploadStatus
import co.prisator.channels.util.uploads.UploadTask

class UploadStatusManager : UploadBroadcastReceiverDelegate {

    val uploadTasks = mutableMapOf<String, UploadTask>()

    /**
     * Unknown ids are ignored. The task is removed before completion runs, so later events for
     * that id do nothing.
     */
    override fun updateProgress(id: String, status: UploadStatus, uploadPercent: Int, error: Throwable?) {
        val task = uploadTasks[id] ?: return
        task.updateProgress(uploadPercent)
        task.statusHandler?.invoke(status)

        if (status == UploadStatus.FAILED || status == UploadStatus.COMPLETE) {
            uploadTasks.remove(task.id)
            task.completion?.invoke(error)
        }
    }
}
