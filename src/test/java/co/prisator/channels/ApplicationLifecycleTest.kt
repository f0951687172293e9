package co.prisator.channels

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import co.prisator.channels.StartApp.Companion.putInChannel
import co.prisator.channels.StartApp.Companion.settle
import co.prisator.channels.platform.Preferences
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The process going to the foreground and the background reaches ChannelsApplication through ProcessLifecycleOwner. */
@RunWith(RobolectricTestRunner::class)
class ApplicationLifecycleTest {
    @Test
    fun foregroundAndBackgroundReachTheApplication() {
        FirebaseFirestore.clearForTests()
        val uid = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550177").uid
        putInChannel(uid, "+15550177", "Night Owls")
        val lastActive = { FirebaseFirestore.getInstance().document("users/$uid").get().result.get("last_active") }
        val cleanExit = { Preferences.instance.getBoolean("DIRTY_SHUTDOWN").value == false }
        // The process lifecycle is one for the whole JVM, so it is driven here and put in created-not-started
        // state first, whatever an earlier test left (it follows activities only once androidx.startup attached it).
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, cleanExit())
        assertNotNull(settle(lastActive))

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, cleanExit())
    }
}
