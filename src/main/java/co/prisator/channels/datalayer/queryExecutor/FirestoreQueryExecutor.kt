package co.prisator.channels.datalayer.queryExecutor

import com.google.firebase.firestore.Query

/**
 * Flips a sort direction; when covers both values, so nothing falls through.
 */
fun Query.Direction.reverse(): Query.Direction {
    return when (this) {
        Query.Direction.ASCENDING -> Query.Direction.DESCENDING
        Query.Direction.DESCENDING -> Query.Direction.ASCENDING
    }
}
