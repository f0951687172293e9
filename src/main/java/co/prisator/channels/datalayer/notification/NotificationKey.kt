/*
 * Identifies one notification by its owning user and its id. The segments give the path users
 * collection / `userId` / notifications collection / `notificationId`, and
 * `NotificationDao.notificationDocument` resolves that path through `database.document(key)`.
 */
package co.prisator.channels.datalayer.notification

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

data class NotificationKey(
    val userId: String,
    val notificationId: String
) : CompositeKey {

    override val info: Map<ChannelsKey, Any>
        get() = mapOf(ChannelsKey.USER_ID to userId, ChannelsKey.NOTIFICATION_ID to notificationId)

    /**
     * The order matters: the user segment comes first because each notification sits under its
     * user's document.
     */
    override val segments: List<PathSegment>
        get() = listOf(
            PathSegment(DAO.Collection.USERS, userId),
            PathSegment(DAO.Collection.NOTIFICATIONS, notificationId)
        )
}
