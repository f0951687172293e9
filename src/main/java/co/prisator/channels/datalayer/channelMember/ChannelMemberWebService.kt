/*
 * Writes channel-member fields to Firestore through the generic WebService base, which is given
 * the ChannelMember class and a ChannelMemberQueryBuilder. Each per-field update builds a
 * one-entry map and passes it to the inherited update with an empty callback, so its outcome never
 * reaches the caller. Marking all content as watched goes through a Firebase callable function
 * instead and reports back through completion.
 */
package co.prisator.channels.datalayer.channelMember

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.util.ChannelsFirebaseCallable
import co.prisator.channels.util.ChannelsFirebaseFunctions
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import com.google.firebase.firestore.FieldValue
import java.util.Date

class ChannelMemberWebService :
    WebService<ChannelMember, ChannelMemberKey, ChannelKey, ChannelMemberQueryBuilder>(
        ChannelMember::class.java,
        ChannelMemberQueryBuilder(),
    ),
    ChannelMemberWebServiceIntf {
    override fun markAllContentAsWatchedForCurrentUser(
        channelId: String,
        completion: (error: Throwable?) -> Unit,
    ) {
        // The callable receives only the channel id; no user id is put in the payload.
        val data: Map<ChannelsKey, Any> =
            mapOf(
                ChannelsKey.CHANNEL_ID to channelId,
            )
        ChannelsFirebaseFunctions.call(
            ChannelsFirebaseCallable.MARK_ALL_CONTENT_AS_WATCHED,
            data,
        ) {
            if (it.isFailure) {
                // Whatever Log.error returns is handed to completion, so the caller gets the
                // logged error, and the same data map is attached to the log entry.
                val error =
                    Log.error(
                        this,
                        "Failed to mark all content as read",
                        it.exceptionOrNull(),
                        data,
                    )
                completion(error)
            } else {
                Log.info(this, "Successfully marked all content as read.", data)
                // A null error tells the caller the call succeeded.
                completion(null)
            }
        }
    }

    override fun updateAppreciationBannerDismissed(
        key: ChannelMemberKey,
        clear: Boolean,
    ) {
        // With clear set to true the field is given null. Otherwise it is given a server
        // timestamp, so the dismissal time comes from the server clock rather than the device
        // clock.
        val fields =
            mapOf(
                "appreciation_banner_last_dismissed" to
                    if (clear) {
                        null
                    } else {
                        FieldValue.serverTimestamp()
                    },
            )
        update(
            key = key,
            fields = fields,
            true,
        ) { }
    }

    override fun updateLastViewedNotification(key: ChannelMemberKey) {
        val serverTimestamp = FieldValue.serverTimestamp()
        val fields =
            mapOf(
                "last_viewed_notification" to serverTimestamp,
            )
        update(
            key = key,
            fields = fields,
            true,
        ) { }
    }

    override fun updateOldestUnviewedQuestion(
        key: ChannelMemberKey,
        oldestUnwatchedDate: Date,
    ) {
        // The caller-supplied Date is stored as given, unlike the server timestamps used for the
        // other fields.
        val fields =
            mapOf(
                "oldest_unviewed_question" to oldestUnwatchedDate,
            )
        update(
            key = key,
            fields = fields,
            true,
        ) { }
    }

    override fun updateOldestUnwatchedPost(
        key: ChannelMemberKey,
        oldestUnwatchedDate: Date,
    ) {
        val fields =
            mapOf(
                "oldest_unwatched_post" to oldestUnwatchedDate,
            )
        update(
            key = key,
            fields = fields,
            true,
        ) { }
    }

    override fun updateUserLastActive(key: ChannelMemberKey) {
        val fields =
            mapOf(
                "last_active" to FieldValue.serverTimestamp(),
            )
        update(
            key = key,
            fields = fields,
            true,
        ) { }
    }
}
