/*
 * Abstract contract that exposes a thumbnail, a title, upload state and overflow button visibility
 * over a repository bundle, without the item variant's reorder and comparison members.
 */
package co.prisator.channels.ui.customViews.viewModels

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.ui.customViews.UploadViewModel

abstract class ThumbnailSnippetViewModel(repositoryBundle: RepositoryBundleIntf) : RepositoryViewModel(repositoryBundle) {

    abstract val thumbnailImage: LiveData<String>
    abstract val title: LiveData<String>
    abstract val uploadViewModel: UploadViewModel
    abstract val showOverflowMenuButton: LiveData<Boolean>
}
