/*
 * Builds the display state for one welcome cell from a live welcome and the channel it belongs to.
 * The creator's channel member is looked up again whenever the welcome changes, and the creator
 * name, thumbnail and profile image all read from that one member stream. The reply count and date
 * text are formatted from the welcome itself through the shared resource provider.
 */
package co.prisator.channels.ui.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Welcome
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.profileImage.ProfileImageViewModel
import co.prisator.channels.util.cache.CacheableChannelMember

class WelcomeCellViewModel(
    val channel: Channel,
    private val _liveWelcome: LiveData<Welcome>,
    val welcomeValue: Welcome,
    private val _mainResourceProvider: MainResourceProviderIntf,
    _repositoryBundle: RepositoryBundleIntf,
) : RepositoryViewModel(_repositoryBundle) {

    /**
     * switchMap drops the previous lookup each time a new welcome arrives, so a changed creatorId
     * starts a new member query; the repository result is then flattened with the imported flatMap
     * and an identity lambda.
     */
    val welcomeChannelMember: LiveData<ChannelMember> =
        Transformations.switchMap(_liveWelcome) { welcome ->
            channelMemberRepository.getChannelMember(channel, welcome.creatorId)
        }.flatMap { it }

    /**
     * Stays null until the member stream has delivered a value, so callers must handle a missing
     * creator.
     */
    val welcomeChannelMemberValue: ChannelMember?
        get() { return welcomeChannelMember.value }

    val repliesCount: LiveData<String> = _liveWelcome.map {
        getRepliesCount(it.commentsCount)
    }

    val date: LiveData<String> = _liveWelcome.map {
        getDate(it)
    }

    /**
     * Built on first access only, reusing the same member stream rather than starting a new
     * lookup.
     */
    val profileImageViewModel: ProfileImageViewModel by lazy {
        ProfileImageViewModel(channel, welcomeChannelMember, true, repositoryBundle)
    }

    val creatorName: LiveData<String> = welcomeChannelMember.map {
        it.username ?: ""
    }

    /**
     * A new thumbnail lookup replaces the old one whenever the member changes, and it is keyed by
     * the channel id together with the member.
     */
    val thumbUrl: LiveData<String> = welcomeChannelMember.switchMap {
        itemCache.getThumbnailUrl(CacheableChannelMember(channel.id, it))
    }

    /**
     * A missing creation time yields an empty string instead of a formatted date.
     */
    fun getDate(welcome: Welcome): String {
        return welcome.createdAt?.let {
            _mainResourceProvider.dateFormatter.formatDateTimeDot(it)
        } ?: ""
    }

    /**
     * The count picks the plural text, which is then used as a format pattern: 3 gives
     * getRepliesString(3) with 3 inserted, while null or 0 gives "".
     */
    fun getRepliesCount(count: Int?): String {
        return count?.let {
            when (count) {
                0 -> ""
                else -> {
                    // No text is shown when there are no replies.
                    String.format(_mainResourceProvider.getRepliesString(count), count)
                }
            }
        } ?: ""
    }
}
