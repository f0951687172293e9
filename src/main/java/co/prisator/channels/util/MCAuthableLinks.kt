/*
 * Gets a one-time verification code from a server callable, builds a web sign-in link on the
 * channels host that carries the code and an encoded redirect target, and opens that link with an
 * ACTION_VIEW intent. The open helpers at the end each build a relative dashboard path or an
 * absolute URL and pass it to open. open in turn wraps authableUri with a progress dialog that is
 * shown only after a delay.
 */
package co.prisator.channels.util

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import co.prisator.channels.R
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import java.net.URLEncoder

object MCAuthableLinks {
    const val FRAGMENT_TAG = "MCAuthableLinks"
    const val REDIRECT = "redirect"
    const val REDIRECT_EXTERNAL = "redirect_external"

    /**
     * The callback gets null if the call fails or the response has no string "code", and otherwise
     * gets the full sign-in Uri.
     */
    fun authableUri(redirectUrl: String, redirectQueryName: String, callback: (uri: Uri?) -> Unit) {
        ChannelsFirebaseFunctions.call(
            ChannelsFirebaseCallable.GENERATE_VERIFICATION_CODE,
            HashMap()
        ) { result ->
            if (result.isFailure) {
                Log.error(this, "Failed to retrieve verification code.", result.exceptionOrNull())
                callback(null)
                return@call
            }
            val json = result.getOrNull() as? HashMap<*, *>
            val code = json?.get("code") as? String
            if (code == null) {
                Log.error(this, "Failed to retrieve verification code. Code not present in JSON response.")
                callback(null)
                return@call
            }
            // The redirect is encoded so that its own "?", "=" and "&" stay inside one query
            // value, for example "/a?b=c" becomes "%2Fa%3Fb%3Dc".
            val endcodedRedirectUrl = URLEncoder.encode(redirectUrl, "utf-8")
            val uriString = "${MCEnvironment.channelsBaseURL}/auth/web/${code}?${redirectQueryName}=$endcodedRedirectUrl"
            val uri = Uri.parse(uriString)
            callback(uri)
        }
    }

    fun open(redirectUrl: String, redirectQueryName: String, activity: FragmentActivity, showProgress: Boolean = true) {
        // The callback clears this flag, so the delayed check skips the dialog when the code
        // arrives within 750 ms.
        var waiting = true
        if (showProgress) {
            // Only show the progress dialog if the link is still loading after a short delay
            Handler().postDelayed({
                if (waiting) {
                    activity.showProgressDialogWithTitle("", FRAGMENT_TAG)
                }
            }, 750)
        }

        authableUri(redirectUrl, redirectQueryName) { uri ->
            waiting = false
            if (showProgress) {
                // The hide call runs whenever progress was requested, even if the dialog was never
                // shown.
                activity.hideProgressDialog(FRAGMENT_TAG)
            }
            if (uri != null) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            } else {
                Toast.makeText(activity, R.string.missing_link, Toast.LENGTH_SHORT).show()
                Log.error(this, "Failed to open authable URL")
            }
        }
    }

    fun openURL(url: String, activity: AppCompatActivity) {
        val uri = Uri.parse(url)
        val redirectUrl = uri.path ?: ""
        open(redirectUrl, REDIRECT, activity, false);
    }

    fun openProfile(activity: AppCompatActivity, userPhone: String?) {
        val redirectUrl = "/dashboard/profile?phone_number=${URLEncoder.encode(userPhone ?: "", "utf-8")}"
        open(redirectUrl, REDIRECT, activity, false)
    }

    fun openAccount(activity: AppCompatActivity, userPhone: String?, channelMember: ChannelMember?, showProgress: Boolean = true) {
        // A null member or a false or null canEditChannel falls through to the memberships page.
        val redirectUrl = if (channelMember?.canEditChannel == true) {
            "/dashboard/channels?phone_number=${URLEncoder.encode(userPhone ?: "", "utf-8")}"
        } else {
            "/dashboard/memberships?phone_number=${URLEncoder.encode(userPhone ?: "", "utf-8")}"
        }
        open(redirectUrl, REDIRECT, activity, showProgress)
    }

    fun openChannelUrl(activity: AppCompatActivity, channel: Channel) {
        // With a null slug nothing opens and no message is shown, unlike openManageMembers, which
        // builds "/dashboard/channel/edit//members".
        val slug = channel.slug ?: return
        val redirectUrl = "/$slug"
        open(redirectUrl, REDIRECT, activity, false)
    }

    fun openManageMembers(activity: AppCompatActivity, channel: Channel) {
        val slug = channel.slug ?: ""
        val redirectUrl = "/dashboard/channel/edit/$slug/members"
        open(redirectUrl, REDIRECT, activity, false)
    }

    fun openCreateChannel(activity: FragmentActivity, user: User) {
        val firstName = URLEncoder.encode(user.firstName ?: "", "utf-8")
        val lastName = URLEncoder.encode(user.lastName ?: "", "utf-8")
        // Uri.encode leaves "@" literal, while the names go through URLEncoder, which turns spaces
        // into "+".
        val email = Uri.encode(user.email ?: "", "@")
        val redirectUrl = "https://join.video-hub.example/members?firstname=${firstName}&lastname=${lastName}&email=$email"
        // This target is an absolute URL rather than a path, so it goes under the
        // REDIRECT_EXTERNAL query name.
        open(redirectUrl, REDIRECT_EXTERNAL, activity, false)
    }
}
