/*
 * Builds the view models for a channel's member list. create returns a factory for one
 * ChannelMember. On request, that factory makes a MemberItemViewModel paired with a
 * ChatOnMarcoPoloViewModel for the member's user id. Every view model it builds shares the
 * channel, resource providers and repository bundle given to the constructor. getId keys each
 * member by user id.
 */
package co.prisator.channels.ui.memberDirectory

import androidx.lifecycle.ViewModel
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.ui.ViewModelProviderFactory
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.profile.ChatOnMarcoPoloViewModel
import co.prisator.channels.ui.profile.ProfileResourceProviderIntf

open class ChannelMemberCellProvider(
        private val _channel: Channel,
        private val _resourceProvider: MainResourceProviderIntf,
        private val _profileResourceProvider: ProfileResourceProviderIntf,
        private val _repositoryBundle: RepositoryBundleIntf
) : ViewModelProviderFactory<ChannelMember, MemberItemViewModel> {

    val modelClass = ChannelMember::class.java
    override val viewModelClass = MemberItemViewModel::class.java

    override fun create(model: ChannelMember) = object : ViewModelProviderFactory.ProviderFactory<ChannelMember> {
        val model = model

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val chatOnMarcoPoloViewModel = ChatOnMarcoPoloViewModel(_channel, model.userId, _profileResourceProvider, _repositoryBundle)
            val viewModel = MemberItemViewModel(_channel, model, chatOnMarcoPoloViewModel, _resourceProvider, _repositoryBundle)

            return viewModel as T
        }
    }

    override fun getId(model: ChannelMember) = model.userId
}
