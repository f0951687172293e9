/*
 * Builds the welcome tab for one channel by combining repository LiveData streams: the channel
 * itself, the viewer's channel membership, the latest post, a recent-posts query and an
 * active-members query. Every stream is lazy and chained with switchMap or map, so a derived flag
 * recomputes whenever any source it depends on emits, and it stays silent until all of those
 * sources have emitted. Three visibility flags feed both the `sections` value, where each header
 * is paired with its body, and the footer decision. Header view models choose resource strings
 * from edit rights and whether a welcome message exists. Helper methods create per-item view
 * models and deliver a post message through a callback.
 */
package co.prisator.channels.ui.welcome.tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Post
import co.prisator.channels.models.User
import co.prisator.channels.models.canEditChannel
import co.prisator.channels.models.hasWelcomeMessage
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.models.messages.WelcomeMessageWrapper
import co.prisator.channels.ui.diffable.DiffableViewModel
import co.prisator.channels.ui.home.FooterType
import co.prisator.channels.ui.home.FooterViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.memberDirectory.MemberItemViewModel
import co.prisator.channels.ui.profile.ChatOnMarcoPoloViewModel
import co.prisator.channels.ui.profile.ProfileResourceProviderIntf
import co.prisator.channels.ui.welcome.tab.WelcomeSectionType.ActiveMembers
import co.prisator.channels.ui.welcome.tab.WelcomeSectionType.ActiveMembersHeader
import co.prisator.channels.ui.welcome.tab.WelcomeSectionType.RecentPosts
import co.prisator.channels.ui.welcome.tab.WelcomeSectionType.RecentPostsHeader
import co.prisator.channels.ui.welcome.tab.WelcomeSectionType.WelcomeMessage
import co.prisator.channels.ui.welcome.tab.WelcomeSectionType.WelcomeMessageHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WelcomeSectionsViewModel(
    channel: Channel,
    val currentUserChannelMemberValue: ChannelMember,
    val currentUserValue: User,
    private val _mainResourceProvider: MainResourceProviderIntf,
    private val _profileResourceProvider: ProfileResourceProviderIntf,
    private val _welcomeSectionsResourceProvider: WelcomeSectionsResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : DiffableViewModel<WelcomeSections, WelcomeSectionType>(channel, repositoryBundle) {
    private val TAG = "WelcomeSectionsDiffViewModel"

    /**
     * Loads the channel again by id instead of keeping the constructor value, so later edits to
     * the channel reach every derived stream below.
     */
    val _channel by lazy {
        channelRepository.getChannel(channelValue.id).flatMap { it }
    }

    val _currentUserChannelMember by lazy {
        channelMemberRepository.getChannelMember(channelValue, currentUserChannelMemberValue.userId).flatMap { it }
    }

    val _recentPostsQueryResult by lazy {
        postRepository.postsQuery(channelValue, 4).execute()
    }

    val _activeStatusMembersQueryResult by lazy {
        channelMemberRepository.activeStatusMembersQuery(channelValue, 25).execute()
    }

    /**
     * Re-queries the latest post each time the channel emits, so a change to the channel also
     * refreshes this value.
     */
    val _latestPost by lazy {
        _channel.switchMap { channel ->
            postRepository.getLatestPost(
                channel
            )
        }
    }

    /**
     * True only when the active-members query returned rows and the tab has something else worth
     * showing. That can be a welcome message, a latest post, or a viewer who can edit. Example:
     * with 3 members, no welcome message, no post and no edit rights, the result is false.
     */
    val _showMembersSection: LiveData<Boolean> by lazy {
        _currentUserChannelMember.canEditChannel.switchMap { canEditChannel ->
            _activeStatusMembersQueryResult.switchMap { result ->
                _channel.switchMap { channel ->
                    _latestPost.map { post ->
                        result.results.isNotEmpty() && (channel.hasWelcomeMessage || post != null || canEditChannel)
                    }
                }
            }
        }
    }

    /**
     * Editors always see this section. Other members see it only after the welcome video upload is
     * complete, and a null welcome message counts as false.
     */
    val _showWelcomeMessageSection: LiveData<Boolean> by lazy {
        _currentUserChannelMember.canEditChannel.switchMap { canEditChannel ->
            _channel.map { channel ->
                canEditChannel || channel.welcomeMessage?.videoUploadComplete == true
            }
        }
    }

    val _showRecentPostSection: LiveData<Boolean> by lazy {
        _latestPost.map { it != null }
    }

    /**
     * True only when all three visibility flags are false, for example when there is no post, no
     * finished welcome video, a viewer without edit rights, and members hidden.
     */
    val _sectionsIsEmpty by lazy {
        _showRecentPostSection.switchMap { showPost ->
            _showWelcomeMessageSection.switchMap { showWelcome ->
                _showMembersSection.map { showMembers ->
                    !showMembers && !showPost && !showWelcome
                }
            }
        }
    }

    val onboardingFooterViewModel by lazy {
        FooterViewModel(_channel, FooterType.WELCOME,
            repositoryBundle, _mainResourceProvider)
    }

    /**
     * When the channel has no welcome message, an empty MutableLiveData with no value is
     * substituted, so nothing is emitted for that channel.
     */
    private val thumbUrl: LiveData<String> by lazy {
        _channel.switchMap { channel ->
            channel.welcomeMessage?.let {
                itemCache.getThumbnailUrl(
                    WelcomeMessageWrapper(channel.id, it)
                )
            } ?: MutableLiveData<String>()
        }.flatMap { it }
    }

    /**
     * Editors never get this footer: for them `_showWelcomeMessageSection` is always true, so
     * `_sectionsIsEmpty` is false. It shows only for non-editors facing an empty tab.
     */
    val shouldShowOnboardingFooter: LiveData<Boolean> by lazy {
        _currentUserChannelMember.canEditChannel.switchMap { canEditChannel ->
            _sectionsIsEmpty.map {
                it && !canEditChannel
            }
        }
    }

    val welcomeSectionHeaderViewModel: WelcomeSectionHeaderViewModel by lazy {
        // An editor with no welcome message gets the record header. An editor with a message gets
        // the leader header. Everyone else gets the member header, whatever the message state.
        val headerText = _currentUserChannelMember.canEditChannel.switchMap { canEditChannel ->
            _channel.map { channel ->
                if (canEditChannel) {
                    if (channel.welcomeMessage == null)
                        _welcomeSectionsResourceProvider.recordWelcomeMessageHeader
                    else
                        _welcomeSectionsResourceProvider.leaderWelcomeMessageHeader
                } else {
                    _welcomeSectionsResourceProvider.memberWelcomeMessageHeader
                }
            }
        }

        // Chooses the action label by the same three-way rule as the header text, so the label and
        // the header always agree.
        val actionButtonText = _currentUserChannelMember.canEditChannel.switchMap { canEditChannel ->
            _channel.map { channel ->
                if (canEditChannel) {
                    if (channel.welcomeMessage == null)
                        _welcomeSectionsResourceProvider.recordWelcomeMessageAction
                    else
                        _welcomeSectionsResourceProvider.leaderWelcomeMessageAction
                } else {
                    _welcomeSectionsResourceProvider.memberWelcomeMessageAction
                }
            }
        }

        // True only when settings exist and `noWelcomeReplies` is exactly false. Null settings, or
        // a null value for that flag, give false.
        val hideActionButton = _channel.map { channel ->
            channel.settings?.noWelcomeReplies == false
        }

        WelcomeSectionHeaderViewModel(headerText, actionButtonText, hideActionButton,
            MutableLiveData(false))
    }

    /**
     * Fixed strings wrapped in MutableLiveData, because the shared header type expects LiveData
     * fields even though these values never change.
     */
    val recentPostSectionHeaderViewModel: WelcomeSectionHeaderViewModel by lazy {
        WelcomeSectionHeaderViewModel(
            MutableLiveData(_welcomeSectionsResourceProvider.recentPostsWelcomeHeader),
            MutableLiveData(_welcomeSectionsResourceProvider.recentPostsWelcomeAction),
            MutableLiveData(true),
            MutableLiveData(false))
    }

    val activeMembersSectionHeaderViewModel: WelcomeSectionHeaderViewModel by lazy {
        WelcomeSectionHeaderViewModel(
            MutableLiveData(_welcomeSectionsResourceProvider.memberWelcomeHeader),
            MutableLiveData(_welcomeSectionsResourceProvider.memberWelcomeAction),
            MutableLiveData(true),
            MutableLiveData(false))
    }

    val welcomeMessageViewModel by lazy {
        WelcomeMessageWelcomeSectionViewModel(
            channelValue, _mainResourceProvider, repositoryBundle)
    }

    /**
     * Rebuilt on every emission from any of the five sources. Each section carries its own
     * visibility flag, and the two lists come straight from the query results with the same
     * horizontal-list padding.
     */
    override val sections: LiveData<WelcomeSections> by lazy {
        _showMembersSection.switchMap { showMember ->
            _showWelcomeMessageSection.switchMap { showWelcome ->
                _showRecentPostSection.switchMap { showPost ->
                    _activeStatusMembersQueryResult.switchMap { members ->
                        _recentPostsQueryResult.map { result ->
                            WelcomeSections(
                                WelcomeMessageHeader(showWelcome),
                                WelcomeMessage(showWelcome),
                                RecentPostsHeader(showPost),
                                RecentPosts(
                                    showPost,
                                    result.results,
                                    _welcomeSectionsResourceProvider.itemPaddingForHorizontalList
                                ),
                                ActiveMembersHeader(showMember),
                                ActiveMembers(
                                    showMember,
                                    members.results,
                                    _welcomeSectionsResourceProvider.itemPaddingForHorizontalList
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a fresh chat view model for the member's user id on every call, then wraps it
     * together with the member in an item view model.
     */
    fun getMemberItemViewModel(channelMember: ChannelMember): MemberItemViewModel {
        val chatOnMarcoPoloViewModel = ChatOnMarcoPoloViewModel(
            channelValue,
            channelMember.userId,
            _profileResourceProvider,
            repositoryBundle
        )
        return MemberItemViewModel(channelValue, channelMember, chatOnMarcoPoloViewModel,
            _mainResourceProvider, repositoryBundle)
    }

    /**
     * Runs on the main dispatcher, calls the repository's synchronous getter, and passes its
     * result (possibly null) to the handler. The launched Job is returned and is cancelled along
     * with `viewModelScope`.
     */
    fun getPostMessage(post: Post, completionHandler: (PostMessageWrapper?) -> Unit) =
        viewModelScope.launch(Dispatchers.Main) {
            completionHandler(
                postMessageRepository.getPostMessageSynchronous(
                    channelValue.id, post.id))
        }

    /**
     * Creates a new thumbnail snippet view model per call. Nothing here caches it.
     */
    fun getRecentPostItemViewModel(post: Post) =
        RecentPostThumbnailSnippetViewModel(channelValue, post,
            _mainResourceProvider, repositoryBundle)
}
