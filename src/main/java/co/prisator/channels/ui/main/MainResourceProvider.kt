/*
 * Supplies the main screen with text, colors, dimensions, drawable ids, colored spans and system
 * services from the Android Context. It also reads and writes flags, numbers and string sets
 * through the shared Preferences singleton, which hands reads back as LiveData, so an observer
 * sees values saved later by the matching setter. Some of these preference calls check for the
 * main thread with assertMain and others do not. The date formatter is built once and reused,
 * while the header provider, the video player provider and the data source factory are built anew
 * on each call.
 */
package co.prisator.channels.ui.main

import android.content.Context
import android.net.ConnectivityManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import co.prisator.channels.R
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.notifications.NotificationController
import co.prisator.channels.platform.Preferences
import co.prisator.channels.platform.assertMain
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.player.VideoPlayerResourceProvider
import co.prisator.channels.util.DateFormatter
import co.prisator.channels.util.DateFormatterResourceProvider
import co.prisator.channels.util.DateFormatterResourceProviderIntf
import co.prisator.channels.util.ItemPadding
import co.prisator.channels.util.Log
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

/**
 * The date formatter resource provider defaults to one built from the same context, so callers may
 * pass only a Context or supply their own provider.
 */
class MainResourceProvider(
    private val _context: Context,
    private val _dateFormatterResourceProvider: DateFormatterResourceProviderIntf = DateFormatterResourceProvider(_context)
) : MainResourceProviderIntf {

    /**
     * The DateFormatter is created on the first read of dateFormatter and the same instance is
     * returned on every later read.
     */
    private val _dateFormatter by lazy { DateFormatter(_dateFormatterResourceProvider) }

    override val dateFormatter: DateFormatter
        get() = _dateFormatter

    /**
     * A new ItemPadding is built on each read: left and right use the video preview padding, and
     * top and bottom use the normal padding, all as pixel sizes from getDimensionPixelSize.
     */
    override val gridPadding: ItemPadding
        get() = ItemPadding(
            right = _context.resources.getDimensionPixelSize(R.dimen.video_preview_padding),
            left = _context.resources.getDimensionPixelSize(R.dimen.video_preview_padding),
            top = _context.resources.getDimensionPixelSize(R.dimen.noraml_padding),
            bottom = _context.resources.getDimensionPixelSize(R.dimen.noraml_padding)
        )

    /**
     * These three return fixed drawable ids and do not touch the context.
     */
    override fun getHeartRedFilledResId() = R.drawable.ic_heart_filled_live_item
    override fun getHeartGreyFilledResId() = R.drawable.ic_heart_filled_grey_live_item
    override fun getHeartGreyOutlineResId() = R.drawable.ic_heart_outline_grey

    override fun getUserNotActiveString(): String = _context.getString(R.string.member_directory_user_not_active)

    override fun getInvitationAcceptedActionString(): String = _context.getString(R.string.notification_accepted_chat_btn)

    override fun getChatInvitationActionString(): String = _context.getString(R.string.notification_accept_chat_btn)

    override fun getNotificationTitleString(): String = _context.getString(R.string.notification_fragment_title)

    override fun getReviewFlaggedMessageString(): String = _context.getString(R.string.notification_review_flag_btn)

    /**
     * The argument is a color resource id, not an ARGB value; ContextCompat resolves it to the
     * color int for this context.
     */
    override fun getColor(color: Int) = ContextCompat.getColor(_context, color)

    /**
     * joinedAt is put into the format string exactly as passed, with no date formatting here.
     */
    override fun getJoinedAtString(joinedAt: String): String = _context.getString(R.string.member_directory_joined_at, joinedAt)

    override fun getLastActiveString(lastActive: String): String = _context.getString(R.string.member_directory_last_active, lastActive)

    override fun getChannelEnrollmentText(name: String, date: String): String = _context.getString(R.string.channel_enrollment_msg, name, date)

    override fun getAllPostsString(): String = _context.getString(R.string.notification_settings_on_all_posts)

    override fun getMyCommentRepliesString(): String = _context.getString(R.string.notification_settings_replies_to_my_comments)

    override fun getAllCommentRepliesString(): String = _context.getString(R.string.notification_settings_replies_to_all_comments)

    override fun getNotificationString(): String = _context.getString(R.string.notifications)

    override fun getWatchedPostsString(): String = _context.getString(R.string.notification_settings_on_posts_ive_watched)

    override fun getCommentedPostsString(): String = _context.getString(R.string.notification_settings_on_posts_ive_commented)

    /**
     * A new VideoPlayerResourceProvider is built on each call, and the formatting is handed to it.
     */
    override fun getVideoDurationString(length: Long): String = VideoPlayerResourceProvider(_context).getVideoDurationString(length)

    override fun getQuestionTitleString(): String = _context.getString(R.string.question_fragment_title)

    override fun getNoneString(): String = _context.getString(R.string.notification_settings_dont_notify)

    override fun getNoSearchResultsString(): String = _context.getString(R.string.search_no_result_header)

    override fun getSearchHintString(): String = _context.getString(R.string.search_hint_msg)

    /**
     * count only chooses the plural form of the resource and is not passed as a format argument.
     */
    override fun getCommentsString(count: Int): String {
        return _context.resources.getQuantityString(R.plurals.comments, count)
    }

    override fun getRepliesString(count: Int): String {
        return _context.resources.getQuantityString(R.plurals.replies, count)
    }

    /**
     * This read and putChannelIdsShownWelcomeMessage share one key, so an id added there shows up
     * in this set. The set may be null.
     */
    override fun getChannelIdsShownWelcomeMessage(): LiveData<Set<String>?> {
        assertMain()
        return Preferences.instance.getStringSet("CHANNEL_IDS_SHOWN_WELCOME_MESSAGE")
    }

    /**
     * Adds the id to the stored set under the key that getChannelIdsShownWelcomeMessage reads.
     */
    override fun putChannelIdsShownWelcomeMessage(channelId: String) {
        assertMain()
        Preferences.instance.stringSetAdd("CHANNEL_IDS_SHOWN_WELCOME_MESSAGE", channelId)
    }

    override fun getWelcomeTabInteraction(): LiveData<Set<String>?> {
        assertMain()
        return Preferences.instance.getStringSet("WELCOME_TAB_INTERACTIONS")
    }

    /**
     * Writes to the key that getWelcomeTabInteraction reads; unlike that getter, it makes no
     * assertMain check.
     */
    override fun addWelcomeTabInteraction(channelId: String) {
        Preferences.instance.stringSetAdd("WELCOME_TAB_INTERACTIONS", channelId)
    }

    /**
     * Reads false until setShowActivityTab has stored a value.
     */
    override fun getShowActivityTab(): LiveData<Boolean> {
        return Preferences.instance.getBoolean("SHOW_ACTIVITY_TAB", false)
    }

    override fun setShowActivityTab(showActivityTab: Boolean) {
        Preferences.instance.setBoolean("SHOW_ACTIVITY_TAB", showActivityTab)
    }

    /**
     * The '+' in the resource text is colored blue by getSpannableWithBlueChar, as in the next two
     * methods.
     */
    override fun getQuestionWelcomeSubtitleLeaderString(): Spannable {
        val leaderString = _context.getString(R.string.question_welcome_subtitle_leader)
        return getSpannableWithBlueChar(leaderString, '+')
    }

    override fun getQuestionWelcomeSubtitleMemberString(leaderName: String): Spannable {
        val memberString = _context.getString(R.string.question_welcome_subtitle_member, leaderName)
        return getSpannableWithBlueChar(memberString, '+')
    }

    override fun getQuestionWelcomeSubtitleMemberGenericString(): Spannable {
        val memberGenericString = _context.getString(R.string.question_welcome_subtitle_member_generic)
        return getSpannableWithBlueChar(memberGenericString, '+')
    }

    override fun getHeaderResourceProvider(): HeaderViewResourceProvider {
        return HeaderViewResourceProvider(_context)
    }

    /**
     * Gives the id to Log and also stores it under CURRENT_CHANNEL_ID.
     */
    override fun setLatestChannelId(id: String) {
        Log.setLatestChannelId(id)
        Preferences.instance.setString("CURRENT_CHANNEL_ID", id)
    }

    override fun getDeviceId(): LiveData<String?> {
        // apply runs once on the returned LiveData, so Log receives the value held at this moment,
        // which may be null or empty, and this call passes no later change to Log.
        return Preferences.instance.getString("DEVICE_ID", "").apply {
            Log.setDeviceId(value)
        }
    }

    /**
     * No default is passed here, unlike SHOW_ACTIVITY_TAB, so the result before any write is
     * whatever Preferences.getBoolean gives by default.
     */
    override fun getPhotoCommentTipShown() = Preferences.instance.getBoolean("PHOTO_COMMENT_TOOL_TIP_SHOWN")

    override fun setPhotoCommentTipShown(shown: Boolean) {
        Preferences.instance.setBoolean("PHOTO_COMMENT_TOOL_TIP_SHOWN", shown)
    }

    override fun getExtrasFooterTitle(): String {
        return _context.getString(R.string.extras_footer_title)
    }

    override fun getExtrasFooterSubtitle(): String {
        return _context.getString(R.string.extras_footer_subtitle)
    }

    override fun getRecorderTimeLimitAlertShown(): LiveData<Boolean> {
        assertMain()
        return Preferences.instance.getBoolean("RECORDER_TIME_LIMIT_ALERT_SHOWN")
    }

    /**
     * Only sets the flag to true, and nothing in this class sets it back.
     */
    override fun setRecorderTimeLimitAlertShown() {
        assertMain()
        Preferences.instance.setBoolean("RECORDER_TIME_LIMIT_ALERT_SHOWN", true)
    }

    /**
     * Looks up the connectivity service from the context on each call.
     */
    override fun getConnectivityManager(): ConnectivityManager =
            _context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun getRecordCommentLimitMs() = _context.resources.getInteger(R.integer.video_record_max_duration)

    /**
     * Returns the version last stored by updateShutdownBannerVersion.
     */
    override fun getShutdownMessageVersion(): LiveData<Int> {
        return Preferences.instance.getInteger("SHUTDOWN_MESSAGE_VERSION")
    }

    override fun getShutdownLeaderDismissed(): LiveData<Boolean> {
        return Preferences.instance.getBoolean("SHUTDOWN_BANNER_DISMISSED_LEADER")
    }

    override fun getShutdownMemberDismissed(): LiveData<Boolean> {
        return Preferences.instance.getBoolean("SHUTDOWN_BANNER_DISMISSED_MEMBER")
    }

    /**
     * Sets both the leader and the member dismissed flags back to false.
     */
    override fun clearShutdownDismissedState() {
        Preferences.instance.setBoolean("SHUTDOWN_BANNER_DISMISSED_LEADER", false)
        Preferences.instance.setBoolean("SHUTDOWN_BANNER_DISMISSED_MEMBER", false)
    }

    override fun updateShutdownBannerVersion() {
        // If FeatureManager has no int value, 0 is stored; for example, a null intValue stores 0,
        // and a value of 3 stores 3.
        Preferences.instance.setInteger("SHUTDOWN_MESSAGE_VERSION", FeatureManager.shutdownMessageVersion.intValue ?: 0)
    }

    /**
     * canEdit true sets only the leader flag, and false sets only the member flag. The other flag
     * keeps its value.
     */
    override fun updateShutdownDismissedState(canEdit: Boolean) {
        if (canEdit) {
            Preferences.instance.setBoolean("SHUTDOWN_BANNER_DISMISSED_LEADER", true)
        } else {
            Preferences.instance.setBoolean("SHUTDOWN_BANNER_DISMISSED_MEMBER", true)
        }
    }

    override fun getLeaderFooterTitle(): String {
        return _context.resources.getString(R.string.welcome_new_leader_footer_title)
    }

    override fun getLeaderFooterSubtitle(): String {
        return _context.resources.getString(R.string.welcome_new_leader_footer_subtitle)
    }

    override fun getMemberFooterTitle(): String {
        return _context.resources.getString(R.string.welcome_new_member_footer_title)
    }

    override fun getMemberFooterSubtitle(): String {
        return _context.resources.getString(R.string.welcome_new_member_footer_subtitle)
    }

    // Colors the first occurrence of keyChar in the string.
    fun getSpannableWithBlueChar(string: String, keyChar: Char): Spannable {
        // The return inside apply leaves the whole function with the span already set. For "Tap +
        // to ask", substringBefore gives "Tap ", of length 4, so the span covers index 4 to 5,
        // which is the '+'.
        SpannableString(string).apply {
            // When keyChar is absent, the text is returned with no span.
            if (string.contains(keyChar)) {
                val stringBeforeKeyChar = string.substringBefore(keyChar)
                val firstPlusCharIndex = stringBeforeKeyChar.length
                setSpan(
                    ForegroundColorSpan(
                        _context.resources.getColor(R.color.blue)
                    ),
                    firstPlusCharIndex,
                    firstPlusCharIndex + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return this
        }
    }

    /**
     * messageId is passed unchanged to NotificationController, null included, together with this
     * context.
     */
    override fun cancelAllNotificationsForMessage(messageId: String?) {
        NotificationController.clearNotificationForPushId(_context, messageId)
    }

    override fun getPendingUploadsString(count: Int): String
    {
        // A count of 0 gives an empty string rather than a plural form. Any other count chooses
        // the form and also fills it through String.format with the default locale; for example, 3
        // uses the other-form text with 3 put in.
        return if (count == 0) "" else {
            String.format(_context.resources.getQuantityString(R.plurals.pendingUploads, count), count)
        }
    }

    override fun getNoSearchResultMsg(): String = _context.getString(R.string.search_no_result_msg)

    override fun getSubscriptionEndedMsg(channelName: String): String =
            _context.getString(R.string.subscription_ended_msg, channelName)

    /**
     * Always returns an empty string, unlike getSearchHintString, which reads a resource.
     */
    override fun getSearchHintMsg() = ""

    /**
     * Builds a new ExoPlayer DefaultDataSourceFactory on each call, with source given as the user
     * agent.
     */
    override fun getDefualtDataSourceFactory(source: String): DefaultDataSourceFactory {
        return DefaultDataSourceFactory(_context, source)
    }

    /**
     * The spread operator passes each element of args as its own format argument. Without it, the
     * whole array would fill the first placeholder.
     */
    override fun getString(@StringRes res: Int, vararg args: Any): String {
        return _context.getString(res, *args)
    }
}
