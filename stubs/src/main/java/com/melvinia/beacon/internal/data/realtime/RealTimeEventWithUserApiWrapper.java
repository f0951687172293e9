// Stand-in for the support-chat SDK's realtime event with a user (com.melvinia.beacon.internal.data.realtime), which no
// registry serves. Plain Java fields, so a plain Moshi writes it.
package com.melvinia.beacon.internal.data.realtime;

public final class RealTimeEventWithUserApiWrapper {
    private final RealTimeEventUserWrapper data;

    public RealTimeEventWithUserApiWrapper(RealTimeEventUserWrapper data) {
        this.data = data;
    }

    public RealTimeEventUserWrapper getData() {
        return data;
    }
}
