// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore, not served).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference getParent() {
        return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/')));
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, MemoryStore.checkPath(path + "/" + collectionPath, false));
    }

    public Task<DocumentSnapshot> get() {
        // Returns an already-complete task read straight from the in-memory store, whereas the
        // library reads asynchronously from the server or cache.
        return Tasks.forResult(firestore.store.getDocument(this));
    }

    public Task<Void> set(Object data) {
        return write(MemoryStore.Write.set(this, data, null));
    }

    public Task<Void> set(Object data, SetOptions options) {
        return write(MemoryStore.Write.set(this, data, options));
    }

    /** Fails with NOT_FOUND when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        return write(MemoryStore.Write.update(this, data));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return write(MemoryStore.Write.update(this, MemoryStore.fieldsAndValues(field, value, moreFieldsAndValues)));
    }

    public Task<Void> delete() {
        return write(MemoryStore.Write.delete(this));
    }

    /** Fires with the current state, then again whenever the document's data changes. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.store.watchDocument(this, listener);
    }

    private Task<Void> write(MemoryStore.Write write) {
        try {
            // The write is applied at once and the task is already complete, whereas the library's
            // write tasks complete only when the server acknowledges them.
            firestore.store.commit(Collections.singletonList(write));
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    FirebaseFirestore firestore() {
        return firestore;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && path.equals(((DocumentReference) o).path)
                && firestore == ((DocumentReference) o).firestore;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
