/*
 * Runs a Firestore query as a live snapshot listener and publishes decoded, filtered and sorted
 * results as LiveData, with optional paging in both directions. Each page is its own executor.
 * nextPage and previousPage create a child that starts after this page's last or first snapshot,
 * and the combined LiveData joins previous, current and next results in that order. Paging
 * requests go down the chain to the page at the far end. Every listener update records boundary
 * snapshots, which drive the earlier/more flags and re-anchor neighbouring pages. stop and resume
 * cascade to the children, and lookupGeneration discards stale beginning-document lookups.
 */
package co.prisator.channels.datalayer.queryExecutor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import co.prisator.channels.datalayer.addDecodableListenerWithSnapshots
import co.prisator.channels.datalayer.combine
import co.prisator.channels.util.Log

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query

/**
 * Used to invert every orderBy field of a reversed (previous-page) query, so that startAfter plus
 * limit picks the documents lying just before the anchor.
 */
fun Query.Direction.reverse(): Query.Direction {
    return when (this) {
        Query.Direction.ASCENDING -> Query.Direction.DESCENDING
        Query.Direction.DESCENDING -> Query.Direction.ASCENDING
    }
}

/**
 * Each instance owns at most one listener for one page; adjacent pages are separate instances that
 * it stops and resumes along with itself.
 */
open class FirestoreQueryExecutor<T : Queryable> : QueryExecutor<T> {

    private val clazz: Class<T>
    private val queryFactory: () -> Query
    /**
     * Applied by createQuery in map iteration order, each direction inverted when isReversed is
     * set.
     */
    private val orderByFields: Map<String, Query.Direction>
    /**
     * First page starts at this document, inclusive; only the public constructors can set it, and
     * page executors always get null.
     */
    private val beginningDocument: DocumentReference?
    private val isIncluded: ((T) -> Boolean)?
    private val sortedBy: ((List<T>) -> List<T>)?
    private val isReversed: Boolean
    /**
     * Null means no limit and no paging: nextPage and previousPage log and return early.
     */
    private val pageSize: Long?
    private var startAfterSnapshot: DocumentSnapshot? = null

    /**
     * Single-query form: a fixed query, no extra ordering, no anchor and no page size, so paging
     * is never available.
     */
    constructor(
        clazz: Class<T>,
        query: Query,
        isIncluded: ((T) -> Boolean)? = null,
        sortedBy: ((List<T>) -> List<T>)? = null
    ) : this(
        clazz = clazz,
        queryFactory = { query },
        orderByFields = emptyMap(),
        beginningDocument = null,
        isIncluded = isIncluded,
        sortedBy = sortedBy,
        pageSize = null
    )

    /**
     * queryFactory is called again for every query built, that is, each time resume actually
     * starts a listener.
     */
    constructor(
        clazz: Class<T>,
        queryFactory: () -> Query,
        orderByFields: Map<String, Query.Direction> = emptyMap(),
        beginningDocument: DocumentReference? = null,
        isIncluded: ((T) -> Boolean)? = null,
        sortedBy: ((List<T>) -> List<T>)? = null,
        pageSize: Long? = null
    ) {
        this.clazz = clazz
        this.orderByFields = orderByFields
        this.queryFactory = queryFactory
        this.beginningDocument = beginningDocument
        this.isIncluded = isIncluded
        this.sortedBy = sortedBy
        // Only the page executors that previousPage creates run reversed.
        this.isReversed = false
        this.pageSize = pageSize
    }

    // Executor for an adjacent page, starting after the given snapshot.
    private constructor(
        clazz: Class<T>,
        queryFactory: () -> Query,
        orderByFields: Map<String, Query.Direction>,
        startAfterSnapshot: DocumentSnapshot?,
        isReversed: Boolean,
        isIncluded: ((T) -> Boolean)?,
        sortedBy: ((List<T>) -> List<T>)?,
        pageSize: Long
    ) {
        this.clazz = clazz
        this.queryFactory = queryFactory
        this.orderByFields = orderByFields
        // The snapshot this page starts after; updateStartAfterSnapshot can move it when the
        // parent page's boundary changes.
        this.startAfterSnapshot = startAfterSnapshot
        // Pages never do a beginning-document lookup, so setFirstSnapshotInResults can report
        // earlier results for them only through isReversed.
        this.beginningDocument = null
        this.isIncluded = isIncluded
        this.sortedBy = sortedBy
        this.isReversed = isReversed
        this.pageSize = pageSize
    }

    /**
     * Non-null means this executor is listening. nextPage and previousPage require this, and
     * resume uses it to avoid adding a second listener.
     */
    private var _listener: ListenerRegistration? = null
    /**
     * Incremented by both stop and resume. An async beginning-document callback compares its
     * captured value and is ignored if either ran since.
     */
    private var lookupGeneration = 0

    /**
     * Boundary snapshots of the current page in display order (after un-reversing), null when the
     * page is empty; they anchor the previous and next page executors.
     */
    private var firstSnapshotInResults: DocumentSnapshot? = null
    private var lastSnapshotInResults: DocumentSnapshot? = null

    // results for the current result set
    private val _currentPageResults = MutableLiveData<QueryResult<T>>()

    // next and previous query executor if the current result set doesn't have all the results.
    private val _nextPageExecutor = MutableLiveData<FirestoreQueryExecutor<T>?>(null)
    /**
     * Setting a new executor calls its execute, which starts that page's listener and brings in
     * its own neighbours' combined results; a null executor yields an empty list.
     */
    private val _nextPageResults by lazy {
        _nextPageExecutor.switchMap { executor ->
            executor?.execute() ?: MutableLiveData(QueryResult<T>(emptyList()))
        }
    }

    private val _previousPageExecutor = MutableLiveData<FirestoreQueryExecutor<T>?>(null)
    private val _previousPageResults by lazy {
        _previousPageExecutor.switchMap { executor ->
            executor?.execute() ?: MutableLiveData(QueryResult<T>(emptyList()))
        }
    }

    private val _currentQueryHasEarlierResults = MutableLiveData<Boolean>(false)

    /**
     * Forwards to the previous-page executor's own flag when one exists, so the value reflects the
     * far end of the chain; otherwise this page's flag is used.
     */
    override val hasEarlierResults: LiveData<Boolean> by lazy {
        _previousPageExecutor.switchMap { executor ->
            executor?.hasEarlierResults ?: _currentQueryHasEarlierResults
        }
    }

    private val _currentQueryHasMoreResults = MutableLiveData<Boolean>(false)
    /**
     * Same forwarding as hasEarlierResults: the last page in the chain decides whether more
     * results exist.
     */
    override val hasMoreResults: LiveData<Boolean> by lazy {
        _nextPageExecutor.switchMap { executor ->
            executor?.hasMoreResults ?: _currentQueryHasMoreResults
        }
    }

    /**
     * Because each child's results are already combined with its own neighbours, a chain of pages
     * flattens into one list ordered earliest to latest.
     */
    private val _combinedResults: LiveData<QueryResult<T>> by lazy {
        // combine all the results.
        _previousPageResults.combine(_currentPageResults, _nextPageResults)
            .map { (previous, current, next) ->
                QueryResult(previous.results + current.results + next.results)
            }
    }

    /**
     * Stopping first makes a repeated execute restart this page and its children from scratch; the
     * same LiveData instance is returned every time.
     */
    override fun execute(): LiveData<QueryResult<T>> {
        // stop the current listeners and start it from scratch
        stop()
        resume()
        return _combinedResults
    }

    /**
     * Extends the chain forward. With no next executor, it creates one after this page's last
     * snapshot; otherwise it delegates. Example: with pages A then B, A.nextPage calls B.nextPage,
     * which creates C after B's last document.
     */
    override fun nextPage() {

        if (_listener == null) {
            Log.info("FirestoreQueryExecutor", "Tried to load next page when query isn't active")
            return
        }

        val pageSize = pageSize ?: run {
            Log.info(
                "FirestoreQueryExecutor",
                "Tried to load next page when all results are already loaded in initial query"
            )
            return
        }

        // An empty page has no last snapshot, so there is no anchor to start after.
        val lastSnapshotInCurrentResults = lastSnapshotInResults ?: run {
            Log.info(
                "FirestoreQueryExecutor",
                "At the end of the query results, no more pages to load"
            )
            return
        }

        val nextPageExecutor = _nextPageExecutor.value
        if (nextPageExecutor != null) {
            // the next page executor already exists, so ask it
            // to load the next page.
            // if no data is loaded, then we can't go to the next page, just return.
            nextPageExecutor._currentPageResults.value ?: return

            nextPageExecutor.nextPage()
        } else {
            Log.info("FirestoreQueryExecutor", "Loading next result set, pageSize: $pageSize")

            // The new page shares the query, filters and page size; only the start anchor differs.
            _nextPageExecutor.value = FirestoreQueryExecutor(
                clazz = clazz,
                queryFactory = queryFactory,
                orderByFields = orderByFields,
                startAfterSnapshot = lastSnapshotInCurrentResults,
                isReversed = false,
                isIncluded = isIncluded,
                sortedBy = sortedBy,
                pageSize = pageSize
            )
        }
    }

    /**
     * Mirror of nextPage toward earlier results: new pages are added before the first page of the
     * chain.
     */
    override fun previousPage() {

        if (_listener == null) {
            Log.info("FirestoreQueryExecutor", "Tried to load previous page when query isn't active")
            return
        }

        val pageSize = pageSize ?: run {
            Log.info(
                "FirestoreQueryExecutor",
                "Tried to load previous page when all results are already loaded in initial query"
            )
            return
        }

        val firstSnapshotInResults = firstSnapshotInResults ?: run {
            Log.info(
                "FirestoreQueryExecutor",
                "At the beginning of the query results, no more pages to load"
            )
            return
        }

        val previousPageExecutor = _previousPageExecutor.value
        if (previousPageExecutor != null) {
            // the previous page executor already exists, so ask it
            // to load the previous page.
            // if no data is loaded, then we can't go to the previous page, just return.
            previousPageExecutor._currentPageResults.value ?: return

            previousPageExecutor.previousPage()
        } else {
            Log.info("FirestoreQueryExecutor", "Loading previous result set, pageSize: $pageSize")

            // With every sort direction inverted, startAfter plus limit fetches up to pageSize
            // documents just before this page's first one; runQuery flips them back into display
            // order.
            _previousPageExecutor.value = FirestoreQueryExecutor(
                clazz = clazz,
                queryFactory = queryFactory,
                orderByFields = orderByFields,
                startAfterSnapshot = firstSnapshotInResults,
                isReversed = true,
                isIncluded = isIncluded,
                sortedBy = sortedBy,
                pageSize = pageSize
            )
        }
    }

    /**
     * Applies isIncluded first, then sortedBy. Example: 5 results with 2 rejected means sortedBy
     * sees 3; if all 5 are rejected, sortedBy is not called.
     */
    private fun runFilterOperations(results: List<T>): List<T> {
        // Empty input is returned as is, without calling either lambda.
        if (results.isEmpty()) {
            return results
        }

        val includedResults = if (isIncluded != null) {
            results.filter(isIncluded::invoke)
        } else {
            results.toMutableList()
        }

        return if (sortedBy != null && includedResults.isNotEmpty()) {
            sortedBy.invoke(includedResults).toMutableList()
        } else {
            includedResults
        }
    }

    /**
     * Earlier results are reported only for a paged, non-empty page that either began at a
     * beginningDocument or is itself a previous page; an unanchored first page reports false.
     */
    private fun setFirstSnapshotInResults(snapshot: DocumentSnapshot?) {
        firstSnapshotInResults = snapshot
        // if we have a beginningDocument, then this query might have earlier results
        _currentQueryHasEarlierResults.value = (beginningDocument != null || isReversed) && snapshot != null && pageSize != null
    }

    /**
     * Any non-empty paged page reports more results. The flag seen from outside still turns false
     * once a next page loads empty, because hasMoreResults forwards to that page.
     */
    private fun setLastSnapshotInResults(snapshot: DocumentSnapshot?) {
        lastSnapshotInResults = snapshot
        _currentQueryHasMoreResults.value = snapshot != null && pageSize != null
    }

    /**
     * Stops children first, then bumps lookupGeneration so a pending lookup is ignored, then
     * removes the listener. Page data and child executors are kept so resume can restart them.
     */
    open fun stop() {
        _previousPageExecutor.value?.stop()
        _nextPageExecutor.value?.stop()

        lookupGeneration++
        _listener?.remove()

        _listener = null
    }

    /**
     * Children are resumed even when this executor is already listening. Otherwise it starts the
     * query either at beginningDocument or from the plain or startAfter start.
     */
    open fun resume() {
        _previousPageExecutor.value?.resume()
        _nextPageExecutor.value?.resume()

        if (_listener != null) {
            return
        }

        val beginningDocument = beginningDocument
        // A second resume before the lookup returns still sees _listener as null and starts a new
        // lookup with a higher generation, so only the newest callback proceeds.
        val generation = ++lookupGeneration

        if (beginningDocument != null) {
            beginningDocument.get().addOnSuccessListener { snapshot ->
                if (generation != lookupGeneration) return@addOnSuccessListener
                // startAt keeps the beginning document itself as the first result.
                if (snapshot.exists()) {
                    runQuery(createQuery().startAt(snapshot))
                } else {
                    Log.info("FirestoreQueryExecutor", "Didn't find the correct staring point so we're starting from the top")
                    runQueryFromOriginalStartPosition()
                }
            }.addOnFailureListener { error ->
                if (generation != lookupGeneration) return@addOnFailureListener
                Log.error("FirestoreQueryExecutor", "Error looking up snapshot for provided document reference ${beginningDocument.path}. Will run query from the top.", error)
                runQueryFromOriginalStartPosition()
            }
        } else {
            runQueryFromOriginalStartPosition()
        }
    }

    /**
     * Page executors start after startAfterSnapshot; otherwise the query runs from its natural
     * start.
     */
    private fun runQueryFromOriginalStartPosition() {
        val unfilteredQuery: Query = createQuery()

        runQuery(
            startAfterSnapshot?.let { unfilteredQuery.startAfter(it) } ?: unfilteredQuery
        )
    }

    /**
     * On each listener update this un-reverses the results, records boundary snapshots, re-anchors
     * or drops the neighbouring pages, then publishes filtered results. Boundaries come from the
     * unfiltered list, so a page whose documents are all filtered out still anchors its
     * neighbours.
     */
    private fun runQuery(query: Query) {

        _listener = query.addDecodableListenerWithSnapshots(this@FirestoreQueryExecutor.clazz) { decodedResults: List<T>?, snapshots: List<DocumentSnapshot>? ->

            fun updateStartingPointOfQuery(
                queryExecutor: MutableLiveData<FirestoreQueryExecutor<T>?>,
                snapshot: DocumentSnapshot?
            ) {
                // Example: a new document enters a limited page and pushes out its last one. The
                // last snapshot changes, and the next page restarts after it, so the pushed-out
                // document moves to the next page instead of being lost.
                if (snapshot != null) {
                    val startAfterIdChanged =
                        snapshot.id != queryExecutor.value?.startAfterSnapshot?.id
                    if (startAfterIdChanged) {
                        // in the case of an executor with a page size, the start after snapshot
                        // may move forward as we encounter new documents.
                        // so we re-setup the query to use the later starting point.
                        queryExecutor.value?.updateStartAfterSnapshot(snapshot)
                    }
                } else {
                    // this page has no results, so drop the adjacent page executor.
                    queryExecutor.value?.stop()
                    // Clearing the value makes the switchMaps emit an empty list, and the flags
                    // fall back to this page's own values.
                    queryExecutor.value = null
                }
            }

            // a reversed query returns its results in reverse order, so flip them back.
            val unfilteredResults = if (isReversed) decodedResults?.reversed() else decodedResults
            val unfilteredSnapshots =
                if (isReversed) snapshots?.reversed() else snapshots

            // After un-reversing, the first snapshot is the earliest in display order for both
            // normal and reversed pages.
            val firstSnapshot = unfilteredSnapshots?.firstOrNull()
            updateStartingPointOfQuery(_previousPageExecutor, firstSnapshot)
            setFirstSnapshotInResults(firstSnapshot)

            val lastSnapshot = unfilteredSnapshots?.lastOrNull()
            updateStartingPointOfQuery(_nextPageExecutor, lastSnapshot)
            setLastSnapshotInResults(lastSnapshot)

            // A null decode is published as an empty result, so observers still get an update.
            val unfilteredResultsNotNull = unfilteredResults ?: emptyList()
            val filteredResults = runFilterOperations(unfilteredResultsNotNull)

            _currentPageResults.value = QueryResult(results = filteredResults)
        }
    }

    /**
     * Called by the parent page's listener. stop removes the old listener before the anchor
     * changes, and resume then builds a fresh query from the new anchor; children resume with
     * their existing anchors.
     */
    private fun updateStartAfterSnapshot(snapshot: DocumentSnapshot?) {
        // restart the query from the new starting point
        stop()
        startAfterSnapshot = snapshot
        resume()
    }

    /**
     * Example: with orderByFields holding created_at DESCENDING and isReversed set, the result is
     * the factory query, then orderBy created_at ASCENDING, then limit pageSize.
     */
    private fun createQuery(): Query {
        var sortedQuery: Query = queryFactory()
        for ((fieldPath, originalDirection) in orderByFields) {
            sortedQuery = if (isReversed) {
                // invert the sort direction
                sortedQuery.orderBy(fieldPath, originalDirection.reverse())
            } else {
                sortedQuery.orderBy(fieldPath, originalDirection)
            }
        }

        return pageSize?.let(sortedQuery::limit) ?: sortedQuery
    }

    companion object
}
