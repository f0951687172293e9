/*
 * Supplies the screen's message text, taken from the feature manager or else the bundled string
 * resource, and whether a read-more button should show.
 */
package co.prisator.channels.ui.dday

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.R
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf

class DDayViewModel(
    repositoryBundle: RepositoryBundleIntf,
    mainResourceProvider: MainResourceProviderIntf
) : RepositoryViewModel(repositoryBundle) {

    val message: LiveData<String> by lazy {
        MutableLiveData(FeatureManager.ddayMessage.stringValue ?: mainResourceProvider.getString(R.string.dday_message))
    }

    /**
     * A null, empty or whitespace-only URL gives false; like message, this is computed once on
     * first access.
     */
    val shouldShowReadMoreButton: LiveData<Boolean> by lazy {
        val shutdownURL = FeatureManager.shutdownMessageLearnMoreURLChannelList.stringValue
        MutableLiveData(!shutdownURL.isNullOrBlank())
    }
}
