/*
 * Contract for managing uploads by id: restarting, deleting, retrying unfinished ones and looking
 * up their progress.
 */
package co.prisator.channels.util.uploads

interface UploadService {

    fun restart(uploadId: String)

    fun delete(uploadId: String)
    fun clearUploads()
    fun retryIncompleteUploads()
    fun progressForUploadId(uploadId: String): UploadServiceUploadProgress?
}
