/*
 * Contract for reading, listing and toggling likes on an actionable message. LikeRepository does
 * not define onCleared itself, so it is inherited from Repository.
 */
package co.prisator.channels.datalayer.like

import androidx.lifecycle.LiveData

import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Like
import co.prisator.channels.models.messages.ActionableMessageWrapper

interface LikeRepositoryIntf {
    fun getLike(likeId: String, message: ActionableMessageWrapper) : LiveData<Like?>
    fun likesQuery(message: ActionableMessageWrapper, descending: Boolean) : QueryExecutor<Like>
    fun onCleared()
    fun toggleLike(likeId: String, message: ActionableMessageWrapper)
}
