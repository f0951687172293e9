/*
 * Turns one upload's id and cached item into LiveData values that an upload overlay can show. The
 * id is looked up in the upload service to get progress and status streams. Failure and uploading
 * flags are derived from the status and from the cacheable's asset completion. The view is visible
 * while either of those flags is true.
 */
package co.prisator.channels.ui.customViews

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.combine
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.util.cache.Cacheable
import co.prisator.channels.util.uploads.ChannelsUploadService
import co.prisator.channels.util.uploads.UploadServiceUploadProgress
import co.prisator.channels.util.uploads.UploadStatus

class UploadViewModel(
    private val _uploadId: LiveData<String>,
    private val _cacheable: LiveData<Cacheable>,
    resourceProvider: MainResourceProviderIntf,
    uploadContext: UploadContext,
    repositoryBundle: RepositoryBundleIntf,
    val textSize: LiveData<Float> = MutableLiveData(10.0f),
    private val _uploadService: ChannelsUploadService = ChannelsApplicationManager.uploadService
) : RepositoryViewModel(repositoryBundle) {

    /**
     * Each context picks the string resource used for the label while uploading.
     */
    enum class UploadContext(@StringRes val uploadingStringRes: Int) {
        POST(R.string.replying),
        COMMENT(R.string.uploading_comment),
        EXTRA(R.string.uploading_extra_layout),
        WELCOME(R.string.processing),
        APPRECIATION(R.string.uploading_appreciation)
    }

    private val TAG = UploadViewModel::class.java.simpleName

    /**
     * Whenever the id changes, the service's progress source for that id is fetched, and flatMap
     * unwraps the nested LiveData.
     */
    private val _uploadServiceProgress: LiveData<UploadServiceUploadProgress?> =
        Transformations.map(_uploadId) { uploadId ->
            _uploadService.uploadProgress(uploadId)
        }.flatMap { it }

    /**
     * When there is no progress object, an empty MutableLiveData is used, so the status stays
     * unset instead of becoming null.
     */
    private val uploadStatus: LiveData<UploadStatus?> =
        Transformations.switchMap(_uploadServiceProgress) { progress ->
            progress?.status ?: MutableLiveData()
        }.flatMap { it }

    /**
     * distinctUntilChanged means observers, such as the click-listener toggle, run only when the
     * failed state flips.
     */
    val uploadFailed: LiveData<Boolean> = Transformations.map(uploadStatus) {
        it == UploadStatus.FAILED
    }.distinctUntilChanged()

    val uploadProgress: LiveData<Int> =
        Transformations.switchMap(_uploadServiceProgress) { progress ->
            progress?.uploadProgress ?: MutableLiveData()
        }

    val uploadId: String?
        get() = _uploadId.value

    /**
     * Lazy is required because isUploading is declared below. An eager initializer here would read
     * it before it is assigned.
     */
    val isVisible: LiveData<Boolean> by lazy {
        Transformations.map(combine(uploadFailed, isUploading)) {
            it.first || it.second
        }.distinctUntilChanged()
    }

    /**
     * Example: thumb complete, video incomplete, status IN_PROGRESS gives true. Once both assets
     * are complete, the result is false whatever the status is.
     */
    val isUploading: LiveData<Boolean> = Transformations.switchMap(uploadStatus) { status ->
        Transformations.map(_cacheable) { cacheable ->
            val assetsUploaded = cacheable.isThumbUploadComplete && cacheable.isVideoUploadComplete
            !assetsUploaded && (status == UploadStatus.PENDING || status == UploadStatus.IN_PROGRESS)
        }
    }.distinctUntilChanged()

    val uploadingText: LiveData<String> = MutableLiveData(
        resourceProvider.getString(uploadContext.uploadingStringRes)
    )

    val image: LiveData<String> by lazy {
        Transformations.switchMap(_cacheable) { cacheable ->
            itemCache.getThumbnailUrl(cacheable)
        }
    }

    /**
     * Does nothing while the id LiveData has no value.
     */
    fun restartUpload() {
        uploadId?.let {
            _uploadService.restartUpload(it)
        }
    }

}
