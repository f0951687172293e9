/*
 * Declares everything the main screen needs from resources, preferences and system services, so
 * that UI code can depend on this contract and receive MainResourceProvider or another
 * implementation. Methods that return LiveData expose stored values that the matching setters or
 * updaters change. The other methods return resolved values or newly built helpers.
 */
package co.prisator.channels.ui.main

import android.net.ConnectivityManager
import android.text.Spannable
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.util.DateFormatter
import co.prisator.channels.util.ItemPadding
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

/**
 * Each get method that returns LiveData pairs with a put, add, set, clear or update method that
 * writes the same stored value.
 */
interface MainResourceProviderIntf {
    fun getHeartRedFilledResId(): Int
    fun getHeartGreyFilledResId(): Int
    fun getHeartGreyOutlineResId(): Int
    fun getUserNotActiveString(): String
    fun getInvitationAcceptedActionString(): String
    fun getChatInvitationActionString(): String
    fun getNotificationTitleString(): String
    fun getReviewFlaggedMessageString(): String
    /**
     * color is a color resource id, and the result is the resolved color int.
     */
    fun getColor(color: Int): Int
    fun getJoinedAtString(joinedAt: String): String
    fun getLastActiveString(lastActive: String): String
    fun getChannelEnrollmentText(name: String, date: String): String
    fun getAllPostsString(): String
    fun getMyCommentRepliesString(): String
    fun getAllCommentRepliesString(): String
    fun getNotificationString(): String
    fun getWatchedPostsString(): String
    fun getCommentedPostsString(): String
    fun getVideoDurationString(length: Long): String
    fun getQuestionTitleString(): String
    fun getNoneString(): String
    fun getNoSearchResultsString(): String
    fun getSearchHintString(): String
    /**
     * For both plural lookups, count chooses the plural form only.
     */
    fun getCommentsString(count: Int): String
    fun getRepliesString(count: Int): String
    fun getChannelIdsShownWelcomeMessage(): LiveData<Set<String>?>
    fun putChannelIdsShownWelcomeMessage(channelId: String)
    fun getWelcomeTabInteraction(): LiveData<Set<String>?>
    fun addWelcomeTabInteraction(channelId: String)
    fun getShowActivityTab(): LiveData<Boolean>
    fun setShowActivityTab(showActivityTab: Boolean)
    fun getQuestionWelcomeSubtitleLeaderString(): Spannable
    fun getQuestionWelcomeSubtitleMemberString(leaderName: String): Spannable
    fun getQuestionWelcomeSubtitleMemberGenericString(): Spannable
    fun getHeaderResourceProvider(): HeaderViewResourceProvider
    fun setLatestChannelId(id: String)
    fun getDeviceId(): LiveData<String?>
    /**
     * The result follows the flag written by setPhotoCommentTipShown.
     */
    fun getPhotoCommentTipShown(): LiveData<Boolean>
    fun setPhotoCommentTipShown(shown: Boolean)
    fun getExtrasFooterTitle(): String
    fun getExtrasFooterSubtitle(): String
    fun getRecorderTimeLimitAlertShown(): LiveData<Boolean>
    fun setRecorderTimeLimitAlertShown()
    fun getConnectivityManager(): ConnectivityManager
    fun getRecordCommentLimitMs(): Int
    fun getShutdownMessageVersion(): LiveData<Int>
    fun getShutdownLeaderDismissed(): LiveData<Boolean>
    fun getShutdownMemberDismissed(): LiveData<Boolean>
    fun clearShutdownDismissedState()
    fun updateShutdownBannerVersion()
    /**
     * canEdit chooses which one of the two dismissed flags is set.
     */
    fun updateShutdownDismissedState(canEdit: Boolean)
    fun getLeaderFooterTitle(): String
    fun getLeaderFooterSubtitle(): String
    fun getMemberFooterTitle(): String
    fun getMemberFooterSubtitle(): String
    fun getNoSearchResultMsg(): String
    fun getSubscriptionEndedMsg(channelName: String): String
    /**
     * A count of 0 gives an empty string.
     */
    fun getPendingUploadsString(count: Int): String
    fun getSearchHintMsg(): String
    /**
     * args fill the placeholders of the string resource res, in order.
     */
    fun getString(@StringRes res: Int, vararg args: Any): String
    fun getDefualtDataSourceFactory(source: String): DefaultDataSourceFactory
    /**
     * messageId may be null.
     */
    fun cancelAllNotificationsForMessage(messageId: String?)
    /**
     * In MainResourceProvider this is one instance, created lazily and reused.
     */
    val dateFormatter: DateFormatter
    /**
     * Paddings are pixel sizes, and MainResourceProvider builds a new value on each read.
     */
    val gridPadding: ItemPadding
}
