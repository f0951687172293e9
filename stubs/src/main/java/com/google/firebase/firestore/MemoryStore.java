// Part of the in-memory stand-in for firebase-firestore (not served): the document store, the query
// engine (filters, ordering, cursors, limit), change diffs and snapshot-listener dispatch.
// All state sits behind one lock; listener callbacks are posted to the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class MemoryStore {

    final Object lock = new Object();
    private final FirebaseFirestore firestore;
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();
    private long lastCommitTime;
    /** The local server's triggers (LocalServerTriggers), told of each commit's documents; their own writes fire none. */
    Trigger trigger;
    private boolean firing;

    interface Trigger {
        void onWrite(FirebaseFirestore db, String path, Map<String, Object> before, Map<String, Object> after);
    }

    MemoryStore(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    // ---- writes -------------------------------------------------------------------------------

    static final class Write {
        final String path;
        final int kind; // 0 set, 1 update, 2 delete
        final Map<String, Object> data;
        final SetOptions options;

        private Write(String path, int kind, Map<String, Object> data, SetOptions options) {
            this.path = path;
            this.kind = kind;
            this.data = data;
            this.options = options;
        }

        /** The data (a map or a model object) is encoded now, as Firestore does. */
        static Write set(DocumentReference ref, Object data, SetOptions options) {
            Object encoded = Mapper.encode(data);
            if (!(encoded instanceof Map)) {
                throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object.");
            }
            @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) encoded;
            return new Write(ref.getPath(), 0, map, options);
        }

        /** Keys are dot-separated field paths. */
        static Write update(DocumentReference ref, Map<String, Object> fields) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : fields.entrySet()) {
                map.put(entry.getKey(), Mapper.encode(entry.getValue()));
            }
            return new Write(ref.getPath(), 1, map, null);
        }

        static Write delete(DocumentReference ref) {
            return new Write(ref.getPath(), 2, null, null);
        }
    }

    static Map<String, Object> fieldsAndValues(String field, Object value, Object[] more) {
        if (more.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(field, value);
        for (int i = 0; i < more.length; i += 2) {
            map.put((String) more[i], more[i + 1]);
        }
        return map;
    }

    /** Applies the writes atomically (all or none), then notifies listeners. */
    void commit(List<Write> writes) throws FirebaseFirestoreException {
        synchronized (lock) {
            long now = Math.max(System.currentTimeMillis(), lastCommitTime + 1);
            Map<String, Map<String, Object>> staged = new LinkedHashMap<>();
            for (Write write : writes) {
                Map<String, Object> current = staged.containsKey(write.path) ? staged.get(write.path) : documents.get(write.path);
                Map<String, Object> next;
                if (write.kind == 2) {
                    next = null;
                } else if (write.kind == 1) {
                    if (current == null) {
                        throw new FirebaseFirestoreException("No document to update: " + write.path, FirebaseFirestoreException.Code.NOT_FOUND);
                    }
                    next = copyMap(current);
                    for (Map.Entry<String, Object> entry : write.data.entrySet()) {
                        setField(next, FieldPath.fromDotSeparatedPath(entry.getKey()), resolve(entry.getValue(), now));
                    }
                } else if (write.options == null) {
                    next = copyMap(resolveMap(write.data, now));
                } else if (write.options.fields == null) {
                    next = current == null ? new LinkedHashMap<>() : copyMap(current);
                    merge(next, resolveMap(write.data, now));
                } else {
                    next = current == null ? new LinkedHashMap<>() : copyMap(current);
                    Map<String, Object> data = resolveMap(write.data, now);
                    for (FieldPath field : write.options.fields) {
                        // A mask field missing from the data fails the commit here with
                        // INVALID_ARGUMENT; Firestore throws IllegalArgumentException from the set
                        // call itself.
                        if (!hasField(data, field)) {
                            throw new FirebaseFirestoreException("Field '" + field + "' is specified in your field mask but missing from your input data.",
                                    FirebaseFirestoreException.Code.INVALID_ARGUMENT);
                        }
                        setField(next, field, copy(getField(data, field)));
                    }
                }
                staged.put(write.path, next);
            }
            lastCommitTime = now;
            Map<String, Map<String, Object>> before = new LinkedHashMap<>();
            for (Map.Entry<String, Map<String, Object>> entry : staged.entrySet()) {
                before.put(entry.getKey(), documents.get(entry.getKey()));
                if (entry.getValue() == null) {
                    documents.remove(entry.getKey());
                } else {
                    documents.put(entry.getKey(), entry.getValue());
                }
            }
            for (Watch watch : new ArrayList<>(watches)) {
                watch.update();
            }
            // Triggers run here on the writing thread, under the lock and before commit returns;
            // Cloud Functions triggers run apart from the write, after it commits.
            if (trigger != null && !firing) {
                firing = true;
                try {
                    for (Map.Entry<String, Map<String, Object>> entry : staged.entrySet()) {
                        Map<String, Object> was = before.get(entry.getKey());
                        trigger.onWrite(firestore, entry.getKey(), was == null ? null : copyMap(was),
                                entry.getValue() == null ? null : copyMap(entry.getValue()));
                    }
                } finally {
                    firing = false;
                }
            }
        }
    }

    void clear() {
        synchronized (lock) {
            documents.clear();
            for (Watch watch : watches) {
                watch.removed = true;
            }
            watches.clear();
        }
    }

    // ---- reads --------------------------------------------------------------------------------

    DocumentSnapshot getDocument(DocumentReference ref) {
        synchronized (lock) {
            Map<String, Object> data = documents.get(ref.getPath());
            return new DocumentSnapshot(ref, data == null ? null : copyMap(data));
        }
    }

    QuerySnapshot runQuery(Query query) {
        synchronized (lock) {
            List<QueryDocumentSnapshot> results = evaluate(query);
            return new QuerySnapshot(results, diff(Collections.emptyList(), results, comparator(query)));
        }
    }

    private List<QueryDocumentSnapshot> evaluate(Query query) {
        Map<String, Map<String, Object>> candidates = query.collectionPath == null
                ? documents
                // '0' follows '/', so this range holds every path under the collection.
                : documents.subMap(query.collectionPath + "/", query.collectionPath + "0");
        List<Query.Order> orders = query.effectiveOrders();
        List<QueryDocumentSnapshot> results = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : candidates.entrySet()) {
            String[] segments = entry.getKey().split("/");
            if (query.collectionPath != null
                    ? entry.getKey().indexOf('/', query.collectionPath.length() + 1) >= 0
                    : !segments[segments.length - 2].equals(query.collectionGroup)) {
                continue;
            }
            DocumentReference ref = new DocumentReference(firestore, entry.getKey());
            if (matches(query, orders, entry.getValue(), ref)) {
                results.add(new QueryDocumentSnapshot(ref, copyMap(entry.getValue())));
            }
        }
        Comparator<DocumentSnapshot> comparator = comparator(query);
        results.sort(comparator);
        if (query.start != null) {
            List<QueryDocumentSnapshot> afterStart = new ArrayList<>();
            for (QueryDocumentSnapshot snapshot : results) {
                int c = compareToBound(snapshot, query.start, orders);
                if (c > 0 || (c == 0 && query.start.inclusive)) {
                    afterStart.add(snapshot);
                }
            }
            results = afterStart;
        }
        if (query.limit >= 0 && results.size() > query.limit) {
            results = new ArrayList<>(results.subList(0, (int) query.limit));
        }
        return results;
    }

    private static boolean matches(Query query, List<Query.Order> orders, Map<String, Object> data, DocumentReference ref) {
        for (Query.Order order : orders) {
            if (!order.field.isDocumentId() && !hasField(data, order.field)) {
                return false;
            }
        }
        for (Query.Filter filter : query.filters) {
            boolean present = filter.field.isDocumentId() || hasField(data, filter.field);
            Object value = filter.field.isDocumentId() ? ref : getField(data, filter.field);
            if (!present) {
                return false;
            }
            switch (filter.op) {
                case "==":
                    if (!valuesEqual(value, filter.value)) return false;
                    break;
                case "!=":
                    if (value == null || valuesEqual(value, filter.value)) return false;
                    break;
                case ">":
                    if (typeOrder(value) != typeOrder(filter.value) || compareValues(value, filter.value) <= 0) return false;
                    break;
                case ">=":
                    if (typeOrder(value) != typeOrder(filter.value) || compareValues(value, filter.value) < 0) return false;
                    break;
                case "in": {
                    boolean found = false;
                    for (Object candidate : (List<?>) filter.value) {
                        found |= valuesEqual(value, candidate);
                    }
                    if (!found) return false;
                    break;
                }
                case "array-contains": {
                    boolean found = false;
                    if (value instanceof List) {
                        for (Object element : (List<?>) value) {
                            found |= valuesEqual(element, filter.value);
                        }
                    }
                    if (!found) return false;
                    break;
                }
                default:
                    throw new IllegalStateException(filter.op);
            }
        }
        return true;
    }

    private static Comparator<DocumentSnapshot> comparator(Query query) {
        List<Query.Order> orders = query.effectiveOrders();
        boolean lastDescending = !orders.isEmpty() && orders.get(orders.size() - 1).direction == Query.Direction.DESCENDING;
        return (a, b) -> {
            for (Query.Order order : orders) {
                int c = compareValues(orderValue(a, order.field), orderValue(b, order.field));
                if (c != 0) {
                    return order.direction == Query.Direction.DESCENDING ? -c : c;
                }
            }
            int c = comparePaths(a.getReference().getPath(), b.getReference().getPath());
            return lastDescending ? -c : c;
        };
    }

    private static Object orderValue(DocumentSnapshot snapshot, FieldPath field) {
        return field.isDocumentId() ? snapshot.getReference() : getField(snapshot.data, field);
    }

    /** Where the document sits against the cursor's values: negative before it, 0 on it. */
    private static int compareToBound(DocumentSnapshot snapshot, Query.Bound bound, List<Query.Order> orders) {
        boolean lastDescending = !orders.isEmpty() && orders.get(orders.size() - 1).direction == Query.Direction.DESCENDING;
        for (int i = 0; i < bound.values.size(); i++) {
            Object boundValue = bound.values.get(i);
            int c;
            boolean descending;
            if (i < orders.size()) {
                c = compareValues(orderValue(snapshot, orders.get(i).field), boundValue);
                descending = orders.get(i).direction == Query.Direction.DESCENDING;
            } else {
                String boundPath = boundValue instanceof DocumentReference ? ((DocumentReference) boundValue).getPath()
                        : snapshot.getReference().getParent().getPath() + "/" + boundValue;
                c = comparePaths(snapshot.getReference().getPath(), boundPath);
                descending = lastDescending;
            }
            if (c != 0) {
                return descending ? -c : c;
            }
        }
        return 0;
    }

    // ---- listeners ----------------------------------------------------------------------------

    private abstract static class Watch implements ListenerRegistration {
        volatile boolean removed;
        MemoryStore store;

        /** Called under the lock after registration and after every commit. */
        abstract void update();

        void post(Runnable event) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!removed) {
                    event.run();
                }
            });
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (store.lock) {
                store.watches.remove(this);
            }
        }
    }

    private ListenerRegistration register(Watch watch) {
        watch.store = this;
        synchronized (lock) {
            watches.add(watch);
            watch.update();
        }
        return watch;
    }

    ListenerRegistration watchDocument(DocumentReference ref, EventListener<DocumentSnapshot> listener) {
        return register(new Watch() {
            boolean first = true;
            Map<String, Object> last;

            @Override
            void update() {
                Map<String, Object> data = documents.get(ref.getPath());
                if (first || !Objects.equals(last, data)) {
                    first = false;
                    last = data == null ? null : copyMap(data);
                    DocumentSnapshot snapshot = new DocumentSnapshot(ref, last == null ? null : copyMap(last));
                    post(() -> listener.onEvent(snapshot, null));
                }
            }
        });
    }

    ListenerRegistration watchQuery(Query query, EventListener<QuerySnapshot> listener) {
        Comparator<DocumentSnapshot> comparator = comparator(query);
        return register(new Watch() {
            List<QueryDocumentSnapshot> last;

            @Override
            void update() {
                List<QueryDocumentSnapshot> results = evaluate(query);
                List<DocumentChange> changes = diff(last == null ? Collections.emptyList() : last, results, comparator);
                if (last == null || !changes.isEmpty()) {
                    last = results;
                    QuerySnapshot snapshot = new QuerySnapshot(results, changes);
                    post(() -> listener.onEvent(snapshot, null));
                }
            }
        });
    }

    /**
     * Changes that turn the old list into the new one when applied in order: removals first, then
     * additions and modifications in the new order, each inserted at its sorted place.
     */
    private static List<DocumentChange> diff(List<QueryDocumentSnapshot> old, List<QueryDocumentSnapshot> results,
                                             Comparator<DocumentSnapshot> comparator) {
        Map<String, QueryDocumentSnapshot> oldByPath = new HashMap<>();
        for (QueryDocumentSnapshot snapshot : old) {
            oldByPath.put(snapshot.getReference().getPath(), snapshot);
        }
        Map<String, QueryDocumentSnapshot> newByPath = new HashMap<>();
        for (QueryDocumentSnapshot snapshot : results) {
            newByPath.put(snapshot.getReference().getPath(), snapshot);
        }
        List<DocumentChange> changes = new ArrayList<>();
        List<QueryDocumentSnapshot> current = new ArrayList<>(old);
        for (QueryDocumentSnapshot snapshot : old) {
            if (!newByPath.containsKey(snapshot.getReference().getPath())) {
                int index = indexOf(current, snapshot);
                current.remove(index);
                changes.add(new DocumentChange(snapshot, DocumentChange.Type.REMOVED, index, -1));
            }
        }
        for (QueryDocumentSnapshot snapshot : results) {
            QueryDocumentSnapshot previous = oldByPath.get(snapshot.getReference().getPath());
            if (previous != null && previous.data.equals(snapshot.data)) {
                continue;
            }
            int oldIndex = -1;
            if (previous != null) {
                oldIndex = indexOf(current, previous);
                current.remove(oldIndex);
            }
            int newIndex = 0;
            while (newIndex < current.size() && comparator.compare(current.get(newIndex), snapshot) < 0) {
                newIndex++;
            }
            current.add(newIndex, snapshot);
            changes.add(new DocumentChange(snapshot,
                    previous == null ? DocumentChange.Type.ADDED : DocumentChange.Type.MODIFIED, oldIndex, newIndex));
        }
        return changes;
    }

    private static int indexOf(List<QueryDocumentSnapshot> list, DocumentSnapshot snapshot) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getReference().getPath().equals(snapshot.getReference().getPath())) {
                return i;
            }
        }
        throw new IllegalStateException(snapshot.getReference().getPath());
    }

    // ---- paths and values ---------------------------------------------------------------------

    /** Checks a slash-separated path: no empty segment, an even count for a document, odd for a collection. */
    static String checkPath(String path, boolean document) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Provided path must not be null or empty.");
        }
        // The -1 limit keeps edge slashes as empty segments, so "rooms/" splits to "rooms" and ""
        // and throws here; Firestore drops leading and trailing slashes and rejects only "//".
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
            }
        }
        if ((segments.length % 2 == 0) != document) {
            throw new IllegalArgumentException("Invalid " + (document ? "document" : "collection") + " reference. "
                    + (document ? "Document" : "Collection") + " references must have an " + (document ? "even" : "odd")
                    + " number of segments, but " + path + " has " + segments.length);
        }
        return path;
    }

    private static int comparePaths(String a, String b) {
        String[] left = a.split("/");
        String[] right = b.split("/");
        for (int i = 0; i < Math.min(left.length, right.length); i++) {
            int c = left[i].compareTo(right[i]);
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(left.length, right.length);
    }

    static boolean hasField(Map<String, Object> data, FieldPath field) {
        Object current = data;
        for (String segment : field.segments) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(segment)) {
                return false;
            }
            current = ((Map<?, ?>) current).get(segment);
        }
        return true;
    }

    static Object getField(Map<String, Object> data, FieldPath field) {
        Object current = data;
        for (String segment : field.segments) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(segment);
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    private static void setField(Map<String, Object> data, FieldPath field, Object value) {
        Map<String, Object> current = data;
        for (int i = 0; i < field.segments.size() - 1; i++) {
            Object child = current.get(field.segments.get(i));
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                current.put(field.segments.get(i), child);
            }
            current = (Map<String, Object>) child;
        }
        current.put(field.segments.get(field.segments.size() - 1), value);
    }

    /** Merge-set: nested maps are merged field by field, anything else replaces. */
    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> target, Map<String, Object> data) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object existing = target.get(entry.getKey());
            if (entry.getValue() instanceof Map) {
                if (!(existing instanceof Map)) {
                    existing = new LinkedHashMap<String, Object>();
                    target.put(entry.getKey(), existing);
                }
                merge((Map<String, Object>) existing, (Map<String, Object>) entry.getValue());
            } else {
                target.put(entry.getKey(), copy(entry.getValue()));
            }
        }
    }

    /** Replaces server-timestamp sentinels with the commit time. */
    private static Object resolve(Object value, long now) {
        if (value instanceof FieldValue) {
            return new Date(now);
        } else if (value instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) value;
            return resolveMap(map, now);
        } else if (value instanceof List) {
            // Server timestamps inside lists are resolved here; Firestore refuses
            // FieldValue.serverTimestamp() inside arrays.
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(resolve(element, now));
            }
            return list;
        }
        return copy(value);
    }

    private static Map<String, Object> resolveMap(Map<String, Object> map, long now) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            result.put(entry.getKey(), resolve(entry.getValue(), now));
        }
        return result;
    }

    static Object copy(Object value) {
        if (value instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) value;
            return copyMap(map);
        } else if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(copy(element));
            }
            return list;
        } else if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            result.put(entry.getKey(), copy(entry.getValue()));
        }
        return result;
    }

    /** Firestore's order of value types: null, boolean, number, timestamp, string, reference, array, map. */
    private static int typeOrder(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Date) return 3;
        if (value instanceof String) return 4;
        if (value instanceof DocumentReference) return 6;
        if (value instanceof List) return 8;
        if (value instanceof Map) return 9;
        throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
    }

    private static boolean valuesEqual(Object a, Object b) {
        return typeOrder(a) == typeOrder(b) && compareValues(a, b) == 0;
    }

    @SuppressWarnings("unchecked")
    static int compareValues(Object a, Object b) {
        int c = Integer.compare(typeOrder(a), typeOrder(b));
        if (c != 0) {
            return c;
        }
        switch (typeOrder(a)) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if ((a instanceof Long || a instanceof Integer) && (b instanceof Long || b instanceof Integer)) {
                    return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
                }
                // Double.compare ranks NaN above every number, while Firestore sorts NaN before
                // all numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Date) a).compareTo((Date) b);
            case 4:
                // String.compareTo orders UTF-16 code units, while Firestore orders strings by
                // their UTF-8 bytes, so a character above U+FFFF sorts before one from U+E000 to
                // U+FFFF here but after it in Firestore.
                return ((String) a).compareTo((String) b);
            case 6:
                return comparePaths(((DocumentReference) a).getPath(), ((DocumentReference) b).getPath());
            case 8: {
                List<Object> left = (List<Object>) a;
                List<Object> right = (List<Object>) b;
                for (int i = 0; i < Math.min(left.size(), right.size()); i++) {
                    int e = compareValues(left.get(i), right.get(i));
                    if (e != 0) {
                        return e;
                    }
                }
                return Integer.compare(left.size(), right.size());
            }
            default: {
                List<String> leftKeys = new ArrayList<>(((Map<String, Object>) a).keySet());
                List<String> rightKeys = new ArrayList<>(((Map<String, Object>) b).keySet());
                Collections.sort(leftKeys);
                Collections.sort(rightKeys);
                for (int i = 0; i < Math.min(leftKeys.size(), rightKeys.size()); i++) {
                    int k = leftKeys.get(i).compareTo(rightKeys.get(i));
                    if (k != 0) {
                        return k;
                    }
                    int v = compareValues(((Map<?, ?>) a).get(leftKeys.get(i)), ((Map<?, ?>) b).get(rightKeys.get(i)));
                    if (v != 0) {
                        return v;
                    }
                }
                return Integer.compare(leftKeys.size(), rightKeys.size());
            }
        }
    }
}
