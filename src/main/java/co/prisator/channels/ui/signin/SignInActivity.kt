/*
 * Runs phone-number sign-in through FirebaseUI and then routes the user onward. A tap first asks
 * SignInViewModel whether a Wi-Fi or cellular network is present. With one, it launches the
 * FirebaseUI flow under RC_SIGN_IN; without one, it shows an error dialog. When that flow returns
 * OK, the view model loads the app's user record in a coroutine. An existing record opens the main
 * screen, and a missing one goes to the sign-up path. Both paths finish this activity.
 */
package co.prisator.channels.ui.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import co.prisator.channels.databinding.ActivitySignInBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.viewModel
import co.prisator.channels.ui.main.ActivityMain
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.util.Log

import com.firebase.ui.auth.AuthUI

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignInActivity : AppCompatActivity() {
    private val TAG: String = "SignInActivity"

    private lateinit var _binding: ActivitySignInBinding
    private val buttonSignIn by lazy { _binding.signInButton }

    private lateinit var _viewModel: SignInViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // The factory lambda builds the view model from an application-context resource provider
        // and a new RepositoryBundle, and .value reads the instance straight away.
        _viewModel = viewModel {
            val provider = MainResourceProvider(applicationContext)
            SignInViewModel(
                provider,
                RepositoryBundle()
            )
        }.value

        buttonSignIn.setOnClickListener { signIn() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other outcome is logged as a failed sign-in and the screen stays open for another
        // tap. That covers a cancelled or failed flow and any other request code.
        if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_OK) {
            // getCurrentUser moves its own work to IO, so launching on Main keeps the navigation
            // calls after it on the UI thread.
            lifecycleScope.launch(Dispatchers.Main) {
                val user = _viewModel.getCurrentUser()
                if (user != null) startMainActivity() else startSignupActivity()
            }
        } else {
            Log.error(this, "Failed to sign in")
        }
    }

    private fun signIn() {
        Log.info(TAG, "Sign in")
        if (_viewModel.isNetworkAvailable()) {
            // Build and launch a FirebaseUI sign in intent
            val providers = arrayListOf(
                AuthUI.IdpConfig.PhoneBuilder().build()
            )
            val signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setTheme(co.prisator.channels.R.style.CustomFirebaseTheme)
                .setAvailableProviders(providers)
                .build()
            startActivityForResult(signInIntent, RC_SIGN_IN)
        } else {
            val alertDialog = AlertDialog.Builder(this)
                .setTitle(co.prisator.channels.R.string.sign_in_network_error_title)
                .setMessage(co.prisator.channels.R.string.sign_in_network_error_message)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                }
            alertDialog.show()
        }
    }

    private fun startMainActivity() {
        Log.info(TAG, "Start main activity")
        val activityMain = ActivityMain.getIntent(this)
        startActivity(activityMain)
        finish()
    }

    private fun startSignupActivity() {
        Log.info(TAG, "Start sign up activity")
        var userId = _viewModel.getUserId()
        val phoneNumber = _viewModel.getPhoneNumber()
        // If Firebase has no current user, or the user has no phone number, no sign-up screen
        // starts, yet this activity still finishes.
        if (!userId.isNullOrEmpty() && !phoneNumber.isNullOrEmpty()) {
            val activitySignUp: Intent = SignUpActivity.getIntent(this, userId, phoneNumber)
            startActivity(activitySignUp)
        }
        finish()
    }

    companion object {
        /**
         * Request code that matches the FirebaseUI result to this activity's sign-in request in
         * onActivityResult.
         */
        private const val RC_SIGN_IN: Int =  123
    }
}
