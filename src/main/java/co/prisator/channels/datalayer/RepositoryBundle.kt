/*
 * Builds the data layer's repositories on demand and tears them down together. Each repository
 * sits behind a private Lazy that backs a public property typed by its interface. A repository is
 * therefore constructed the first time its property is read, and the same instance is returned
 * afterwards. onCleared asks each lazy it lists whether it has been initialized, and calls
 * onCleared only on those repositories, so teardown never constructs anything. The item cache is
 * exposed the same way, but its value comes from ChannelsApplicationManager rather than being
 * constructed here.
 */
package co.prisator.channels.datalayer

import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.appreciation.AppreciationRepository
import co.prisator.channels.datalayer.appreciation.AppreciationRepositoryIntf
import co.prisator.channels.datalayer.attachment.AttachmentRepository
import co.prisator.channels.datalayer.attachment.AttachmentRepositoryIntf
import co.prisator.channels.datalayer.category.CategoryRepository
import co.prisator.channels.datalayer.category.CategoryRepositoryIntf
import co.prisator.channels.datalayer.channel.ChannelRepository
import co.prisator.channels.datalayer.channel.ChannelRepositoryIntf
import co.prisator.channels.datalayer.channelMember.ChannelMemberRepository
import co.prisator.channels.datalayer.channelMember.ChannelMemberRepositoryIntf
import co.prisator.channels.datalayer.channelMemberUser.ChannelMemberUserRepository
import co.prisator.channels.datalayer.channelMemberUser.ChannelMemberUserRepositoryIntf
import co.prisator.channels.datalayer.channelUserSettings.ChannelUserSettingsRepository
import co.prisator.channels.datalayer.channelUserSettings.ChannelUserSettingsRepositoryIntf
import co.prisator.channels.datalayer.comment.CommentRepository
import co.prisator.channels.datalayer.comment.CommentRepositoryIntf
import co.prisator.channels.datalayer.commentReply.CommentReplyRepository
import co.prisator.channels.datalayer.commentReply.CommentReplyRepositoryIntf
import co.prisator.channels.datalayer.device.DeviceRepository
import co.prisator.channels.datalayer.device.DeviceRepositoryIntf
import co.prisator.channels.datalayer.extra.ExtraRepository
import co.prisator.channels.datalayer.extra.ExtraRepositoryIntf
import co.prisator.channels.datalayer.flag.FlagRepository
import co.prisator.channels.datalayer.flag.FlagRepositoryIntf
import co.prisator.channels.datalayer.joinNotification.JoinNotificationRepository
import co.prisator.channels.datalayer.joinNotification.JoinNotificationRepositoryIntf
import co.prisator.channels.datalayer.like.LikeRepository
import co.prisator.channels.datalayer.like.LikeRepositoryIntf
import co.prisator.channels.datalayer.notification.NotificationRepository
import co.prisator.channels.datalayer.notification.NotificationRepositoryIntf
import co.prisator.channels.datalayer.post.PostRepository
import co.prisator.channels.datalayer.post.PostRepositoryIntf
import co.prisator.channels.datalayer.postMessage.PostMessageRepository
import co.prisator.channels.datalayer.postMessage.PostMessageRepositoryIntf
import co.prisator.channels.datalayer.question.QuestionRepository
import co.prisator.channels.datalayer.question.QuestionRepositoryIntf
import co.prisator.channels.datalayer.questionComment.QuestionCommentRepository
import co.prisator.channels.datalayer.questionComment.QuestionCommentRepositoryIntf
import co.prisator.channels.datalayer.unviewed.UnviewedRepository
import co.prisator.channels.datalayer.unviewed.UnviewedRepositoryIntf
import co.prisator.channels.datalayer.user.UserRepository
import co.prisator.channels.datalayer.user.UserRepositoryIntf
import co.prisator.channels.datalayer.userChannel.UserChannelRepository
import co.prisator.channels.datalayer.userChannel.UserChannelRepositoryIntf
import co.prisator.channels.datalayer.userChatInvitation.UserChatInvitationRepository
import co.prisator.channels.datalayer.userChatInvitation.UserChatInvitationRepositoryIntf
import co.prisator.channels.datalayer.viewer.ViewerRepository
import co.prisator.channels.datalayer.viewer.ViewerRepositoryIntf
import co.prisator.channels.datalayer.welcome.WelcomeRepository
import co.prisator.channels.datalayer.welcome.WelcomeRepositoryIntf
import co.prisator.channels.datalayer.welcomeComment.WelcomeCommentRepository
import co.prisator.channels.datalayer.welcomeComment.WelcomeCommentRepositoryIntf
import co.prisator.channels.util.cache.ItemCacheIntf

/**
 * Callers reach the repositories through RepositoryBundleIntf, except joinNotificationRepository,
 * which is declared without override and so is visible only on this concrete type.
 */
class RepositoryBundle : RepositoryBundleIntf {

    /**
     * The Lazy is kept in its own private field rather than written as an inline "by lazy" so that
     * onCleared can call isInitialized() on it; a bare delegated property offers no such check.
     * Kotlin's default lazy mode is synchronized, so two threads reading attachmentRepository for
     * the first time still get one shared instance.
     */
    private val _attachmentRepositoryLazy = lazy { AttachmentRepository() }
    /**
     * Reading this property runs the initializer once; every later read returns the stored
     * AttachmentRepository, including after onCleared has been called on it.
     */
    override val attachmentRepository: AttachmentRepositoryIntf by _attachmentRepositoryLazy
    private val _categoryRepositoryLazy = lazy { CategoryRepository() }
    override val categoryRepository: CategoryRepositoryIntf by _categoryRepositoryLazy
    private val _channelRepositoryLazy = lazy { ChannelRepository() }
    override val channelRepository: ChannelRepositoryIntf by _channelRepositoryLazy
    private val _channelMemberRepositoryLazy = lazy { ChannelMemberRepository() }
    override val channelMemberRepository: ChannelMemberRepositoryIntf by _channelMemberRepositoryLazy
    private val _channelMemberUserRepositoryLazy = lazy { ChannelMemberUserRepository() }
    override val channelMemberUserRepository: ChannelMemberUserRepositoryIntf by _channelMemberUserRepositoryLazy
    /**
     * Every entry below uses the same pairing of a Lazy field and a delegated property. The field
     * names vary, and onCleared must refer to the exact field paired with each property.
     */
    private val _commentRepsoitory = lazy { CommentRepository() }
    override val commentRepository: CommentRepositoryIntf by _commentRepsoitory
    private val _commentReplyRepository = lazy { CommentReplyRepository() }
    override val commentReplyRepository: CommentReplyRepositoryIntf by _commentReplyRepository
    private val _deviceRepositoryLazy = lazy { DeviceRepository() }
    override val deviceRepository: DeviceRepositoryIntf by _deviceRepositoryLazy
    private val _extraRepositoryLazy = lazy { ExtraRepository() }
    override val extraRepository: ExtraRepositoryIntf by _extraRepositoryLazy
    private val _flagRepositoryLazy = lazy { FlagRepository() }
    override val flagRepository: FlagRepositoryIntf by _flagRepositoryLazy
    private val _joinNotificationRepositoryLazy = lazy { JoinNotificationRepository() }
    /**
     * Without override this property is not part of RepositoryBundleIntf, so code that holds only
     * the interface cannot reach it.
     */
    val joinNotificationRepository: JoinNotificationRepositoryIntf by _joinNotificationRepositoryLazy
    private val _notificationRepositoryLazy = lazy { NotificationRepository() }
    override val notificationRepository: NotificationRepositoryIntf by _notificationRepositoryLazy
    private val _postRepositoryLazy = lazy { PostRepository() }
    override val postRepository: PostRepositoryIntf by _postRepositoryLazy
    private val _postMessageRepository = lazy { PostMessageRepository() }
    override val postMessageRepository: PostMessageRepositoryIntf by _postMessageRepository
    private val _questionRepository = lazy { QuestionRepository() }
    override val questionRepository: QuestionRepositoryIntf by _questionRepository
    private val _questionCommentRepository = lazy { QuestionCommentRepository() }
    override val questionCommentRepository: QuestionCommentRepositoryIntf by _questionCommentRepository
    private val _userRepositoryLazy = lazy { UserRepository() }
    override val userRepository: UserRepositoryIntf by _userRepositoryLazy
    private val _userChannelRepositoryLazy = lazy { UserChannelRepository() }
    override val userChannelRepository: UserChannelRepositoryIntf by _userChannelRepositoryLazy
    private val _userChatInvitationRepositoryLazy = lazy { UserChatInvitationRepository() }
    override val userChatInvitationRepository: UserChatInvitationRepositoryIntf by _userChatInvitationRepositoryLazy
    /**
     * The backing field is named for user settings while the property is
     * channelUserSettingsRepository; onCleared checks this field before clearing that property.
     */
    private val _userSettingsRepositoryLazy = lazy { ChannelUserSettingsRepository() }
    override val channelUserSettingsRepository: ChannelUserSettingsRepositoryIntf by _userSettingsRepositoryLazy
    private val _viewerRepositoryLazy = lazy { ViewerRepository() }
    override val viewerRepository: ViewerRepositoryIntf by _viewerRepositoryLazy
    private val _likeRepositoryLazy = lazy { LikeRepository() }
    override val likeRepository: LikeRepositoryIntf by _likeRepositoryLazy
    private val _welcomeRepositoryLazy = lazy { WelcomeRepository() }
    override val welcomeRepository: WelcomeRepositoryIntf by _welcomeRepositoryLazy
    private val _welcomeCommentRepositoryLazy =  lazy { WelcomeCommentRepository() }
    override val welcomeCommentRepository: WelcomeCommentRepositoryIntf by _welcomeCommentRepositoryLazy
    private val _appreciationRepositoryLazy =  lazy { AppreciationRepository() }
    override val appreciationRepository: AppreciationRepositoryIntf by _appreciationRepositoryLazy
    private val _unviewedRepositoryLazy =  lazy { UnviewedRepository() }
    override val unviewedRepository: UnviewedRepositoryIntf by _unviewedRepositoryLazy
    /**
     * Unlike the repositories, this lazy constructs nothing. Its first read fetches itemCache from
     * ChannelsApplicationManager and keeps that reference, so later reads return the same object
     * even if the manager later holds a different one.
     */
    private val _itemCacheLazy =  lazy { ChannelsApplicationManager.itemCache }
    /**
     * onCleared has no branch for the item cache, so clearing this bundle leaves the cache as it
     * is.
     */
    override val itemCache: ItemCacheIntf by _itemCacheLazy

    // Only repositories that have already been created are cleared.
    override fun onCleared() {
        // Checking isInitialized() first matters because reading attachmentRepository would itself
        // run the initializer, building a repository just to clear it. For example, if only
        // postRepository and userRepository were ever read, this method calls onCleared on those
        // two and constructs none of the others.
        if (_attachmentRepositoryLazy.isInitialized()) {
            attachmentRepository.onCleared()
        }
        if (_categoryRepositoryLazy.isInitialized()) {
            categoryRepository.onCleared()
        }
        // The calls run in declaration order with no exception handling. If one repository's
        // onCleared throws, the repositories checked after it are not cleared and the exception
        // reaches the caller.
        if (_channelRepositoryLazy.isInitialized()) {
            channelRepository.onCleared()
        }
        if (_channelMemberRepositoryLazy.isInitialized()) {
            channelMemberRepository.onCleared()
        }
        // The check uses the lazy paired with commentRepository under that field's own spelling.
        // Checking the wrong lazy would either skip a live repository or force a new one into
        // existence.
        if (_commentRepsoitory.isInitialized()) {
            commentRepository.onCleared()
        }
        if (_commentReplyRepository.isInitialized()) {
            commentReplyRepository.onCleared()
        }
        if (_deviceRepositoryLazy.isInitialized()) {
            deviceRepository.onCleared()
        }
        if (_extraRepositoryLazy.isInitialized()) {
            extraRepository.onCleared()
        }
        if (_flagRepositoryLazy.isInitialized()) {
            flagRepository.onCleared()
        }
        // This branch goes through the same isInitialized check as the interface properties, so a
        // join notification repository created through the concrete type is cleared here too.
        if (_joinNotificationRepositoryLazy.isInitialized()) {
            joinNotificationRepository.onCleared()
        }
        if (_notificationRepositoryLazy.isInitialized()) {
            notificationRepository.onCleared()
        }
        if (_postRepositoryLazy.isInitialized()) {
            postRepository.onCleared()
        }
        if (_postMessageRepository.isInitialized()) {
            postMessageRepository.onCleared()
        }
        if (_questionRepository.isInitialized()) {
            questionRepository.onCleared()
        }
        if (_questionCommentRepository.isInitialized()) {
            questionCommentRepository.onCleared()
        }
        if (_userRepositoryLazy.isInitialized()) {
            userRepository.onCleared()
        }
        if (_userChannelRepositoryLazy.isInitialized()) {
            userChannelRepository.onCleared()
        }
        if (_userChatInvitationRepositoryLazy.isInitialized()) {
            userChatInvitationRepository.onCleared()
        }
        if (_userSettingsRepositoryLazy.isInitialized()) {
            channelUserSettingsRepository.onCleared()

        }
        if (_viewerRepositoryLazy.isInitialized()) {
            viewerRepository.onCleared()
        }
        if (_likeRepositoryLazy.isInitialized()) {
            likeRepository.onCleared()
        }
        if (_welcomeRepositoryLazy.isInitialized()) {
            welcomeRepository.onCleared()
        }
        if (_welcomeCommentRepositoryLazy.isInitialized()) {
            welcomeCommentRepository.onCleared()
        }
        if (_appreciationRepositoryLazy.isInitialized()) {
            appreciationRepository.onCleared()
        }
        // After this method returns, the lazies still hold their instances. Reading a property
        // again yields the repository that has already been cleared, while reading one that was
        // never created builds a fresh one.
        if (_unviewedRepositoryLazy.isInitialized()) {
            unviewedRepository.onCleared()
        }
    }
}
