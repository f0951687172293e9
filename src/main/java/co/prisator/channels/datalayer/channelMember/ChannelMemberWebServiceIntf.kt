/*
 * Extends the generic WebServiceIntf contract for channel members with writes addressed by
 * ChannelMemberKey. It adds a channel-id based call that marks all content as watched for the
 * current user and reports through a completion callback.
 */
package co.prisator.channels.datalayer.channelMember

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.ChannelMember
import java.util.Date

interface ChannelMemberWebServiceIntf :
    WebServiceIntf<ChannelMember, ChannelMemberKey, ChannelKey, ChannelMemberQueryBuilder> {
    fun markAllContentAsWatchedForCurrentUser(
        channelId: String,
        completion: (error: Throwable?) -> Unit,
    )

    fun updateLastViewedNotification(key: ChannelMemberKey)
    /**
     * clear chooses between resetting the dismissal and recording a new one.
     */
    fun updateAppreciationBannerDismissed(
        key: ChannelMemberKey,
        clear: Boolean,
    )

    fun updateUserLastActive(key: ChannelMemberKey)
    fun updateOldestUnviewedQuestion(
        key: ChannelMemberKey,
        oldestUnwatchedDate: Date,
    )

    fun updateOldestUnwatchedPost(
        key: ChannelMemberKey,
        oldestUnwatchedDate: Date,
    )
}
