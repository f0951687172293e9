package co.prisator.channels

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaRecorder
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.prisator.channels.ui.splash.SplashActivity
import co.prisator.channels.util.MCEnvironment
import co.prisator.channels.util.cache.FileReference
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.tracks.TextTrackImpl
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.ShadowPopupMenu
import storage.local.LocalStorageServer
import org.mp4parser.IsoFile
import java.io.ByteArrayInputStream
import java.io.File
import java.io.RandomAccessFile
import java.net.URL
import java.nio.channels.Channels
import java.util.Date
import java.util.concurrent.Executors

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

    /** The device's media recorder: when it stops, the file at the app's path holds a small MP4. */
    @Implements(MediaRecorder::class)
    class Recorder : ShadowMediaRecorder() {
        @Implementation
        override fun stop() {
            super.stop()
            mp4(File(outputPath))
        }
    }

    /**
     * The camera's capture session as a device runs it: stopping captures works (Robolectric's leaves it to
     * native code) and onClosed comes after close() returns, not inside it.
     */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
    class CaptureSession : ShadowCameraCaptureSessionImpl() {
        @Implementation
        override fun close() {
            Handler(Looper.getMainLooper()).post { super.close() }
        }

        @Implementation
        fun stopRepeating() = Unit

        @Implementation
        fun abortCaptures() = Unit
    }

    companion object {
        private fun options(prefix: String) = System.getProperties().stringPropertyNames()
            .filter { it.startsWith(prefix) }.associate { it.removePrefix(prefix) to System.getProperty(it) }

        /** Starts the stand-ins the options ask for, then the app; returns the screen it settles on. */
        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            MCEnvironment.storageBaseURL = LocalStorageServer.start()
            // Android keeps the connectivity broadcast sticky, so a receiver gets it on registration; Robolectric sends none.
            app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            FirebaseRemoteConfig.REMOTE_VALUES.putAll(options("config."))
            System.getProperty("phone")?.let { phone ->
                val user = FirebaseAuth.getInstance().signInWithPhoneNumberForRun(phone)
                System.getProperty("channel")?.let { putInChannel(user.uid, phone, it) }
            }
            val intent = Intent(app, SplashActivity::class.java)
            System.getProperty("data")?.let { intent.data = Uri.parse(it) }
            options("push.").forEach { (key, value) -> intent.putExtra(key, value) }
            return follow(Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get())
        }

        /** Signs in the leader of a channel named [name] (camera and microphone allowed) and starts the app; returns the screen it settles on. */
        fun launchLeader(name: String, phone: String = "+15550170"): Activity {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            val channelId = putInChannel(FirebaseAuth.getInstance().signInWithPhoneNumberForRun(phone).uid, phone, name, "leader")
            // Until started services and binds run under the start (issue 23), the post player stays in the app.
            FirebaseFirestore.getInstance().document("channels/$channelId")
                .set(mapOf("settings" to mapOf("post_background_audio" to false)), SetOptions.merge())
            return launch()
        }

        /** Taps the view showing [text] on [screen] (through its nearest clickable parent), once it shows. */
        fun tap(screen: Activity, text: String) = tap(settle { find(screen.window.decorView, text) } ?: error("\"$text\" not shown"))

        /** Taps [shown] through its nearest clickable parent. */
        fun tap(shown: View) {
            var view = shown
            while (!view.isClickable) view = view.parent as View
            view.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        private fun find(view: View, text: String): View? = when {
            view.visibility != View.VISIBLE -> null
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            view is TextView && view.text.toString() == text -> view
            else -> null
        }

        /** The view [id] in the nearest parent of the text [text] on [screen] that holds one (a row's button). */
        fun near(screen: Activity, text: String, id: Int): View {
            var view: View = settle { find(screen.window.decorView, text) } ?: error("\"$text\" not shown")
            while (view.findViewById<View>(id) == null) view = view.parent as View
            return view.findViewById(id)
        }

        /** Presses the positive button of the dialog shown last. */
        fun confirm() {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Writes a small real MP4 (a second of a text track) at [file], as a recorder or the video converter leaves one. */
        fun mp4(file: File): File {
            val movie = Movie().apply { addTrack(TextTrackImpl().apply { subs += TextTrackImpl.Line(0, 1000, "clip") }) }
            RandomAccessFile(file, "rw").channel.use { DefaultMp4Builder().build(movie).writeContainer(it) }
            return file
        }

        /**
         * Records a clip on [screen] with its [start] and [stop] buttons (the [Recorder] shadow writes the file), and returns the screen the app opens next or [screen].
         */
        fun record(screen: Activity, start: Int, stop: Int): Activity {
            camera(screen)
            screen.findViewById<View>(start).performClick()
            settle { null }
            screen.findViewById<View>(stop).performClick()
            return follow(screen)
        }

        /** The object at its final place in the local storage server. */
        fun stored(bucket: StorageBucket, path: String): IsoFile {
            val pool = Executors.newSingleThreadExecutor()
            try {
                return IsoFile(Channels.newChannel(ByteArrayInputStream(pool.submit<ByteArray> { URL(FileReference.publicDownloadUrl(bucket, path)).readBytes() }.get())))
            } finally {
                pool.shutdown()
            }
        }

        /** Gives the device a front camera and [screen]'s camera view its surface, as a drawn window does. */
        fun camera(screen: Activity) {
            val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
            shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.PRIVATE, Size(640, 480)).build())
            shadowOf(screen.getSystemService(CameraManager::class.java)).addCamera("0", camera)
            fun views(view: View): List<View> = listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
            val view = views(screen.window.decorView).filterIsInstance<TextureView>().first { it.isShown }
            val texture = SurfaceTexture(0)
            view.setSurfaceTexture(texture)
            view.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, view.width, view.height)
            settle { null }
        }

        /** Taps [button] and picks the item [id] in the popup menu it shows. */
        fun pick(button: View, id: Int) {
            button.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(id, 0)
        }

        /** Opens each activity the app starts from [screen] on, until none comes; returns the last. */
        fun follow(screen: Activity): Activity {
            val next = settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity } ?: return screen
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            return follow(Robolectric.buildActivity(type, next).setup().get())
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
        fun putInChannel(uid: String, phone: String, name: String, role: String = "subscriber"): String {
            val store = FirebaseFirestore.getInstance()
            val now = Date()
            val channelId = name.lowercase().replace(Regex("[^a-z0-9]+"), "-")
            store.document("users/$uid").set(mapOf(
                "id" to uid, "first_name" to "Sam", "last_name" to "Member", "phone_number" to phone,
                "email" to "sam@example.com", "created_at" to now,
                "settings" to mapOf("last_selected_channel" to channelId)))
            store.document("channels/$channelId").set(mapOf(
                "id" to channelId, "name" to name, "user_id" to if (role == "leader") uid else "leader-$channelId", "approved" to true,
                "status" to "active", "membership_type" to "leader_paid", "created_at" to now, "slug" to channelId,
                "settings" to mapOf("show_questions" to true, "show_extras" to true)))
            store.document("channels/$channelId/members/$uid").set(mapOf(
                "user_id" to uid, "role" to role, "status" to "active", "joined_at" to now, "username" to "Sam"))
            store.document("users/$uid/channels/$channelId").set(mapOf(
                "channel_id" to channelId, "status" to "active", "role" to role, "joined_at" to now))
            return channelId
        }

        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
    }
}
