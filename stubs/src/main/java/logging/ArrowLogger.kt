// Stand-in for the support-chat SDK's logger (logging.ArrowLogger), which no registry serves: it writes to the
// Android log.
package logging

import android.util.Log

object ArrowLogger {
    private const val TAG = "Beacon"

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun errorWithException(throwable: Throwable?, message: String) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }
}
