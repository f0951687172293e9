package co.prisator.channels.datalayer.unviewed

import androidx.lifecycle.LiveData
import co.prisator.channels.models.Channel

interface UnviewedRepositoryIntf {

    fun markAllAsRemovedForCurrentUserByParentType(channel: Channel, parentType: String, completion: (Throwable?) -> Unit)

    fun markAllAsRemovedForCurrentUserByPathSegment(channel: Channel, pathSegmentId: String, completion: (Throwable?) -> Unit)

    fun getAllUnviewedCount(channelId: String, itemId: String): LiveData<Int>

    fun getAllUnviewedByParentTypeCount(channelId: String, parentType: String): LiveData<Int>

    fun onCleared()
}
