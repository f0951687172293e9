// Stand-in for the support-chat SDK's throttler (util.Throttler), which no registry serves: it runs an action at most
// once per interval and drops the calls in between.
package util

class Throttler(private val intervalMillis: Long) {
    private var lastRunNanos: Long? = null

    @Synchronized
    fun throttle(action: () -> Unit) {
        val now = System.nanoTime()
        val last = lastRunNanos
        if (last == null || now - last >= intervalMillis * 1_000_000L) {
            lastRunNanos = now
            action()
        }
    }
}
