// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid: served, but getInstance() needs
// an initialised FirebaseApp, which the app never sets up): one random push token per process, which the
// local callable backend can recognise as this device's (getToken of the result).
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = "local-push-" + UUID.randomUUID();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(() -> token);
    }
}
