/*
 * Gives Android ViewModel subclasses direct access to the repositories in a RepositoryBundleIntf,
 * plus one DisposeBag tied to the ViewModel's lifetime. Each repository property is a custom
 * getter that reads the bundle on every access and stores nothing, so the bundle stays the single
 * source of these objects. When the framework clears the ViewModel, onCleared runs the base
 * cleanup and then empties the dispose bag.
 */
package co.prisator.channels.datalayer

import androidx.lifecycle.ViewModel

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
import co.prisator.channels.datalayer.user.UserRepositoryIntf
import co.prisator.channels.datalayer.userChannel.UserChannelRepositoryIntf
import co.prisator.channels.datalayer.userChatInvitation.UserChatInvitationRepositoryIntf
import co.prisator.channels.datalayer.viewer.ViewerRepositoryIntf
import co.prisator.channels.datalayer.welcome.WelcomeRepositoryIntf
import co.prisator.channels.datalayer.welcomeComment.WelcomeCommentRepositoryIntf
import co.prisator.channels.util.cache.ItemCacheIntf

/**
 * The bundle is public, so subclasses and callers can also reach members with no getter here, such
 * as unviewedRepository.
 */
open class RepositoryViewModel(val repositoryBundle: RepositoryBundleIntf) : ViewModel() {

    /**
     * Like every property below, this has no backing field: each read asks the bundle again, so
     * this class keeps no copy of its own.
     */
    val appreciationRepository: AppreciationRepositoryIntf
        get() = this.repositoryBundle.appreciationRepository

    val attachmentRepository: AttachmentRepositoryIntf
        get() = this.repositoryBundle.attachmentRepository

    val categoryRepository: CategoryRepositoryIntf
        get() = this.repositoryBundle.categoryRepository

    val channelMemberRepository: ChannelMemberRepositoryIntf
        get() = this.repositoryBundle.channelMemberRepository

    val channelMemberUserRepository: ChannelMemberUserRepositoryIntf
        get() = this.repositoryBundle.channelMemberUserRepository

    val channelRepository: ChannelRepositoryIntf
        get() = this.repositoryBundle.channelRepository

    val channelUserSettingsRepository: ChannelUserSettingsRepositoryIntf
        get() = this.repositoryBundle.channelUserSettingsRepository

    val commentReplyRepository: CommentReplyRepositoryIntf
        get() = this.repositoryBundle.commentReplyRepository

    val commentRepository: CommentRepositoryIntf
        get() = this.repositoryBundle.commentRepository

    val deviceRepository: DeviceRepositoryIntf
        get() = this.repositoryBundle.deviceRepository

    val extraRepository: ExtraRepositoryIntf
        get() = this.repositoryBundle.extraRepository

    val flagRepository: FlagRepositoryIntf
        get() = this.repositoryBundle.flagRepository

    /**
     * The shared item cache, passed through the same way as the repositories.
     */
    val itemCache: ItemCacheIntf
        get() = this.repositoryBundle.itemCache

    val likeRepository: LikeRepositoryIntf
        get() = this.repositoryBundle.likeRepository

    val notificationRepository: NotificationRepositoryIntf
        get() = this.repositoryBundle.notificationRepository

    val postMessageRepository: PostMessageRepositoryIntf
        get() = this.repositoryBundle.postMessageRepository

    val postRepository: PostRepositoryIntf
        get() = this.repositoryBundle.postRepository

    val questionCommentRepository: QuestionCommentRepositoryIntf
        get() = this.repositoryBundle.questionCommentRepository

    val questionRepository: QuestionRepositoryIntf
        get() = this.repositoryBundle.questionRepository

    val userChannelRepository: UserChannelRepositoryIntf
        get() = this.repositoryBundle.userChannelRepository

    val userChatInvitationRepository: UserChatInvitationRepositoryIntf
        get() = this.repositoryBundle.userChatInvitationRepository

    val userRepository: UserRepositoryIntf
        get() = this.repositoryBundle.userRepository

    val viewerRepository: ViewerRepositoryIntf
        get() = this.repositoryBundle.viewerRepository

    val welcomeCommentRepository: WelcomeCommentRepositoryIntf
        get() = this.repositoryBundle.welcomeCommentRepository

    val welcomeRepository: WelcomeRepositoryIntf
        get() = this.repositoryBundle.welcomeRepository

    /**
     * Created on first use; lazy's default mode is synchronized, so concurrent first reads still
     * get a single instance.
     */
    val disposeBag by lazy { DisposeBag() }

    /**
     * Widened from protected to public, so code outside the ViewModel, such as a test, can trigger
     * this cleanup directly.
     */
    public override fun onCleared() {
        super.onCleared()
        // If nothing touched disposeBag before, this read creates an empty bag just to clear it.
        disposeBag.clear()
    }

}
