/*
 * Maps channel-member keys to Firestore targets by delegating to ChannelMemberDao's companion. A
 * ChannelKey gives the full active-member query with no limit, and a ChannelMemberKey gives the
 * single member document.
 */
package co.prisator.channels.datalayer.channelMember

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.channel.ChannelKey

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

class ChannelMemberQueryBuilder : QueryBuilder<ChannelMemberKey, ChannelKey>
{
    override fun allQuery(key: ChannelKey): Query
    {
        return ChannelMemberDao.channelMembersQuery(key.channelId)
    }

    override fun document(key: ChannelMemberKey): DocumentReference
    {
        return ChannelMemberDao.channelMemberDocument(key.channelId, key.userId)
    }
}
