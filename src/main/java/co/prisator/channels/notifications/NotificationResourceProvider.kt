/*
 * Builds the Android Intent stacks that notifications open for channel content, and wraps a
 * finished stack in a PendingIntent. Each public builder puts together an ordered array of
 * activity intents, and most of them can start with a main-activity intent from
 * createMainActivityIntent. That helper also writes the current channel id, and sometimes the
 * activity-tab flag, to Preferences as a side effect. getIntents then folds the array into one
 * SplashActivity intent when fromPush is true. createPendingIntent hands the final array to
 * PushOnClickReceiver as a one-shot broadcast that also carries the push metadata.
 */
package co.prisator.channels.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import co.prisator.channels.datalayer.PushInfo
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
import co.prisator.channels.networking.PushOnClickReceiver
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.commentReplies.CommentRepliesActivity
import co.prisator.channels.ui.home.extra.ExtrasViewManager
import co.prisator.channels.ui.main.ActivityMain
import co.prisator.channels.ui.post.PostActivity
import co.prisator.channels.ui.profile.ProfileViewManager
import co.prisator.channels.ui.questionComment.QuestionCommentActivity
import co.prisator.channels.ui.splash.SplashActivity
import co.prisator.channels.ui.welcome.WelcomeCommentsActivity
import co.prisator.channels.ui.welcome.WelcomesActivity
import co.prisator.channels.util.DateFormatter
import co.prisator.channels.util.DateFormatterResourceProvider
import co.prisator.channels.util.DateFormatterResourceProviderIntf
import co.prisator.channels.util.MCEnvironment
import co.prisator.channels.util.putNonNullParcelableExtra
import com.melvinia.beacon.internal.presentation.extensions.isNotNullOrEmpty
import kotlin.random.Random

/**
 * The date-formatter resource provider defaults to one built from the same context, so callers
 * only need to pass a Context.
 */
class NotificationResourceProvider(private val _context: Context, private val _dateFormatterResourceProvider: DateFormatterResourceProviderIntf = DateFormatterResourceProvider(_context)) : NotificationResourceProviderIntf {
    private val _dateFormatter: DateFormatter by lazy {
        DateFormatter(_dateFormatterResourceProvider)
    }

    /**
     * CURRENT_CHANNEL_ID is written before the intent is built. Builders that drop the main intent
     * when startApplication is false still call this, so the preference changes on every call. A
     * null showActivityTab leaves SHOW_ACTIVITY_TAB untouched, while true or false overwrites it.
     */
    private fun createMainActivityIntent(channel: Channel, showActivityTab: Boolean? = null): Intent {
        Preferences.instance.setString("CURRENT_CHANNEL_ID", channel.id)
        if (showActivityTab != null) {
            Preferences.instance.setBoolean("SHOW_ACTIVITY_TAB", showActivityTab)
        }
        return ActivityMain.getIntent(_context, true, channel).apply {
            // NEW_TASK together with CLEAR_TASK makes the main activity the root of a fresh task
            // and discards any task already running for it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    /**
     * Like createMainActivityIntent, except SHOW_ACTIVITY_TAB is always set to true. It also
     * passes a PushInfo with the channel and appreciation ids to ActivityMain.getIntent instead of
     * the boolean overload.
     */
    private fun createMainActivityIntentForAppreciation(channel: Channel, appreciation: Appreciation): Intent {
        Preferences.instance.setString("CURRENT_CHANNEL_ID", channel.id)
        Preferences.instance.setBoolean("SHOW_ACTIVITY_TAB", true)
        val pushInfo = PushInfo(
                channelId = channel.id,
                appreciationId = appreciation.id
        )
        return ActivityMain.getIntent(_context, pushInfo, channel).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    private fun getMarcoPoloShareLink(): String? {
        // Any exception from the query makes the whole method return null. A provider that returns
        // a null cursor also ends in null, through the safe calls below.
        val cursor: Cursor? = try {
            _context.contentResolver.query(Uri.parse(MCEnvironment.marcoPoloContentProvider), null, null, null, null)
        } catch (e: Exception) {
            return null
        }
        // The share link is exposed as the name of the provider's first column
        val shareUrl = cursor?.getColumnName(0)
        cursor?.close()
        // Every "dev.dev" in the link is replaced with "dev". A link without that substring is
        // returned unchanged.
        return shareUrl?.replace("dev.dev", "dev")
    }

    private fun isMarcoPoloInstalled(): Boolean {
        var isMarcoPoloInstalled = false
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent. Only that
            // exception is caught, so in that case the flag stays false.
            _context.packageManager.getPackageInfo(MCEnvironment.marcoPoloPackage, 0)
            isMarcoPoloInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return isMarcoPoloInstalled
    }

    /**
     * The receiver gets the intent stack plus the push id and type. The type is stored as its
     * ordinal, so reordering the PushType constants changes how an already-posted notification is
     * read back.
     */
    override fun createPendingIntent(intentsArray: Array<Intent>, pushId: String?, pushType: PushType, channel: Channel?, currentChannelMember: ChannelMember?): PendingIntent {
        val intent = Intent(_context, PushOnClickReceiver::class.java).apply {
            putExtra("INTENTS", intentsArray)
            putExtra("PUSH_ID", pushId)
            putExtra("PUSH_TYPE", pushType.ordinal)
            // The channel and the member are added only when they are non-null, so the receiver
            // must handle their absence.
            currentChannelMember?.let {
                putNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER", currentChannelMember)
            }
            channel?.let {
                putNonNullParcelableExtra("CHANNEL", channel)
            }
            action = "PUSH_ON_CLICK"
        }
        // A random request code keeps each notification's PendingIntent distinct, so an earlier
        // one with equal intent data is not matched and reused. FLAG_ONE_SHOT lets it fire only
        // once.
        return PendingIntent.getBroadcast(_context, Random.nextInt(), intent, PendingIntent.FLAG_ONE_SHOT)
    }

    override fun questionIntents(channel: Channel, question: Question, currentChannelMember: ChannelMember, currentUser: User, fromPush: Boolean, startApplication: Boolean): Array<Intent> {
        val mainIntent = createMainActivityIntent(channel)
        val questionIntent = QuestionCommentActivity.getIntent(_context, channel, question, currentChannelMember, currentUser)
        // With startApplication true the stack is [main, question], and with false it is
        // [question]. The result then passes through getIntents.
        return getIntents(fromPush, if (startApplication) arrayOf(mainIntent, questionIntent) else arrayOf(questionIntent))
    }

    override fun questionCommentIntents(channel: Channel, question: Question, questionCommentWrapper: QuestionCommentWrapper, currentChannelMember: ChannelMember, currentUser: User, fromPush: Boolean, startApplication: Boolean): Array<Intent> {
        val mainIntent = createMainActivityIntent(channel)
        // The PushInfo carries the channel, question and message ids so the comment screen can
        // locate the specific comment.
        val pushInfo = PushInfo(channelId = channel.id, questionId = question.id, messageId = questionCommentWrapper.messageId)
        val questionCommentIntent = QuestionCommentActivity.getIntent(_context, channel, question, currentChannelMember, currentUser, questionCommentWrapper, pushInfo)
        return getIntents(fromPush, if (startApplication) arrayOf(mainIntent, questionCommentIntent) else arrayOf(questionCommentIntent))
    }

    /**
     * Here welcomesIntent holds the main-activity intent, welcomeCommentsIntent the
     * WelcomesActivity intent, and welcomeIntent the WelcomeCommentsActivity intent.
     */
    override fun welcomeCommentIntents(channel: Channel, welcomeId: String, currentUserChannelMember: ChannelMember, currentUser: User, welcomeCommentWrapper: WelcomeCommentWrapper, fromPush: Boolean, startApplication: Boolean): Array<Intent> {
        val welcomesIntent = createMainActivityIntent(channel)
        val welcomeCommentsIntent = WelcomesActivity.getIntent(_context, channel, currentUserChannelMember, currentUser)
        val pushInfo = PushInfo(channelId = channel.id, messageId = welcomeCommentWrapper.messageId, welcomeId = welcomeId)
        val welcomeIntent = WelcomeCommentsActivity.getIntent(_context, channel, currentUserChannelMember, currentUser, welcomeId, welcomeCommentWrapper, pushInfo)

        val intents: MutableList<Intent> = if (startApplication) {
            mutableListOf(welcomesIntent)
        } else {
            mutableListOf()
        }

        // Members who can edit the channel get WelcomesActivity beneath the comments screen. For
        // example, startApplication true with canEditChannel true gives [main, WelcomesActivity,
        // WelcomeCommentsActivity], while false with false gives only [WelcomeCommentsActivity].
        if (currentUserChannelMember.canEditChannel) {
            intents.add(welcomeCommentsIntent)
            intents.add(welcomeIntent)
        } else {
            intents.add(welcomeIntent)
        }
        return getIntents(fromPush, intents.toTypedArray())
    }

    /**
     * There is no startApplication flag here, so the main intent is always included. When
     * ExtrasViewManager.getIntent returns null, the stack is just [main].
     */
    override fun extraIntents(channel: Channel, extra: Extra, currentUser: User, currentChannelMember: ChannelMember, fromPush: Boolean): Array<Intent> {
        val intents = createMainActivityIntent(channel)
        ExtrasViewManager.getIntent(_context, channel, extra, currentUser, currentChannelMember)?.let {
            return getIntents(fromPush, arrayOf(intents, it))
        }
        return getIntents(fromPush, arrayOf(intents))
    }

    /**
     * Opens the main screen with the activity tab set to true. It does not go through getIntents,
     * so it is never wrapped in the splash intent.
     */
    override fun chatInvitationIntents(channel: Channel): Array<Intent> = arrayOf(createMainActivityIntent(channel, true))


    override fun chatInvitationAcceptedIntents(): Array<Intent> {
        // A missing share link becomes an empty string so Uri.parse can still run. The
        // isNotNullOrEmpty check below then rejects it.
        val marcoPoloShareLink = getMarcoPoloShareLink() ?: ""
        val android = Intent(Intent.ACTION_VIEW, Uri.parse(marcoPoloShareLink))
        val intent = _context.packageManager.getLaunchIntentForPackage(MCEnvironment.marcoPoloPackage)

        // This is a fixed https URL, used whenever the package is missing or has no launch intent.
        val ios = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=co.prisator.marcopolo"))

        // Installed with a non-empty link gives [link view]. Installed with an empty link gives
        // [launch intent], or [ios] if the launch intent is null. Not installed gives [ios]. None
        // of these go through getIntents.
        return if (isMarcoPoloInstalled()) {
            if (marcoPoloShareLink.isNotNullOrEmpty()) {
                arrayOf(android)
            } else {
                arrayOf(intent ?: ios)
            }
        } else {
            arrayOf(ios)
        }
    }

    override fun mainIntent(fromPush: Boolean, channel: Channel): Array<Intent> = getIntents(fromPush, arrayOf(createMainActivityIntent(channel)))

    /**
     * Only the main activity is opened. The appreciation is passed through PushInfo, not through a
     * separate screen.
     */
    override fun appreciationIntents(channel: Channel, appreciation: Appreciation, fromPush: Boolean): Array<Intent> {
        val appreciationsIntent = createMainActivityIntentForAppreciation(channel, appreciation)
        return getIntents(fromPush, arrayOf(appreciationsIntent))
    }

    override fun commentIntents(
        channel: Channel,
        post: Post,
        postMessage: PostMessageWrapper,
        comment: CommentWrapper,
        currentChannelMember: ChannelMember,
        currentUser: User,
        fromPush: Boolean,
        replyToPlay: CommentReplyWrapper?,
        startApplication: Boolean
    ): Array<Intent> {
        val mainIntent = createMainActivityIntent(channel)
        // fromPush goes to PostActivity.getIntent as well as to getIntents below.
        val postIntent = PostActivity.getIntent(_context, channel, post, postMessage, fromPush, currentChannelMember, currentUser)

        // A null replyToPlay gives a null replyId, so the replies screen opens on the comment
        // without a particular reply.
        val commentRepliesPushInfo = PushInfo(channelId = channel.id, postId = post.id, messageId = comment.messageId, replyId = replyToPlay?.messageId)
        val commentRepliesIntent = CommentRepliesActivity.getIntent(_context, channel, post, currentChannelMember, currentUser, comment, replyToPlay, commentRepliesPushInfo)
        // With startApplication true the stack is [main, post, replies], and with false it is
        // [post, replies]. Back navigation from the replies screen therefore always reaches the
        // post.
        return getIntents(fromPush, if (startApplication) arrayOf(mainIntent, postIntent, commentRepliesIntent) else arrayOf(postIntent, commentRepliesIntent))

    }

    override fun postIntents(channel: Channel, post: Post, postMessage: PostMessageWrapper, currentChannelMember: ChannelMember, currentUser: User, fromPush: Boolean, startApplication: Boolean): Array<Intent> {
        val channelIntent = createMainActivityIntent(channel)
        val postIntent = PostActivity.getIntent(_context, channel, post, postMessage, fromPush, currentChannelMember, currentUser)
        return getIntents(fromPush, if (startApplication) arrayOf(channelIntent, postIntent) else arrayOf(postIntent))
    }

    /**
     * There is no startApplication flag here, so the stack is always [channel, profile] before
     * getIntents.
     */
    override fun profileIntents(channel: Channel, joinedChannelMember: ChannelMember, currentUserChannelMember: ChannelMember, fromPush: Boolean): Array<Intent> {
        val channelIntent = createMainActivityIntent(channel)
        val profileIntent = ProfileViewManager.getProfileIntent(_context, currentUserChannelMember, channel, joinedChannelMember, fromPush)
        return getIntents(fromPush, arrayOf(channelIntent, profileIntent))
    }

    /**
     * For example, fromPush true with [main, post] returns [Splash], and that single splash intent
     * carries [main, post] and only the NEW_TASK flag. With fromPush false the same array instance
     * comes back.
     */
    private fun getIntents(fromPush: Boolean, intentsArray: Array<Intent>): Array<Intent> {
        var result = intentsArray
        if (fromPush) {
            result = arrayOf(SplashActivity.getIntent(_context, result).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
        }
        return result
    }
}
