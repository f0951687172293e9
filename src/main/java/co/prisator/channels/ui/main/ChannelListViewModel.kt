/*
 * Exposes the signed-in user's channels to the UI, turning them into a channel query result, along
 * with shutdown-banner text read from FeatureManager. The view model also serves as the factory
 * that builds one ChannelCellViewModel per Channel, so list adapters can create cell view models
 * from it. All LiveData fields are lazy, so no repository call or FeatureManager read happens
 * until a property is first read.
 */
package co.prisator.channels.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.models.Channel
import co.prisator.channels.models.UserChannel
import co.prisator.channels.ui.ViewModelProviderFactory

class ChannelListViewModel constructor(
    private val _repositoryBundle: RepositoryBundleIntf,
    private val resourceProvider: MainResourceProviderIntf
) : RepositoryViewModel(_repositoryBundle), ViewModelProviderFactory<Channel, ChannelCellViewModel> {

    val userChannels: LiveData<List<UserChannel>> by lazy {
        userChannelRepository.getUserChannels().flatMap { it }
    }

    val channelsQueryResult: LiveData<QueryResult<Channel>> by lazy {
        // Only the ids reach the query, and distinctUntilChanged compares the id lists element by
        // element in order, so a new query runs only when they differ: [a, b] followed by [a, b]
        // again runs nothing, but [b, a] runs a new query. switchMap then stops observing the
        // previous result.
        userChannels.map { list -> list.map { it.id } }.distinctUntilChanged().switchMap {
            channelRepository.allChannelsQuery(it).execute()
        }
    }

    val shutdownMessage: MutableLiveData<String> by lazy {
        // A null feature value becomes an empty string, which showShutdownBanner reads as hidden.
        MutableLiveData<String>(FeatureManager.shutdownMessageChannelsList.stringValue ?: "")
    }

    val shutdownUrl: MutableLiveData<String> by lazy {
        MutableLiveData<String>(FeatureManager.shutdownMessageLearnMoreURLChannelList.stringValue ?: "")
    }

    val shutdownURLTitle: MutableLiveData<String> by lazy {
        MutableLiveData<String>(FeatureManager.shutdownMessageLearnMore.stringValue ?: "")
    }

    /**
     * Visible exactly when the message is non-empty, and this is re-evaluated whenever
     * shutdownMessage is set again.
     */
    val showShutdownBanner: LiveData<Boolean> by lazy {
        Transformations.map(shutdownMessage) { message: String ->
            message.isNotEmpty()
        }
    }

    private val modelClass: Class<Channel> = Channel::class.java

    override val viewModelClass: Class<ChannelCellViewModel> = ChannelCellViewModel::class.java

    override fun getId(model: Channel): String {
        return model.id
    }

    /**
     * Each factory keeps its own Channel and passes it, with the shared repository bundle, to a
     * new ChannelCellViewModel. The requested class is ignored, so the cast holds only when the
     * caller asks for viewModelClass.
     */
    override fun create(model: Channel): ViewModelProviderFactory.ProviderFactory<Channel> {
        return object : ViewModelProviderFactory.ProviderFactory<Channel> {
            private val model: Channel = model

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ChannelCellViewModel(
                    model,
                    _repositoryBundle
                ) as T
            }
        }
    }
}
