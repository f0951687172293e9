/*
 * Reports the signed-in Firebase user and runs sign-out. The device record is deleted first, then
 * FirebaseUI signs out. After that, local preferences, tables, uploads, drafts, cache and media
 * are cleared, and the app restarts at the splash screen. If deleting the device fails, an error
 * dialog is shown and nothing else happens, so the user stays signed in.
 */
package co.prisator.channels.datalayer

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.analytics.UserAnalytics
import co.prisator.channels.datalayer.device.DeviceRepository
import co.prisator.channels.datalayer.room.RoomStack
import co.prisator.channels.datalayer.syncing.SyncService
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.splash.SplashActivity
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth

object UserManager {
    private val _deviceRepository = DeviceRepository()

    /**
     * Read on every access, so it follows Firebase's current user; empty string when nobody is
     * signed in.
     */
    val currentUserId: String
        get() = FirebaseAuth.getInstance().currentUser?.uid ?: ""

    fun isSignedIn() = FirebaseAuth.getInstance().currentUser != null

    fun signOut(activity: FragmentActivity) {
        val sharedPreferences = Preferences.instance
        val deviceId: String = sharedPreferences.getString("DEVICE_ID", "").value ?: ""
        // Runs before any sign-out step because it needs currentUserId while the user is still
        // signed in.
        _deviceRepository.deleteDevice(currentUserId, deviceId) { e ->
            if (e == null) {
                AuthUI.getInstance()
                    .signOut(activity)
                    .addOnCompleteListener {
                        // The listener fires whether the sign-out task succeeded or failed, so
                        // local cleanup follows either way.
                        UserAnalytics.logout()
                        SyncService.shutdown()

                        with(ChannelsApplicationManager) {
                            preferences.clear()
                            RoomStack.clearAllTables()
                            FirebaseAuth.getInstance().signOut()
                            uploadService.clearUploads()
                            postDraftManager.deleteAll()

                            itemCache.clearCache {}

                            channelsMediaManager.deleteAll()
                        }

                        // Show splash again, clear all activities:
                        val splashActivity = Intent(activity, SplashActivity::class.java)
                        activity.startActivity(splashActivity)
                        // finishAffinity closes this activity and those below it in the task,
                        // leaving only the splash screen.
                        activity.finishAffinity()
                    }
            } else {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.sign_out_error_dialog_title)
                    .setMessage(R.string.sign_out_error_dialog_message)
                    .setPositiveButton(R.string.button_ok, null)
                    .show()
            }
        }
    }
}
