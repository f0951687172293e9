/*
 * Reuses the main toolbar view model with the EMPTY tab and adds the description text for the
 * ended-subscription screen.
 */
package co.prisator.channels.ui.subscriptionEnded

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.customViews.viewModels.MainToolbarViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf

class SubscriptionEndedViewModel(channel: Channel, repositoryBundle: RepositoryBundleIntf, resourceProvider: MainResourceProviderIntf) :
    MainToolbarViewModel(MainToolbarViewModel.Tab.EMPTY, channel, resourceProvider, repositoryBundle) {

    /**
     * Maps each channel that the inherited channel source yields to the resource provider's
     * message built from that channel's name; the chain is built lazily on first read.
     */
    val descriptionTextViewText: LiveData<String> by lazy {
        this.channel.flatMap { it }.map { resourceProvider.getSubscriptionEndedMsg(it.name) }
    }
}
