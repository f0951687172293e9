/*
 * Declares one holder for the repositories a screen may need, plus a shared item cache and a
 * single onCleared hook. RepositoryViewModel takes an instance and exposes most members through
 * pass-through getters, so a test or another setup can supply its own bundle. Each member is typed
 * by its interface, so callers depend on the repository contract rather than a concrete class.
 */
package co.prisator.channels.datalayer

import co.prisator.channels.datalayer.appreciation.AppreciationRepositoryIntf
import co.prisator.channels.datalayer.attachment.AttachmentRepositoryIntf
import co.prisator.channels.datalayer.category.CategoryRepositoryIntf
import co.prisator.channels.datalayer.channel.ChannelRepositoryIntf
import co.prisator.channels.datalayer.channelMember.ChannelMemberRepositoryIntf
import co.prisator.channels.datalayer.channelMemberUser.ChannelMemberUserRepositoryIntf
import co.prisator.channels.datalayer.channelUserSettings.ChannelUserSettingsRepositoryIntf
import co.prisator.channels.datalayer.comment.CommentRepositoryIntf
import co.prisator.channels.datalayer.commentReply.CommentReplyRepositoryIntf
import co.prisator.channels.datalayer.device.DeviceRepositoryIntf
import co.prisator.channels.datalayer.extra.ExtraRepositoryIntf
import co.prisator.channels.datalayer.flag.FlagRepositoryIntf
import co.prisator.channels.datalayer.like.LikeRepositoryIntf
import co.prisator.channels.datalayer.notification.NotificationRepositoryIntf
import co.prisator.channels.datalayer.post.PostRepositoryIntf
import co.prisator.channels.datalayer.postMessage.PostMessageRepositoryIntf
import co.prisator.channels.datalayer.question.QuestionRepositoryIntf
import co.prisator.channels.datalayer.questionComment.QuestionCommentRepositoryIntf
import co.prisator.channels.datalayer.unviewed.UnviewedRepositoryIntf
import co.prisator.channels.datalayer.user.UserRepositoryIntf
import co.prisator.channels.datalayer.userChannel.UserChannelRepositoryIntf
import co.prisator.channels.datalayer.userChatInvitation.UserChatInvitationRepositoryIntf
import co.prisator.channels.datalayer.viewer.ViewerRepositoryIntf
import co.prisator.channels.datalayer.welcome.WelcomeRepositoryIntf
import co.prisator.channels.datalayer.welcomeComment.WelcomeCommentRepositoryIntf
import co.prisator.channels.util.cache.ItemCacheIntf

interface RepositoryBundleIntf {
    val appreciationRepository: AppreciationRepositoryIntf
    val attachmentRepository: AttachmentRepositoryIntf
    val categoryRepository: CategoryRepositoryIntf
    val channelMemberRepository: ChannelMemberRepositoryIntf
    val channelMemberUserRepository: ChannelMemberUserRepositoryIntf
    val channelRepository: ChannelRepositoryIntf
    val channelUserSettingsRepository: ChannelUserSettingsRepositoryIntf
    val commentReplyRepository: CommentReplyRepositoryIntf
    val commentRepository: CommentRepositoryIntf
    val deviceRepository: DeviceRepositoryIntf
    val extraRepository: ExtraRepositoryIntf
    val flagRepository: FlagRepositoryIntf
    /**
     * The only member that isn't a repository; RepositoryViewModel passes it through as itemCache
     * in the same way.
     */
    val itemCache: ItemCacheIntf
    val likeRepository: LikeRepositoryIntf
    val notificationRepository: NotificationRepositoryIntf
    val postMessageRepository: PostMessageRepositoryIntf
    val postRepository: PostRepositoryIntf
    val questionCommentRepository: QuestionCommentRepositoryIntf
    val questionRepository: QuestionRepositoryIntf
    /**
     * RepositoryViewModel has no getter for this member, so code there reaches it through
     * repositoryBundle.
     */
    val unviewedRepository: UnviewedRepositoryIntf
    val userChannelRepository: UserChannelRepositoryIntf
    val userChatInvitationRepository: UserChatInvitationRepositoryIntf
    val userRepository: UserRepositoryIntf
    val viewerRepository: ViewerRepositoryIntf
    val welcomeCommentRepository: WelcomeCommentRepositoryIntf
    val welcomeRepository: WelcomeRepositoryIntf

    /**
     * Hook for releasing what the bundle holds; a Repository's own onCleared forwards to its web
     * service, so an implementation can fan out to its repositories from here.
     */
    fun onCleared()
}
