/*
 * Abstract contract for item view models that expose a thumbnail, a title, upload state, and
 * overflow and reorder button visibility, backed by a repository bundle.
 */
package co.prisator.channels.ui.customViews.viewModels

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.ui.customViews.UploadViewModel

abstract class ThumbnailSnippetItemViewModel<ModelComparable>(
    repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(repositoryBundle) {

    abstract val thumbnailImage: LiveData<String>
    abstract val title: LiveData<String>
    abstract val uploadViewModel: UploadViewModel
    abstract val showOverflowMenuButton: LiveData<Boolean>
    abstract val showReorderButton: LiveData<Boolean>
    /**
     * Its type comes from the class's type parameter, which each subclass sets.
     */
    abstract val modelComparable: ModelComparable
}
