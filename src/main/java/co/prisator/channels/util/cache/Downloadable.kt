/*
 * A unit of download work, identified by id and grouped by category for queueing.
 */
package co.prisator.channels.util.cache

interface Downloadable {
    val id: String
    val category: String

    suspend fun execute()

    val isCanceled: Boolean
}
