// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth, not served by any registry):
// a signed-in account of the local auth stand-in (uid, phone number, ID token).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String phoneNumber;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** A fresh token on every forced refresh; FirebaseAuth.uidForIdToken maps it back to the uid. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() != this) {
            return Tasks.forException(new IllegalStateException("user is signed out"));
        }
        return Tasks.forResult(new GetTokenResult(auth.idTokenFor(this, forceRefresh)));
    }
}
