/*
 * Suspends until Firebase returns a freshly refreshed ID token for the signed-in user, throwing
 * the logged error when no user is signed in or the token is null.
 */
package co.prisator.channels.networking

import co.prisator.channels.util.Log
import co.prisator.channels.util.await
import com.google.firebase.auth.FirebaseAuth

object FirebaseTokenFactory {

    suspend fun getIdToken(): String {
        return (FirebaseAuth.getInstance().currentUser?.getIdToken(true)?.await()
            ?: throw Log.error("FirebaseTokenFactory", "Unable to get token for upload"))
            .token
            ?: throw Log.error("FirebaseTokenFactory", "Received null FirebaseAuth token")
    }
}
