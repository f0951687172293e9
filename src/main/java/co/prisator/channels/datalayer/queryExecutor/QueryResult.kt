/*
 * One emitted result list with its change entries and a flag for whether this is the initial
 * emission, compared and hashed over all three.
 */
package co.prisator.channels.datalayer.queryExecutor

class QueryResult<T>(
    val results: List<T>,
    val changes: List<Change>,
    val isInitial: Boolean
) {
    /**
     * Marks the result as initial with an empty change list; every executor in this package builds
     * its results only this way.
     */
    constructor(results: List<T>) : this(results, ArrayList(), true)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryResult<*>) return false

        if (results != other.results) return false
        if (changes != other.changes) return false
        if (isInitial != other.isInitial) return false

        return true
    }

    override fun hashCode(): Int {
        var result = results.hashCode()
        result = 31 * result + changes.hashCode()
        result = 31 * result + if (isInitial) 1 else 0
        return result
    }

    override fun toString(): String {
        return "QueryResult(results=$results, changes=$changes, isInitial=$isInitial)"
    }
}
