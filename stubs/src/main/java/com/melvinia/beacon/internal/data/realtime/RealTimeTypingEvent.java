// Stand-in for the support-chat SDK's typing event payload (com.melvinia.beacon.internal.data.realtime), which no
// registry serves. Plain Java fields, so a plain Moshi reads it.
package com.melvinia.beacon.internal.data.realtime;

import com.melvinia.beacon.internal.data.remote.chat.UserApi;

public final class RealTimeTypingEvent {
    private final UserApi user;
    private final boolean isNote;

    public RealTimeTypingEvent(UserApi user, boolean isNote) {
        this.user = user;
        this.isNote = isNote;
    }

    public UserApi getUser() {
        return user;
    }

    public boolean isNote() {
        return isNote;
    }
}
