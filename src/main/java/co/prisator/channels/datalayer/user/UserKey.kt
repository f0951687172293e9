/*
 * Identifies a user by id alone. info exposes the id under USER_ID, and segments gives a one-level
 * path into the users collection; both are rebuilt on every read.
 */
package co.prisator.channels.datalayer.user

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

data class UserKey(val userId: String) : CompositeKey {
    override val info
        get() =
            mapOf(
                ChannelsKey.USER_ID to userId
            )

    override val segments
        get() =
            listOf(
                PathSegment(DAO.Collection.USERS, userId)
            )
}
