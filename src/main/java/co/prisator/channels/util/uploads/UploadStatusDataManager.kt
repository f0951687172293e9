/*
 * Persistence contract for upload metadata: save, delete, observe all records, list incomplete
 * ones and look up an image's photo URL.
 */
package co.prisator.channels.util.uploads

import androidx.lifecycle.LiveData

interface UploadStatusDataManager<T : UploadStatusMetadata> {
    fun save(uploadStatusMetadata: T)
    fun delete(uploadStatusMetadata: T)
    val uploads: LiveData<List<T>>
    fun incompleteUploads(): List<T>
    fun photoUrl(uploadMetadata: ImageUploadMetadata): String
}
