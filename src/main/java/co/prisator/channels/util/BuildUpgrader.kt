/*
 * Prompts non-production users to install a newer build: alertIfBuildOld compares the installed
 * BUILD_NUMBER with the latest remote build and, when it is behind, shows a dialog whose positive
 * button opens the download link with ACTION_VIEW.
 */
package co.prisator.channels.util

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AlertDialog
import co.prisator.channels.BuildConfig

import java.util.Calendar

@Suppress("SpellCheckingInspection")
object BuildUpgrader {

    private var latestBuildRetrieved = false

    /**
     * Alert the user if their current build is out of date. This will only be done at most once per
     * app launch. Fails silently, as this feature is not essential.
     */
    suspend fun alertIfBuildOld(context: Context) {

        if (MCEnvironment.audience == AppAudience.PROD || latestBuildRetrieved) return

        // The flag is set before the network calls, so a failed or empty lookup is not retried
        // later in the same process.
        latestBuildRetrieved = true

        val link = BitriseBuildsAPI.getLatestBuildDownloadUri() ?: return
        val href = link.second
        val installedBuild = BuildConfig.BUILD_NUMBER.toIntOrNull() ?: return

        val buildsBehind = BitriseBuildsAPI.getNumberOfBuildsBehind(installedBuild)

        if (buildsBehind == 0) return

        // For example, 1 gives "1 build behind" and 3 gives "3 builds behind".
        val oldBuildMessage = "This build is $buildsBehind ${if (buildsBehind == 1) "build" else "builds"} behind. \uD83D\uDC3C\uD83D\uDE41 Upgrade?"

        AlertDialog.Builder(context)
            .setTitle(getGreetingForCurrentTime())
            .setMessage(oldBuildMessage)
            .setPositiveButton("Yes, Upgrade!") { _, _ ->
                context.startActivity(Intent(Intent.ACTION_VIEW, href))
            }
            .setNegativeButton("Not Now") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun getGreetingForCurrentTime(): String {
        // Hours 19–23 read as evening, 13–18 as afternoon and 0–12 as morning; at 18:30 the hour
        // is 18, so the greeting is afternoon.
        Calendar.getInstance()[Calendar.HOUR_OF_DAY].apply {
            return when {
                this > 18 -> "Good Evening \uD83C\uDF19"
                this > 12 -> "Good Afternoon \uD83C\uDF1E"
                else -> "Good Morning \uD83C\uDF05"
            }
        }
    }
}
