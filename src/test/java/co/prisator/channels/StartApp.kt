package co.prisator.channels

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.media.MediaRecorder
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.ui.splash.SplashActivity
import co.prisator.channels.util.MCEnvironment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import org.mp4parser.boxes.iso14496.part12.FileTypeBox
import org.mp4parser.boxes.iso14496.part12.MovieBox
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox
import media.local.LocalMediaStore
import storage.local.LocalStorageServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.channels.Channels
import java.util.Date

/**
 * The README's start command runs this (its name does not end in Test, so a plain `mvn test` leaves it
 * out). It does the host's part: Robolectric creates ChannelsApplication from the manifest and launches
 * SplashActivity; then it follows the activities the app starts, prints the screen it lands on with its
 * visible texts and saves a PNG of it. Options (system properties): `phone` signs that number in through
 * the sign-in stand-in, `channel` (with `phone`) puts that user in a channel of that name in the
 * in-memory store, `config.KEY=VALUE` sets Remote Config values, `data=URI` and `push.KEY=VALUE` go to
 * SplashActivity's intent, `png` is the picture's path.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val screen = launch()
        val root = screen.window.decorView
        println("screen: ${screen.javaClass.name}")
        texts(root).forEach { println("  \"$it\"") }
        val png = File(System.getProperty("png", "target/screens/start.png"))
        png.absoluteFile.parentFile.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("png: ${png.absolutePath}")
    }

    companion object {
        private fun options(prefix: String) = System.getProperties().stringPropertyNames()
            .filter { it.startsWith(prefix) }.associate { it.removePrefix(prefix) to System.getProperty(it) }

        /** Starts the stand-ins the options ask for, then the app (with [push] as SplashActivity's extras); returns the screen it settles on. */
        fun launch(push: Map<String, String> = options("push.")): Activity {
            val app = RuntimeEnvironment.getApplication()
            MCEnvironment.storageBaseURL = LocalStorageServer.start()
            Robolectric.setupContentProvider(LocalMediaStore::class.java, MediaStore.AUTHORITY)
            // Android keeps the connectivity broadcast sticky, so a receiver gets it on registration; Robolectric sends none.
            app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            FirebaseRemoteConfig.REMOTE_VALUES.putAll(options("config."))
            System.getProperty("phone")?.let { phone ->
                val user = FirebaseAuth.getInstance().signInWithPhoneNumberForRun(phone)
                System.getProperty("channel")?.let { putInChannel(user.uid, phone, it) }
            }
            val intent = Intent(app, SplashActivity::class.java)
            System.getProperty("data")?.let { intent.data = Uri.parse(it) }
            push.forEach { (key, value) -> intent.putExtra(key, value) }
            var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
            while (true) screen = next() ?: return screen
        }

        /** Creates the activity the app starts next, once it starts one within [settle]'s time; null if none. */
        fun next(): Activity? {
            val next = settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity } ?: return null
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            return Robolectric.buildActivity(type, next).setup().get()
        }

        /** Signs a member in and puts them in a channel of that name (see [putInChannel]); returns the uid. */
        fun signInMember(phone: String, channel: String): String =
            FirebaseAuth.getInstance().signInWithPhoneNumberForRun(phone).uid.also { putInChannel(it, phone, channel) }

        /** Clicks the view showing [text] on [screen] (or the row or cell that holds it), then lets the app settle. */
        fun clickText(screen: Activity, text: String) {
            fun find(view: View): View? = when {
                !view.isShown -> null
                view is TextView && view.text.toString() == text -> view
                view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
                else -> null
            }
            var view = settle { find(screen.window.decorView) } ?: throw AssertionError("no \"$text\" on ${screen.javaClass.simpleName}")
            while (!view.isClickable && view.parent is View) view = view.parent as View
            view.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Stores [bytes] at bucket/path through the storage server's resumable upload, as the server holds an uploaded file. */
        fun putInStorage(bucket: String, path: String, bytes: ByteArray) {
            val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result.token
            fun post(url: String, command: String, body: ByteArray?) = (URL(url).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Authorization", "Firebase $token")
                setRequestProperty("x-goog-upload-protocol", "resumable")
                setRequestProperty("x-goog-upload-command", command)
                setRequestProperty("x-goog-upload-offset", "0")
                outputStream.use { out -> body?.let { out.write(it) } }
                check(responseCode == 200) { "storage answered $responseCode" }
            }
            val start = post("${MCEnvironment.storageBaseURL}/v0/b/$bucket/o/${URLEncoder.encode(path, "UTF-8")}", "start", null)
            post(start.getHeaderField("x-goog-upload-control-url"), "upload, finalize", bytes)
        }

        /** A clean state for the next test: no user, an empty store, no storage server, Remote Config back to its defaults. */
        fun reset() {
            LocalStorageServer.stop()
            FirebaseAuth.getInstance().signOut()
            FirebaseFirestore.clearForTests()
            FirebaseRemoteConfig.REMOTE_VALUES.clear()
            // FeatureManager sets a 15 min fetch interval when it first loads, which would keep one test's values for the next.
            FeatureManager.upgradeUrl
            FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build())
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
            // A device starts each process afresh with one Application; Robolectric makes one a test but keeps statics, so
            // FileProvider's roots and the app's lazy context would stay with an earlier test's (and its cache dir).
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
            val context = ChannelsApplicationManager::class.java.getDeclaredField("applicationContext\$delegate").apply { isAccessible = true }.get(null)
            context.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(context, RuntimeEnvironment.getApplication())
        }

        /** Runs the main looper while background work goes on, until [check] gives something or 3 s pass quietly. */
        fun <T> settle(check: () -> T?): T? {
            val until = System.currentTimeMillis() + 3000
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                check()?.let { return it }
                Thread.sleep(50)
            }
            return null
        }

        /** The server's data for a member of a channel (the in-memory store writes at once): the user, the channel, both memberships. */
        fun putInChannel(uid: String, phone: String, name: String) {
            val store = FirebaseFirestore.getInstance()
            val now = Date()
            val channelId = name.lowercase().replace(Regex("[^a-z0-9]+"), "-")
            store.document("users/$uid").set(mapOf(
                "id" to uid, "first_name" to "Sam", "last_name" to "Member", "phone_number" to phone,
                "email" to "sam@example.com", "created_at" to now,
                "settings" to mapOf("last_selected_channel" to channelId)))
            store.document("channels/$channelId").set(mapOf(
                "id" to channelId, "name" to name, "user_id" to "leader-$channelId", "approved" to true,
                "status" to "active", "membership_type" to "leader_paid", "created_at" to now, "slug" to channelId,
                "settings" to mapOf("show_questions" to true, "show_extras" to true)))
            store.document("channels/$channelId/members/$uid").set(mapOf(
                "user_id" to uid, "role" to "subscriber", "status" to "active", "joined_at" to now, "username" to "Sam"))
            store.document("users/$uid/channels/$channelId").set(mapOf(
                "channel_id" to channelId, "status" to "active", "role" to "subscriber", "joined_at" to now))
        }

        /** A small MP4 such as the recorder writes: a file-type box and a movie box (what the app's check of a recording reads). */
        fun mp4(): ByteArray = ByteArrayOutputStream().also { out ->
            val channel = Channels.newChannel(out)
            FileTypeBox("isom", 0, listOf("isom", "mp42")).getBox(channel)
            MovieBox().apply { addBox(MovieHeaderBox().apply { creationTime = Date(); modificationTime = Date() }) }.getBox(channel)
        }.toByteArray()

        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
    }
}

/** The device's recorder for a run (`@Config(shadows = [Recorder::class])`): a stopped MediaRecorder leaves [StartApp.mp4] at the path the app gave it. */
@Implements(MediaRecorder::class)
class Recorder : ShadowMediaRecorder() {
    @Implementation
    override fun stop() {
        super.stop()
        File(outputPath).writeBytes(StartApp.mp4())
    }
}
