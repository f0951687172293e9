/*
 * Collects support details for the Beacon help UI and opens it. navigate first registers a
 * prefilled contact form. It then builds a map of session attributes from the user, channel,
 * device, report source and an optional message. Before the attributes are handed to Beacon and
 * the screen opens, a coroutine looks up the channel leader to add its subscription tier. Every
 * call shares the single RepositoryBundle held by this object.
 */
package co.prisator.channels.util

import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.ActionableMessageWrapper
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.home.ProblemReportSource

import com.melvinia.beacon.Beacon
import com.melvinia.beacon.model.BeaconScreens
import com.melvinia.beacon.model.PreFilledForm
import com.melvinia.beacon.ui.BeaconActivity

import kotlinx.coroutines.launch

object BeaconManager {
    /**
     * Used as the tag of the progress dialog, so the hide call in navigate matches the show call.
     */
    val TAG = BeaconManager::class.java.simpleName
    val repositoryBundle = RepositoryBundle()

    /**
     * Null username and email become empty strings; the subject is the channel name.
     */
    fun getPrefilledForm(channel: Channel, currentChannelMember: ChannelMember, user: User): PreFilledForm {
        return PreFilledForm(
            name = currentChannelMember.username ?: "",
            email = user.email ?: "",
            subject = channel.name
        )
    }

    /**
     * Returns a mutable map because navigate may add the leader tier to it later. Each key ends
     * with a colon. Null email and role are stored as empty strings.
     */
    fun getSessionAttributes(channel: Channel, currentChannelMember: ChannelMember, user: User, source: ProblemReportSource, message: ActionableMessageWrapper?): MutableMap<String, String> {
        // The stored preference value is read with an empty-string default and turned into a
        // String.
        val deviceId = Preferences.instance.getString("DEVICE_ID", "").value.toString()
        val sessionAttributes: MutableMap<String, String> = mutableMapOf(
            "User ID:" to UserManager.currentUserId,
            "Channel ID:" to channel.id,
            "Leader ID:" to channel.userId,
            "Device ID:" to deviceId,
            "App Version:" to "0.19.1 #121 (prod)",
            "OS Version:" to Build.VERSION.SDK_INT.toString(),
            "Problem Report Source:" to source.underlying
        )
        sessionAttributes["Email:"] = user.email ?: ""
        sessionAttributes["Role:"] = currentChannelMember.role ?: ""
        // Message ID and Message Path are present only when the report concerns a specific
        // message.
        if (message != null) {
            sessionAttributes["Message ID:"] = message.messageId
            sessionAttributes["Message Path:"] = message.key.key
        }

        // Builds the log link from the current user id, the same id stored under "User ID:".
        sessionAttributes["LogEntries:"] = MCEnvironment.getLogentriesURL(UserManager.currentUserId)
        return sessionAttributes
    }

    /**
     * activity supplies the dialog and the coroutine scope, while context is used only to open
     * BeaconActivity.
     */
    fun navigate(activity: Activity, channel: Channel, currentChannelMember: ChannelMember, user: User, context: Context, screens: BeaconScreens, source: ProblemReportSource, message: ActionableMessageWrapper? = null) {
        Beacon.addPreFilledForm(getPrefilledForm(channel, currentChannelMember, user))
        val sessionAttributes = getSessionAttributes(channel, currentChannelMember, user, source, message)
        // A non-AppCompat activity returns here with no UI shown, after the form has already been
        // passed to Beacon.addPreFilledForm.
        val compatActivity = activity as? AppCompatActivity ?: return
        compatActivity.showProgressDialogWithTitle("", TAG)
        // The coroutine is tied to the activity's lifecycle, so if the activity is destroyed
        // before the lookup finishes, Beacon is not opened.
        @Suppress("DeferredResultUnused")
        compatActivity.lifecycleScope.launch {
            val leader = repositoryBundle.channelMemberUserRepository.getLeaderSynchronous(channel)
            compatActivity.hideProgressDialog(TAG)
            // The tier is added only when both the leader and its platform are non-null.
            leader?.platform?.let {
                sessionAttributes["Leader Subscription Type:"] = it.tier
            }
            // Set only after the leader lookup, so the tier, when present, reaches Beacon together
            // with the other attributes.
            Beacon.setSessionAttributes(sessionAttributes)
            BeaconActivity.open(context, screens, ArrayList())
        }


    }


}
