/*
 * Supplies the display data for one viewer row. The viewer's LiveData is followed to a channel
 * member, which gives the username and profile image. Emojis and the last-viewed date come
 * straight from the viewer. Each LiveData property is lazy, so it is only built when the row first
 * reads it.
 */
package co.prisator.channels.ui.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Viewer
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.profileImage.ProfileImageViewModel

class WatchedByCellViewModel(
    private val _channel: Channel,
    val viewerValue: Viewer,
    private val _liveViewer: LiveData<Viewer>,
    private val _mainResourceProvider: MainResourceProviderIntf,
    _repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(_repositoryBundle) {

    // Follows the current viewer to the matching channel member
    val _channelMember: LiveData<ChannelMember> by lazy {
        // switchMap drops the previous viewer's member source each time _liveViewer emits a new
        // viewer.
        _liveViewer.switchMap { viewer ->
            channelMemberRepository.getChannelMember(_channel, viewer)
        }.flatMap { it }
    }

    /**
     * This is null until the member LiveData has a value, and the switchMap chain only updates
     * while something observes it.
     */
    val channelMemberValue: ChannelMember?
        get() = _channelMember.value

    val username: LiveData<String> by lazy {
        _channelMember.map { channelMember ->
            channelMember.username ?: ""
        }
    }

    val emojis: LiveData<String> by lazy {
        // Only the emoji map's keys are shown, separated by spaces: keys a and b give "a b", and a
        // null map gives an empty string.
        _liveViewer.map { viewer ->
            viewer.emojis?.keys?.joinToString(" ") ?: ""
        }
    }

    /**
     * Returns an empty string when there is no viewer yet or the viewer has no lastViewed time.
     */
    fun formattedDate(): String {
        return _liveViewer.value?.lastViewed?.let {
            _mainResourceProvider.dateFormatter.formatDateTimeAt(it)
        } ?: ""
    }

    val date: LiveData<String> by lazy {
        _liveViewer.map { formattedDate() }
    }

    val profileImageViewModel: ProfileImageViewModel by lazy {
        ProfileImageViewModel(_channel, _channelMember, true, _repositoryBundle)
    }
}
