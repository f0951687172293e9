/*
 * Suspends until a Play services Task finishes, then returns its result or throws its exception.
 * It switches to Dispatchers.Default and registers both a completion listener and a failure
 * listener.
 */
package co.prisator.channels.util

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun <T> Task<T>.await(): T {
    return withContext(Dispatchers.Default) {
        suspendCancellableCoroutine { continuation ->
            addOnCompleteListener { task ->
                try {
                    // task.result throws when the task failed or was cancelled, and the catch
                    // turns that into an exception resume.
                    continuation.resume(task.result)
                } catch (e: Exception) {
                    // isActive skips the resume once the continuation is already resumed or
                    // cancelled.
                    if (continuation.isActive) {
                        continuation.resumeWithException(e)
                    }
                }
            }
                .addOnFailureListener { e ->
                    if (continuation.isActive) {
                        continuation.resumeWithException(e)
                    }
                }
        }
    }
}
