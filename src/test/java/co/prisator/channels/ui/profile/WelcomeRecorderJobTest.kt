package co.prisator.channels.ui.profile

import android.app.Activity
import android.view.View
import co.prisator.channels.R
import co.prisator.channels.StartApp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A leader with no welcome yet records the channel's welcome from the Welcome tab. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartApp.Recorder::class, StartApp.CaptureSession::class])
class WelcomeRecorderJobTest {
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun recordsAndSavesTheChannelWelcome() {
        val recorder = StartApp.record(openRecorder(), R.id.recorder_button_start, R.id.recorder_button_stop)
        StartApp.click(recorder.findViewById<View>(R.id.save_button))
        assertWelcomeSaved()
    }

    /** A leader opens the welcome recorder, turns the phone, then records and saves: the recorder closes and the welcome is saved. */
    @Test
    fun recorderClosesAfterSavingOnTheTurnedScreen() {
        val turned = StartApp.recreate(openRecorder())
        val recorder = StartApp.record(turned, R.id.recorder_button_start, R.id.recorder_button_stop)
        StartApp.click(recorder.findViewById<View>(R.id.save_button))
        assertTrue(StartApp.settle { true.takeIf { turned.isFinishing } } == true)
        assertWelcomeSaved()
    }

    /** A leader with no welcome yet opens the welcome recorder from the Welcome tab; returns the recorder screen. */
    private fun openRecorder(): Activity {
        val home = StartApp.launchLeader("Pottery")
        StartApp.tap(home, home.getString(R.string.tab_label_welcome))
        val setup = StartApp.tap(home, home.findViewById<View>(R.id.welcome_message_section_record_layout))
        StartApp.click(setup.findViewById<View>(R.id.setup_welcome_button))
        return StartApp.follow(setup)
    }

    /** The channel's welcome names the uploaded video. */
    private fun assertWelcomeSaved() {
        val welcome = StartApp.settle(20_000) { FirebaseFirestore.getInstance().document("channels/pottery").get().result.get("welcome_message") as Map<*, *>? }
        assertTrue(welcome!!["video_name"].toString().endsWith(".mp4"))
    }
}
