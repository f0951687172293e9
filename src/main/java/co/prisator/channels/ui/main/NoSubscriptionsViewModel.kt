/*
 * The view model for the no-subscriptions screen. It is a toolbar view model on the EMPTY tab,
 * with no second argument. It exposes a channel taken from a subscription status view model.
 */
package co.prisator.channels.ui.main

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.customViews.viewModels.MainToolbarViewModel

class NoSubscriptionsViewModel(
        private val resourceProvider: MainResourceProviderIntf,
        repositoryBundle: RepositoryBundleIntf
) : MainToolbarViewModel(MainToolbarViewModel.Tab.EMPTY, null, resourceProvider, repositoryBundle) {

    val _statusViewModel by lazy { ChannelSubscriptionStatusViewModel(repositoryBundle) }

    /**
     * This is lazy, so the status view model and its flatMap chain are built only when anyChannel
     * is first read.
     */
    val anyChannel: LiveData<Channel> by lazy {
        _statusViewModel.anyChannel.flatMap { channel -> channel }
    }
}
