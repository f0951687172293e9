package co.prisator.channels.ui.profile

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.util.cache.CacheableChannelMember
import co.prisator.channels.util.uploads.ChannelsUploadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddPhotoProfileViewModel(
    val channel: Channel,
    private val _channelMemberValue: ChannelMember,
    private val _repositoryBundle: RepositoryBundleIntf,
    private val _uploadService: ChannelsUploadService = ChannelsApplicationManager.uploadService
) : RepositoryViewModel(_repositoryBundle) {

    /** The current channel member. */
    val channelMember: LiveData<ChannelMember> by lazy {
        channelMemberRepository.getCurrentUserChannelMember(channel).flatMap() { it }
    }

    /** The uri of a recently captured or selected profile image. */
    val previewUri: MutableLiveData<Uri> by lazy { MutableLiveData<Uri>() }

    /**
     * The url of the most recent uploaded profile image, or null if one never
     * existed.
     */
    val memberProfileImg: LiveData<String> by lazy {
        channelMember.switchMap {
            itemCache.getThumbnailUrl(CacheableChannelMember(channel.id, it))
        }
    }

    val showUploadProgress: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    /** The compilation of the above two LiveData, to tell the view what to display. */
    private val _imgToDisplay = MediatorLiveData<String>()
    val imgToDisplay: LiveData<String> get() = _imgToDisplay

    /** Required to tell a button whether to show "add photo" or "edit photo" */
    private val _showEditPhoto = MediatorLiveData<Boolean>()
    val showEditPhoto: LiveData<Boolean> get() = _showEditPhoto

    /**
     * Each mediator listens to both sources so a change to either recomputes the result. The other
     * value is read through .value and may still be null until its source has emitted.
     */
    init {
        _imgToDisplay.addSource(previewUri) { previewUri ->
            updateImgToDisplay(previewUri, memberProfileImg.value)
        }
        _imgToDisplay.addSource(memberProfileImg) { memberProfileImg ->
            updateImgToDisplay(previewUri.value, memberProfileImg)
        }
        _showEditPhoto.addSource(memberProfileImg) { memberProfileImg ->
            updateShowEditText(previewUri.value, memberProfileImg)
        }
        _showEditPhoto.addSource(previewUri) { previewUri ->
            updateShowEditText(previewUri, memberProfileImg.value)
        }
    }

    private var shouldUpload: Boolean = false

    override fun onCleared() {
        super.onCleared()
        // The repository bundle is released together with this view model.
        _repositoryBundle.onCleared()
    }

    fun setProfileImageFromGallery(img: Uri) {
        previewUri.value = img
    }

    /**
     * A picked preview always wins over the stored profile URL; the stored URL shows only while no
     * preview has been chosen.
     */
    fun updateImgToDisplay(preview: Uri?, profile: String?) {
        val previewString = if (preview != null) preview.toString() else profile
        _imgToDisplay.value = previewString
    }

    /**
     * Convenience method for determining whether or not an image should be uploaded.
     * @return True if an image has been changed, false if not.
     */
    fun updateShouldUpload(): Boolean {
        // With no preview picked, the displayed value equals the stored URL, so this is false.
        // uploadImg reads the flag this sets, so call this first.
        shouldUpload = _imgToDisplay.value != memberProfileImg.value
        return shouldUpload
    }

    fun updateShowEditText(preview: Uri?, profile: String?) {
        // An empty profile URL counts as no photo, so the button offers "add photo".
        _showEditPhoto.value = (preview != null || (profile != null && profile.isNotEmpty()))
    }

    fun uploadImg(completionHandler: (Boolean) -> Unit) = viewModelScope.launch(Dispatchers.Main) {
        // This is the flag from the last updateShouldUpload call. It starts false, so calling this
        // first reports false.
        if (shouldUpload) {
            // If there is nothing to display, this returns without calling completionHandler.
            val img = imgToDisplay.value ?: return@launch
            showUploadProgress.value = true
            _uploadService.upload(channel, _channelMemberValue, img)
            completionHandler(true)
        } else {
            completionHandler(false)
        }
    }
}
