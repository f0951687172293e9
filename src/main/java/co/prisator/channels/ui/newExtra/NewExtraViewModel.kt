/*
 * Drives the screen for creating or editing an extra (link, photo, video or document) in a
 * channel, including the category picker list. The class extends the queryable list base so that
 * the channel's categories load through a query executor and come back as cell view models that
 * share one selected-category LiveData. The title, link, description and picked file live in the
 * information view model, and the video path lives in the transcoder. The selected category, the
 * header title and the action-button state are built by chaining those LiveData sources.
 * createExtra reads them all and either updates the edited extra or hands a new upload to the
 * upload service.
 */
package co.prisator.channels.ui.newExtra

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.analytics.ExtrasAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.models.Category
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Extra
import co.prisator.channels.models.ExtraMetadata
import co.prisator.channels.models.Message
import co.prisator.channels.ui.ViewModelProviderFactory
import co.prisator.channels.ui.category.CategoryCellViewModel
import co.prisator.channels.ui.customViews.HeaderViewResourceProviderIntf
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.queryableListComponent.QueryableListViewModel
import co.prisator.channels.util.VideoTranscoder
import co.prisator.channels.util.VideoTranscoderDelegate
import co.prisator.channels.util.VideoTranscoderResourceProviderIntf
import co.prisator.channels.util.addWebsitePrefixesIfNeeded
import co.prisator.channels.util.generateUUID
import co.prisator.channels.util.uploads.extra.ExtraUpload
import co.prisator.channels.util.videoPersistence.ChannelsMediaManager
import kotlinx.coroutines.Dispatchers
import java.util.Date

/**
 * For EDITABLE_EXTRA the constructor expects a non-null extra to edit; without one, createExtra
 * returns early and the header shows the unknown title.
 */
class NewExtraViewModel(val channel: Channel,
                        val extraType: ExtraTypeItem,
                        private val _editableExtra: Extra?,
                        private val _headerResourceProvider: HeaderViewResourceProviderIntf,
                        private val _resourceProvider: NewExtraResourceProviderIntf,
                        private val _repositoryBundle: RepositoryBundleIntf,
                        private val _videoTranscoderDelegate: VideoTranscoderDelegate,
                        private val _videoTranscoderResourceProvider: VideoTranscoderResourceProviderIntf,
                        mainResourceProvider: MainResourceProviderIntf,
                        private val _mediaManager: ChannelsMediaManager = ChannelsApplicationManager.channelsMediaManager):
        QueryableListViewModel<Category, CategoryCellViewModel>(channel, mainResourceProvider, _repositoryBundle) {

    private val TAG = "NewExtraViewModel"

    private val modelClass = Category::class.java
    override val viewModelClass = CategoryCellViewModel::class.java

    /**
     * Holds the form inputs that createExtra and headerActionEnabled read: title, link,
     * description and the picked file's uri.
     */
    val informationViewModel = NewExtraInformatonViewModel(channel, extraType, _editableExtra, repositoryBundle)

    /**
     * The liveData builder runs once on the Default dispatcher and emits a single executor for all
     * categories of the channel.
     */
    override val queryExecutor: LiveData<QueryExecutor<Category>> =  liveData(Dispatchers.Default) {
        val queryExecutor = categoryRepository.allCategoriesQuery(channelValue)
        emit(queryExecutor)
    }

    override fun getId(model: Category): String {
        // Joins the two ids with no separator, so a channel "c1" and a category "k9" give "c1k9".
        return "${channelValue.id}${model._id}"
    }

    /**
     * Each cell view model gets the same selectedCategory LiveData, so every cell can observe
     * which category is currently chosen.
     */
    override fun create(model: Category): ViewModelProviderFactory.ProviderFactory<Category> {
        return object: ViewModelProviderFactory.ProviderFactory<Category> {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CategoryCellViewModel(channelValue, model, selectedCategory, _repositoryBundle) as T
            }
        }
    }

    /**
     * Stores an explicit choice, which the selectedCategory chain always prefers; passing null
     * goes back to the fallback rules.
     */
    fun updateSelectedCategory(category: Category?) {
        _extraSelectedCategory.value = category
    }

    //-----------------------------------------------------
    //region Helpers - category
    //-----------------------------------------------------

    fun createCategory(name: String) {
        // Once the repository reports the new category, that category becomes the selection.
        categoryRepository.createCategory(channelValue, name) { category ->
            updateSelectedCategory(category)
        }
    }

    /**
     * Compares names without regard to case, so "News" is rejected when "news" exists; this checks
     * only the categories already loaded, so it returns true before the query has returned
     * anything.
     */
    fun canCreateCategory(name: String): Boolean {
        return getCategories().none {
            it.name.equals(name, true)
        }
    }


    fun updateCategory(category: Category, name: String) {
        // Reselects the category returned by the repository after the rename.
        categoryRepository.updateCategory(channelValue, category, name) { category ->
            updateSelectedCategory(category)
        }
    }

    fun getCategories(): List<Category> {
        // Returns an empty list until the categories query has produced a result.
        return categoriesQueryResult.value?.results ?: arrayListOf()
    }

    //endregion

    //-----------------------------------------------------
    //region Helpers - extra
    //-----------------------------------------------------

    fun createExtra() {
        // Nothing is created unless a title exists and a category is selected.
        val extraTitle = informationViewModel.extraTitle.value ?: return
        val selectedCategory = selectedCategory.value ?: return

        // These stay null for new extras and are filled from the edited extra only in the
        // EDITABLE_EXTRA branch.
        var updateExisting = false
        var extraId: String? = null
        var extraCreatedAt: Date? = null
        val extraContentType: String
        val extraMetadata: ExtraMetadata
        var videoPath: String? = null

        when (extraType) {
            ExtraTypeItem.LINK -> {
                val link = informationViewModel.extraLink.value ?: return
                extraContentType = "link"
                extraMetadata = ExtraMetadata(id = generateUUID(),
                        imageName = null,
                        message = null,
                        link = link.addWebsitePrefixesIfNeeded())
            }
            ExtraTypeItem.VIDEO -> {
                // Video needs a path from the transcoder; the metadata message takes the file name
                // after the last slash, so "/media/clip.mp4" gives "clip.mp4".
                videoPath = videoTranscoder.videoPath.value ?: return
                extraContentType = "video"
                extraMetadata = ExtraMetadata(id = generateUUID(),
                        imageName = null,
                        message = Message(
                                id = generateUUID(),
                                false,
                                videoName = videoPath.substringAfterLast("/"),
                                null,
                                creatorId = UserManager.currentUserId,
                                false),
                        link = null)
            }
            ExtraTypeItem.PHOTO -> {
                // Photo and document do not require a uri here; with none picked, imageName or
                // documentName is null.
                extraContentType = "photo"
                extraMetadata = ExtraMetadata(id = generateUUID(),
                        imageName = informationViewModel.uri.value?.path?.substringAfterLast("/"),
                        message = null,
                        link = null)
            }
            ExtraTypeItem.DOCUMENT -> {
                extraContentType = "document"
                extraMetadata = ExtraMetadata(id = generateUUID(),
                        imageName = null,
                        documentName = informationViewModel.uri.value?.path?.substringAfterLast("/"),
                        message = null,
                        link = null)
            }
            ExtraTypeItem.EDITABLE_EXTRA -> {
                // Editing keeps the original id, creation date, content type and metadata; only a
                // link extra takes a new link, read from the add-link view model.
                val editableExtra = _editableExtra ?: return
                updateExisting = true
                val link = informationViewModel.addLinkViewModel.link.value
                extraContentType = editableExtra.contentType
                extraId = editableExtra.id
                extraCreatedAt = editableExtra.createdAt
                extraMetadata = ExtraMetadata(
                        id = editableExtra.metadata.id,
                        imageName = editableExtra.metadata.imageName,
                        message = editableExtra.metadata.message,
                        documentName = editableExtra.metadata.documentName,
                        link = if (editableExtra.contentType == "link" && link != null)
                                link.addWebsitePrefixesIfNeeded() else null)
            }
        }

        // documentPath is filled from the picked uri for every type, not only documents.
        val extraUpload = ExtraUpload(
                extraId = extraId,
                createdAt = extraCreatedAt,
                channel = channelValue,
                type = "extra",
                contentType = extraContentType,
                meta = extraMetadata,
                title = extraTitle,
                description = informationViewModel.extraDescription.value,
                categoryIds = listOf(selectedCategory.id),
                videoPath = videoPath,
                documentPath = informationViewModel.uri.value?.path)


        // Edits go straight to the repository with an empty callback; new extras go to the upload
        // service and are counted in analytics.
        if (updateExisting) {
            extraRepository.updateExtra(extraUpload.extra) {}
        } else {
            ChannelsApplicationManager.uploadService.upload(extraUpload)
            reportShareExtrasAnalytics(channelValue, extraType)
        }
    }

    fun reportShareExtrasAnalytics(channelValue: Channel, extraType: ExtraTypeItem) {
        // Only the four new-content types are reported; EDITABLE_EXTRA reports nothing.
        when (extraType) {
            ExtraTypeItem.LINK -> ExtrasAnalytics.extrasShareLink(channelValue)
            ExtraTypeItem.PHOTO -> ExtrasAnalytics.extrasSharePhoto(channelValue)
            ExtraTypeItem.VIDEO -> ExtrasAnalytics.extrasShareVideo(channelValue)
            ExtraTypeItem.DOCUMENT -> ExtrasAnalytics.extrasShareDocument(channelValue)
            else -> return
        }
    }

    //endregion

    //-----------------------------------------------------
    //region ViewModels
    //-----------------------------------------------------

    val videoTranscoder = VideoTranscoder(_videoTranscoderDelegate, _videoTranscoderResourceProvider)
    /**
     * Starts as null, meaning nothing has been chosen explicitly.
     */
    val _extraSelectedCategory by lazy { MutableLiveData<Category?>(null) }
    /**
     * Used in headerTitle only as a trigger; the title waits for the channel LiveData to emit but
     * ignores its value.
     */
    val _channel: LiveData<Channel?> by lazy { channelRepository.getChannel(channelValue.id) }

    // Without an explicit selection, falls back to the edited extra's category or to the only existing category
    val selectedCategory: LiveData<Category?> by lazy {
        // The inner map runs again on each new query result, and switchMap replaces it whenever an
        // explicit choice changes.
        Transformations.switchMap(_extraSelectedCategory) { selectedCategory ->
            Transformations.map(categoriesQueryResult) {
                selectedCategory ?: when (extraType) {
                    ExtraTypeItem.EDITABLE_EXTRA -> {
                        if (_editableExtra == null) {
                            null
                        } else getCategories().find { it.id in _editableExtra.categoryIds }
                    }
                    else -> {
                        // When exactly one category exists, it is written back as the explicit
                        // choice, so the switchMap fires again with that category and later query
                        // results keep it.
                        if (selectedCategory == null && it.results.size == 1) {
                            updateSelectedCategory(it.results[0])
                            it.results[0]
                        } else selectedCategory
                    }
                }
            }
        }
    }

    val headerTitle: LiveData<String> by lazy {
        // The title follows the extra type; for an edit it comes from the extra's content type
        // string, and any other string gives the unknown title.
        Transformations.map(_channel) {
            when (extraType) {
                ExtraTypeItem.LINK -> _resourceProvider.getLinkTitle()
                ExtraTypeItem.PHOTO -> _resourceProvider.getImageTitle()
                ExtraTypeItem.VIDEO -> _resourceProvider.getVideoTitle()
                ExtraTypeItem.DOCUMENT -> _resourceProvider.getDocumentTitle()
                ExtraTypeItem.EDITABLE_EXTRA -> {
                    if (_editableExtra == null) _resourceProvider.getUnknownTitle()
                    else when (_editableExtra.contentType) {
                        "link" -> _resourceProvider.getLinkTitle()
                        "photo" -> _resourceProvider.getImageTitle()
                        "video" -> _resourceProvider.getVideoTitle()
                        "document" -> _resourceProvider.getDocumentTitle()
                        else -> _resourceProvider.getUnknownTitle()
                    }
                }
            }
        }
    }
    val headerViewModel by lazy {
        // The header always shows a close button; its action is SAVE for edits and SHARE for new
        // extras.
        HeaderViewViewModel(
                HeaderViewViewModel.BackConfiguration.CLOSE,
                headerTitle,
                if (extraType == ExtraTypeItem.EDITABLE_EXTRA) HeaderViewViewModel.ActionConfiguration.SAVE
                else HeaderViewViewModel.ActionConfiguration.SHARE,
                _headerResourceProvider)
    }

    val headerActionEnabled: LiveData<Boolean> by lazy {
        // The nested switchMaps emit only after the link, the selected category and the title have
        // each emitted a value.
        Transformations.switchMap(informationViewModel.extraLink) { link ->
            Transformations.switchMap(selectedCategory) { selectedCategory ->
                Transformations.map(informationViewModel.extraTitle) { title ->
                    val isTitleEmpty = title.isNotEmpty() && selectedCategory != null
                    // isTitleEmpty is true when the title is non-empty and a category is selected,
                    // and isLinkEmpty also needs a non-empty link from extraLink.
                    val isLinkEmpty = isTitleEmpty && !link.isNullOrEmpty()

                    // Edits of non-link extras keep this default, so they need only a title and a
                    // category.
                    var isEnabled = isTitleEmpty
                    when (extraType) {
                        ExtraTypeItem.LINK -> isEnabled = isLinkEmpty
                        ExtraTypeItem.VIDEO -> isEnabled = isTitleEmpty
                        ExtraTypeItem.PHOTO -> isEnabled = isTitleEmpty
                        ExtraTypeItem.DOCUMENT -> isEnabled = isTitleEmpty
                        ExtraTypeItem.EDITABLE_EXTRA -> {
                            if (_editableExtra != null && _editableExtra.contentType == "link") {
                                isEnabled = isLinkEmpty
                            }
                        }
                    }

                    return@map isEnabled
                }
            }
        }
    }

    /**
     * Lazy alias of the base class's item results, used under the category name by the properties
     * below.
     */
    val categoriesQueryResult: LiveData<QueryResult<Category>> by lazy { itemsQueryResult }

    val cancelAlertTitle: String
        get() = when (extraType) {
            ExtraTypeItem.EDITABLE_EXTRA -> _resourceProvider.getDiscardChangesTitle()
            else -> _resourceProvider.getDiscardTitle()
        }

    /**
     * Both placeholder view models are built eagerly at construction and read the same categories
     * result as the list.
     */
    val categoryHeaderViewModel = ExtraCategoryHeaderViewModel(categoriesQueryResult, repositoryBundle)
    val addCategoryPlaceHolderViewModel = AddCategoryPlaceholderViewModel(categoriesQueryResult)

    fun updateUri(uri: Uri?) {
        // The picked file is first moved into the media directory, and what the
        // informationViewModel stores is the value the media manager returns.
        informationViewModel.updateUri(_mediaManager.moveToMediaDirectory(uri?.toString()))
    }

    //endregion

    //-----------------------------------------------------
    //region ViewModel Lifecycle
    //-----------------------------------------------------

    override fun onCleared() {
        super.onCleared()

        // After the base class cleanup, the repository bundle passed to this view model is
        // released as well.
        _repositoryBundle.onCleared()
    }

    //endregion
}
