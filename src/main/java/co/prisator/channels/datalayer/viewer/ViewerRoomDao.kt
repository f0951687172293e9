/*
 * Declares two abstract Viewer lookups that each take a channel id, a user id and a cutoff date
 * and return an observable list; subclasses supply the actual queries.
 */
package co.prisator.channels.datalayer.viewer

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.RoomDaoIntf
import co.prisator.channels.models.Viewer
import java.util.Date

abstract class ViewerRoomDao : RoomDaoIntf<Viewer>() {
    abstract fun findAll(
        channelId: String,
        userId: String,
        newerThan: Date
    ): LiveData<List<Viewer>>

    abstract fun findAllPostOrCommentViewers(
        channelId: String,
        userId: String,
        newerThan: Date
    ): LiveData<List<Viewer>>
}
