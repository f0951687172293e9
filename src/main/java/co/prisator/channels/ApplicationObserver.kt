package co.prisator.channels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Added to ProcessLifecycleOwner's lifecycle: relays the process start and stop to the delegate
 * as foreground and background.
 */
class ApplicationObserver(private val delegate: ApplicationObserverDelegate) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Suppress("unused")
    fun onStart() {
        delegate.onForeground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Suppress("unused")
    fun onStop() {
        delegate.onBackground()
    }
}
