/*
 * Declares the contract for building notification tap targets. Each Intents method returns an
 * ordered array of Intents for one kind of notification. createPendingIntent takes such an array,
 * together with the push id, type and optional channel context, and returns the PendingIntent to
 * attach to a notification.
 */
package co.prisator.channels.notifications

import android.app.PendingIntent
import android.content.Intent
import co.prisator.channels.models.Appreciation
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Extra
import co.prisator.channels.models.Post
import co.prisator.channels.models.Question
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.CommentReplyWrapper
import co.prisator.channels.models.messages.CommentWrapper
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.models.messages.QuestionCommentWrapper
import co.prisator.channels.models.messages.WelcomeCommentWrapper

interface NotificationResourceProviderIntf {

    /**
     * pushId, channel and currentChannelMember may be null, and implementations must cope with any
     * of them being absent.
     */
    fun createPendingIntent(intentsArray: Array<Intent>, pushId: String?, pushType: PushType, channel: Channel?, currentChannelMember: ChannelMember?): PendingIntent

    fun profileIntents(channel: Channel, joinedChannelMember: ChannelMember, currentUserChannelMember: ChannelMember, fromPush: Boolean): Array<Intent>

    fun questionIntents(channel: Channel, question: Question, currentChannelMember: ChannelMember, currentUser: User, fromPush: Boolean, startApplication: Boolean): Array<Intent>

    fun questionCommentIntents(channel: Channel, question: Question, questionCommentWrapper: QuestionCommentWrapper, currentChannelMember: ChannelMember, currentUser: User, fromPush: Boolean, startApplication: Boolean): Array<Intent>

    fun postIntents(channel: Channel, post: Post, postMessage: PostMessageWrapper, currentChannelMember: ChannelMember, currentUser: User, fromPush: Boolean, startApplication: Boolean): Array<Intent>

    /**
     * replyToPlay is nullable, unlike the other content arguments. It narrows the target from a
     * comment to one of its replies.
     */
    fun commentIntents(channel: Channel, post: Post, postMessage: PostMessageWrapper, comment: CommentWrapper, currentChannelMember: ChannelMember, currentUser: User, fromPush: Boolean, replyToPlay: CommentReplyWrapper?, startApplication: Boolean): Array<Intent>

    fun appreciationIntents(channel: Channel, appreciation: Appreciation, fromPush: Boolean): Array<Intent>

    fun welcomeCommentIntents(channel: Channel, welcomeId: String, currentUserChannelMember: ChannelMember, currentUser: User, welcomeCommentWrapper: WelcomeCommentWrapper, fromPush: Boolean, startApplication: Boolean): Array<Intent>

    fun mainIntent(fromPush: Boolean, channel: Channel): Array<Intent>

    fun extraIntents(channel: Channel, extra: Extra, currentUser: User, currentChannelMember: ChannelMember, fromPush: Boolean): Array<Intent>

    fun chatInvitationIntents(channel: Channel): Array<Intent>

    /**
     * Takes no arguments, so the result can depend only on device state such as installed
     * packages.
     */
    fun chatInvitationAcceptedIntents(): Array<Intent>
}
