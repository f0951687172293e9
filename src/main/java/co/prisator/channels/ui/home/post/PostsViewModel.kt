/*
 * Builds the live state for a channel's post list screen by combining channel, member, user,
 * preference and repository LiveData into banner flags and one PostSections value for the
 * paginated base class. Almost every property is lazy, so each stream is created on first read and
 * then reused. Nested switchMap chains recompute a derived flag whenever any of its sources emits.
 * Posts come from a single QueryExecutor whose execute() result feeds sections and whose
 * nextPage() is driven by loadMore(). Appreciation banners also depend on a locally held recording
 * result that callers set or clear through the update methods.
 */
package co.prisator.channels.ui.home.post

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.models.Appreciation
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Post
import co.prisator.channels.models.User
import co.prisator.channels.models.Viewer
import co.prisator.channels.models.Welcome
import co.prisator.channels.models.canEditChannel
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.home.FooterType
import co.prisator.channels.ui.home.FooterViewModel
import co.prisator.channels.ui.leaderAppreciation.AppreciationHasSentViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.memberManagement.MemberManagementViewModel
import co.prisator.channels.ui.paginated.PaginatedViewModel
import co.prisator.channels.ui.paginated.Pagination
import co.prisator.channels.ui.welcome.banner.ChannelWelcomeBannerViewModel
import co.prisator.channels.util.uploads.RecordingResult
import java.util.Date

/**
 * channelValue keys every query and child view model; the member and user arguments are only kept
 * as fixed snapshots, while the live versions are read from repositories.
 */
class PostsViewModel(
    channelValue: Channel,
    currentChannelMemberValue: ChannelMember,
    currentUserValue: User,
    private val _resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : PaginatedViewModel<PostSections, PostSectionType, Post>(
    channelValue, repositoryBundle
) {

    /**
     * Re-reads the channel by id so header flags follow later changes to its settings and welcome
     * message, which the fixed channelValue would not reflect.
     */
    val _channel: LiveData<Channel> by lazy {
        channelRepository.getChannel(channelValue.id).flatMap { it }
    }

    val currentUserChannelMember: LiveData<ChannelMember> by lazy {
        channelMemberRepository.getCurrentUserChannelMember(channelValue).flatMap { it }
    }

    val currentUser: LiveData<User> by lazy {
        userRepository.getUser(UserManager.currentUserId).flatMap { it }
    }

    /**
     * Looks up this channel's id in the stored map; a missing map or missing entry yields 0L,
     * which the viewer query below treats as appreciations not enabled.
     */
    val _leaderAppreciationEnabledTimestamp: LiveData<Long> by lazy {
        Preferences.instance
            .getStringMap<Long>(
                "LEADER_APPRECIATION_ENABLED_MAP"
            )
            .map { map ->
                map?.get(channelValue.id) ?: 0L
            }
    }

    /**
     * showReferralHeader treats exactly 0L as never dismissed; any other stored value hides the
     * referral header.
     */
    val _referralBannerDismissedTimestamp: LiveData<Long> by lazy {
        Preferences.instance
            .getLong("REFERRAL_BANNER_DISMISSED")
    }

    /**
     * distinctUntilChanged stops member updates that leave this date unchanged from rebuilding the
     * to-send banner chain.
     */
    val appreciationBannerLastDismissed: LiveData<Date?> by lazy {
        currentUserChannelMember.map {
            it.appreciationBannerLastDismissed
        }.distinctUntilChanged()
    }

    /**
     * switchMap drops the previous channel's source when _channel emits, so only the latest
     * channel's appreciation is observed.
     */
    val latestAppreciation: LiveData<Appreciation?> by lazy {
        _channel.switchMap { channel ->
            appreciationRepository.latestAppreciationFromCurrentUser(channel)
        }
    }

    /**
     * The feature flag is read once, on first access; because the property is lazy, a later flag
     * change does not swap the executor.
     */
    val _postListQueryExecutor: QueryExecutor<Post> by lazy {
        if (FeatureManager.paginatedQueries.enabled) {
            postRepository.postsQuery(channelValue, Pagination.DEFAULT_PAGE_SIZE)
        } else {
            postRepository.postsQuery(channelValue)
        }
    }
    /**
     * execute() runs once, on first read, and every later reader, sections included, shares the
     * same LiveData.
     */
    val _postListQueryResult: LiveData<QueryResult<Post>> by lazy {
        _postListQueryExecutor.execute()
    }
    /**
     * A null latest post means the channel has no posts, which drives the empty footer and hides
     * the member management banner.
     */
    val _latestPost: LiveData<Post?> by lazy {
        _channel.switchMap { channel ->
            postRepository.getLatestPost(channel)
        }
    }
    val _currentUserWelcome: LiveData<Welcome?> by lazy {
        _channel.switchMap { channel ->
            welcomeRepository.getWelcome(channel.id, UserManager.currentUserId)
        }
    }
    /**
     * Starts as null, meaning nothing was recorded on this screen; outside code reads it only
     * through appreciationRecordingResult.
     */
    private val _appreciationRecordingResult = MutableLiveData<RecordingResult?>(null)

    // DIFFING
    override val queryExecutor: LiveData<QueryExecutor<Post>?>
        get() = MutableLiveData(_postListQueryExecutor)

    //region FIELDS - Header
    val shouldShowEmptyPostsFooter: LiveData<Boolean> by lazy {
        _latestPost.map { it == null }
    }
    /**
     * Example: a member who can edit, in a channel with at least one post, gets true; the same
     * member in an empty channel, or any member who cannot edit, gets false.
     */
    val showMemberManagementBanner: LiveData<Boolean> by lazy {
        currentUserChannelMember.canEditChannel.switchMap { canEditChannel ->
            _latestPost.map { latestPost ->
                canEditChannel && latestPost != null
            }
        }
    }
    val showWelcomeBannerView: LiveData<Boolean> by lazy {
        currentUserChannelMember.canEditChannel.switchMap { canEditChannel ->
            _channel.switchMap { channel ->
                _currentUserWelcome.switchMap { welcome ->
                    val settings = channel.settings
                    // A channel that turns off welcome replies never shows the banner, whatever
                    // the welcome or click state.
                    if (settings?.noWelcomeReplies == true) {
                        return@switchMap MutableLiveData(false)
                    }
                    // Otherwise the banner shows only when the user has no welcome, the channel
                    // has a welcome message, the user cannot edit, and the channel id is absent
                    // from the clicked set; a null set counts as not clicked.
                    Preferences.instance
                        .getStringSet("CHANNEL_IDS_FOR_WELCOME_BANNER_CLICKS")
                        .map { channelIdsWithWelcomeClicks ->
                            welcome == null && channel.welcomeMessage != null && !canEditChannel &&
                                    !(channelIdsWithWelcomeClicks?.contains(channel.id) == true)
                        }
                }
            }
        }.distinctUntilChanged()
    }
    /**
     * Because it also requires showMemberManagementBanner, this is false for members who cannot
     * edit and for empty channels.
     */
    val showReferralHeader: LiveData<Boolean> by lazy {
        showMemberManagementBanner.switchMap { showMemberManagementBanner ->
            currentUser.switchMap { user ->
                _referralBannerDismissedTimestamp.map { referralBannerDismissedTimestamp ->
                    // Show the banner if:
                    // - Feature flag enabled AND
                    // - Referrals v2 enabled in the user's feature settings AND
                    // - Referral banner has not yet been dismissed AND
                    // - Leader management banner will show
                    FeatureManager.leaderGiveReferral.enabled &&
                            user.settings?.features?.referralsV2Enabled == true &&
                            referralBannerDismissedTimestamp == 0L &&
                            showMemberManagementBanner
                }
            }
        }.distinctUntilChanged()
    }
    val _newViewersSinceAppreciationEnabled: LiveData<QueryResult<Viewer>> by lazy {
        _leaderAppreciationEnabledTimestamp.switchMap { timestamp ->
            if (timestamp > 0) {
                viewerRepository.allPostAndCommentViewersQuery(
                    channelValue, // original channel value required for query
                    UserManager.currentUserId,
                    Date(timestamp)
                ).execute()
            } else {
                MutableLiveData(QueryResult(emptyList<Viewer>()))
            }
        }
    }
    /**
     * True once a recording result is set while the flag is on; updateAppreciationBannerDismissed
     * clears it back to false.
     */
    val _showHasSentAppreciationBanner: LiveData<Boolean> by lazy {
        appreciationRecordingResult.map { appreciationRecordingResult ->
            appreciationRecordingResult != null && FeatureManager.leaderAppreciations.enabled
        }
    }
    // The banner is showing if:
    // - Leader Appreciations Feature Is On AND
    // - Current User Is Not A Leader (cannot edit) AND
    // - No appreciation was recorded while viewing the posts AND
    // - There is at least one new viewer since appreciations were enabled AND
    // - No appreciation has been sent before AND
    // - The banner has never been dismissed
    val _showToSendAppreciationBanner: LiveData<Boolean> by lazy {
        // Five nested switchMaps mean nothing is emitted until every source has produced a value,
        // and any new emission rebuilds the inner chain; unlike the other banner flags, no
        // distinctUntilChanged is applied.
        currentUserChannelMember.canEditChannel.switchMap { canEditChannel ->
            appreciationBannerLastDismissed.switchMap { lastDismissed ->
                appreciationRecordingResult.switchMap { appreciationRecordingResult ->
                    _newViewersSinceAppreciationEnabled.switchMap { newViewersSinceEnabled ->
                        latestAppreciation.map { latestAppreciation ->
                            FeatureManager.leaderAppreciations.enabled && !canEditChannel &&
                                    appreciationRecordingResult == null &&
                                    !newViewersSinceEnabled.results.isEmpty() &&
                                    latestAppreciation == null &&
                                    lastDismissed == null
                        }
                    }
                }
            }
        }
    }
    val _bannerHeaderType: LiveData<BannerHeaderType> by lazy {
        showWelcomeBannerView.switchMap { showWelcomeBannerView ->
            _showToSendAppreciationBanner.switchMap { showToSendAppreciationBanner ->
                _showHasSentAppreciationBanner.map { showHasSentAppreciationBanner ->
                    when {
                        // The when order sets priority: to-send beats has-sent, which beats
                        // welcome. Example: to-send and welcome both true gives
                        // APPRECIATION_TO_SEND. To-send needs a null recording result and has-sent
                        // needs a non-null one, so the first two never hold together.
                        showToSendAppreciationBanner -> BannerHeaderType.APPRECIATION_TO_SEND
                        showHasSentAppreciationBanner -> BannerHeaderType.APPRECIATION_HAS_SENT
                        showWelcomeBannerView -> BannerHeaderType.WELCOME
                        else -> BannerHeaderType.NONE
                    }
                }
            }
        }
    }
    //endregion

    /**
     * Sections made of the referral, member management and banner headers and the posts
     */
    override val sections: LiveData<PostSections> by lazy {
        // A new PostSections is built on every emission of any of the four sources, with posts
        // taken from the current query result.
        showReferralHeader.switchMap { showReferralHeader ->
            _bannerHeaderType.switchMap { bannerHeaderType ->
                showMemberManagementBanner.switchMap { showMemberManagementBanner ->
                    _postListQueryResult.map { postListQueryResult ->
                        PostSections(
                            referralHeader = PostSectionType.ReferralHeader(showReferralHeader),
                            memberManagementHeader = PostSectionType.MemberManagementHeader(
                                showMemberManagementBanner
                            ),
                            bannerHeader = PostSectionType.BannerHeader(bannerHeaderType),
                            posts = PostSectionType.Posts(postListQueryResult.results)
                        )
                    }
                }
            }
        }
    }

    // VIEW MODELS
    val leaderOnboardingViewModel: FooterViewModel by lazy {
        // The footer gets the live _channel stream rather than the fixed channelValue.
        FooterViewModel(_channel, FooterType.POST, repositoryBundle, _resourceProvider)
    }
    val memberManagementHeaderViewModel: MemberManagementViewModel by lazy {
        // Built from the fixed channelValue, so it does not follow later channel changes.
        MemberManagementViewModel(channelValue, repositoryBundle)
    }

    //region FIELDS - Welcome Banner View Field
    val welcomeBannerHeaderViewModel: ChannelWelcomeBannerViewModel by lazy {
        // Also built from the fixed channelValue, like the member management header.
        ChannelWelcomeBannerViewModel(channelValue, repositoryBundle)
    }
    //endregion

    val appreciationRecordingResult: LiveData<RecordingResult?>
        get() = _appreciationRecordingResult

    /**
     * Shares latestAppreciation with the to-send banner logic, so both work from the same source
     * stream.
     */
    val appreciationHasSentViewModel: AppreciationHasSentViewModel by lazy {
        AppreciationHasSentViewModel(
            channelValue,
            latestAppreciation.flatMap { it },
            this._resourceProvider,
            repositoryBundle
        )
    }

    /**
     * Constructor snapshots exposed as is; they are never updated, unlike currentUserChannelMember
     * and currentUser.
     */
    val currentChannelMemberValue = currentChannelMemberValue
    val currentUserValue = currentUserValue

    /**
     * A new item view model is created on every call; nothing is cached here.
     */
    fun getPostViewModel(post: Post): PostItemViewModel {
        return PostItemViewModel(
            post,
            channelValue,
            this._resourceProvider,
            this.repositoryBundle
        )
    }

    /**
     * Asks the shared executor for the next page; new posts arrive through _postListQueryResult
     * and then sections.
     */
    fun loadMore() {
        _postListQueryExecutor.nextPage()
    }

    fun updateAppreciationBannerDismissed() {
        // With the flag off this does nothing, so neither the local result nor the stored
        // dismissal changes.
        if (!FeatureManager.leaderAppreciations.enabled) return
        // Clearing the local result first hides the has-sent banner right away, before the
        // repository update is made.
        updateAppreciationRecordingResult(null)
        channelMemberRepository.updateAppreciationBannerDismissed(channelValue.id)
    }

    fun updateAppreciationRecordingResult(appreciationRecordingResult: RecordingResult?) {
        // Uses setValue, which LiveData requires on the main thread. A non-null result shows the
        // has-sent banner and hides the to-send banner.
        _appreciationRecordingResult.value = appreciationRecordingResult
    }

    /**
     * Returns the position of the posts section within diffableSections.sections; indexOf gives -1
     * when the list does not contain it.
     */
    override fun indexToInsertLoadPreviousSection(diffableSections: PostSections): Int =
        diffableSections.sections.indexOf(diffableSections.posts)
}
