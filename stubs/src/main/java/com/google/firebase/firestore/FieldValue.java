// Stand-in for com.google.firebase.firestore.FieldValue (firebase-firestore, not served):
// only the server-timestamp sentinel, replaced by the commit time when a write is applied.
package com.google.firebase.firestore;

public final class FieldValue {

    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
