/*
 * Holds two CREATE TABLE versions of the Notification table, both keyed by `path`, with `id` and
 * marked_as_read also required.
 */
package co.prisator.channels.datalayer.room.migrations

/**
 * Notification's `CREATE TABLE` SQL for each schema version.
 */
@Suppress("ClassName", "PropertyName")
object NotificationSql {
    /**
     * In the base shape, every column except id, path and marked_as_read accepts NULL, and `id`
     * carries no uniqueness of its own.
     */
    fun createNotificationTableSql(): String =
        "CREATE TABLE IF NOT EXISTS `Notification` (`id` TEXT NOT NULL, `path` TEXT NOT NULL, `user_id` TEXT, `channel_id` TEXT, `message_id` TEXT, `reply_id` TEXT, `post_id` TEXT, `question_id` TEXT, `welcome_id` TEXT, `appreciation_id` TEXT, `body` TEXT, `push` INTEGER, `title` TEXT, `type` TEXT, `video_name` TEXT, `updated_at` INTEGER, `created_at` INTEGER, `media_url` TEXT, `delete_id` TEXT, `marked_as_read` INTEGER NOT NULL, `meta_share_link` TEXT, `meta_joined_user_id` TEXT, PRIMARY KEY(`path`))"

    /**
     * V2 adds is_removed and removed_at. Because is_removed is NOT NULL DEFAULT 0, an insert that
     * names no is_removed, such as one copying rows from the base shape, stores 0 instead of
     * failing.
     */
    fun createV2_NotificationTableSql(): String =
        "CREATE TABLE IF NOT EXISTS `Notification` (`id` TEXT NOT NULL, `path` TEXT NOT NULL, `is_removed` INTEGER NOT NULL DEFAULT 0, `user_id` TEXT, `channel_id` TEXT, `message_id` TEXT, `reply_id` TEXT, `post_id` TEXT, `question_id` TEXT, `welcome_id` TEXT, `appreciation_id` TEXT, `body` TEXT, `push` INTEGER, `title` TEXT, `type` TEXT, `video_name` TEXT, `updated_at` INTEGER, `created_at` INTEGER, `removed_at` INTEGER, `media_url` TEXT, `delete_id` TEXT, `marked_as_read` INTEGER NOT NULL, `meta_share_link` TEXT, `meta_joined_user_id` TEXT, PRIMARY KEY(`path`))"
}
