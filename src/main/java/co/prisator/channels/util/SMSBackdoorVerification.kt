/*
 * Signs a user in from an SMS verification code. The code is sent to a Firebase callable, and the
 * custom auth token it returns is passed to FirebaseAuth.signInWithCustomToken. A user who is
 * already signed in skips the server call. Success and the already-signed-in case open the splash
 * screen directly, and each failure shows a dialog whose action opens it too.
 * presentSplashActivity always finishes the calling activity.
 */
package co.prisator.channels.util

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import co.prisator.channels.R
import co.prisator.channels.ui.splash.SplashActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth

class SMSBackdoorVerification {
    companion object {
        /**
         * Exchanges an SMS verification code for a custom auth token and signs the user in.
         */
        fun login(code: String, activity: AppCompatActivity) {
            if (FirebaseAuth.getInstance().currentUser != null) {
                Log.info(this, "User already logged in. Skipping SMS backdoor verification.")
                presentSplashActivity(activity)
                return
            }

            // The code is the only parameter sent to the callable.
            val params = mapOf(ChannelsKey.SMS_VERIFICATION_CODE to code)

            ChannelsFirebaseFunctions.call(
                ChannelsFirebaseCallable.VALIDATE_SMS_VERIFICATION,
                params
            ) { firebaseResult ->
                val json = firebaseResult.getOrNull() as HashMap<String, *>?

                if (firebaseResult.isFailure) {
                    // getOrNull is null on failure, so json is never used before this early
                    // return.
                    Log.error(
                        this,
                        "Failed to login via SMS backdoor verification. error=" +
                            "${firebaseResult.exceptionOrNull()}"
                    )
                    presentFailureAlert(activity)
                    return@call
                }

                // The response must be a map with a String under auth_token. A missing key or a
                // value of another type is handled like a failed call.
                val authToken = json?.get("auth_token") as? String
                if (authToken == null) {
                    Log.error(
                        this,
                        "Failed to login via SMS backdoor verification. Auth token " +
                            "not present in JSON response.}"
                    )
                    presentFailureAlert(activity)
                    return@call
                }

                // Registering with the activity ties the listener to it, so the listener is
                // removed once that activity stops.
                FirebaseAuth.getInstance().signInWithCustomToken(authToken).addOnCompleteListener(
                    activity,
                    OnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Log.info(
                                this,
                                "Successfully logged in via SMS backdoor verification."
                            )
                            presentSplashActivity(activity)
                        } else {
                            Log.error(
                                this,
                                "Failed to login via SMS backdoor verification. " +
                                    "error${task.exception?.toString()}"
                            )
                            presentFailureAlert(activity)
                        }
                    }
                )
            }
        }

        /**
         * Shared failure path. The dialog is given presentSplashActivity as its action, so the
         * user is sent back to the splash screen.
         */
        fun presentFailureAlert(activity: AppCompatActivity) {
            activity.showAlertDialogWithTitle(
                R.string.channels_app_link_invalid,
                null,
                R.string.channels_button_ok,
                null,
                {
                    presentSplashActivity(activity)
                }
            )
        }

        fun presentSplashActivity(activity: AppCompatActivity) {
            // finish() after starting the splash screen keeps back navigation from returning to
            // this activity.
            val intent = Intent(activity, SplashActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
