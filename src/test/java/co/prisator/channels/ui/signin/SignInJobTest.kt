/*
 * Follows a signed-out start into sign-in. A cold launch must land on SignInActivity. Signing in
 * by phone must lead to SignUpActivity for a new number and to ActivityMain for a number already
 * in a channel. signInWith steps through the flow by hand: it clicks sign in, builds the phone
 * screen from the started intent, enters the number, and returns that screen's result to the
 * sign-in screen.
 */
package co.prisator.channels.ui.signin

import android.content.Intent
import android.view.View
import android.widget.EditText
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.ui.main.ActivityMain
import com.firebase.ui.auth.PhoneSignInActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Cold start signed out, then phone sign-in to sign-up (new number) or main (known user). */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun coldStartSignedOutLandsOnSignIn() {
        assertEquals(SignInActivity::class.java, StartApp.launch().javaClass)
    }

    @Test
    fun newNumberGoesToSignUpAndKnownUserToMain() {
        // Only the class name of the next intent is compared; that screen is never built.
        assertEquals(SignUpActivity::class.java.name, signInWith("+15550111")?.component?.className)

        // Putting this number's user in a channel first is what makes the second sign-in a known
        // user.
        StartApp.putInChannel(FirebaseAuth.uidForPhoneNumber("+15550122"), "+15550122", "Morning Yoga")
        assertEquals(ActivityMain::class.java.name, signInWith("+15550122")?.component?.className)
    }

    /** Signs in through the sign-in screen and the stand-in's phone screen; returns what the app starts next. */
    private fun signInWith(phone: String): Intent? {
        // Signing out first lets signInWith run twice within one test.
        FirebaseAuth.getInstance().signOut()
        val signIn = StartApp.launch() as SignInActivity
        StartApp.click(signIn.findViewById<View>(R.id.sign_in_button))
        val request = shadowOf(signIn).nextStartedActivity
        // The phone screen is built from the very intent sign-in started.
        val phoneScreen = Robolectric.buildActivity(PhoneSignInActivity::class.java, request).setup().get()
        phoneScreen.findViewById<EditText>(android.R.id.edit).setText(phone)
        StartApp.click(phoneScreen.findViewById<View>(android.R.id.button1))
        // The phone screen's result code and intent are returned as the result of the original
        // request.
        shadowOf(signIn).receiveResult(request, shadowOf(phoneScreen).resultCode, shadowOf(phoneScreen).resultIntent)
        return StartApp.settle { shadowOf(signIn).nextStartedActivity }
    }
}
