/*
 * Drives a profile screen's start-chat flow by reading the invitation records between the current
 * user and the profile user and picking an outcome for the delegate: open the chat app or a share
 * link, send a new invitation, report one already sent, or show an error. startChat is the entry
 * point and runs isChatInvitationApproved, then isChatInvitationSent and sendChatInvitation, each
 * answering through a callback. The lookups run as coroutines on the main dispatcher. Sending and
 * resending share the loading flag, and each resets it before returning or inside the resend
 * callback. Resends are throttled per user through timestamps kept by the resource provider.
 */
package co.prisator.channels.ui.profile

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import co.prisator.channels.analytics.ChatAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.UserChatInvitation
import co.prisator.channels.util.AppAudience
import co.prisator.channels.util.MCEnvironment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Calendar
import java.util.Date

class ChatOnMarcoPoloViewModel(
    val channel: Channel,
    private val _userId: String,
    private val _resourceProvider: ProfileResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf) : RepositoryViewModel(repositoryBundle) {

    var delegate: ChatOnMarcoPoloViewModelDelegate? = null

    private val channelMember: LiveData<ChannelMember?> by lazy {
        channelMemberRepository.getChannelMember(channel, _userId).flatMap { it }
    }

    fun isMarcoPoloInstalled(): Boolean {
        return _resourceProvider.isMarcoPoloInstalled
    }

    private val _shouldShowStartChatLoading by lazy { MutableLiveData(false) }
    /**
     * Exposes the same instance as the private field, so a value set from outside reaches every
     * observer of the loading state.
     */
    val shouldShowStartChatLoading: MutableLiveData<Boolean> by lazy { _shouldShowStartChatLoading }

    /**
     * Holds the invitation from the current user to the profile user; the next field swaps the two
     * ids to get the reverse direction.
     */
    private val _userChatInvitation by lazy {
        userChatInvitationRepository.getUserChatInvitation(UserManager.currentUserId, _userId)
    }

    private val _otherUserChatInvitation by lazy {
        userChatInvitationRepository.getUserChatInvitation(_userId, UserManager.currentUserId)
    }

    // True when the current user's invitation is approved or the other user has sent an invitation.
    val isChatInvitationApproved by lazy {
        // switchMap rebuilds the inner mapping whenever the current user's invitation changes. For
        // example, an unapproved own invitation gives false, but if the other user's invitation
        // exists the result is still true.
        _userChatInvitation.switchMap { currentUserInviteToUser ->
            _otherUserChatInvitation.map { otherUserInviteToCurrentUser ->
                currentUserInviteToUser?.isApproved ?: false || otherUserInviteToCurrentUser != null
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing is passed on to the repository bundle along with the view model.
        repositoryBundle.onCleared()
    }

    fun sendChatInvitation(): Boolean {
        _shouldShowStartChatLoading.value = true
        val shareLink = _resourceProvider.marcoPoloShareLink
        // Without a share link nothing is written and false is returned, which makes startChat
        // show the error dialog.
        if (shareLink == null) {
            _shouldShowStartChatLoading.value = false
            return false
        }

        val invite = UserChatInvitation(
            channel.id,
            Date(),
            false,
            _userId,
            shareLink,
            ""
        )
        // The completion only records analytics; a failed write doesn't change the true returned
        // below, so the caller still opens the invitation screen.
        userChatInvitationRepository.updateUserChatInvitation(UserManager.currentUserId, _userId, channel, invite) { throwable ->
            if (throwable == null) {
                ChatAnalytics.chatInviteSent(channel)
            } else {
                ChatAnalytics.chatInviteError(channel, throwable.message ?: throwable.toString())
            }
        }
        // Stores the send time for this user, which isLastInviteSentBeforeOneMinuteAgo reads to
        // throttle resends.
        _resourceProvider.putLastChatInviteSent(_userId)
        _shouldShowStartChatLoading.value = false
        return true
    }


    @MainThread
    fun startChat(userId: String) {
        // When the app is missing, dev builds only show a dialog and other builds open the
        // invitation screen; no invitation lookup happens.
        if (!isMarcoPoloInstalled()) {
            if (MCEnvironment.audience == AppAudience.DEV) {
                delegate?.showDialog("", "MP Dev not installed")
            } else {
                delegate?.openChatInvitationScreen(userId)
            }
            return
        }

        // A non-null link means an approved own invitation or an invitation from the other user;
        // only when neither exists does the flow check for a pending own invitation before sending
        // one.
        isChatInvitationApproved { shareLink ->
            if (shareLink == null) {
                isChatInvitationSent { alreadySent ->
                    if (alreadySent) {
                        ChatAnalytics.chatInviteAlreadySent(channel)
                        delegate?.showDialogInviteAlreadySent(userId)
                    } else if (sendChatInvitation()) {
                        delegate?.openChatInvitationScreen(userId)
                    } else {
                        delegate?.showErrorDialog()
                    }
                }
            } else {
                // An empty share link opens Marco Polo directly
                if (shareLink.isEmpty()) {
                    delegate?.launchMarcoPolo()
                } else {
                    delegate?.launchShareLink(shareLink)
                }
            }
        }
    }

    fun isChatInvitationSent(completionHandler: (Boolean) -> Unit) = viewModelScope.launch(Dispatchers.Main) {
        val invite = userChatInvitationRepository
            .getUserChatInvitationSynchronous(UserManager.currentUserId, _userId)
        // True for any stored invitation from the current user to this user, approved or not.
        completionHandler(invite != null)
    }

    private fun isLastInviteSentBeforeOneMinuteAgo(): Boolean {
        // With no map or no entry for this user, resending is allowed. A send 90 seconds ago lies
        // before now minus one minute and gives true; one 30 seconds ago gives false.
        val timeStampsMap = _resourceProvider.lastChatInviteSentMap.value ?: return true
        val calendarTimeStamp = Calendar.getInstance()
        val timestamp = timeStampsMap[_userId]
        return if (timestamp != null) {
            calendarTimeStamp.timeInMillis = timestamp
            val sixtySecondsAgo = Calendar.getInstance()
            sixtySecondsAgo.add(Calendar.MINUTE, -1)
            calendarTimeStamp.before(sixtySecondsAgo)
        } else {
            true
        }
    }

    /**
     * Passes the recipient share link of an approved invitation sent by the current user, otherwise
     * the share link of the other user's invitation, or null when neither invitation was found.
     */
    fun isChatInvitationApproved(completionHandler: (String?) -> Unit) = viewModelScope.launch(Dispatchers.Main) {
        val userId = UserManager.currentUserId
        // Did I request an invite to them?
        val requestedInvite = userChatInvitationRepository
            .getUserChatInvitationSynchronous(userId, _userId)
        // An approved own invitation wins even if the other user has also sent one, so its
        // recipient link is used.
        if (requestedInvite?.isApproved == true) {
            completionHandler(requestedInvite.recipientShareLink)
            return@launch
        }
        // Did they invite me?
        val invite = userChatInvitationRepository
            .getUserChatInvitationSynchronous(_userId, UserManager.currentUserId)
        if (invite != null) {
            completionHandler(invite.shareLink)
        } else {
            completionHandler(null)
        }
    }

    fun updateChatInviteNotification(completionHandler: (Boolean) -> Unit) = viewModelScope.launch(Dispatchers.Main) {
        _shouldShowStartChatLoading.value = true
        // Inside the one-minute window the resend is skipped and the handler still gets true, so
        // callers see the same result as a sent reminder.
        if (isLastInviteSentBeforeOneMinuteAgo()) {
            // The timestamp is written before the resend finishes, so a failed resend still starts
            // a new one-minute window.
            _resourceProvider.putLastChatInviteSent(_userId)
            userChatInvitationRepository.resendChatInviteNotification(channel.id, _userId) {
                _shouldShowStartChatLoading.value = false
                completionHandler(it)
            }
        } else {
            _shouldShowStartChatLoading.value = false
            completionHandler(true)
        }
    }
}
