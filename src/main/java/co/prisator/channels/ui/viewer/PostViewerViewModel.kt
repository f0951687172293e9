/*
 * Turns one post viewer's live record into display state and decides whether that viewer's emoji
 * should be shown. The emoji and last-viewed streams both feed one mediator, which is recomputed
 * from the pair on every change and can be reset by the view, and emojiShouldShow then hides the
 * result for the current user.
 */
package co.prisator.channels.ui.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Viewer
import co.prisator.channels.ui.profileImage.ProfileImageViewModel
import java.util.Date

class PostViewerViewModel(
    val viewerValue: Viewer,
    private val _viewer: LiveData<Viewer>,
    private val _channel: Channel,
    _repositoryBundle: RepositoryBundleIntf,
) : RepositoryViewModel(_repositoryBundle) {

    private val _pendingShow by lazy { MediatorLiveData<Boolean>() }
    /**
     * Baseline for newness, fixed at construction; if the viewer has no value yet, the current
     * time is used, so only views after creation count.
     */
    private val initialLastViewedTime: Date = _viewer.value?.lastViewed ?: Date()

    val channelMember: LiveData<ChannelMember> by lazy {
        // Re-queries the member whenever the viewer changes, dropping the previous viewer's query.
        val result = _viewer.switchMap { v -> channelMemberRepository.getChannelMember(_channel, v.id) }
        result.flatMap { it }
    }

    val viewerId: LiveData<String> by lazy { _viewer.map { it.id }.distinctUntilChanged() }
    val latestEmoji: LiveData<String> by lazy { _viewer.map { it.latestEmoji ?: "" }.distinctUntilChanged() }
    val lastViewed: LiveData<Date> by lazy { _viewer.map { it.lastViewed ?: Date() }.distinctUntilChanged() }

    val emojiShouldShow: LiveData<Boolean> by lazy {
        val result = viewerId.switchMap { viewerId ->
            _pendingShow.map { pendingResult -> if (viewerId != UserManager.currentUserId) pendingResult else false }
        }
        result.distinctUntilChanged()
    }

    val profileImageViewModel: ProfileImageViewModel by lazy {
        ProfileImageViewModel(_channel, channelMember, _displayCircular = true, _repositoryBundle)
    }

    init {
        // Each source change pairs its new value with the other stream's current value. Example:
        // with a baseline of 10:00 and emoji "x", a lastViewed of 10:05 makes pending true, while
        // 10:00 leaves it false.
        _pendingShow.addSource(latestEmoji) { emoji -> setPendingShowState(emoji, lastViewed.value) }
        _pendingShow.addSource(lastViewed) { viewedAt -> setPendingShowState(latestEmoji.value, viewedAt) }
    }

    fun clearPendingShowState() {
        // This only resets the flag; the next emoji or last-viewed change recomputes it.
        _pendingShow.value = false
    }

    // Pending only when there is an emoji and the view is newer than the one known at creation.
    private fun setPendingShowState(emoji: String?, viewedAt: Date?) {
        _pendingShow.value = !emoji.isNullOrEmpty() && viewedAt?.after(initialLastViewedTime) == true
    }
}
