/*
 * Declares the UserChannel operations for the current user: LiveData lookups of one channel, all
 * channels or the latest one, suspend one-shot reads, and an onCleared hook.
 */
package co.prisator.channels.datalayer.userChannel

import androidx.lifecycle.LiveData
import co.prisator.channels.models.UserChannel

interface UserChannelRepositoryIntf {

    fun getUserChannel(channelId: String): LiveData<UserChannel?>

    suspend fun getUserChannelSynchronous(channelId: String): UserChannel?

    fun getUserChannels(): LiveData<List<UserChannel>?>

    suspend fun getUserChannelsSynchronous(): List<UserChannel>?

    fun getLatestUserChannel(): LiveData<UserChannel?>

    fun onCleared()
}
