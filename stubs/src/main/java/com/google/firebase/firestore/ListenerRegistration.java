// Stand-in for com.google.firebase.firestore.ListenerRegistration (firebase-firestore, not served).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Stops delivery at once; events already queued for this listener are dropped. */
    void remove();
}
