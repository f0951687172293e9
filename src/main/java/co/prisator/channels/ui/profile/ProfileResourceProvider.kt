/*
 * Implements ProfileResourceProviderIntf on top of an Android Context. Most members resolve a
 * string resource on every access, while others query the package manager, a content provider, the
 * connectivity system service and shared Preferences. Only the DateFormatter is kept, built once
 * on first use. The chat-invite members read and write the "LAST_CHAT_INVITE_SENT" string map and
 * assert that they run on the main thread.
 */
package co.prisator.channels.ui.profile

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData

import co.prisator.channels.R
import co.prisator.channels.platform.Preferences
import co.prisator.channels.platform.assertMain
import co.prisator.channels.util.DateFormatter
import co.prisator.channels.util.DateFormatterResourceProvider
import co.prisator.channels.util.DateFormatterResourceProviderIntf
import co.prisator.channels.util.MCEnvironment

import java.util.Calendar
import java.util.concurrent.TimeUnit

class ProfileResourceProvider(
    private val _context: Context,
    private val _dateFormatterResourceProvider: DateFormatterResourceProviderIntf = DateFormatterResourceProvider(_context)
) : ProfileResourceProviderIntf {

    /**
     * lazy makes every dateFormatter read share one DateFormatter, created on first access.
     */
    val _dateFormatter by lazy {
        DateFormatter(_dateFormatterResourceProvider)
    }

    override val dateFormatter: DateFormatter
        get() = _dateFormatter

    override val chatInvitationSentTitle: String
        get() = _context.getString(R.string.profile_chat_invitation_sent_title)

    override fun getChatInvitationSentText(name: String): String =
        _context.getString(R.string.profile_chat_invitation_sent_text, name)

    override val installMarcoPoloText: String
        get() = _context.getString(R.string.profile_chat_invitation_install_mp_text)

    override val installMarcoPoloString: String
        get() = _context.getString(R.string.profile_chat_invitation_install_mp_button)

    override val sendChatInvitationString: String
        get() = _context.getString(R.string.profile_chat_send_invitation)

    override fun getInstallMarcoPoloTitle(name: String): String = _context.getString(R.string.profile_chat_invitation_install_mp_title, name)

    override fun getChatWithUserString(name: String): String = _context.getString(R.string.profile_chat_with_user, name)

    /**
     * The resource receives leaderName before channelName, the reverse of this function's
     * parameter order.
     */
    override fun getEmailSubject(channelName: String, leaderName: String): String = _context.getString(
        R.string.profile_channel_member_leader_email_subject,
        leaderName,
        channelName
    )

    override val marcoPoloShareLink: String?
        get() {
            // Any exception from the query makes the link null; a null cursor also ends as null
            // below.
            val cur = try {
                _context.contentResolver.query(
                    Uri.parse(MCEnvironment.marcoPoloContentProvider),
                    null,
                    null,
                    null,
                    null
                )
            } catch (e: Exception) {
                return null
            }

            // The link is read from the name of the cursor's first column, not from a row value,
            // and the cursor is closed straight after.
            val shareLink = cur?.getColumnName(0)
            cur?.close()

            // Every "dev.dev" in the link becomes "dev"; other links are returned unchanged.
            return shareLink?.replace("dev.dev", "dev")
        }

    override val isMarcoPoloInstalled: Boolean
        get() = try {
            // Flags 0 asks for no extra package details; a missing package throws
            // NameNotFoundException, which maps to false.
            _context.packageManager.getPackageInfo(MCEnvironment.marcoPoloPackage, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    override val okString: String
        get() = _context.getString(android.R.string.ok)

    override val aboutHint: String
        get() = _context.getString(R.string.profile_about_hint)

    override val pronounsHint: String
        get() = _context.getString(R.string.profile_pronouns_hint)

    /**
     * The service is looked up again on each access; the override narrows the interface's nullable
     * type to non-null.
     */
    override val connectivityManager: ConnectivityManager
        get() = _context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override val lastChatInviteSentMap: LiveData<Map<String, Long>?>
        get() {
            // Preferences is only touched after assertMain checks the calling thread.
            assertMain()
            return Preferences.instance.getStringMap("LAST_CHAT_INVITE_SENT")
        }

    override val userNotActiveString: String
        get() = _context.getString(R.string.profile_channel_member_leader_user_not_active)

    override fun putLastChatInviteSent(userId: String) {
        assertMain()
        Preferences.instance.stringMapPut(
            "LAST_CHAT_INVITE_SENT",
            userId,
            Calendar.getInstance().timeInMillis
        )
    }

    /**
     * Formats as minutes and seconds with hours dropped: 3,725,000 ms is 62 minutes 5 seconds, 62
     * % 60 gives 2, so the result is "02:05".
     */
    override fun getFormattedDurationString(length: Long): String {
        return String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(length) % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(length) % TimeUnit.MINUTES.toSeconds(1)
        ).trim()
    }

    /**
     * color is a color resource id, resolved through ContextCompat to a packed ARGB int.
     */
    override fun getColor(color: Int): Int {
        return ContextCompat.getColor(_context, color)
    }
}
