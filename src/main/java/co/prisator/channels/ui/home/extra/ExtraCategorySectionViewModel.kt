/*
 * Backs one category section of the extras home screen: it publishes live data for the section
 * header and its extras list, and builds one thumbnail view model per extra. Data flows through
 * lazy LiveData chains from the repositories. The re-read category drives the extras query, and
 * the query's results decide whether the section shows. The current member's edit right drives the
 * header's action button. The class also logs opens by content type, deletes extras, and downloads
 * a document into a directory on the IO dispatcher.
 */
package co.prisator.channels.ui.home.extra

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import co.prisator.channels.analytics.ExtrasAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.models.Category
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Extra
import co.prisator.channels.models.User
import co.prisator.channels.ui.ViewModelProviderFactory
import co.prisator.channels.ui.customViews.SectionHeaderViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.util.downloadFromUrl
import co.prisator.channels.util.generateUUID
import co.prisator.channels.util.pass
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExtraCategorySectionViewModel(
        val channelValue: Channel,
        val currentChannelMember: ChannelMember,
        val currentUserValue: User,
        val categoryValue: Category,
        repositoryBundle: RepositoryBundleIntf,
        private val _resourceProvider: MainResourceProviderIntf)
    : RepositoryViewModel(repositoryBundle), SectionHeaderViewModel, ViewModelProviderFactory<Extra, ExtraThumbnailSnippetViewModel> {

    /**
     * Looks the category up again by the id of categoryValue, so title and extrasResult follow the
     * stored category rather than the constructor snapshot.
     */
    val _liveCategory: LiveData<Category> by lazy {
        categoryRepository
                .getCategory(channelValue, categoryValue.id)
                .flatMap { it }
    }

    /**
     * The member is found by UserManager.currentUserId. showActionButton reads this live value,
     * while logExtrasOpen uses the fixed currentChannelMember.
     */
    val _liveChannelMember: LiveData<ChannelMember> by lazy {
        channelMemberRepository
                .getChannelMember(channelValue, UserManager.currentUserId)
                .flatMap { it }
    }

    val extrasResult: LiveData<QueryResult<Extra>> by lazy {
        // switchMap starts a fresh allExtrasQuery for each category emission and stops following
        // the previous query's results.
        _liveCategory.switchMap { category ->
            extraRepository.allExtrasQuery(
                        channelValue,
                        category.id)
                    .execute()
        }
    }

    val shouldShowSection: LiveData<Boolean> by lazy {
        // The section is hidden when the query returns zero extras.
        extrasResult.map { it.results.isNotEmpty() }
    }

    //region SectionHeaderViewModel Implementation

    override val title: LiveData<String> by lazy {
        _liveCategory.map { it.name }
    }

    /**
     * The header action button shows only for members whose canEditChannel allows it.
     */
    override val showActionButton: LiveData<Boolean> by lazy {
        _liveChannelMember
                .map { it.canEditChannel }
                .flatMap { it }
    }

    //endregion SectionHeaderViewModel Implementation

    //region ViewModelProviderFactory Implementation
    override fun getId(model: Extra) = channelValue.id + model.id

    val modelClass = Extra::class.java
    override val viewModelClass = ExtraThumbnailSnippetViewModel::class.java

    /**
     * The returned factory ignores the requested class and always builds an
     * ExtraThumbnailSnippetViewModel. The unchecked cast therefore holds only when callers ask for
     * viewModelClass.
     */
    override fun create(model: Extra): ViewModelProviderFactory.ProviderFactory<Extra> {
        return object : ViewModelProviderFactory.ProviderFactory<Extra> {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ExtraThumbnailSnippetViewModel(channelValue, model, _resourceProvider, repositoryBundle) as T
            }
        }
    }
    //endregion ViewModelProviderFactory Implementation

    fun logExtrasOpen(contentType: String) {
        // Content types other than these four log nothing.
        when (contentType) {
            "link" -> ExtrasAnalytics.extrasOpenLink(channelValue, currentChannelMember.role)
            "photo" -> ExtrasAnalytics.extrasOpenPhoto(channelValue, currentChannelMember.role)
            "video" -> ExtrasAnalytics.extrasOpenVideo(channelValue, currentChannelMember.role)
            "document" -> ExtrasAnalytics.extrasOpenDocument(channelValue, currentChannelMember.role)
            else -> pass
        }
    }

    fun deleteExtra(extra: Extra, completionHandler: (Throwable?) -> Unit) {
        extraRepository.deleteExtra(extra, completionHandler)
    }

    /**
     * The body runs on the IO dispatcher, so completion is invoked off the main thread.
     */
    fun getDocumentFile(parentDir: File, extra: Extra, completion: (File?) -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        val outFile = File(parentDir, "${generateUUID()}.${extra.getDocumentFileName()}")
        // Rejects names that resolve outside parentDir. For example, with parentDir at /cache, a
        // name containing "../../x" resolves outside and fails this check. The appended separator
        // stops a sibling such as /cache2 from passing the prefix test.
        if (!outFile.canonicalPath.startsWith(parentDir.canonicalPath + File.separator)) {
            completion(null)
            return@launch
        }
        // The synchronous lookup is acceptable here because the coroutine is already on the IO
        // dispatcher. When the URL is null, nothing is downloaded.
        val fileUrl = itemCache.getDocumentUrlSynchronous(extra)
        if (fileUrl == null) {
            completion(null)
        } else {
            outFile.downloadFromUrl(fileUrl)
            completion(outFile)
        }
    }

}
