/*
 * Declares how callers obtain a post's primary message wrapper, either from a Post or from ids,
 * and either reactively or by suspending.
 */
package co.prisator.channels.datalayer.postMessage

import androidx.lifecycle.LiveData

import co.prisator.channels.models.Post
import co.prisator.channels.models.messages.PostMessageWrapper

interface PostMessageRepositoryIntf {
    fun getPostMessage(post: Post): LiveData<PostMessageWrapper?>
    suspend fun getPostMessageSynchronous(channelId: String?, postId: String?): PostMessageWrapper?
    fun getPostMessage(channelId: String, postId: String): LiveData<PostMessageWrapper?>
    /**
     * PostMessageRepository declares no onCleared of its own, so it relies on the one it inherits.
     */
    fun onCleared()
}
