/*
 * Turns the base class's thumbnail and video progress streams into one LiveData percentage for
 * uploading an edited existing post.
 */
package co.prisator.channels.util.uploads.post

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

class ExistingPostUploadProgress(uploadStatus: ExistingPostUploadStatus) :
    PostUploadProgress<ExistingPostUploadStatus, ExistingPostUploadMetadata>(uploadStatus) {

    val _uploadProgress: LiveData<Int> by lazy {
        if (hasAttachments) {
            // Averages both percentages: thumb 50 and video 100 give 150 / 200 * 100 = 75.
            Transformations.switchMap(attachmentThumbProgress) { thumbProgress ->
                Transformations.map(attachmentVideoProgress) { videoProgress ->
                    ((thumbProgress + videoProgress).toDouble() / 200.0 * 100.0).toInt()
                }
            }
        } else {
            MutableLiveData(100)
        }
    }

    /**
     * Reading the lazy value here runs its block during construction.
     */
    override val uploadProgress: LiveData<Int> = _uploadProgress
}
