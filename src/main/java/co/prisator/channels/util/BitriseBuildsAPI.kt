package co.prisator.channels.util

import android.net.Uri
import co.prisator.channels.networking.await
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Reads the latest successful build of this app from the CI service, for BuildUpgrader's
 * upgrade prompt outside production. Any failure gives null, and BuildUpgrader then stays quiet.
 */
@Suppress("SpellCheckingInspection")
object BitriseBuildsAPI {
    var apiURL = "https://api.bitrise.io/v0.1"
    var appURL = "https://app.bitrise.io"
    private const val APP_SLUG = "BITRISE_APP_SLUG"
    private const val API_TOKEN = "BITRISE_API_TOKEN"

    private val _httpClient = OkHttpClient()

    /**
     * The latest successful build, as its number and slug.
     */
    private suspend fun getLatestBuild(): Pair<Int, String>? = try {
        val request = Request.Builder()
            .url("$apiURL/apps/$APP_SLUG/builds?status=1&limit=1")
            .header("Authorization", API_TOKEN)
            .build()
        _httpClient.newCall(request).await().use { response ->
            val build = JSONObject(response.body()?.string() ?: "").getJSONArray("data").getJSONObject(0)
            build.getInt("build_number") to build.getString("slug")
        }
    } catch (e: Exception) {
        Log.warning(this, "Failed to get the latest build: $e")
        null
    }

    /**
     * The latest build's number and the page to download it from.
     */
    suspend fun getLatestBuildDownloadUri(): Pair<Int, Uri>? =
        getLatestBuild()?.let { (buildNumber, slug) -> buildNumber to Uri.parse("$appURL/build/$slug") }

    /**
     * 0 when the latest build is unknown or not newer than the installed one.
     */
    suspend fun getNumberOfBuildsBehind(installedBuild: Int): Int =
        ((getLatestBuild()?.first ?: installedBuild) - installedBuild).coerceAtLeast(0)
}
