/*
 * Identity function on nullable channel members: returns its argument unchanged, null included.
 */
package co.prisator.channels.ui.commentReplies

import co.prisator.channels.models.ChannelMember

object CurrentUserChannelMemberIdentity : (ChannelMember?) -> ChannelMember? {
    operator override fun invoke(member: ChannelMember?): ChannelMember? {
        return member
    }
}
