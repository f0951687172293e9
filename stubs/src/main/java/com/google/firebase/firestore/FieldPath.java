// Stand-in for com.google.firebase.firestore.FieldPath (firebase-firestore, not served).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FieldPath {

    static final String DOCUMENT_ID = "__name__";

    private static final FieldPath DOCUMENT_ID_PATH = new FieldPath(Collections.singletonList(DOCUMENT_ID));

    final List<String> segments;

    private FieldPath(List<String> segments) {
        this.segments = segments;
    }

    public static FieldPath of(String... fieldNames) {
        if (fieldNames.length == 0) {
            throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        }
        for (String name : fieldNames) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("Invalid field name at argument. Field names must not be null or empty.");
            }
        }
        return new FieldPath(new ArrayList<>(Arrays.asList(fieldNames)));
    }

    public static FieldPath documentId() {
        return DOCUMENT_ID_PATH;
    }

    static FieldPath fromDotSeparatedPath(String path) {
        if (DOCUMENT_ID.equals(path)) {
            return DOCUMENT_ID_PATH;
        }
        // Only empty segments are refused here, as in "a..b"; Firestore's dot-separated parser
        // also rejects the characters ~ * / [ and ].
        return of(path.split("\\.", -1));
    }

    boolean isDocumentId() {
        return segments.size() == 1 && DOCUMENT_ID.equals(segments.get(0));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && segments.equals(((FieldPath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join(".", segments);
    }
}
