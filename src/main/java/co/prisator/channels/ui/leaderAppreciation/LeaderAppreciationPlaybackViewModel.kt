/*
 * Backs the playback screen for one appreciation. It loads the appreciation from the repository
 * and derives from it the creator's channel member, first name, card image and profile image
 * model. It also tracks whether the playback player is visible, and the download option combines
 * that flag with the loaded message. All derived streams are lazy and built on first access.
 */
package co.prisator.channels.ui.leaderAppreciation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Appreciation
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.firstName
import co.prisator.channels.models.messages.AppreciationMessageWrapper
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.profileImage.ProfileImageViewModel

class LeaderAppreciationPlaybackViewModel(
    channelValue: Channel,
    currentUserChannelMember: ChannelMember,
    val appreciationValue: Appreciation,
    private val resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : AppreciationPlaybackViewModel(
    channelValue,
    currentUserChannelMember,
    AppreciationMessageWrapper(channelValue.id, appreciationValue.id, appreciationValue.message),
    resourceProvider,
    repositoryBundle
) {

    /**
     * Every derived stream below reads from this, so none of them emits until the repository
     * yields a value.
     */
    val _appreciation: LiveData<Appreciation>
            by lazy { appreciationRepository.getAppreciation(channelValue, appreciationValue.id).flatMap { it } }
    private val _playbackPlayerShowing = MutableLiveData(false)
    val playbackPlayerShowing: LiveData<Boolean>
        get() = _playbackPlayerShowing

    val shouldShowDownload by lazy {
        // Re-subscribes to the appreciation each time visibility changes. It is true only while
        // the player shows and the message is not audio-only; a null audioOnly also gives true.
        playbackPlayerShowing.switchMap { isShowing ->
            _appreciation.map { it.message.audioOnly == false && isShowing }
        }
    }

    val creatorChannelMember by lazy {
        // Refetches the creator's member record whenever the appreciation emits, so a changed
        // creatorId switches the source.
        _appreciation
            .switchMap { appreciation ->
                channelMemberRepository.getChannelMember(channelValue, appreciation.creatorId)
            }
            .flatMap { it }
    }
    val senderName by lazy { creatorChannelMember.map { it.firstName } }
    val appreciationCardRes by lazy { _appreciation.map { AppreciationCardType.cardImage(it.cardType) } }

    val profileImageViewModel by lazy {
        ProfileImageViewModel(channelValue, creatorChannelMember, true, repositoryBundle)
    }

    fun markAsWatched() {
        // Viewing is recorded only for the recipient; when anyone else watches, viewer state is
        // left untouched.
        if (currentUserChannelMember.userId == appreciationValue.recipientId) {
            viewerRepository.updateViewer(
                AppreciationMessageWrapper(channelValue.id, appreciationValue.id, appreciationValue.message),
                currentUserChannelMember.isObserver,
                UserManager.currentUserId
            )
        }
    }

    fun togglePlaybackPlayerShowing() {
        // Treats a null value as hidden, so a toggle from that state shows the player.
        val currentVisibility = _playbackPlayerShowing.value == true
        _playbackPlayerShowing.value = !currentVisibility
    }

}
