// Stand-in for com.google.firebase.firestore.Query (firebase-firestore, not served).
// Queries are immutable; each call returns a new one. Results follow Firestore's rules: ordered by
// the orderBy fields (an inequality field with no orderBy orders first), then by document path in the
// direction of the last orderBy; documents lacking an orderBy or inequality field are left out.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    static final class Filter {
        final FieldPath field;
        final String op;
        final Object value;

        Filter(FieldPath field, String op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }

        boolean isInequality() {
            return op.equals(">") || op.equals(">=") || op.equals("!=");
        }
    }

    static final class Order {
        final FieldPath field;
        final Direction direction;

        Order(FieldPath field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    /** Start cursor: values in order of the effective orderBys (the last may be a document reference). */
    static final class Bound {
        final List<Object> values;
        final boolean inclusive;

        Bound(List<Object> values, boolean inclusive) {
            this.values = values;
            this.inclusive = inclusive;
        }
    }

    final FirebaseFirestore firestore;
    /** The collection's path, or null for a collection group. */
    final String collectionPath;
    /** The collection id of a collection group query, or null. */
    final String collectionGroup;
    final List<Filter> filters;
    final List<Order> orders;
    final long limit;
    final Bound start;

    Query(FirebaseFirestore firestore, String collectionPath, String collectionGroup) {
        this(firestore, collectionPath, collectionGroup, Collections.emptyList(), Collections.emptyList(), -1, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, String collectionGroup,
                  List<Filter> filters, List<Order> orders, long limit, Bound start) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.collectionGroup = collectionGroup;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.start = start;
    }

    private Query where(String field, String op, Object value) {
        List<Filter> newFilters = new ArrayList<>(filters);
        newFilters.add(new Filter(FieldPath.fromDotSeparatedPath(field), op, Mapper.encode(value)));
        return new Query(firestore, collectionPath, collectionGroup, newFilters, orders, limit, start);
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, "==", value);
    }

    public Query whereNotEqualTo(String field, Object value) {
        return where(field, "!=", value);
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(field, ">", value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, ">=", value);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, "array-contains", value);
    }

    public Query whereIn(String field, List<? extends Object> values) {
        if (values == null || values.isEmpty() || values.size() > 10) {
            throw new IllegalArgumentException("Invalid Query. 'in' filters support a maximum of 10 elements in the value array and it must not be empty.");
        }
        return where(field, "in", values);
    }

    public Query orderBy(String field) {
        return orderBy(FieldPath.fromDotSeparatedPath(field), Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        return orderBy(FieldPath.fromDotSeparatedPath(field), direction);
    }

    public Query orderBy(FieldPath fieldPath) {
        return orderBy(fieldPath, Direction.ASCENDING);
    }

    /**
     * Real Firestore throws if orderBy is called after startAt or startAfter. This stub appends
     * the order without that check, so a bound built earlier may hold fewer values than the final
     * orderBys.
     */
    public Query orderBy(FieldPath fieldPath, Direction direction) {
        List<Order> newOrders = new ArrayList<>(orders);
        newOrders.add(new Order(fieldPath, direction));
        return new Query(firestore, collectionPath, collectionGroup, filters, newOrders, limit, start);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, collectionGroup, filters, orders, limit, start);
    }

    public Query startAt(DocumentSnapshot snapshot) {
        return withStart(boundFrom(snapshot), true);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return withStart(boundFrom(snapshot), false);
    }

    /**
     * Real Firestore throws when more values are given than there are explicit orderBy clauses.
     * This stub takes any number of values unchecked.
     */
    public Query startAfter(Object... fieldValues) {
        List<Object> values = new ArrayList<>();
        for (Object value : fieldValues) {
            values.add(Mapper.encode(value));
        }
        return withStart(values, false);
    }

    private Query withStart(List<Object> values, boolean inclusive) {
        return new Query(firestore, collectionPath, collectionGroup, filters, orders, limit, new Bound(values, inclusive));
    }

    /** The snapshot's values for the orderBys set so far, then its reference. */
    private List<Object> boundFrom(DocumentSnapshot snapshot) {
        if (!snapshot.exists()) {
            throw new IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist.");
        }
        List<Object> values = new ArrayList<>();
        for (Order order : effectiveOrders()) {
            if (order.field.isDocumentId()) {
                continue;
            }
            if (!MemoryStore.hasField(snapshot.data, order.field)) {
                throw new IllegalArgumentException("Invalid query. You are trying to start or end a query using a document for which the field '"
                        + order.field + "' (used as the orderBy) does not exist.");
            }
            values.add(MemoryStore.getField(snapshot.data, order.field));
        }
        values.add(snapshot.getReference());
        return values;
    }

    /** The explicit orderBys, or the first inequality field when there is none (without the path tie-break). */
    List<Order> effectiveOrders() {
        if (!orders.isEmpty()) {
            return orders;
        }
        for (Filter filter : filters) {
            if (filter.isInequality()) {
                return Collections.singletonList(new Order(filter.field, Direction.ASCENDING));
            }
        }
        return Collections.emptyList();
    }

    public Task<QuerySnapshot> get() {
        // Real Firestore's task completes later, once the server or cache answers. Here the query
        // runs synchronously during get(), and Tasks.forResult hands back a task that has already
        // completed with that result.
        return Tasks.forResult(firestore.store.runQuery(this));
    }

    /** Fires with the current results (all ADDED), then again after every change to them. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.store.watchQuery(this, listener);
    }
}
