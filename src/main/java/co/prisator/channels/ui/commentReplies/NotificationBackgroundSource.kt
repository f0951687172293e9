/*
 * Supplies a new MutableLiveData seeded with the constructor's flag on each call, so callers never
 * share one instance.
 */
package co.prisator.channels.ui.commentReplies

import androidx.lifecycle.MutableLiveData

internal class NotificationBackgroundSource(private val showNotificationBackground: Boolean) : Function0<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData(showNotificationBackground)
    }
}
