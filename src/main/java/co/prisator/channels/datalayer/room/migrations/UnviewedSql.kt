/*
 * Holds two CREATE TABLE versions of the Unviewed table, both keyed by `path` and requiring id,
 * user_id, is_removed and path_segments.
 */
package co.prisator.channels.datalayer.room.migrations

/**
 * Unviewed's `CREATE TABLE` SQL for each schema version.
 */
@Suppress("ClassName", "PropertyName")
object UnviewedSql {
    fun createUnviewedTableSql(): String =
        "CREATE TABLE IF NOT EXISTS `Unviewed` (`path` TEXT NOT NULL, `id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `is_removed` INTEGER NOT NULL, `created_at` INTEGER, `removed_at` INTEGER, `path_segments` TEXT NOT NULL, `parentType` TEXT, PRIMARY KEY(`path`))"

    /**
     * V2 differs from the base only by a nullable updated_at column between created_at and
     * removed_at.
     */
    fun createV2_UnviewedTableSql(): String =
        "CREATE TABLE IF NOT EXISTS `Unviewed` (`path` TEXT NOT NULL, `id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `is_removed` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, `removed_at` INTEGER, `path_segments` TEXT NOT NULL, `parentType` TEXT, PRIMARY KEY(`path`))"
}
