/*
 * Throws AssertionError on failed checks; assertMain demands the main looper's thread.
 */
package co.prisator.channels.platform

import android.os.Looper

fun assert(condition: Boolean, cause: String) {
  if (!condition) {
    throw AssertionError(cause)
  }
}

fun assertMain() {
  assert(Looper.getMainLooper().thread === Thread.currentThread(), "")
}
