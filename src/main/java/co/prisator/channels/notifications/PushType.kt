/*
 * Maps each kind of push notification to the Android intents that open its screen, and to the
 * notification channel it is shown on. createIntents first loads the channel, the current user's
 * channel member and the current user. It then branches on the enum constant to load the post,
 * comment, reply, question, welcome comment, extra or appreciation named by the
 * NotificationParams. It hands what it loaded to the resource provider, which builds the intent
 * array, and it returns null as soon as a needed record or id is missing. notificationChannel
 * groups the constants into notification channels, and priority reads the importance of the chosen
 * channel.
 */
package co.prisator.channels.notifications

import android.content.Intent
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UserManager

/**
 * This is the list of notification types which may be sent.
 */
enum class PushType {
    NEW_POST,
    NEW_LIKE,
    NEW_COMMENT,
    NEW_REPLY,
    NEW_QUESTION,
    NEW_QUESTION_COMMENT,
    NEW_MEMBER_JOINED_CHANNEL,
    MEMBER_VIEWED_POST,
    NEW_REPLY_TO_JOIN_NOTIFICATION,
    CHAT_INVITATION,
    CHAT_INVITATION_ACCEPTED,
    NEW_WELCOME_COMMENT,
    NEW_EXTRA,
    NEW_APPRECIATION,
    CHANNEL_LAUNCH,
    MESSAGE_FLAGGED,
    /**
     * Fallback constant: createIntents always returns null for it, and it is routed to the
     * NEW_CONTENT notification channel.
     */
    UNKNOWN;

    /**
     * Creates instances of Intents given a set of notification parameters.
     *
     * Returns null when the data needed for this notification type cannot be loaded.
     */
    suspend fun createIntents(
        params: NotificationParams,
        fromPush: Boolean,
        repositoryBundle: RepositoryBundleIntf,
        resourceProvider: NotificationResourceProviderIntf,
        startApplication: Boolean = true,
    ): Array<Intent>? {
        // The channel is needed by every branch, so a missing channel ends the call with null
        // before any other lookup runs.
        val channel = repositoryBundle.channelRepository.getChannelSynchronous(params.channelId) ?: return null
        // The member and the user may be null here, and each branch decides for itself. Most
        // branches return null without both, but CHANNEL_LAUNCH, CHAT_INVITATION,
        // CHAT_INVITATION_ACCEPTED and NEW_APPRECIATION never read them.
        val channelMember = repositoryBundle.channelMemberRepository.getCurrentUserChannelMemberSynchronous(channel)
        val currentUser = repositoryBundle.userRepository.getUserSynchronous(UserManager.currentUserId)
        // The when is exhaustive over the constants, so a new constant needs a branch here and
        // another in notificationChannel. A `return null` inside a branch leaves the whole
        // function, not just the when.
        return when (this@PushType) {
            // Both constants open the same post screen, and both need the post and its post
            // message to exist.
            NEW_POST, MEMBER_VIEWED_POST -> {
                val post = repositoryBundle.postRepository
                    .getPostSynchronous(params.channelId, params.postId) ?: return null
                val postMessage = repositoryBundle.postMessageRepository
                    .getPostMessageSynchronous(params.channelId, params.postId) ?: return null
                if (channelMember != null && currentUser != null) {
                    resourceProvider.postIntents(
                        channel,
                        post,
                        postMessage,
                        channelMember,
                        currentUser,
                        fromPush,
                        startApplication,
                    )
                } else {
                    null
                }
            }
            // The post, its message and the comment are loaded before the type is checked, so a
            // NEW_COMMENT push also fails when any of the three is missing.
            NEW_COMMENT, NEW_REPLY -> {
                val post = repositoryBundle.postRepository
                    .getPostSynchronous(params.channelId, params.postId) ?: return null
                val postMessage = repositoryBundle.postMessageRepository
                    .getPostMessageSynchronous(params.channelId, params.postId) ?: return null
                val postComment = repositoryBundle.commentRepository
                    .getCommentSynchronous(params.channelId, params.postId, params.messageId) ?: return null
                // This check runs after the loads, so the repositories are still queried when the
                // member or the user is missing.
                if (channelMember == null || currentUser == null) {
                    null
                } else if (this@PushType == NEW_COMMENT) {
                    resourceProvider.commentIntents(
                        channel,
                        post,
                        postMessage,
                        postComment,
                        channelMember,
                        currentUser,
                        fromPush,
                        null,
                        startApplication,
                    )
                } else {
                    // Only NEW_REPLY looks up a reply, keyed by messageId and replyId. The
                    // NEW_COMMENT call above passes null in its place.
                    val postReply = repositoryBundle.commentReplyRepository.getCommentReplySynchronous(
                        params.channelId,
                        params.postId,
                        params.messageId,
                        params.replyId,
                    ) ?: return null
                    resourceProvider.commentIntents(
                        channel,
                        post,
                        postMessage,
                        postComment,
                        channelMember,
                        currentUser,
                        fromPush,
                        postReply,
                        startApplication,
                    )
                }
            }
            // The target is chosen by which ids the params carry, checked in this order:
            // welcomeId, then questionId, then postId together with messageId. For example, params
            // with both welcomeId and questionId resolve to the welcome comment. When none of
            // these match, the branch falls through to null.
            NEW_LIKE, MESSAGE_FLAGGED -> {
                if (params.welcomeId != null) {
                    val welcomeComment = repositoryBundle.welcomeCommentRepository.getWelcomeCommentSynchronous(
                        params.channelId,
                        params.welcomeId,
                        params.messageId,
                    ) ?: return null
                    // A welcome comment that exists still yields null when the member or the user
                    // is missing.
                    if (channelMember != null && currentUser != null) {
                        return resourceProvider.welcomeCommentIntents(
                            channel,
                            params.welcomeId,
                            channelMember,
                            currentUser,
                            welcomeComment,
                            fromPush,
                            startApplication,
                        )
                    }
                    return null
                } else if (params.questionId != null) {
                    val question = repositoryBundle.questionRepository.getQuestionSynchronous(
                        params.channelId,
                        params.questionId,
                    ) ?: return null
                    if (channelMember == null || currentUser == null) {
                        return null
                    }
                    // Without a messageId the like or flag points at the question itself, so no
                    // question comment is loaded.
                    if (params.messageId == null) {
                        return resourceProvider.questionIntents(
                            channel,
                            question,
                            channelMember,
                            currentUser,
                            fromPush,
                            startApplication,
                        )
                    }
                    val questionComment = repositoryBundle.questionCommentRepository.getQuestionCommentSynchronous(
                        params.channelId,
                        params.questionId,
                        params.messageId,
                    ) ?: return null
                    return resourceProvider.questionCommentIntents(
                        channel,
                        question,
                        questionComment,
                        channelMember,
                        currentUser,
                        fromPush,
                        startApplication,
                    )
                } else if (params.postId != null && params.messageId != null) {
                    val post = repositoryBundle.postRepository.getPostSynchronous(
                        params.channelId,
                        params.postId,
                    ) ?: return null
                    val postMessage = repositoryBundle.postMessageRepository.getPostMessageSynchronous(
                        params.channelId,
                        params.postId,
                    ) ?: return null
                    val postComment = repositoryBundle.commentRepository.getCommentSynchronous(
                        params.channelId,
                        params.postId,
                        params.messageId,
                    ) ?: return null
                    if (channelMember == null || currentUser == null) {
                        return null
                    }
                    // Without a replyId the like or flag points at the comment, and the reply slot
                    // gets null.
                    if (params.replyId == null) {
                        return resourceProvider.commentIntents(
                            channel,
                            post,
                            postMessage,
                            postComment,
                            channelMember,
                            currentUser,
                            fromPush,
                            null,
                            startApplication,
                        )
                    }
                    val postReply = repositoryBundle.commentReplyRepository.getCommentReplySynchronous(
                        params.channelId,
                        params.postId,
                        params.messageId,
                        params.replyId,
                    ) ?: return null
                    // The reply is passed alongside its parent comment, matching the NEW_REPLY
                    // path above.
                    return resourceProvider.commentIntents(
                        channel,
                        post,
                        postMessage,
                        postComment,
                        channelMember,
                        currentUser,
                        fromPush,
                        postReply,
                        startApplication,
                    )
                }
                // Reached only when no id combination above matched.
                null
            }
            // The question is required for both constants, and only NEW_QUESTION_COMMENT also
            // loads a comment.
            NEW_QUESTION, NEW_QUESTION_COMMENT -> {
                val question = repositoryBundle.questionRepository.getQuestionSynchronous(
                    params.channelId,
                    params.questionId,
                ) ?: return null
                if (channelMember == null || currentUser == null) {
                    null
                } else if (this@PushType == NEW_QUESTION) {
                    resourceProvider.questionIntents(
                        channel,
                        question,
                        channelMember,
                        currentUser,
                        fromPush,
                        startApplication,
                    )
                } else {
                    // The comment is looked up under the same question, using messageId.
                    val questionComment = repositoryBundle.questionCommentRepository.getQuestionCommentSynchronous(
                        params.channelId,
                        params.questionId,
                        params.messageId,
                    ) ?: return null
                    resourceProvider.questionCommentIntents(
                        channel,
                        question,
                        questionComment,
                        channelMember,
                        currentUser,
                        fromPush,
                        startApplication,
                    )
                }
            }
            NEW_WELCOME_COMMENT -> {
                // Unlike the NEW_LIKE path, a welcome comment push with no welcomeId cannot
                // resolve and returns null.
                val welcomeId = params.welcomeId ?: return null
                val welcomeComment = repositoryBundle.welcomeCommentRepository.getWelcomeCommentSynchronous(
                    params.channelId,
                    welcomeId,
                    params.messageId,
                ) ?: return null
                if (channelMember != null && currentUser != null) {
                    resourceProvider.welcomeCommentIntents(
                        channel,
                        welcomeId,
                        channelMember,
                        currentUser,
                        welcomeComment,
                        fromPush,
                        startApplication,
                    )
                } else {
                    null
                }
            }
            // joinedUserId names the other member whose profile opens. The current user object is
            // not needed here.
            NEW_REPLY_TO_JOIN_NOTIFICATION, NEW_MEMBER_JOINED_CHANNEL -> {
                val userId = params.joinedUserId ?: return null
                // The current member is fetched again and, unlike the shared lookup above, must
                // exist for this branch to produce intents.
                val channelMemberMyself = repositoryBundle.channelMemberRepository
                    .getCurrentUserChannelMemberSynchronous(channel) ?: return null
                val channelMemberFriend = repositoryBundle.channelMemberRepository
                    .getChannelMemberSynchronous(channel, userId) ?: return null
                resourceProvider.profileIntents(channel, channelMemberFriend, channelMemberMyself, fromPush)
            }
            // These three types need at most the channel, so they produce intents even when the
            // member or the user could not be loaded.
            CHANNEL_LAUNCH -> resourceProvider.mainIntent(fromPush, channel)
            CHAT_INVITATION -> resourceProvider.chatInvitationIntents(channel)
            CHAT_INVITATION_ACCEPTED -> resourceProvider.chatInvitationAcceptedIntents()
            // The extra is loaded only when the extraId, the user and the member are all present.
            // If any is missing, the branch yields null.
            NEW_EXTRA -> {
                val extraId = params.extraId
                if (extraId != null && currentUser != null && channelMember != null) {
                    val extra = repositoryBundle.extraRepository
                        .getExtraSynchronous(channel, extraId) ?: return null
                    return resourceProvider.extraIntents(
                        channel,
                        extra,
                        currentUser,
                        channelMember,
                        fromPush,
                    )
                }
                null
            }
            // Only appreciationId is required, and the member and the user are never checked.
            NEW_APPRECIATION -> if (params.appreciationId != null) {
                val appreciation = repositoryBundle.appreciationRepository.getAppreciationSynchronous(
                    channel,
                    params.appreciationId,
                )
                    ?: return null
                resourceProvider.appreciationIntents(channel, appreciation, fromPush)
            } else {
                null
            }
            // UNKNOWN always yields null without further lookups.
            UNKNOWN -> null
        }
    }

    /**
     * Notification channel that each type is shown on. Types that share a createIntents branch can
     * still land on different channels. For example, NEW_LIKE goes to NEW_MESSAGES while
     * MESSAGE_FLAGGED goes to ADMIN.
     */
    val notificationChannel: NotificationChannelInfo
        get() = when (this@PushType) {
            NEW_POST, NEW_COMMENT, NEW_REPLY, NEW_LIKE, NEW_QUESTION, NEW_QUESTION_COMMENT,
            NEW_WELCOME_COMMENT, NEW_REPLY_TO_JOIN_NOTIFICATION -> NotificationChannelInfo.NEW_MESSAGES
            CHANNEL_LAUNCH, MESSAGE_FLAGGED, NEW_MEMBER_JOINED_CHANNEL -> NotificationChannelInfo.ADMIN
            MEMBER_VIEWED_POST -> NotificationChannelInfo.VIEWED
            CHAT_INVITATION, CHAT_INVITATION_ACCEPTED -> NotificationChannelInfo.DIRECT_CHAT
            NEW_EXTRA, NEW_APPRECIATION, UNKNOWN -> NotificationChannelInfo.NEW_CONTENT
        }

    /**
     * Derived, not stored: it reads the importance of the notification channel, so changing a
     * type's channel also changes its priority.
     */
    val priority: Int
        get() = notificationChannel.importance
}
