/*
 * Builds the texts and images for an invitation screen about one member of a channel. The resource
 * provider's isMarcoPoloInstalled flag decides which of two sets of strings is shown. The member
 * is loaded from the channel member repository, and title or text is mapped from it only where a
 * username is needed; the other field is a fixed MutableLiveData. The profile image view model
 * reads the same member LiveData. Clearing this view model also clears the repository bundle.
 */
package co.prisator.channels.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.ui.profileImage.ProfileImageViewModel

class ChatInvitationViewModel(
    val channel: Channel,
    _userId: String,
    private val _resourceProvider: ProfileResourceProviderIntf,
    private val _repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(repositoryBundle = _repositoryBundle) {
    /**
     * This is built once, on first access, so title, text and profileImageViewModel all map from
     * the same LiveData instead of each starting its own lookup.
     */
    val channelMember: LiveData<ChannelMember> by lazy {
        (channelMemberRepository.getChannelMember(channel, _userId)).flatMap() { channelMember ->
            channelMember
        }
    }

    val title: LiveData<String> by lazy {
        // The flag is read only once, when title is first accessed, so a later change to the
        // installed state does not switch this title.
        if (isMarcoPoloInstalled()) {
            MutableLiveData(_resourceProvider.chatInvitationSentTitle)
        } else {
            channelMember.map {
                _resourceProvider.getInstallMarcoPoloTitle(it.username.orEmpty())
            }
        }
    }

    val text: LiveData<String> by lazy {
        if (isMarcoPoloInstalled()) {
            channelMember.map {
                _resourceProvider.getChatInvitationSentText(it.username.orEmpty())
            }
        } else MutableLiveData(_resourceProvider.installMarcoPoloText)
    }

    /**
     * okButton returns this same instance, so a value set through either name reaches the
     * observers of both.
     */
    val _okButton: MutableLiveData<String> by lazy {
        MutableLiveData<String>(
            if (isMarcoPoloInstalled()) _resourceProvider.okString
            else _resourceProvider.installMarcoPoloString
        )
    }

    val okButton: MutableLiveData<String> by lazy { _okButton }

    fun isMarcoPoloInstalled(): Boolean = _resourceProvider.isMarcoPoloInstalled

    val profileImageViewModel: ProfileImageViewModel by lazy {
        ProfileImageViewModel(
            _channel = channel,
            _channelMember = channelMember,
            _displayCircular = true,
            _repositoryBundle = _repositoryBundle
        )
    }

    override fun onCleared() {
        super.onCleared()
        _repositoryBundle.onCleared()
    }
}
