/*
 * Helpers for Firestore that build document references from a CompositeKey and read query or
 * document data into model classes. One-shot reads are suspend functions: they move to the IO
 * dispatcher, block on Tasks.await, log any exception and return null. The listener variants wrap
 * addSnapshotListener and hand decoded data to a callback on every snapshot. They return the
 * ListenerRegistration, which the caller keeps and removes to stop updates. queryResultListener
 * also turns each snapshot's document changes into Change records.
 */
package co.prisator.channels.datalayer

import co.prisator.channels.datalayer.queryExecutor.Change
import co.prisator.channels.datalayer.queryExecutor.ChangeType
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Goes down one level: the segment's collection under this document, then the document with the
 * segment's id.
 */
fun DocumentReference.document(pathSegment: PathSegment): DocumentReference =
    collection(pathSegment.collection.collectionName).document(pathSegment.documentId)

fun FirebaseFirestore.document(compositeKey: CompositeKey): DocumentReference {
    // Walks the segments in order. The first starts at a top-level collection and each later one
    // nests under the previous document, so segments (A, a1), (B, b1) give A/a1/B/b1.
    var ref: DocumentReference? = null
    for (pathSegment in compositeKey.segments) {
        ref = when {
            ref == null -> collection(pathSegment.collection).document(pathSegment.documentId)
            else -> ref.document(pathSegment)
        }
    }
    // With no segments, ref stays null and the !! throws a NullPointerException.
    return ref!!
}

fun FirebaseFirestore.collection(collection: DAO.Collection): CollectionReference =
    collection(collection.collectionName)

fun DocumentReference.collection(collection: DAO.Collection): CollectionReference =
    collection(collection.collectionName)

fun FirebaseFirestore.collectionGroup(collection: DAO.Collection): Query =
    collectionGroup(collection.collectionName)

/**
 * Gives null on any failure, including a decode failure, but an empty list when the query matches
 * nothing.
 */
suspend fun <T> Query.decode(clazz: Class<T>): List<T>? {
    return withContext(Dispatchers.IO) {
        var result: List<T>? = null
        try {
            // Tasks.await blocks the current thread, which is why the body runs on Dispatchers.IO.
            result = Tasks.await(this@decode.get()).toObjects(clazz)
        } catch (e: Exception) {
            Log.error(this@decode, "Failed to decode query", e)
        }
        result
    }
}

/**
 * Gives the first document that decodes to non-null. It gives null when nothing matches, when no
 * document decodes, or on error.
 */
suspend fun <T> Query.decodeFirst(clazz: Class<T>): T? {
    return withContext(Dispatchers.IO) {
        var result: T? = null
        try {
            val objects = Tasks.await(this@decodeFirst.get()).documents
            for (documentSnapshot in objects) {
                result = documentSnapshot.toObject(clazz)
                if (result != null) {
                    break
                }
            }
        } catch (e: Exception) {
            Log.error(this@decodeFirst, "Failed to decode first query", e)
        }
        result
    }
}

fun <T> Query.addDecodableListener(
    clazz: Class<T>,
    completionHandler: (results: List<T>?, changes: List<DocumentChange>?) -> Unit
): ListenerRegistration {
    // Runs on every snapshot, not once. An error is logged at info level and reported as (null,
    // null).
    return addSnapshotListener { querySnapshot, e ->
        if (e != null) {
            Log.info(this, "Failed to add decodable listener", mapOf(
                    ChannelsKey.UNDERLYING_ERROR to e
            ))
            completionHandler(null, null)
        } else {
            // Results are decoded from all documents in the snapshot, while documentChanges holds
            // only what changed since the previous snapshot. mapNotNull drops documents that
            // decode to null.
            val decodeObjects = querySnapshot?.documents?.mapNotNull {
                it?.toObject(clazz)
            }
            completionHandler(decodeObjects, querySnapshot?.documentChanges)
        }
    }
}

fun <T> Query.addDecodableListener(
    clazz: Class<T>,
    completionHandler: (results: List<T>?) -> Unit
): ListenerRegistration {
    // Same listener, with the change list thrown away.
    return addDecodableListener(clazz) { list, _ ->
        completionHandler(list)
    }
}

fun <T> Query.queryResultListener(
    clazz: Class<T>,
    completionHandler: (results: QueryResult<T>, exception: Exception?) -> Unit
): ListenerRegistration {
    // Each listener gets its own lastResult. It is set only on a successful snapshot, so the first
    // delivered result has isInitial true even after earlier errors.
    var lastResult: QueryResult<T>? = null
    return addSnapshotListener { querySnapshot, e ->
        if (e != null) {
            Log.info(this, "Failed to add decodable listener", mapOf(
                    ChannelsKey.UNDERLYING_ERROR to e
            ))
            // Errors still deliver a QueryResult, an empty one, together with the exception.
            completionHandler(QueryResult(emptyList()), e)
        } else {
            if (querySnapshot == null) {
                completionHandler(QueryResult(emptyList()), Exception("No Snapshot in query result"))
            } else {
                val changes = mutableListOf<Change>()
                val firestoreResults = mutableListOf<T>()
                // Results come from documentChanges, not from all documents, so
                // firestoreResults[i] is the document behind changes[i], removed ones included.
                // The first snapshot reports every document as ADDED, so it yields the full set.
                querySnapshot.documentChanges.forEach {docChange ->
                    changes.add(
                        Change(
                            oldIndex = docChange.oldIndex,
                            newIndex = docChange.newIndex,
                            type = docChange.getQueryExecutorChange()
                        )
                    )

                    firestoreResults.add(docChange.document.toObject(clazz))
                }

                val newResult = QueryResult(
                    firestoreResults,
                    changes,
                    isInitial = lastResult == null
                )
                lastResult = newResult
                completionHandler(newResult, null)
            }
        }
    }
}

fun <T> Query.queryResultListener(
    clazz: Class<T>,
    completionHandler: (results: QueryResult<T>) -> Unit
): ListenerRegistration {
    // Same listener, with the exception dropped; errors show up only as an empty QueryResult.
    return queryResultListener(clazz) { queryResult, _ ->
        completionHandler(queryResult)
    }
}

fun <T> Query.addDecodableListenerWithSnapshots(
    clazz: Class<T>,
    completionHandler: (results: List<T>?, querySnapshots: List<DocumentSnapshot>?) -> Unit
): ListenerRegistration {
    val listenerRegistration = addSnapshotListener { querySnapshot, e ->
        if (e != null) {
            Log.info(this, "Failed to add decodable listener", mapOf(
                ChannelsKey.UNDERLYING_ERROR to e
            ))
            completionHandler(null, null)
        } else {
            // mapNotNull can drop entries, so results and the raw snapshot list may differ in
            // length and need not line up by index.
            val decodeObjects = querySnapshot?.documents?.mapNotNull {
                it?.toObject(clazz)
            }
            completionHandler(decodeObjects, querySnapshot?.documents)
        }
    }
    return listenerRegistration
}

// A modification that changes the document's position is reported as a move
fun DocumentChange.getQueryExecutorChange(): ChangeType {
    return when (type) {
        DocumentChange.Type.ADDED -> ChangeType.ADDED
        DocumentChange.Type.MODIFIED -> {
            // For example, a modified document going from index 2 to 0 gives MOVED, and one that
            // stays at 2 gives MODIFIED.
            if (oldIndex == newIndex) ChangeType.MODIFIED
            else ChangeType.MOVED
        }
        DocumentChange.Type.REMOVED -> ChangeType.REMOVED
    }
}

fun <T> DocumentReference.addDecodableListener(
    clazz: Class<T>,
    completionHandler: (results: T?) -> Unit
): ListenerRegistration {
    // The callback gets null both on error and when the document does not exist, so the two cases
    // can't be told apart.
    val listenerRegistration = addSnapshotListener { querySnapshot, e ->
        if (e != null) {
            Log.info(this, "Failed to add decodable listener", mapOf(
                    ChannelsKey.UNDERLYING_ERROR to e
            ))
            completionHandler(null)
        } else {
            val decodeObjects = querySnapshot?.toObject(clazz)
            completionHandler(decodeObjects)
        }
    }
    return listenerRegistration
}

/**
 * One-shot read on the IO dispatcher. It gives null for a missing document or on failure, and
 * failures are logged with the document path.
 */
suspend fun <T> DocumentReference.decode(clazz: Class<T>): T? {
    return withContext(Dispatchers.IO) {
        var result: T? = null
        try {
            result = Tasks.await(this@decode.get())?.toObject(clazz)
        } catch (e: Exception) {
            Log.error(this@decode, "Failed to decode document", e, mapOf(
                    ChannelsKey.DOCUMENT_PATH to this@decode.path
            ))
        }
        result
    }
}
