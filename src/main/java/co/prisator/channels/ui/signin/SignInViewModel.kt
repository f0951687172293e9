/*
 * Backs the sign-in screen with the current Firebase account, the app's user record and a
 * connectivity check. getCurrentUser tags logs with the Firebase uid and records a first-run
 * analytics event once, gated by the FIRST_LOGIN preference. It then fetches the user on the IO
 * dispatcher and reports a login or a sign-up event, depending on whether a record exists. The uid
 * and phone-number getters read straight from FirebaseAuth and give null when nobody is signed in.
 */
package co.prisator.channels.ui.signin

import android.net.NetworkCapabilities
import android.os.Build

import co.prisator.channels.analytics.UserAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.models.User
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.util.Log

import com.google.firebase.auth.FirebaseAuth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignInViewModel(
    private val _resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(repositoryBundle) {

    /**
     * Returns null when no Firebase user is signed in, and also when the repository has no record
     * for the uid. SignInActivity treats any null as needing sign-up.
     */
    suspend fun getCurrentUser(): User? = withContext(Dispatchers.IO) {
        var user: User? = null
        val firebaseUser = FirebaseAuth.getInstance().currentUser

        if (firebaseUser != null) {
            Log.setCurrentUserId(firebaseUser.uid)

            //if this is the first login then record the firstRun event and clear the flag
            if (Preferences.instance.getBoolean("FIRST_LOGIN", true).value == true) {
                UserAnalytics.firstRun()
                // Preferences' setters must run on the main thread; this block runs on IO.
                withContext(Dispatchers.Main) { Preferences.instance.setBoolean("FIRST_LOGIN", false) }
            }

            // This read is synchronous, which is one reason the whole body runs on Dispatchers.IO.
            user = userRepository.getUserSynchronous(firebaseUser.uid)
            user?.let {
                UserAnalytics.loginDone(firebaseUser.uid)
            } ?: run {
                UserAnalytics.signUp(firebaseUser.uid)
            }
        }

        return@withContext user
    }

    fun getPhoneNumber(): String? {
        return FirebaseAuth.getInstance().currentUser?.phoneNumber
    }

    fun getUserId(): String? {
        return FirebaseAuth.getInstance().currentUser?.uid
    }

    /**
     * Below API 23 no check is made and the result stays true. From API 23 up, a missing active
     * network or missing capabilities gives false. Only Wi-Fi or cellular transport counts, so a
     * network with only another transport, such as Ethernet, gives false.
     */
    fun isNetworkAvailable(): Boolean {
        var result = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val connectivityManager = _resourceProvider.getConnectivityManager()
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            result = when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                else -> false
            }
        }
        return result
    }
}
