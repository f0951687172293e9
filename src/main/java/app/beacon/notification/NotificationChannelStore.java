/*
 * Declares a channel store: a synchronous enabled check, plus clear and create-by-id as suspend
 * functions.
 */
package app.beacon.notification;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface NotificationChannelStore {
    boolean isEnabled();

    Object clearChannels(Continuation<? super Unit> continuation);

    Object createChannel(String channelId, Continuation<? super Unit> continuation);
}
