// Stand-in for com.google.firebase.firestore.DocumentChange (firebase-firestore, not served).
// Indexes follow Firestore: applying the changes in order to the previous result list gives the
// new one; oldIndex is -1 for ADDED, newIndex is -1 for REMOVED.
package com.google.firebase.firestore;

public class DocumentChange {

    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;
    private final QueryDocumentSnapshot document;
    private final int oldIndex;
    private final int newIndex;

    DocumentChange(QueryDocumentSnapshot document, Type type, int oldIndex, int newIndex) {
        this.document = document;
        this.type = type;
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }

    public Type getType() {
        return type;
    }

    /** The new version, or for REMOVED the last version the listener saw. */
    public QueryDocumentSnapshot getDocument() {
        return document;
    }

    public int getOldIndex() {
        return oldIndex;
    }

    public int getNewIndex() {
        return newIndex;
    }
}
