// Stand-in for the support-chat SDK's realtime user wrapper (com.melvinia.beacon.internal.data.realtime), which no
// registry serves. Plain Java fields, so a plain Moshi writes it.
package com.melvinia.beacon.internal.data.realtime;

import com.melvinia.beacon.internal.data.remote.chat.UserApi;

public final class RealTimeEventUserWrapper {
    private final UserApi user;

    public RealTimeEventUserWrapper(UserApi user) {
        this.user = user;
    }

    public UserApi getUser() {
        return user;
    }
}
