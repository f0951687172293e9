// Stand-in for com.google.firebase.firestore.SetOptions (firebase-firestore, not served).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public final class SetOptions {

    private static final SetOptions MERGE = new SetOptions(null);

    /** null: merge every field of the data; otherwise only these field paths. */
    final List<FieldPath> fields;

    private SetOptions(List<FieldPath> fields) {
        this.fields = fields;
    }

    public static SetOptions merge() {
        return MERGE;
    }

    public static SetOptions mergeFields(List<String> fields) {
        List<FieldPath> paths = new ArrayList<>();
        for (String field : fields) {
            paths.add(FieldPath.fromDotSeparatedPath(field));
        }
        return new SetOptions(paths);
    }
}
