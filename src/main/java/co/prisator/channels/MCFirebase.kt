/*
 * Provides one lazily created FirebaseFunctions instance. When the build environment is "local",
 * it redirects Firestore and Functions to emulator hosts. setup should run before Firestore is
 * first used, since Firestore accepts new settings only before other calls on the instance.
 */
package co.prisator.channels

import co.prisator.channels.util.ChannelsFirebaseCallable
import co.prisator.channels.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.functions.FirebaseFunctions

object MCFirebase {
    val functions by lazy {
        FirebaseFunctions.getInstance()
    }

    /**
     * Every name gets the same shared instance; in "local" every callable, REQUEST_FROM_STORAGE
     * included, is pointed at the functions emulator.
     */
    fun functionsFor(name: ChannelsFirebaseCallable): FirebaseFunctions {
        if (BuildConfig.MCEnvironment == "local") {
            functions.useFunctionsEmulator("http://IP_ADDRESS:5001")
        }
        return functions
    }

    fun setup() {
        if (BuildConfig.MCEnvironment == "local") {
            Log.debug(this, "IP_ADDRESS: IP_ADDRESS")
            // Uses plain HTTP with persistence disabled, so local runs read only the emulator's
            // current data.
            val settings =
                FirebaseFirestoreSettings.Builder().setHost("IP_ADDRESS:8090")
                    .setSslEnabled(false)
                    .setPersistenceEnabled(false).build()
            FirebaseFirestore
                .getInstance().setFirestoreSettings(settings)
            functions.useFunctionsEmulator("http://IP_ADDRESS:5001")
        }
    }
}
