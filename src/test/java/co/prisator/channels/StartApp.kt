package co.prisator.channels

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Rect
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
import android.provider.MediaStore
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.customViews.MainToolbar
import co.prisator.channels.ui.home.HomeFragment
import co.prisator.channels.ui.main.ActivityMain
import co.prisator.channels.ui.splash.SplashActivity
import co.prisator.channels.ui.customViews.bindableItems.MemberItemView
import com.xwray.groupie.GroupAdapter
import co.prisator.channels.util.MCEnvironment
import co.prisator.channels.util.cache.FileReference
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import media.local.LocalMediaStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.mp4parser.boxes.iso14496.part12.FileTypeBox
import org.mp4parser.boxes.iso14496.part12.MovieBox
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.StreamConfigurationMapBuilder
import storage.local.LocalStorageServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.Channels
import java.time.Duration
import java.util.Date
import java.util.concurrent.Executors

/**
 * The README's start command runs this (its name does not end in Test, so a plain `mvn test` leaves it
 * out). It does the host's part: Robolectric creates ChannelsApplication from the manifest and launches
 * SplashActivity; then it follows the activities the app starts, prints the screen it lands on with its
 * visible texts and saves a PNG of it. Services run as on a device: a bindService to one of the app's
 * services connects to that service's own binder, and each service the app starts runs (see [settle]).
 * Options (system properties): `phone` signs that number in through the sign-in stand-in, `channel` (with
 * `phone`) puts that user in a channel of that name in the in-memory store, `config.KEY=VALUE` sets Remote
 * Config values, `data=URI` and `push.KEY=VALUE` go to SplashActivity's intent, `png` is the picture's path.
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
            File(outputPath).writeBytes(mp4())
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

        /** Starts the stand-ins the options ask for, then the app (with [push] as SplashActivity's extras); returns the screen it settles on. */
        fun launch(push: Map<String, String> = options("push.")): Activity {
            val app = RuntimeEnvironment.getApplication()
            // Robolectric's real binding: the service is created and the connection gets its onBind binder.
            System.setProperty("robolectric.bindRealServices", "true")
            running.clear()
            // A test device with animations off (its animator scale 0, in the table the app reads): animators end at once and
            // the app takes its no-animation paths. Robolectric's Choreographer moves the clock on each frame, so a running
            // animation (a recording's progress bar or pulse) would otherwise run the clock past the recording's time limit.
            Settings.System.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            ValueAnimator.setDurationScale(0f)
            MCEnvironment.storageBaseURL = LocalStorageServer.start()
            Robolectric.setupContentProvider(LocalMediaStore::class.java, MediaStore.AUTHORITY)
            // Android keeps the connectivity broadcast sticky, so a receiver gets it on registration; Robolectric sends none.
            app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            // The app's NetworkManager lives as long as the JVM, so its receiver may sit on an earlier test's application: tell it too.
            ChannelsApplicationManager.networkManager.reportStateChange(
                (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo)
            FirebaseRemoteConfig.REMOTE_VALUES.putAll(options("config."))
            System.getProperty("phone")?.let { phone ->
                val user = FirebaseAuth.getInstance().signInWithPhoneNumberForRun(phone)
                System.getProperty("channel")?.let { putInChannel(user.uid, phone, it) }
            }
            val intent = Intent(app, SplashActivity::class.java)
            System.getProperty("data")?.let { intent.data = Uri.parse(it) }
            push.forEach { (key, value) -> intent.putExtra(key, value) }
            screens.clear()
            return open(intent)
        }

        /** Starts the activity [intent] names, then those the app starts after it; returns the screen it settles on. */
        fun open(intent: Intent): Activity {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            return follow(Robolectric.buildActivity(type, intent).setup().also { screens += it }.get())
        }

        /** Follows the activities the app starts from [from]; returns the screen it settles on. */
        fun follow(from: Activity): Activity {
            var screen = from
            val app = shadowOf(RuntimeEnvironment.getApplication())
            fun ours(intent: Intent) = intent.component?.packageName == RuntimeEnvironment.getApplication().packageName
            while (true) {
                // An intent for another app (browser, chooser, permission dialog) ends the walk and is left to the caller.
                settle { app.peekNextStartedActivity() }?.takeIf(::ours) ?: return screen
                // Robolectric hands the newest start first; a startActivities stack is built from its bottom up, so its top is the screen.
                for (next in generateSequence { app.peekNextStartedActivity()?.takeIf(::ours)?.let { app.nextStartedActivity } }.toList().asReversed()) {
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(next.component!!.className) as Class<Activity>
                    screen = Robolectric.buildActivity(type, next).setup().also { screens += it }.get()
                }
            }
        }

        /** [screen] as Android re-creates it from its saved state (as on turning the phone); returns the new one. */
        @Suppress("UNCHECKED_CAST")
        fun <T : Activity> recreate(screen: T): T {
            screen.recreate()
            return settle { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .firstOrNull { it.javaClass == screen.javaClass && it !== screen } } as T
        }

        /** What the app starts next (within a few seconds of background work). */
        fun next(): Intent = settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            ?: throw AssertionError("nothing started")

        /** The list row of [screen] that shows [text] (a string resource or a String). */
        fun row(screen: Activity, text: Any): View {
            val shown = if (text is Int) screen.getString(text) else text.toString()
            fun row(view: View): View? = when (view) {
                is RecyclerView -> (0 until view.childCount).map { view.getChildAt(it) }.firstOrNull { shown in texts(it) }
                is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it)) }
                else -> null
            }
            return settle { row(screen.window.decorView) } ?: throw AssertionError("no row \"$shown\"")
        }

        private val screens = mutableListOf<ActivityController<out Activity>>()

        /** The user leaves the app (Home): every screen still up is paused and stopped. */
        fun toBackground() {
            screens.filter { (it.get() as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }.forEach { it.pause().stop() }
            // ProcessLifecycleOwner is one per JVM and Robolectric's androidx.startup attaches it to no test's activities
            // (it stays where it was): it is brought to where the activities took the app, in the foreground and then out.
            val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
            if (!process.currentState.isAtLeast(Lifecycle.State.STARTED)) process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            settle { null }
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            settle { null }
        }

        /** Taps the first visible view showing [text] on [screen] (its clickable parent for a label) and follows where it leads; waits up to 20 s for it, as a busy device may take. */
        fun tap(screen: Activity, text: String): Activity {
            // Lists scroll on (as the user would) until the view shows.
            return tap(screen, settle(20_000) { find(screen.window.decorView) { it is TextView && it.text.toString() == text && it.isShown && it.getGlobalVisibleRect(Rect()) }
                ?: null.also { scrollLists(screen) } }
                ?: error("no \"$text\" on ${screen.javaClass.simpleName}"))
        }

        /** Scrolls [screen]'s lists on, as a user looking for a row would. */
        private fun scrollLists(screen: Activity) =
            views(screen.window.decorView).filterIsInstance<RecyclerView>().filter { it.layoutManager?.canScrollVertically() == true }.forEach { it.scrollBy(0, 200) }

        /** Taps [shown] on [screen] (its clickable parent for a label) and follows where it leads. */
        fun tap(screen: Activity, shown: View): Activity {
            reach(shown)
            var view = shown
            while (!view.isClickable && view.parent is View) view = view.parent as View
            view.performClick()
            return follow(screen)
        }

        /**
         * Runs the main looper (its clock keeping pace with the wall's) and the services the app starts while
         * background work goes on, until [check] gives something or 3 s (or [ms]) pass.
         */
        fun <T> settle(check: () -> T?): T? = settle(3000, check)

        fun <T> settle(ms: Long, check: () -> T?): T? {
            val until = System.currentTimeMillis() + ms
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                runServices()
                check()?.let { return it }
                Thread.sleep(50)
            }
            return null
        }

        private val running = mutableMapOf<String, ServiceController<Service>>()
        private var startId = 0

        /**
         * Each service start the app asked for reaches one instance of its class (created on the first start,
         * destroyed once it stops itself) through onStartCommand with the app's intent. Robolectric lists a
         * bindService with the starts; a bound service is left to its real binding.
         */
        private fun runServices() {
            running.values.removeIf { shadowOf(it.get()).isStoppedBySelf.also { stopped -> if (stopped) it.destroy() } }
            while (true) {
                val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: return
                val name = intent.component?.className ?: continue
                if (bound().keys.any { (it as ComponentName).className == name }) continue
                @Suppress("UNCHECKED_CAST")
                running.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
                    .withIntent(intent).startCommand(0, ++startId)
            }
        }

        /** The running instance of a service of the app's that is bound. */
        fun <T : Service> boundService(type: Class<T>): T? = bound().values.map { field(it!!, "service") }.filterIsInstance(type).firstOrNull()

        /** Robolectric's real binding's records (it has no API for them): component to record. */
        private fun bound() = field(field(Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation()), "realBoundServices")!!, "records") as Map<*, *>

        private fun field(from: Any, name: String): Any? =
            generateSequence<Class<*>>(from.javaClass) { it.superclass }.firstNotNullOf { type -> type.declaredFields.find { it.name == name } }
                .apply { isAccessible = true }.get(from)

        /**
         * Starts the storage server, signs [phone] in and makes that user a member (or [role]) of the channel [name],
         * who has let the app use the camera, microphone and storage; returns the uid.
         */
        fun member(phone: String, name: String, role: String = "subscriber"): String {
            MCEnvironment.storageBaseURL = LocalStorageServer.start()
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return FirebaseAuth.getInstance().signInWithPhoneNumberForRun(phone).uid.also { putInChannel(it, phone, name, role) }
        }

        /** The first view under [view] that [test] accepts. */
        fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view else
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), test) } }

        /** The view [id] in the nearest parent of the text [text] on [screen] that holds one (a row's button). */
        fun near(screen: Activity, text: String, id: Int): View {
            var view = settle { find(screen.window.decorView) { it is TextView && it.text.toString() == text && it.isShown } }
                ?: error("no \"$text\" on ${screen.javaClass.simpleName}")
            while (view.findViewById<View>(id) == null) view = view.parent as View
            return view.findViewById(id)
        }

        /** Whether a user could tap [view]: it is shown, has a size and its middle lies inside its window, uncovered by its parents' edges. */
        private fun tappable(view: View): Boolean {
            val seen = Rect()
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            return view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(seen) &&
                seen.contains(at[0] + view.width / 2, at[1] + view.height / 2)
        }

        private fun assertTappable(view: View) = assertTrue("a user can't tap ${describe(view)}: shown ${view.isShown}, " +
            "${view.width}x${view.height} px, window ${view.rootView.width}x${view.rootView.height} px", tappable(view))

        /** A user's tap on [view], which must be one a user could tap ([reach]). */
        fun click(view: View) {
            reach(view)
            view.performClick()
        }

        /** Brings [view] into sight as a user would (scrolling the lists that hold it, waiting up to 20 s while it appears); fails unless a user could then tap it. */
        private fun reach(view: View) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            settle(20_000) { view.takeIf(::tappable) }
            assertTappable(view)
        }

        private fun describe(view: View): String = (if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null)
            ?: (view as? TextView)?.text?.toString()?.let { "\"$it\"" } ?: view.javaClass.simpleName

        /** Taps [button] and picks the item [id] in the popup menu it shows. */
        fun pick(button: View, id: Int) {
            click(button)
            shadowOf(Looper.getMainLooper()).idle()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(id, 0)
        }

        /** Presses the positive button of the dialog shown last. */
        fun confirm() {
            click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * Records a clip on [screen] with its [start] and [stop] buttons (the [Recorder] shadow writes the file),
         * and returns the screen the app opens next or [screen].
         */
        fun record(screen: Activity, start: Int, stop: Int): Activity {
            camera(screen)
            click(screen.findViewById<View>(start))
            settle { null }
            click(screen.findViewById<View>(stop))
            return follow(screen)
        }

        /** Gives the device a front camera and [screen]'s camera view its surface, as a drawn window does. */
        fun camera(screen: Activity) {
            val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
            shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.PRIVATE, Size(640, 480)).build())
            shadowOf(screen.getSystemService(CameraManager::class.java)).addCamera("0", camera)
            val view = views(screen.window.decorView).filterIsInstance<TextureView>().first { it.isShown }
            val texture = SurfaceTexture(0)
            view.setSurfaceTexture(texture)
            view.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, view.width, view.height)
            settle { null }
        }

        /**
         * [screen]'s window drawn frame by frame for [ms], as a device draws the screen in front: Robolectric draws no frames,
         * and a MotionLayout moves only as it is drawn, timed by the wall clock, so frames come 16 ms of both clocks apart.
         */
        fun draw(screen: Activity, ms: Long = 600) {
            val root = screen.window.decorView
            val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
            repeat((ms / 16).toInt()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                root.draw(canvas)
                Thread.sleep(16)
            }
        }

        /** Signs in the leader of a channel named [name] (camera and microphone allowed) and starts the app; returns the screen it settles on. */
        fun launchLeader(name: String, phone: String = "+15550170"): Activity {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            return launchMember(phone, name, "leader")
        }
        /** The row view of the first shown list item that [test] accepts (lists scroll on until it shows). */
        fun row(screen: Activity, test: (Item<*>) -> Boolean): View = settle {
            find(screen.window.decorView) { list -> list is RecyclerView && list.children.any { test((list.getChildViewHolder(it) as GroupieViewHolder).item) } }
                ?.let { list -> (list as RecyclerView).children.first { test((list.getChildViewHolder(it) as GroupieViewHolder).item) } }
                ?: null.also { scrollLists(screen) }
        }!!

        /** The server's data for a member (or, with [role] "leader", the leader) of a channel: the user, the channel, both memberships. */
        fun putInChannel(uid: String, phone: String, name: String, role: String = "subscriber") {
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
                "settings" to mapOf("show_questions" to true, "show_extras" to true, "post_background_audio" to true)))
            putMember(channelId, uid, "Sam", role)
            store.document("users/$uid/channels/$channelId").set(mapOf(
                "channel_id" to channelId, "status" to "active", "role" to role, "joined_at" to now))
        }

        /** The server's data for a member of a channel: the membership, and the user's doc if there is none yet. */
        fun putMember(channelId: String, uid: String, username: String, role: String = "subscriber") {
            val store = FirebaseFirestore.getInstance()
            if (!store.document("users/$uid").get().result.exists()) store.document("users/$uid").set(mapOf(
                "id" to uid, "first_name" to username, "last_name" to "Doe", "email" to "${username.lowercase()}@example.com", "created_at" to Date()))
            store.document("channels/$channelId/members/$uid").set(mapOf(
                "user_id" to uid, "role" to role, "status" to "active", "joined_at" to Date(), "username" to username))
        }

        /** A message (post video, comment or reply) at [path] by [creatorId]; [more] adds or overrides fields. */
        fun putMessage(path: String, creatorId: String, vararg more: Pair<String, Any>) {
            val id = path.substringAfterLast('/')
            FirebaseFirestore.getInstance().document(path).set(mapOf(
                "id" to id, "primary" to false, "creator_id" to creatorId, "created_at" to Date(), "video_name" to "$id.mp4",
                "thumbnail_name" to "$id.jpg", "video_upload_complete" to true, "thumb_upload_complete" to true) + more)
        }

        /** The server's data for posts p1…pN of a channel with these titles (p1 newest), each with its uploaded video message. */
        fun putPosts(channelId: String, titles: List<String>) = titles.forEachIndexed { i, title ->
            val at = Date(System.currentTimeMillis() - 60_000L * (i + 1))
            FirebaseFirestore.getInstance().document("channels/$channelId/posts/p${i + 1}").set(mapOf("id" to "p${i + 1}",
                "channel_id" to channelId, "title" to title, "created_at" to at, "creator_id" to "leader-$channelId",
                "video_upload_complete" to true, "thumb_upload_complete" to true, "comments_count" to 0))
            putMessage("channels/$channelId/posts/p${i + 1}/messages/m${i + 1}", "leader-$channelId", "primary" to true, "created_at" to at)
        }

        /** Opens Home's welcome tab (of [main]) and taps member [uid] among the members; returns the profile screen that opens. */
        fun openMemberFromWelcomeTab(main: Activity, uid: String): Activity {
            tap(main, main.getString(R.string.tab_label_welcome))
            val tab = main.findViewById<RecyclerView>(R.id.recyclerView)
            val row = settle {
                tab.scrollToPosition(tab.adapter!!.itemCount - 1)
                val members = (0 until tab.childCount).flatMap { views(tab.getChildAt(it)) }.filterIsInstance<RecyclerView>().lastOrNull()
                val adapter = members?.adapter as? GroupAdapter<*>
                adapter?.let { (0 until it.itemCount).firstOrNull { i -> (it.getItem(i) as? MemberItemView)?.channelMember?.userId == uid } }
                    ?.let { members.findViewHolderForAdapterPosition(it)?.itemView }
            }!!
            click(row)
            return follow(main)
        }

        /**
         * A post by the channel's leader as the server holds it: the post, its primary message, the leader's membership;
         * with [media] (e.g. [wav]) its video in storage.
         */
        fun putPost(channelId: String, id: String, title: String, description: String? = null, media: ByteArray? = null,
                    leaderId: String = "leader-$channelId") {
            putMember(channelId, leaderId, "Lee", "leader")
            val store = FirebaseFirestore.getInstance()
            store.document("channels/$channelId/posts/$id").set(mapOf(
                "id" to id, "channel_id" to channelId, "title" to title, "description" to description, "created_at" to Date(),
                "creator_id" to leaderId, "video_upload_complete" to true, "thumb_upload_complete" to true, "comments_count" to 0))
            val path = "channels/$channelId/posts/$id/messages/$id-video"
            putMessage(path, leaderId, "primary" to true, "video_name" to "$id.wav")
            media ?: return
            val file = PostMessageWrapper(channelId, id, store.document(path).get().result.toObject(Message::class.java)!!)
                .cacheItem.videoFileReference.asMap()
            putInStorage(file["bucket"] as String, file["path"] as String, media)
        }

        /** Stores [bytes] at bucket/path through the storage server's resumable upload, as the signed-in user. */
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

        /** The object at bucket/path in storage, fetched off the main thread as the app would. */
        fun stored(bucket: String, path: String): ByteArray = Executors.newSingleThreadExecutor().let { pool ->
            try { pool.submit<ByteArray> { URL("${MCEnvironment.storageBaseURL}/v0/b/$bucket/o/${URLEncoder.encode(path, "UTF-8")}?alt=media").readBytes() }.get() } finally { pool.shutdown() }
        }

        /**
         * [ms] milliseconds of 8 kHz mu-law WAV. No decoder takes mu-law here, so the player keeps time by
         * its clock (the looper's), as it would for a video whose tracks aren't decoded.
         */
        fun wav(ms: Int): ByteArray {
            val size = 8 * ms
            return ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + size).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(7).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
                .put("data".toByteArray()).putInt(size).array()
        }

        /**
         * Records on [screen]'s recorder sheet: the user taps [mode] (audio by default; null keeps the mode chosen) and
         * record; the microphone's part (MediaRecorder writing its output file) puts [mp4] at the path the app gave
         * it; a second later the user taps stop.
         */
        fun record(screen: Activity, mp4: ByteArray, mode: Int? = R.id.recorderView_videoToggleBtn) {
            val recorder = settle { views(screen.window.decorView).find { view -> view.isShown && view.javaClass.declaredFields.any { it.name == "_audioVideoRecorder" } } }!!
            mode?.let { click(recorder.findViewById<View>(it)) }
            click(recorder.findViewById<View>(R.id.recorder_button_start))
            File(field(field(recorder, "_audioVideoRecorder")!!, "_audioOutputFile") as String).writeBytes(mp4)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(600)
            click(recorder.findViewById<View>(R.id.recorder_button_stop))
        }

        /** Records an audio note on the recorder under [root]: audio mode, record, stop after the shortest take it keeps. */
        fun recordAudio(root: View) {
            click(root.findViewById<View>(R.id.recorderView_videoToggleBtn))
            click(root.findViewById<View>(R.id.recorder_button_start))
            Thread.sleep(600) // the recorder ignores a stop within 500 ms of the start
            click(root.findViewById<View>(R.id.recorder_button_stop))
        }

        /** The bytes at the place [file] names, once the app's upload has put them there (up to 30 s). */
        fun storedOnceUploaded(file: FileReference): ByteArray? = file.asMap().let { at ->
            (1..10).firstNotNullOfOrNull { settle { runCatching { stored(at["bucket"] as String, at["path"] as String) }.getOrNull() } }
        }

        /** A small MP4 such as the recorder writes: a file-type box and a movie box (what the app's check of a recording reads). */
        fun mp4(): ByteArray = ByteArrayOutputStream().also { out ->
            val channel = Channels.newChannel(out)
            FileTypeBox("isom", 0, listOf("isom", "mp42")).getBox(channel)
            MovieBox().apply { addBox(MovieHeaderBox().apply { creationTime = Date(0); modificationTime = Date(0) }) }.getBox(channel)
        }.toByteArray()

        /** [view] and every view under it. */
        fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

        /** Clean state before and after a test: signed out, an empty store, no Remote Config values (fetched afresh in each test). */
        fun cleanState() {
            LocalStorageServer.stop()
            FirebaseAuth.getInstance().signOut()
            FirebaseFirestore.clearForTests()
            FirebaseRemoteConfig.REMOTE_VALUES.clear()
            Preferences.instance.clear()
            // FeatureManager sets the production fetch interval (15 min) when it first loads, which would keep one
            // test's fetched values for the next: load it now, then fetch afresh in every test.
            FeatureManager.upgradeUrl
            FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build())
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
            // A device starts each process afresh; Robolectric keeps statics, and FileProvider's roots would stay an earlier test's.
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        }

        /** Signs [phone] in as a member ([role]) of channel [name], then [server] changes the server's data; starts the app, returns the main screen. */
        fun launchMember(phone: String, name: String, role: String = "subscriber", server: () -> Unit = {}): ActivityMain {
            putInChannel(FirebaseAuth.getInstance().signInWithPhoneNumberForRun(phone).uid, phone, name, role)
            server()
            return launch() as ActivityMain
        }

        /** A video the app's media cache holds (its cache_video directory), as an earlier download left it. */
        fun cachedVideo(): File = File((field(ChannelsApplicationManager.itemCache, "_context") as Context).getDir("cache_video", 0), "morning-yoga/m1.mp4")
            .apply { parentFile!!.mkdirs(); writeText("video") }

        /** The toolbar of the Home screen that [main] shows. */
        fun homeToolbar(main: ActivityMain): MainToolbar = settle {
            main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstNotNullOfOrNull { it.view }
        }!!.findViewById(R.id.home_toolbar)

        /** Taps the Home screen's menu button, then the menu's item [itemId] (which must be shown); returns what the app starts. */
        fun homeMenu(main: ActivityMain, itemId: Int): Intent {
            click(homeToolbar(main).findViewById<View>(R.id.toolbar_button_menu))
            val menu = ShadowPopupMenu.getLatestPopupMenu().menu
            assertTrue(settle { menu.findItem(itemId).isVisible.takeIf { it } } ?: false)
            menu.performIdentifierAction(itemId, 0)
            return next()
        }

        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
    }
}
