/*
 * Backs a screen that creates or edits an extra attached to a channel. It holds the picked URI,
 * title and description as LiveData, and shows or hides inputs based on the extra type or, when
 * editing, the existing extra's contentType. The init block merges three sources into one
 * thumbnail stream: the picked URI, the link preview image and the edited extra's stored
 * thumbnail. Lazy properties load only on first read, but the thumbnail mediator forces
 * _editableUri and the link model to load during construction.
 */
package co.prisator.channels.ui.newExtra

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Extra
import co.prisator.channels.ui.customViews.viewModels.AddLinkViewModel
import co.prisator.channels.ui.newExtra.ExtraTypeItem.DOCUMENT
import co.prisator.channels.ui.newExtra.ExtraTypeItem.EDITABLE_EXTRA
import co.prisator.channels.ui.newExtra.ExtraTypeItem.LINK
import co.prisator.channels.ui.newExtra.ExtraTypeItem.PHOTO
import co.prisator.channels.ui.newExtra.ExtraTypeItem.VIDEO
import kotlinx.coroutines.Dispatchers

/**
 * _extraType selects the visible inputs and the thumbnail source. For EDITABLE_EXTRA, that choice
 * comes from _editableExtra's contentType string instead.
 */
class NewExtraInformatonViewModel(
    val channel: Channel,
    private val _extraType: ExtraTypeItem,
    private val _editableExtra: Extra?,
    repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(repositoryBundle = repositoryBundle) {

    private val TAG = "NewExtraInformatonViewModel"

    val _channel by lazy { channelRepository.getChannel(channelId = channel.id) }
    val _liveEditableExtra by lazy {
        extraRepository.getExtra(
            channel = channel,
            extraId = _editableExtra?._id
        )
    }
    val _editableUri: LiveData<String> by lazy {
        // When the repository emits null, a LiveData holding "" takes its place, so the thumbnail
        // gets an empty value instead of waiting.
        _liveEditableExtra.switchMap { extra ->
            extra?.let { itemCache.getThumbnailUrl(extra) } ?: MutableLiveData<String>("")
        }
    }

    private val _uri = MutableLiveData<Uri?>()
    private val _extraTitle = MutableLiveData<String>("")
    private val _extraDescription = MutableLiveData<String?>(null)

    private val _thumbUri = MediatorLiveData<String>()
    val thumbUri = _thumbUri

    fun setThumbUri(
        uri: String?,
        linkUri: String?,
        editableUri: String?,
        // Resource URI of the document placeholder image
        pdfUri: String? = "res:/2131231284"
    ) {
        val result: String? = when (_extraType) {
            LINK -> {
                linkUri ?: ""
            }
            PHOTO, VIDEO -> {
                uri ?: ""
            }
            DOCUMENT -> {
                pdfUri
            }
            EDITABLE_EXTRA -> {
                // When editing, a photo or video shows the stored thumbnail, not a newly picked
                // uri. A missing or unknown contentType gives "".
                when (_editableExtra?.contentType) {
                    "link" -> linkUri ?: ""
                    "photo",
                    "video" -> editableUri ?: ""
                    "document" -> pdfUri
                    else -> ""
                }
            }
        }
        _thumbUri.value = result
    }

    fun startingValueIfEditing(value: String?): LiveData<String?> {
        // Emits once, on a background dispatcher. Outside edit mode it emits null, so new extras
        // start blank whatever _editableExtra holds.
        return liveData(Dispatchers.Default) {
            emit(
                when (_extraType) {
                    EDITABLE_EXTRA -> {
                        value
                    }
                    else -> null
                }
            )
        }
    }

    val startingTitle: LiveData<String> by lazy {
        // The four starting* properties all pass one field of the existing extra through
        // startingValueIfEditing.
        _editableExtra?.title.let { editTitle -> startingValueIfEditing(editTitle).flatMap { it } }
    }
    val startingDescription: LiveData<String> by lazy {
        _editableExtra?.description.let { description ->
            startingValueIfEditing(description).flatMap { it }
        }
    }
    val startingLink: LiveData<String> by lazy {
        _editableExtra?.metadata?.link.let { link ->
            startingValueIfEditing(link).flatMap { it }
        }
    }
    val startingDocumentName: LiveData<String> by lazy {
        _editableExtra?.metadata?.documentName.let { link ->
            startingValueIfEditing(link).flatMap { it }
        }
    }

    val extraDescription: LiveData<String?>
        get() = _extraDescription

    val extraTitle: LiveData<String>
        get() = _extraTitle

    val uri: LiveData<Uri?>
        get() = _uri

    fun updateUri(uri: Uri?) {
        _uri.value = uri
    }

    fun updateTitle(title: String) {
        _extraTitle.value = title
    }

    fun updateDescription(description: String?) {
        _extraDescription.value = description
    }

    val documentName by lazy {
        // For example, a uri whose path is "/docs/report.pdf" maps to "report.pdf". A null uri or
        // null path maps to "".
        uri.map {
            it?.path?.substringAfterLast("/") ?: ""
        }
    }

    val showAddLink by lazy {
        // The channel value is not used. These flags emit only after the channel LiveData emits,
        // and each emission repeats the same result.
        _channel.map {
            when (_extraType) {
                LINK -> true
                PHOTO, VIDEO, DOCUMENT -> false
                EDITABLE_EXTRA -> {
                    _editableExtra?.contentType == "link"
                }
            }
        }
    }

    val showDocumentName by lazy {
        _channel.map {
            when (_extraType) {
                LINK, PHOTO, VIDEO -> false
                DOCUMENT -> true
                EDITABLE_EXTRA -> {
                    _editableExtra?.contentType == "document"
                }
            }
        }
    }

    val showDescription by lazy {
        _channel.map {
            when (_extraType) {
                PHOTO, VIDEO -> true
                LINK, DOCUMENT -> false
                EDITABLE_EXTRA -> {
                    when (_editableExtra?.contentType) {
                        "photo",
                        "video" -> true
                        else -> false
                    }
                }
            }
        }
    }

    val addLinkViewModel: AddLinkViewModel by lazy {
        AddLinkViewModel(
            _linkType = AddLinkViewModel.LinkType.EXTRA,
            repositoryBundle = repositoryBundle
        )
    }
    /**
     * Property initializers run in declaration order before init, so this line creates the lazy
     * addLinkViewModel before init subscribes to its imageUrl.
     */
    val extraLink: LiveData<String?> = addLinkViewModel.link

    // Recompute the thumbnail whenever any of its inputs changes
    init {
        // Each source passes its new value and reads the other two as they currently are. Before
        // their first emission those values are null, so they map to "" or are ignored depending
        // on the type.
        thumbUri.addSource(_uri) { uri ->
            setThumbUri(
                uri?.toString(),
                addLinkViewModel.imageUrl.value,
                _editableUri.value
            )
        }
        thumbUri.addSource(addLinkViewModel.imageUrl) { linkUri ->
            setThumbUri(_uri.value?.toString(), linkUri, _editableUri.value)
        }
        // Subscribing here reads the lazy _editableUri, which starts the repository getExtra
        // lookup during construction.
        thumbUri.addSource(_editableUri) { editableUri ->
            setThumbUri(
                _uri.value?.toString(),
                addLinkViewModel.imageUrl.value?.toString(),
                editableUri
            )
        }
    }
}
