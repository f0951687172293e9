// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore, not served).
// One in-memory database per process, needing no FirebaseApp set-up. Writes are applied at once on
// the calling thread and their Tasks are already complete, so Tasks.await returns on any thread;
// Task and snapshot-listener callbacks run on the main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    final MemoryStore store = new MemoryStore(this);
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore() {
        store.trigger = com.google.firebase.functions.LocalServerTriggers::onWrite;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /** Test hook: drops every document and every snapshot listener of the shared instance. */
    public static void clearForTests() {
        getInstance().store.clear();
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, MemoryStore.checkPath(collectionPath, false));
    }

    public Query collectionGroup(String collectionId) {
        if (collectionId == null || collectionId.isEmpty() || collectionId.contains("/")) {
            throw new IllegalArgumentException("Invalid collectionId '" + collectionId + "'. Collection IDs must not contain '/'.");
        }
        return new Query(this, null, collectionId);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, MemoryStore.checkPath(documentPath, true));
    }

    /**
     * Runs the function and commits its writes atomically. Transactions are serialised on the
     * store's lock, so the function runs once; a failed write (an update of a missing document)
     * fails the Task and applies nothing.
     */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        synchronized (store.lock) {
            Transaction transaction = new Transaction(this);
            try {
                TResult result = updateFunction.apply(transaction);
                store.commit(transaction.writes);
                return Tasks.forResult(result);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }
}
