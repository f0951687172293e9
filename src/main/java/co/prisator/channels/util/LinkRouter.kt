package co.prisator.channels.util

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import co.prisator.channels.R
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.notifications.NotificationController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Routes the app's links on the channels web host to LinkRouterActions and SMSBackdoorVerification.
 * Routes are tried in registration order and a route also matches longer paths, so the post and
 * extra routes come before the channel route.
 */
class LinkRouter {
    private val _router = URLHostPathRouter()
    private val _actions = LinkRouterActions()

    fun registerRoutes(
        activity: AppCompatActivity,
        intent: Intent,
        notificationController: NotificationController,
        onIntentsCreated: (Array<Intent>) -> Unit
    ) {
        val host = Uri.parse(MCEnvironment.channelsBaseURL).host
        val logParams = mapOf<ChannelsKey, Any?>(ChannelsKey.URL to intent.dataString)

        // A null intent array means the content could not be opened, as with a failed openChannel.
        val onLaunchIntents: (Array<Intent>?) -> Unit = { intents ->
            if (intents != null) {
                onIntentsCreated(intents)
            } else {
                _actions.showFailure(R.string.channel_open_failed, activity)
            }
        }

        // Channel, post and extra links open a member's content: signed out, they are not routed and the
        // user stays on sign-in.
        val signedIn = UserManager.isSignedIn()

        _router.register(arrayOf("//$host/channels/<channel_id>/posts/<post_id>")) { match ->
            Log.info(this, "Routing post link", logParams)
            if (signedIn) CoroutineScope(Dispatchers.Main).launch {
                _actions.openPost(notificationController, match["channel_id"]!!, match["post_id"]!!, onLaunchIntents)
            }
        }

        _router.register(arrayOf("//$host/channels/<channel_id>/extras/<extra_id>")) { match ->
            Log.info(this, "Routing extra link", logParams)
            if (signedIn) CoroutineScope(Dispatchers.Main).launch {
                _actions.openExtra(notificationController, match["channel_id"]!!, match["extra_id"]!!, onLaunchIntents)
            }
        }

        _router.register(arrayOf("//$host/channels/<channel_id>")) { match ->
            Log.info(this, "Routing channel link", logParams)
            if (signedIn) CoroutineScope(Dispatchers.Main).launch {
                _actions.openChannel(match["channel_id"]!!, activity)
            }
        }

        _router.register(arrayOf("//$host/auth/sms/<code>")) { match ->
            Log.info(this, "Routing SMS verification link", logParams)
            SMSBackdoorVerification.login(match["code"]!!, activity)
        }
    }

    /**
     * Returns false when there is no link or no route matches it.
     */
    fun handle(uri: Uri?, activity: AppCompatActivity): Boolean {
        val link = uri ?: return false
        val routed = _router.route(link)
        if (!routed) {
            Log.warning(activity, "No route for link", mapOf(ChannelsKey.URL to link.toString()))
        }
        return routed
    }
}
