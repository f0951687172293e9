/*
 * Adds no members of its own; all four constructor arguments pass unchanged to
 * BaseProfileViewModel.
 */
package co.prisator.channels.ui.profile

import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember

class ChannelMemberProfileViewModel(
    channel: Channel,
    channelMember: ChannelMember,
    resourceProvider: ProfileResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : BaseProfileViewModel(
    channel,
    channelMember,
    resourceProvider,
    repositoryBundle
) {}
