/*
 * Callback through which a member row reports a tap on its ChannelMember.
 */
package co.prisator.channels.ui.memberDirectory

import co.prisator.channels.models.ChannelMember

internal interface MemberViewHolderDelegate {
    fun onItemClicked(channelMember: ChannelMember)
}
