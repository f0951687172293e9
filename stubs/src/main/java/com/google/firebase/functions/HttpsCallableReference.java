// Stand-in for com.google.firebase.functions.HttpsCallableReference (firebase-functions, not served by any
// registry): call() encodes the request as the wire would (JSON-like values only), takes the caller's uid
// from the FirebaseAuth stand-in at call time and runs LocalCallableServer off the main thread; listeners
// run on the main looper. An unknown name fails the Task (NOT_FOUND), as a missing function does.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String callerUid = user == null ? null : user.getUid();
        Object request;
        try {
            request = LocalCallableServer.toWire(data);
        } catch (IllegalArgumentException e) {
            return Tasks.forException(e);
        }
        return Tasks.call(LocalCallableServer.EXECUTOR,
                () -> new HttpsCallableResult(LocalCallableServer.toWire(LocalCallableServer.handle(name, callerUid, request))));
    }
}
