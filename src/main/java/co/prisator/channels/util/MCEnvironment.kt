/*
 * Holds environment-dependent package names, hosts and web page links. Most values are lazy and
 * switch on audience, which picks between production and development hosts. Page links append a
 * fixed path to one of those bases.
 */
package co.prisator.channels.util

import co.prisator.channels.datalayer.UserManager

object MCEnvironment {
    /**
     * The value is evaluated once on first access, and every value below that switches on it
     * inherits that choice for the life of the process.
     */
    val audience: AppAudience by lazy {
        if ("co.prisator.channels" == "co.prisator.channels") {
            AppAudience.PROD
        } else {
            if ("prod" == "local") {
                AppAudience.LOCAL
            } else {
                AppAudience.DEV
            }
        }
    }

    val marcoPoloPackage: String by lazy {
        when (audience) {
            AppAudience.PROD -> "co.prisator.marcopolo"
            AppAudience.DEV, AppAudience.LOCAL -> "co.prisator.marcopolo.debug"
        }
    }

    /**
     * This value is not lazy, so it is built when the object initialises, which forces
     * marcoPoloPackage and audience at that moment.
     */
    val marcoPoloContentProvider: String = "content://$marcoPoloPackage.shareLinkContentProvider/"

    val marcoPoloMarketURL: String = "market://details?id=co.prisator.marcopolo"
    val marcoPoloPlayStoreURL: String = "https://play.google.com/store/apps/details?id=co.prisator.marcopolo"

    val logentriesToken: String by lazy {
        when (audience) {
            AppAudience.PROD -> "LOGENTRIES_PROD_TOKEN"
            AppAudience.DEV, AppAudience.LOCAL -> "LOGENTRIES_DEV_TOKEN"
        }
    }

    val channelsBaseURL: String by lazy {
        when (audience) {
            AppAudience.PROD -> "https://video-hub.example"
            AppAudience.DEV, AppAudience.LOCAL -> "https://video-hub-dev.example"
        }
    }

    /**
     * Storage host for uploads and public downloads (FileReference); a run or test points it at a
     * local server.
     */
    var storageBaseURL: String = "https://firebasestorage.googleapis.com"

    val marcoPoloBaseURL: String by lazy {
        when (audience) {
            AppAudience.PROD -> "https://www.chat-app.example"
            AppAudience.DEV, AppAudience.LOCAL -> "https://www-dev.chat-app.example"
        }
    }

    val aboutChannelsURLString: String by lazy {
        "$marcoPoloBaseURL/channels"
    }

    val privacyPolicyURLString: String by lazy {
        "$marcoPoloBaseURL/privacy-policy"
    }

    val termsURLString: String by lazy {
        "$marcoPoloBaseURL/channels-terms"
    }

    val referral99URLString: String by lazy {
        "$channelsBaseURL/referral-99"
    }

    /**
     * The user id is read only on the first access, so a later change of user does not update this
     * link; "%3D" is an encoded "=".
     */
    val amplitudeURLString: String by lazy {
        "https://analytics.amplitude.com/ORG_NAME/project/PROJECT_ID/search/user_id%3D${UserManager.currentUserId}"
    }

    val eventURLString: String by lazy {
        "$channelsBaseURL/events"
    }

    /**
     * This is recomputed on each call: from = now − 15·60·1000 = now − 900,000 ms, giving the last
     * fifteen minutes in epoch milliseconds.
     */
    fun getLogentriesURL(userId: String): String {
        val now = System.currentTimeMillis()
        val from = now - 15 * 60 * 1000
        val to = now
        return "https://logentries.com/app/ACCOUNT_ID#/search/log/LOG_ID?log_q=where(current_user_id%3D$userId)&f=$from&t=$to"
    }

    /**
     * This host is fixed and does not change with audience, unlike channelsBaseURL.
     */
    val memberCreateChannelURLString: String by lazy {
        "https://join.video-hub.example"
    }

    val contactUsURLString: String by lazy {
        "$marcoPoloBaseURL/contact-us"
    }
}
