// Stand-in for the support-chat SDK's chat user (com.melvinia.beacon.internal.data.remote.chat.UserApi), which no
// registry serves. Plain Java fields, so a plain Moshi reads and writes it.
package com.melvinia.beacon.internal.data.remote.chat;

public final class UserApi {
    private final String id;

    public UserApi(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
