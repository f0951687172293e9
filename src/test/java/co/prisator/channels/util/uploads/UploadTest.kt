/*
 * Each test points the app's storage base URL at a freshly started local storage server and signs
 * a user in, and StartApp.cleanState runs after it. commentUpload writes a video and a thumbnail
 * to disk and builds the CommentUpload, which the test hands to the app's upload service. statuses
 * records that upload's progress LiveData, and runUploads drives the main looper and the
 * UploadService starts until completion. stored then reads each object back from its public
 * download URL so the bytes can be compared.
 */
package co.prisator.channels.util.uploads

import android.os.Looper
import co.prisator.channels.StartApp
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.StorageBucket
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.CommentWrapper
import co.prisator.channels.networking.UploadRequestFactory
import co.prisator.channels.platform.Preferences
import co.prisator.channels.util.MCEnvironment
import co.prisator.channels.util.cache.FileReference
import co.prisator.channels.util.uploads.message.comment.CommentUpload
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import net.gotev.uploadservice.UploadService
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.local.LocalStorageServer
import java.io.File
import java.net.URL
import java.util.concurrent.Executors
import kotlin.random.Random

/**
 * A comment's video and thumbnail go through the app's upload service to the local storage server,
 * with gotev's service run by hand (Robolectric starts no services itself).
 */
@RunWith(RobolectricTestRunner::class)
class UploadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val channel = Channel(_id = "c1", userId = "leader-c1", name = "Uploads", approved = true)
    private val http = OkHttpClient()
    private lateinit var uid: String

    @Before
    fun start() {
        MCEnvironment.storageBaseURL = LocalStorageServer.start()
        uid = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550100200").uid
    }

    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun commentVideoLandsAtItsFinalPathAndTheUploadCompletes() {
        val (comment, upload) = commentUpload("m1")
        // The bytes are captured before the upload so the comparison does not depend on the local
        // files afterwards.
        val video = File(upload.uploadMetadata.videoFileUrl).readBytes()
        val thumbnail = File(upload.uploadMetadata.thumbnailFileUrl).readBytes()
        ChannelsApplicationManager.uploadService.upload(upload)
        // statuses is called after upload, the order both tests keep, and its !! fails the test if
        // the service has no progress for the id.
        val statuses = statuses("m1")

        // Stops as soon as COMPLETE is recorded, or after 20 s, leaving the assertions to show
        // what was seen.
        runUploads { statuses.lastOrNull() == UploadStatus.COMPLETE }

        // Exactly two statuses: no other status may appear between start and completion.
        assertEquals(listOf(UploadStatus.IN_PROGRESS, UploadStatus.COMPLETE), statuses)
        assertArrayEquals(video, stored(StorageBucket.VIDEOS, comment.videoPath))
        assertArrayEquals(thumbnail, stored(StorageBucket.VIDEO_THUMBNAILS, comment.thumbPath))
    }

    @Test
    fun interruptedVideoUploadResumesFromTheBytesTheServerHas() {
        val (comment, upload) = commentUpload("m2")
        val bytes = File(upload.uploadMetadata.videoFileUrl).readBytes()
        // An earlier attempt opened a session and got the first 70,000 bytes through before it broke off.
        val controlUrl = background {
            // true forces a fresh ID token for the request.
            val token = Tasks.await(FirebaseAuth.getInstance().currentUser!!.getIdToken(true)).token!!
            val task = UploadTask("m2", upload.videoUploadEvent, upload.uploadMetadata.videoUploadUrl,
                upload.uploadMetadata.videoFileUrl, upload.uploadMetadata.videoPayload, null, null)
            val url = http.newCall(UploadRequestFactory.createResumableUploadRequest(task, token)).execute()
                .use { it.header("x-goog-upload-control-url")!! }
            http.newCall(Request.Builder().url(url).header("x-goog-upload-command", "upload").header("x-goog-upload-offset", "0")
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), bytes.copyOf(70_000))).build()).execute().close()
            url
        }
        // Stored under the video upload URL, the key under which the app must find the session to
        // resume it instead of starting a new one.
        Preferences.instance.stringMapPut(Preferences.RESUMABLE_UPLOADS, upload.uploadMetadata.videoUploadUrl, controlUrl)

        ChannelsApplicationManager.uploadService.upload(upload)
        val statuses = statuses("m2")
        runUploads { statuses.lastOrNull() == UploadStatus.COMPLETE }

        assertEquals(UploadStatus.COMPLETE, statuses.last())
        // All 200,000 bytes must end up stored, so the resumed part must join the first 70,000 at
        // the right offset.
        assertArrayEquals(bytes, stored(StorageBucket.VIDEOS, comment.videoPath))
        // The earlier session itself was finished (a fresh start would have left it active) and its URL forgotten.
        assertEquals("final", background { http.newCall(UploadRequestFactory.uploadProgressRequest(controlUrl)).execute().use { it.header("x-goog-upload-status") } })
        assertNull(Preferences.instance.getStringMap<String>(Preferences.RESUMABLE_UPLOADS).value?.get(upload.uploadMetadata.videoUploadUrl))
    }

    /** A recorded comment: a video and its thumbnail on disk, and the upload the recorder screen hands on. */
    private fun commentUpload(id: String): Pair<CommentWrapper, CommentUpload> {
        val comment = CommentWrapper(channel.id, "p1", Message(id, false, "$id.mp4", "$id.jpg", uid, false))
        // Fixed seeds make the content repeatable: 200,000 bytes of video and 5,000 of thumbnail.
        val video = File(app.filesDir, "$id-recording.mp4").apply { writeBytes(Random(1).nextBytes(200_000)) }
        val thumb = File(app.filesDir, "$id-recording.jpg").apply { writeBytes(Random(2).nextBytes(5_000)) }
        return comment to CommentUpload(channel, comment, video.path, thumb.path)
    }

    /** The statuses the app's progress for this upload goes through, as a screen observing it sees them. */
    private fun statuses(id: String) = mutableListOf<UploadStatus>().also { seen ->
        ChannelsApplicationManager.uploadService.uploadProgress(id)!!.status.observeForever { seen += it }
    }

    /** Runs the main looper and each upload service start the app asks for, until [done] or 20 s. */
    private fun runUploads(done: () -> Boolean) {
        // Each start gets the next start id, as the system gives a service distinct ids.
        var startId = 0
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            // Idling the main looper delivers posted work such as LiveData updates and the service
            // start requests.
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedService?.let {
                // Each queued start runs on a newly built service through create and
                // onStartCommand.
                Robolectric.buildService(UploadService::class.java, it).create().startCommand(0, ++startId)
            }
            // The short sleep lets the upload's worker threads progress between passes.
            Thread.sleep(20)
        }
    }

    /** The object at its final place in storage. */
    private fun stored(bucket: StorageBucket, path: String): ByteArray =
        background { URL(FileReference.publicDownloadUrl(bucket, path)).readBytes() }

    private fun <T> background(work: () -> T): T {
        val pool = Executors.newSingleThreadExecutor()
        try {
            // get waits for the result and rethrows a failure wrapped in ExecutionException;
            // shutdown in finally frees the thread either way.
            return pool.submit(work).get()
        } finally {
            pool.shutdown()
        }
    }
}
