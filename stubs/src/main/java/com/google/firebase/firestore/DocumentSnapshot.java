// Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore, not served):
// a copy of one document's data at the time it was read.
package com.google.firebase.firestore;

import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    /** null when the document does not exist. */
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    /** A copy of the fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : MemoryStore.copyMap(data);
    }

    /** The value at a field or dot-separated path, or null when it is missing. */
    public Object get(String field) {
        return data == null ? null : MemoryStore.copy(MemoryStore.getField(data, FieldPath.fromDotSeparatedPath(field)));
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Long getLong(String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public Date getDate(String field) {
        return (Date) get(field);
    }

    /** The document mapped onto a new instance of the class, or null when it does not exist. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Mapper.decodeDocument(data, valueType, reference);
    }
}
