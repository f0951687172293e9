/*
 * Asks a server-side callable function to flag the current user's unviewed records in a channel as
 * removed, filtered either by parent type or by path segment. Each public entry point builds a
 * parameter map holding the channel id and one filter. It then hands off to
 * markAllAsRemovedForCurrentUser, which makes the call, logs the outcome and reports it through
 * the completion. Syncing reads are inherited from SyncingWebService, configured with the Unviewed
 * model class and UnviewedQueryBuilder.
 */
package co.prisator.channels.datalayer.unviewed

import co.prisator.channels.datalayer.channelMember.ChannelMemberKey
import co.prisator.channels.datalayer.syncing.SyncingWebService
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Unviewed
import co.prisator.channels.util.ChannelsFirebaseCallable
import co.prisator.channels.util.ChannelsFirebaseFunctions
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log

class UnviewedWebService : SyncingWebService<Unviewed, UnviewedKey, ChannelMemberKey, UnviewedQueryBuilder>(
    Unviewed::class.java,
    UnviewedQueryBuilder()
) {

    /**
     * On success the completion receives null. On failure it receives the value Log.error returns,
     * built from the call's exception and the params that were sent.
     */
    fun markAllAsRemovedForCurrentUser(
        callable: ChannelsFirebaseCallable,
        params: Map<ChannelsKey, Any>,
        completion: (Throwable?) -> Unit
    ) {
        ChannelsFirebaseFunctions.call(callable, params) { result ->
            if (result.isFailure) {
                val error = Log.error(
                    this@UnviewedWebService,
                    "Failed to mark all docs as removed",
                    result.exceptionOrNull(),
                    params
                )
                completion(error)
            } else {
                Log.info(
                    this@UnviewedWebService,
                    "Successfully marked all docs as removed",
                    params
                )
                completion(null)
            }
        }
    }

    fun markAllAsRemovedForCurrentUserByParentType(channel: Channel, parentType: String, completion: (Throwable?) -> Unit) {
        markAllAsRemovedForCurrentUser(
            ChannelsFirebaseCallable.MARK_UNVIEWED_AS_REMOVED_BY_PARENT_TYPE,
            mapOf(
                ChannelsKey.CHANNEL_ID to channel.id,
                ChannelsKey.PARENT_TYPE to parentType
            ),
            completion
        )
    }

    /**
     * Works like the parent-type variant, but sends PATH_SEGMENT_ID as the filter instead.
     */
    fun markAllAsRemovedForCurrentUserByPathSegment(channel: Channel, pathSegmentId: String, completion: (Throwable?) -> Unit) {
        markAllAsRemovedForCurrentUser(
            ChannelsFirebaseCallable.MARK_UNVIEWED_AS_REMOVED_BY_PATH_SEGMENT,
            mapOf(
                ChannelsKey.CHANNEL_ID to channel.id,
                ChannelsKey.PATH_SEGMENT_ID to pathSegmentId
            ),
            completion
        )
    }
}
