/*
 * Holds the single CREATE TABLE statement for Viewer, keyed by `path`, where only path, id and
 * is_observer are required.
 */
package co.prisator.channels.datalayer.room.migrations

@Suppress("ClassName", "PropertyName")
object ViewerSql {
    fun createViewerTableSql(): String =
        "CREATE TABLE IF NOT EXISTS `Viewer` (`path` TEXT NOT NULL, `id` TEXT NOT NULL, `last_viewed` INTEGER, `last_progress_milli` INTEGER, `emojis` TEXT, `latest_emoji` TEXT, `is_observer` INTEGER NOT NULL, PRIMARY KEY(`path`))"
}
