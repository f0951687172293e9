/*
 * Lists the appreciation operations callers use: LiveData lookups by channel or channel id, a
 * suspending fetch, deletion with a nullable-error callback, and onCleared.
 */
package co.prisator.channels.datalayer.appreciation

import androidx.lifecycle.LiveData
import co.prisator.channels.models.Appreciation
import co.prisator.channels.models.Channel

interface AppreciationRepositoryIntf {
    fun latestAppreciationFromCurrentUser(channel: Channel): LiveData<Appreciation?>
    fun getAppreciation(channel: Channel, appreciationId: String): LiveData<Appreciation?>
    /**
     * Nullable, like the LiveData getters' values, so callers must handle a missing appreciation.
     */
    suspend fun getAppreciationSynchronous(
        channel: Channel, appreciationId: String): Appreciation?
    fun getAppreciation(channelId: String, appreciationId: String): LiveData<Appreciation?>
    /**
     * Callers pass whole models, yet AppreciationRepository uses only their ids.
     */
    fun deleteAppreciation(channel: Channel, appreciation: Appreciation, completionHandler: (Throwable?) -> Unit)

    fun onCleared()
}
