/*
 * Turns app events such as posts, comments, replies, questions, referrals, pushes and flags into
 * calls on Avo tracking functions, and writes a local debug entry through EventLogger for most of
 * them. Nearly every public method follows the same path: log a name and optional detail, build
 * channel properties through MCAnalytics, map raw role strings, recorder states, messages and push
 * types into Avo enums with the helpers at the bottom, then make one Avo call. Shared state is
 * limited to the coroutine scope used for two deferred debug logs and the "QA_TAB_SHOWN"
 * preference set that limits the question-tab event to once per channel.
 */
package co.prisator.channels.analytics

import co.prisator.channels.Avo
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.notifications.PushType
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.recorder.RecorderState
import co.prisator.channels.util.cache.FileReference
import co.prisator.channels.util.daysSince
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import co.prisator.channels.analytics.EventLogger

object ChannelsAnalytics {

    /**
     * Default referral code for both referral methods when the caller passes none.
     */
    const val REFERRAL_99_CODE = "referral-99"

    /**
     * The show and click methods differ only in log text and Avo function, so a change to the
     * properties sent by one should be mirrored in the other.
     */
    fun onReferralOfferShow(
        channel: Channel,
        referralPrompt: Avo.ReferralPrompt,
        referralCode: String = REFERRAL_99_CODE
    ) {
        debug("Referral banner shown", "prompt: ${referralPrompt.underlying} referralCode: $referralCode")
        Avo.referralOfferShow(
            channelProperty = getChannelProperties(channel),
            referralPrompt = referralPrompt,
            referralCode = referralCode
        )
    }

    fun onReferralOfferClicked(
        channel: Channel,
        referralPrompt: Avo.ReferralPrompt,
        referralCode: String = REFERRAL_99_CODE
    ) {
        debug("Referral banner click", "prompt: ${referralPrompt.underlying} referralCode: $referralCode")
        Avo.referralOfferClick(
            channelProperty = getChannelProperties(channel),
            referralPrompt = referralPrompt,
            referralCode = referralCode
        )
    }

    /**
     * isPhoto picks the PHOTO or VIDEO post type through getPostType; posts have no audio type
     * here. The two-part log name is only text, and only one Avo event is sent.
     */
    fun recordPost(channel: Channel, id: String, role: String?, isPhoto: Boolean) {
        debug("Post Record Start & Post Record", "isPhoto: $isPhoto")
        Avo.postRecord(getChannelProperties(channel), id, getChannelMemberRole(role), getPostType(isPhoto))
    }

    fun recordWelcomeMessage(channel: Channel, role: String?) {
        debug("Welcome Record")
        Avo.welcomeRecord(getChannelProperties(channel), getChannelMemberRole(role))
    }

    fun recordWelcomeComment(channel: Channel, role: String?, recorderState: RecorderState) {
        debug("Welcome Record Comment")
        Avo.welcomeCommentRecord(getChannelProperties(channel), getChannelMemberRole(role), getMessageType(recorderState))
    }

    fun playWelcomeComment(channel: Channel, message: Message, role: String?) {
        debug("Welcome Play Comment")
        Avo.welcomeCommentPlay(getChannelProperties(channel), message.id, getChannelMemberRole(role), getMessageType(message))
    }

    fun recordPostComplete(channel: Channel, id: String, role: String?, isPhoto: Boolean) {
        debug("Post Record Complete", "isPhoto: $isPhoto")
        Avo.postRecordComplete(getChannelProperties(channel), id, getChannelMemberRole(role), getPostType(isPhoto))
    }

    fun deleteComment(channel: Channel, postId: String, comment: Message, role: String?) {
        debug("Comment Delete")
        // The comment's own id is sent as both replyId and messageId.
        Avo.commentDelete(
            channelProperty = getChannelProperties(channel),
            replyId = comment.id,
            postId = postId,
            messageId = comment.id,
            membershipRole = getChannelMemberRole(role),
            messageType = getMessageType(comment),
            creatorId = comment.creatorId
        )
    }

    /**
     * Like deleteComment, the reply's own id fills both replyId and messageId, with the post id
     * passed in separately.
     */
    fun deleteReply(channel: Channel, postId: String, reply: Message, role: String?) {
        debug("Reply Delete")
        Avo.replyDelete(
            channelProperty = getChannelProperties(channel),
            replyId = reply.id,
            postId = postId,
            messageId = reply.id,
            membershipRole = getChannelMemberRole(role),
            messageType = getMessageType(reply),
            creatorId = reply.creatorId
        )
    }

    /**
     * Every id is sent as null, so this event carries only channel, role and the message type
     * derived from recorderState. getMessageType is evaluated twice, once for the log and once for
     * the event.
     */
    fun recordReply(channel: Channel, recorderState: RecorderState, role: String?) {
        debug("Reply Record", "messageType: ${getMessageType(recorderState)}")
        Avo.replyRecord(
            channelProperty = getChannelProperties(channel),
            messageId = null,
            postId = null,
            replyId = null,
            messageType = getMessageType(recorderState),
            membershipRole = getChannelMemberRole(role),
            recordId = null
        )
    }

    /**
     * Only replyId is filled; messageId and postId go out as null.
     */
    fun playReply(channel: Channel, role: String?, reply: Message) {
        debug("Reply Play")
        Avo.replyPlay(
            channelProperty = getChannelProperties(channel),
            messageId = null,
            postId = null,
            replyId = reply.id,
            membershipRole = getChannelMemberRole(role),
            messageType = getMessageType(reply)
        )
    }

    /**
     * The default "" role matches no branch in getChannelMemberRole, so it is reported as UNKNOWN,
     * the same as null.
     */
    fun playWelcomeMessage(channel: Channel, role: String? = "") {
        debug("Welcome Play")
        Avo.welcomePlay(getChannelProperties(channel), getChannelMemberRole(role))
    }

    fun playPost(channel: Channel, postId: String, role: String?, isPhoto: Boolean) {
        debug("Post Play")
        Avo.postPlay(getChannelProperties(channel), getChannelMemberRole(role), getPostType(isPhoto), postId)
    }

    fun questionCreate(channel: Channel, questionId: String) {
        debug("Question Create")
        Avo.questionCreate(getChannelProperties(channel), questionId)
    }

    // Reports the question tab as seen only once per channel
    fun questionTabShown(channel: Channel) {
        // With no stored set, an empty set is used, so a channel with no record counts as not yet
        // seen.
        val shownChannelIds = Preferences.instance.getStringSet("QA_TAB_SHOWN").value ?: LinkedHashSet<String>()
        if (!shownChannelIds.contains(channel.id)) {
            // The channel id is stored before the event is sent, so later calls for the same
            // channel find it in the set and send nothing.
            Preferences.instance.stringSetAdd("QA_TAB_SHOWN", channel.id)
            debug("Question Tab Seen")
            Avo.questionTabSeen(getChannelProperties(channel))
        }
    }

    fun recordQuestionComment(channel: Channel, recorderState: RecorderState, questionId: String, role: String?) {
        debug("Question Comment Record", "messageType: ${getMessageType(recorderState)}")
        Avo.questionCommentRecord(
            channelProperty = getChannelProperties(channel),
            messageType = getMessageType(recorderState),
            questionId = questionId,
            membershipRole = getChannelMemberRole(role)
        )
    }

    fun questionTabClick(channel: Channel) {
        debug("Question Tab Click")
        Avo.questionTabClick(getChannelProperties(channel))
    }

    fun playQuestionComment(channel: Channel, role: String?, questionComment: Message) {
        debug("Question Comment Play")
        Avo.questionCommentPlay(
            channelProperty = getChannelProperties(channel),
            membershipRole = getChannelMemberRole(role),
            messageType = getMessageType(questionComment)
        )
    }

    fun photoCommentPick(channel: Channel, role: String?) {
        debug("Photo Comment Pick")
        Avo.photoCommentPick(getChannelProperties(channel), getChannelMemberRole(role))
    }

    fun openPost(channel: Channel, postId: String, role: String?, isPhoto: Boolean) {
        debug("Post Open")
        Avo.postOpen(getChannelProperties(channel), getChannelMemberRole(role), getPostType(isPhoto), postId)
    }

    /**
     * The debug log runs on the Default dispatcher through the shared scope, while the Avo call
     * runs at once on the caller's thread, so the log entry may be written after the event is
     * sent.
     */
    fun loadedCachedVideo(name: String) {
        scope.launch {
            debug("Load Cached Video", "name= $name")
        }
        Avo.loadCachedVideo(name)
    }

    /**
     * A null message still sends an event. messageId becomes null, daysSinceCreated becomes -1,
     * and the type becomes VIDEO because isPhoto and isAudio both return false for null. A null
     * createdAt alone also gives -1.
     */
    fun playComment(channel: Channel, message: Message?, role: String?) {
        debug("Comment Play")
        Avo.commentPlay(
            channelProperty = getChannelProperties(channel),
            messageId = message?.id,
            postId = null,
            replyId = null,
            membershipRole = getChannelMemberRole(role),
            daysSinceCreated = message?.createdAt?.daysSince() ?: -1,
            messageType = getMessageType(message)
        )
    }

    /**
     * A null pushId is sent as an empty string. A PushType with no branch in getAvoPushType is
     * sent as a null Avo push type. No debug log is written for push events.
     */
    fun pushReceived(channel: Channel, pushId: String?, pushType: PushType, userId: String) {
        Avo.pushReceived(getChannelProperties(channel), pushId ?: "", pushType.getAvoPushType(), userId)
    }

    fun pushClicked(channel: Channel, pushId: String?, pushType: PushType) {
        Avo.pushClick(getChannelProperties(channel), pushType.getAvoPushType(), pushId ?: "")
    }

    fun recordComment(channel: Channel, recorderState: RecorderState, role: String?) {
        debug("Comment Record", "messageType: ${getMessageType(recorderState)}")
        Avo.commentRecord(
            channelProperty = getChannelProperties(channel),
            replyId = null,
            messageId = null,
            postId = null,
            messageType = getMessageType(recorderState),
            membershipRole = getChannelMemberRole(role),
            recordId = null
        )
    }

    /**
     * As in loadedCachedVideo, only the log is launched on the scope. The Avo call runs on the
     * caller's thread with the reference's object type, path and thumbnail flag.
     */
    fun secureUrlDownload(fileReference: FileReference) {
        scope.launch {
            debug("Secure URL Download")
        }
        Avo.secureUrlDownload(
            fileReferenceType = fileReference.objectType,
            path = fileReference.path,
            isThumbnail = fileReference.isThumbnailReference
        )
    }

    /**
     * postId and commentId are sent as empty strings, so the flagged message is identified only by
     * its id and its creator.
     */
    fun messageFlagged(channel: Channel, message: Message, role: String?) {
        debug("Message Flagged")
        Avo.messageFlagInappropriate(
            channel = getChannelProperties(channel),
            messageId = message.id,
            postId = "",
            commentId = "",
            channelMemberRole = getChannelMemberRole(role),
            messageType = getMessageType(message),
            posterUserId = message.creatorId
        )
    }

    /**
     * Sends the same fields as messageFlagged, including the empty postId and commentId strings.
     */
    fun messageFlagRemoved(channel: Channel, message: Message, role: String?) {
        debug("Message Flag Removed")
        Avo.messageFlagRemove(
            channel = getChannelProperties(channel),
            messageId = message.id,
            postId = "",
            commentId = "",
            channelMemberRole = getChannelMemberRole(role),
            messageType = getMessageType(message),
            posterUserId = message.creatorId
        )
    }

    /**
     * link may be null and is passed through unchanged to both the log and the event.
     */
    fun postOpenLink(channel: Channel, postId: String, link: String?) {
        debug("Post Open Link", "link: $link")
        Avo.postOpenLink(getChannelProperties(channel), link, postId)
    }

    fun postOpenVideo(channel: Channel, postId: String) {
        debug("Post Open Video")
        Avo.postOpenVideo(getChannelProperties(channel), postId)
    }

    fun postShare(channel: Channel, messageId: String, daysSinceDraftCreated: Int, role: String?) {
        debug("Post Open Video")
        // isWeb is always false here.
        Avo.postShare(
            channelProperty = getChannelProperties(channel),
            membershipRole = getChannelMemberRole(role),
            messageId = messageId,
            daysSinceDraftCreated = daysSinceDraftCreated,
            isWeb = false
        )
    }

    /**
     * pushType here is a raw string, so the String? overload of getAvoPushType applies. For
     * example, "NEW_LIKE" gives NEW_LIKE, while "new_like" or null gives null. A null
     * channelMember gives a null role, which is reported as UNKNOWN.
     */
    fun notificationClicked(channel: Channel, pushType: String?, channelMember: ChannelMember?) {
        debug("Notification Click", "pushType: ${pushType.getAvoPushType()?.name} role: ${getChannelMemberRole(channelMember?.role)}")

        Avo.notificationClick(
            channel = getChannelProperties(channel),
            pushType = pushType.getAvoPushType(),
            memberRole = getChannelMemberRole(channelMember?.role)
        )
    }

    /**
     * Uses the PushType overload, so notification types without a branch there are reported with a
     * null push type.
     */
    fun notificationDeleted(channel: Channel, notificationType: PushType) {
        debug("notificationDeleted", "pushType= ${notificationType.getAvoPushType()}")

        Avo.notificationDelete(
            channelProperty = getChannelProperties(channel),
            pushType = notificationType.getAvoPushType()
        )
    }

    /**
     * The emoji string is sent exactly as given, with no mapping or check.
     */
    fun postReaction(channel: Channel, postId: String, emoji: String) {
        debug("Post Reaction", "empji= $emoji")

        Avo.postReaction(
            channelProperty = getChannelProperties(channel),
            postId = postId,
            emoji = emoji
        )
    }

    //region helper methods

    @JvmField
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Both helpers accept a null message and return false when the message or its flag is not
     * true, so getMessageType can rely on them without null checks.
     */
    private fun Message?.isPhoto() = this?.isPhoto == true
    private fun Message?.isAudio() = this?.audioOnly == true

    /**
     * The else branch covers null and every PushType value not listed, returning null. The String
     * overload also maps "MESSAGE_FLAGGED", but this one has no such branch, so the two lists do
     * not match one-to-one.
     */
    fun PushType?.getAvoPushType() = when(this) {
        PushType.NEW_QUESTION_COMMENT -> Avo.PushType.NEW_QUESTION_COMMENT
        PushType.NEW_QUESTION -> Avo.PushType.NEW_QUESTION
        PushType.CHAT_INVITATION -> Avo.PushType.CHAT_INVITATION
        PushType.MEMBER_VIEWED_POST -> Avo.PushType.MEMBER_VIEWED_POST
        PushType.NEW_COMMENT -> Avo.PushType.NEW_COMMENT
        PushType.NEW_MEMBER_JOINED_CHANNEL -> Avo.PushType.NEW_MEMBER_JOINED_CHANNEL
        PushType.NEW_POST -> Avo.PushType.NEW_POST
        PushType.NEW_REPLY -> Avo.PushType.NEW_REPLY
        PushType.NEW_REPLY_TO_JOIN_NOTIFICATION -> Avo.PushType.NEW_REPLY_TO_JOIN_NOTIFICATION
        PushType.NEW_WELCOME_COMMENT -> Avo.PushType.NEW_WELCOME_COMMENT
        PushType.NEW_LIKE -> Avo.PushType.NEW_LIKE
        else -> null
    }

    /**
     * The match is exact and case-sensitive against these literal names. Any other text, including
     * null, gives null rather than a fallback type.
     */
    fun String?.getAvoPushType() = when(this) {
        "NEW_LIKE" -> Avo.PushType.NEW_LIKE
        "NEW_POST" -> Avo.PushType.NEW_POST
        "NEW_COMMENT" -> Avo.PushType.NEW_COMMENT
        "NEW_QUESTION_COMMENT" -> Avo.PushType.NEW_QUESTION_COMMENT
        "MEMBER_VIEWED_POST" -> Avo.PushType.MEMBER_VIEWED_POST
        "CHAT_INVITATION" -> Avo.PushType.CHAT_INVITATION
        "MESSAGE_FLAGGED" -> Avo.PushType.MESSAGE_FLAGGED
        "NEW_REPLY" -> Avo.PushType.NEW_REPLY
        "NEW_REPLY_TO_JOIN_NOTIFICATION" -> Avo.PushType.NEW_REPLY_TO_JOIN_NOTIFICATION
        "NEW_MEMBER_JOINED_CHANNEL" -> Avo.PushType.NEW_MEMBER_JOINED_CHANNEL
        "NEW_WELCOME_COMMENT" -> Avo.PushType.NEW_WELCOME_COMMENT
        "NEW_QUESTION" -> Avo.PushType.NEW_QUESTION
        else -> null
    }

    /**
     * Only these four exact lowercase strings are recognised. "Admin", "" or null all fall to
     * UNKNOWN.
     */
    fun getChannelMemberRole(channelMemberRole: String?) = when (channelMemberRole) {
        "subscriber" -> Avo.MembershipRole.SUBSCRIBER
        "leader" -> Avo.MembershipRole.LEADER
        "admin" -> Avo.MembershipRole.ADMIN
        "observer" -> Avo.MembershipRole.OBSERVER
        else -> Avo.MembershipRole.UNKNOWN
    }

    /**
     * Every event's channel properties come from this single delegate, so a change in MCAnalytics
     * affects all events here.
     */
    private fun getChannelProperties(channel: Channel) = MCAnalytics.getChannelProperties(channel)

    /**
     * Only PHOTO and AUDIO are told apart. Every other recorder state, including any added later,
     * is reported as VIDEO.
     */
    fun getMessageType(recorderState: RecorderState) = when (recorderState) {
        RecorderState.PHOTO -> Avo.MessageType.PHOTO
        RecorderState.AUDIO -> Avo.MessageType.AUDIO
        else -> Avo.MessageType.VIDEO
    }

    /**
     * Photo is checked before audio, so a message with both isPhoto and audioOnly true is reported
     * as PHOTO. A null message is reported as VIDEO.
     */
    fun getMessageType(message: Message?) = when {
        message.isPhoto() -> Avo.MessageType.PHOTO
        message.isAudio() -> Avo.MessageType.AUDIO
        else -> Avo.MessageType.VIDEO
    }

    /**
     * There is no audio post type, so any post that is not a photo is reported as VIDEO.
     */
    fun getPostType(isPhoto: Boolean) = if (isPhoto) {
        Avo.PostType.PHOTO
    } else {
        Avo.PostType.VIDEO
    }

    /**
     * A null detail writes a plain log entry. Any non-null detail, even an empty string, goes
     * through logDetails. Both paths use the application context from ChannelsApplicationManager.
     */
    private fun debug(message: String, detail: String? = null) {
        if (detail != null) {
            EventLogger.logDetails(ChannelsApplicationManager.applicationContext, message, detail)
        } else {
            EventLogger.log(ChannelsApplicationManager.applicationContext, message)
        }
    }
    //endregion

}
