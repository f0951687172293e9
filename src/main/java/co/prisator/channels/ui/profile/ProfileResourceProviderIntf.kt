/*
 * Declares the strings, services, date formatter and chat-invite tracking that profile screens
 * read, so callers depend on this contract rather than on a Context directly.
 */
package co.prisator.channels.ui.profile

import android.net.ConnectivityManager

import androidx.lifecycle.LiveData

import co.prisator.channels.util.DateFormatter

interface ProfileResourceProviderIntf {

    val dateFormatter: DateFormatter

    // Dialog strings
    val okString: String

    // Strings
    val sendChatInvitationString: String
    val chatInvitationSentTitle: String
    val userNotActiveString: String
    val installMarcoPoloText: String
    val installMarcoPoloString: String
    /**
     * Null when no share link can be obtained.
     */
    val marcoPoloShareLink: String?
    val isMarcoPoloInstalled: Boolean
    val aboutHint: String
    val pronounsHint: String
    /**
     * Nullable in the contract, so callers must handle a missing service.
     */
    val connectivityManager: ConnectivityManager?
    val lastChatInviteSentMap: LiveData<Map<String, Long>?>

    fun getFormattedDurationString(length: Long): String
    fun getInstallMarcoPoloTitle(name: String): String
    fun getChatInvitationSentText(name: String): String
    fun getChatWithUserString(name: String): String
    fun getEmailSubject(channelName: String, leaderName: String): String
    fun getColor(color: Int): Int
    /**
     * Records the current time as the last invite sent to userId, which then shows up in
     * lastChatInviteSentMap.
     */
    fun putLastChatInviteSent(userId: String)
}
