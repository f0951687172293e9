/*
 * Kinds of change a Change entry can record for a list item.
 */
package co.prisator.channels.datalayer.queryExecutor

enum class ChangeType {
    ADDED,
    REMOVED,
    MOVED,
    MODIFIED,
}
