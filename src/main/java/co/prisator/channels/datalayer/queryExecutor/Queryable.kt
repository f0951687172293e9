/*
 * Types the Firestore executor decodes must carry a string id.
 */
package co.prisator.channels.datalayer.queryExecutor

interface Queryable {
    val id: String
}
