// Stand-in for com.google.firebase.firestore.Transaction (firebase-firestore, not served).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Queues set, update and delete in writes for FirebaseFirestore.runTransaction to commit once the
 * function returns; unlike Firestore, the function is never retried.
 */
public class Transaction {

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    final List<MemoryStore.Write> writes = new ArrayList<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /** Reads the committed document; like Firestore, every read must come before the first write. */
    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        if (!writes.isEmpty()) {
            throw new IllegalStateException("Firestore transactions require all reads to be executed before all writes.");
        }
        return firestore.store.getDocument(documentRef);
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        writes.add(MemoryStore.Write.set(documentRef, data, null));
        return this;
    }

    public Transaction update(DocumentReference documentRef, Map<String, Object> data) {
        writes.add(MemoryStore.Write.update(documentRef, data));
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        writes.add(MemoryStore.Write.update(documentRef, MemoryStore.fieldsAndValues(field, value, moreFieldsAndValues)));
        return this;
    }

    public Transaction delete(DocumentReference documentRef) {
        writes.add(MemoryStore.Write.delete(documentRef));
        return this;
    }
}
