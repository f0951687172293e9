/*
 * Declares the invitation operations the repository offers, with callbacks for the write paths: a
 * Boolean for resending a notification and a nullable Throwable for updates. Accepting takes no
 * callback and returns nothing.
 */
package co.prisator.channels.datalayer.userChatInvitation

import androidx.lifecycle.LiveData
import co.prisator.channels.models.Channel
import co.prisator.channels.models.UserChatInvitation

interface UserChatInvitationRepositoryIntf {

    fun acceptUserChatInvitation(userId: String, recipientId: String,
                                 recipientShareLink: String)

    fun getUserChatInvitation(userId: String, recipientId: String): LiveData<UserChatInvitation?>

    suspend fun getUserChatInvitationSynchronous(
        userId: String,
        recipientId: String
    ): UserChatInvitation?

    fun onCleared()

    fun resendChatInviteNotification(
        channelId: String,
        recipientId: String,
        completionHandler: (message: Boolean) -> Unit
    )

    /**
     * Callers pass the whole UserChatInvitation model, and the implementation writes it with merge
     * enabled.
     */
    fun updateUserChatInvitation(
        userId: String, recipientId: String, channel: Channel,
        userChatInvitation: UserChatInvitation, completionHandler: (Throwable?) -> Unit
    )
}
