package co.prisator.channels.datalayer.unviewed

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.channelMember.ChannelMemberKey
import co.prisator.channels.models.Unviewed

interface UnviewedDaoIntf : DaoIntf<Unviewed, UnviewedKey, ChannelMemberKey> {

    fun getAllUnviewedCount(channelId: String, itemId: String): LiveData<Int>

    fun getAllUnviewedForParentTypeCount(channelId: String, parentType: String): LiveData<Int>
}
