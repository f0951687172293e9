/*
 * Builds the observable display state for one row of the notification list. Every property starts
 * from liveNotification, the stored copy of the notification, and derives text, flags, thumbnails
 * and linked content from it through switchMap and map. Properties are lazy, so a chain is built
 * and its repository queried only when a binding first reads it. Many branches route on the
 * notification's type string, and the same type can select different sources in different
 * properties.
 */
package co.prisator.channels.ui.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Appreciation
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Notification
import co.prisator.channels.models.Post
import co.prisator.channels.models.Question
import co.prisator.channels.models.User
import co.prisator.channels.models.Viewer
import co.prisator.channels.models.messages.AppreciationMessageWrapper
import co.prisator.channels.models.messages.CommentReplyWrapper
import co.prisator.channels.models.messages.CommentWrapper
import co.prisator.channels.models.messages.MessageWrapper
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.models.messages.QuestionCommentWrapper
import co.prisator.channels.notifications.PushType
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.profileImage.ProfileImageViewModel
import co.prisator.channels.util.cache.CacheableChannelMember

/**
 * The constructor's notification supplies only the id for the live lookup. Every displayed value
 * comes from liveNotification, so it follows later changes such as being marked as read.
 */
class NotificationItemViewModel(
    val channel: Channel,
    val notification: Notification,
    private val currentUserValue: User,
    private val currentChannelMemberValue: ChannelMember,
    private val _mainResourceProvider: MainResourceProviderIntf,
    _repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(_repositoryBundle) {

    /**
     * The root of every other property: when it emits, each switchMap below drops its previous
     * source and queries again with the new notification.
     */
    val liveNotification by lazy {
        notificationRepository.getNotification(userId = UserManager.currentUserId,
                notificationId = notification.id).flatMap { it }
    }

    /**
     * The member is looked up again whenever the notification emits. The thumbnail, the profile
     * image choice and profileImageViewModel all share this one instance.
     */
    val channelMember: LiveData<ChannelMember> by lazy {
        liveNotification.switchMap { notification ->
            channelMemberRepository.getChannelMember(channel, notification)
        }.flatMap { it }
    }

    /**
     * The notification value is ignored. Routing through it only makes the lookup restart whenever
     * the notification emits.
     */
    val currentChannelMember: LiveData<ChannelMember> by lazy {
        liveNotification.switchMap {
            channelMemberRepository.getCurrentUserChannelMember(channel)
        }.flatMap { it }
    }

    /**
     * The feature flag is read once, on first access. After that the result stays fixed for the
     * life of this view model.
     */
    val shouldShowDeleteButton by lazy<LiveData<Boolean>> {
        if (!FeatureManager.activityTabDeleteNotifications.enabled) {
            // If feature is disabled then we never show the delete button
            MutableLiveData(false)
        } else {
            // For example, an unread MESSAGE_FLAGGED emits false and a read one emits true, while
            // NEW_POST always emits true.
            liveNotification.map { notification ->
                if (notification.type in setOf(
                                PushType.MESSAGE_FLAGGED.name,
                                PushType.CHAT_INVITATION.name,
                                PushType.CHAT_INVITATION_ACCEPTED.name
                        )) {
                    // These types are deletable once read
                    notification.markedAsRead
                } else {
                    // All other types are always deletable
                    true
                }
            }
        }
    }
    /**
     * Both ids are needed for the lookup. When either is null, the empty MutableLiveData never
     * emits, so anything chained on _post stays silent.
     */
    val _post: LiveData<PostMessageWrapper> by lazy {
        liveNotification.switchMap { notification ->
            if (notification.channelId != null && notification.postId != null) {
                postMessageRepository.getPostMessage(channelId = notification.channelId,
                        postId = notification.postId)
            } else {
                MutableLiveData()
            }
        }.flatMap { it }
    }

    /**
     * Unlike the post and question lookups, the ids go to the repository without a null check.
     */
    val _comment: LiveData<CommentWrapper> by lazy {
        liveNotification.switchMap { notification ->
            commentRepository.getComment(channelId = notification.channelId,
                    postId = notification.postId,
                    commentId = notification.messageId)
        }.flatMap { it }
    }

    val _commentReply: LiveData<CommentReplyWrapper> by lazy {
        liveNotification.switchMap { notification ->
            commentReplyRepository.getCommentReply(channelId = notification.channelId,
                    postId = notification.postId,
                    commentId = notification.messageId,
                    commentReplyId = notification.replyId)
        }.flatMap { it }
    }

    /**
     * Nothing in this class reads this property.
     */
    private val _question: LiveData<Question> by lazy {
        liveNotification.switchMap { notification ->
            if (notification.questionId != null && notification.channelId != null) {
                questionRepository.getQuestion(channelId = notification.channelId,
                        questionId = notification.questionId)
            } else {
                MutableLiveData()
            }
        }.flatMap { it }
    }

    /**
     * This needs the question, channel and message ids. When any is missing, it emits nothing.
     */
    val _questionComment: LiveData<QuestionCommentWrapper> by lazy {
        liveNotification.switchMap { notification ->
            if (notification.questionId != null && notification.channelId != null && notification.messageId != null) {
                questionCommentRepository.getQuestionComment(channelId = notification.channelId,
                        questionId = notification.questionId,
                        questionCommentId = notification.messageId)
            } else {
                MutableLiveData()
            }
        }.flatMap { it }
    }

    val _appreciation: LiveData<Appreciation> by lazy {
        liveNotification.switchMap { notification ->
            if (notification.channelId != null && notification.appreciationId != null) {
                appreciationRepository.getAppreciation(channelId = notification.channelId,
                        appreciationId = notification.appreciationId)
            } else {
                MutableLiveData()
            }
        }.flatMap { it }
    }

    /**
     * Picks the thumbnail source by type. NEW_POST uses the post's cached thumbnail,
     * NEW_APPRECIATION uses mediaUrl directly, and comment-like types go through messageThumbnail.
     * Any unlisted type falls back to the comment.
     */
    val thumbUrl: LiveData<String> by lazy {
        liveNotification.switchMap { notification ->
            when (notification.type) {
                "NEW_POST", "MEMBER_VIEWED_POST" -> {
                    _post.switchMap { post ->
                        itemCache.getThumbnailUrl(post)
                    }
                }
                "NEW_APPRECIATION" -> {
                    // A null mediaUrl becomes an empty string, so this branch always emits at
                    // once.
                    MutableLiveData(notification.mediaUrl.orEmpty())
                }
                "NEW_COMMENT" -> {
                    _comment.switchMap { messageWrapper ->
                        messageThumbnail(messageWrapper)
                    }
                }
                "NEW_REPLY" -> {
                    _commentReply.switchMap { commentReply ->
                        messageThumbnail(commentReply)
                    }
                }
                "NEW_LIKE", "MESSAGE_FLAGGED" -> {
                    // The checks run in order. A NEW_LIKE with a questionId uses the question
                    // comment even if replyId is set. With no questionId and replyId "r1" it uses
                    // the reply. With a null or empty replyId it uses the plain comment.
                    if (notification.questionId != null) {
                        _questionComment.switchMap { commentReply ->
                            messageThumbnail(commentReply)
                        }
                    } else if (!notification.replyId.isNullOrEmpty()) {
                        _commentReply.switchMap { commentReply ->
                            messageThumbnail(commentReply)
                        }
                    } else {
                        _comment.switchMap { comment ->
                            messageThumbnail(comment)
                        }
                    }
                }
                "NEW_REPLY_TO_JOIN_NOTIFICATION" -> {
                    // For join notifications, the thumbnail is the notifying member's image,
                    // cached under this channel's id.
                    channelMember.switchMap { channelMember ->
                        itemCache.getThumbnailUrl(
                                cacheable = CacheableChannelMember(
                                        channelId = channel.id,
                                        channelMember = channelMember))
                    }
                }
                else -> {
                    _comment.switchMap { messageWrapper ->
                        messageThumbnail(messageWrapper)
                    }
                }
            }
        }.flatMap { it }
    }

    /**
     * Looks up the current user's viewer record for the message the notification points at. It is
     * not passed through flatMap, so it can emit null.
     */
    val viewer: LiveData<Viewer?> by lazy {
        liveNotification.switchMap { notification ->
            when (notification.type) {
                "NEW_POST" -> {
                    _post.switchMap {
                        viewerRepository.getViewer(it, viewerId = UserManager.currentUserId)
                    }
                }
                "NEW_COMMENT" -> {
                    _comment.switchMap {
                        viewerRepository.getViewer(it, viewerId = UserManager.currentUserId)
                    }
                }
                "NEW_QUESTION_COMMENT" -> {
                    _questionComment.switchMap {
                        viewerRepository.getViewer(it, viewerId = UserManager.currentUserId)
                    }
                }
                "NEW_REPLY" -> {
                    _commentReply.switchMap {
                        viewerRepository.getViewer(it, viewerId = UserManager.currentUserId)
                    }
                }
                "NEW_APPRECIATION" -> {
                    // The appreciation is wrapped as a message keyed by this channel's id, so the
                    // viewer lookup can accept it.
                    _appreciation.switchMap {
                        viewerRepository.getViewer(
                                AppreciationMessageWrapper(channel.id, it.id, it.message),
                                viewerId = UserManager.currentUserId)
                    }
                }
                else -> {
                    // Other types emit null at once. This includes MESSAGE_FLAGGED, NEW_LIKE and
                    // NEW_REPLY_TO_JOIN_NOTIFICATION.
                    MutableLiveData(null)
                }
            }
        }
    }

    val isViewed by lazy<LiveData<Boolean>> {
        liveNotification.map { notification ->
            notification.markedAsRead
        }
    }

    /**
     * With badgingV2 on, only the read flag counts. Otherwise, a missing viewer record marks the
     * item as unseen.
     */
    val showUnviewedBackground: LiveData<Boolean> by lazy {
        if (FeatureManager.badgingV2.enabled) {
            isViewed.map { it == false }
        } else {
            // Because viewer is read inside the switchMap, a new notification value restarts the
            // viewer chain.
            liveNotification.switchMap { notification ->
                viewer.map { viewer ->
                    when (notification.type) {
                        "NEW_POST",
                        "NEW_COMMENT",
                        "NEW_REPLY",
                        "MESSAGE_FLAGGED",
                        "NEW_QUESTION_COMMENT",
                        "NEW_APPRECIATION" -> {
                            // MESSAGE_FLAGGED is listed here, but viewer emits null for it. With
                            // badgingV2 off, it therefore always gets the unviewed background.
                            viewer == null
                        }
                        else -> {
                            false
                        }
                    }
                }
            }
        }
    }

    /**
     * Emits only after channelMember emits, even for types whose answer is fixed. Until the member
     * loads, neither the profile image nor the thumbnail has a value.
     */
    val showProfileImg by lazy {
        liveNotification.switchMap { notification ->
            channelMember.map { channelMember ->
                when (notification.type) {
                    "NEW_MEMBER_JOINED_CHANNEL",
                    "MEMBER_VIEWED_POST",
                    "CHAT_INVITATION",
                    "CHAT_INVITATION_ACCEPTED",
                    "NEW_QUESTION",
                    "NEW_QUESTION_COMMENT",
                    "NEW_WELCOME_COMMENT" -> {
                        // For these types the profile image is always shown, whatever the member's
                        // data.
                        true
                    }
                    "NEW_POST",
                    "NEW_APPRECIATION" -> {
                        // Posts and appreciations always use the thumbnail instead of the profile
                        // image.
                        false
                    }
                    else -> channelMember.profileImage.isNullOrBlank()
                }
            }
        }
    }

    /**
     * The exact inverse of showProfileImg, so once the member loads, exactly one of the two is
     * true.
     */
    val showThumb by lazy {
        showProfileImg.map {
            !it
        }
    }

    /**
     * A null body is shown as an empty string.
     */
    val titleText by lazy {
        liveNotification.map {
            it.body.orEmpty()
        }
    }

    /**
     * Loads the post the notification refers to, by this view model's channel rather than the
     * notification's channelId. With no postId, the value is an explicit null.
     */
    val post by lazy {
        liveNotification.switchMap { notification ->
            if (notification.postId != null) {
                postRepository
                        .getPost(channel = channel, postId = notification.postId)
            } else {
                MutableLiveData<Post?>(null)
            }
        }.flatMap { it }
    }

    /**
     * The post title, with null shown as an empty string.
     */
    val subtitleText by lazy {
        post.map {
            it.title.orEmpty()
        }
    }

    /**
     * Only for reply, comment and post-view notifications. Every other type hides the subtitle
     * even when subtitleText has a value.
     */
    val showSubtitleText by lazy {
        liveNotification.map { notification ->
            when (notification.type) {
                "NEW_REPLY",
                "NEW_COMMENT",
                "MEMBER_VIEWED_POST" -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * A null createdAt gives an empty string, and so does a null result from formatDateTimeDot.
     */
    val dateText by lazy {
        liveNotification.map { notification ->
            val createdAt = notification.createdAt
            if (createdAt != null) {
                _mainResourceProvider.dateFormatter.formatDateTimeDot(createdAt).orEmpty()
            } else {
                ""
            }
        }
    }

    /**
     * The three types given a label here are the same ones showActionBtn makes visible. All others
     * get an empty label.
     */
    val actionBtnText by lazy {
        liveNotification.map { notification ->
            when (notification.type) {
                "CHAT_INVITATION" -> {
                    _mainResourceProvider.getChatInvitationActionString()
                }
                "MESSAGE_FLAGGED" -> {
                    _mainResourceProvider.getReviewFlaggedMessageString()
                }
                "CHAT_INVITATION_ACCEPTED" -> {
                    _mainResourceProvider.getInvitationAcceptedActionString()
                }
                else -> {
                    ""
                }
            }
        }
    }

    /**
     * The value of the current member is ignored, but nothing is emitted until it loads. The
     * button therefore stays unset until then.
     */
    val showActionBtn by lazy<LiveData<Boolean>> {
        liveNotification.switchMap { notification ->
            currentChannelMember.map {
                when (notification.type) {
                    "CHAT_INVITATION",
                    "CHAT_INVITATION_ACCEPTED",
                    "MESSAGE_FLAGGED" -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }

    /**
     * The profile image view model is handed the same channelMember LiveData. It follows the same
     * member lookup and is built only on first access.
     */
    val profileImageViewModel by lazy {
        ProfileImageViewModel(
                _channel = channel,
                _channelMember = channelMember,
                _displayCircular = true,
                _repositoryBundle = _repositoryBundle)
    }

    // Audio-only messages use the creator's profile thumbnail instead of the message thumbnail
    fun messageThumbnail(wrapper: MessageWrapper): LiveData<String> {
        // Comparing with true treats a null audioOnly as false, so such messages use the message
        // thumbnail.
        return if (wrapper.message.audioOnly == true) {
            // The creator is looked up by creatorId in this view model's channel. That member's
            // cached thumbnail then stands in for the message's.
            channelMemberRepository.getChannelMember(channel, wrapper.message.creatorId)
                    .flatMap { it }
                    .switchMap { channelMember ->
                        itemCache.getThumbnailUrl(
                                cacheable = CacheableChannelMember(channel.id, channelMember))
                    }
        } else {
            // Non-audio messages take their thumbnail from the cache, keyed by the message wrapper
            // itself.
            itemCache.getThumbnailUrl(wrapper)
        }
    }
}
