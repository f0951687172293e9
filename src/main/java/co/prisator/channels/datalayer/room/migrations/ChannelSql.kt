/*
 * Supplies the Channel table's CREATE TABLE text for successive schema versions, one function
 * each, only returning strings. All versions share a required core of id, user_id, name and
 * approved; apart from `path`, every other column accepts NULL, and each newer version mostly adds
 * nullable columns to the one before. The key moves: V7 and V10 key by `id`, V11 and V12 add a
 * leading `path` key, V13 returns to `id`, and V14 onward use `path` again. Each statement uses IF
 * NOT EXISTS, so it changes nothing where a Channel table already exists, which must first be
 * dropped or renamed.
 */
package co.prisator.channels.datalayer.room.migrations

/**
 * Channel's `CREATE TABLE` SQL for each schema version.
 */
@Suppress("ClassName", "PropertyName")
object ChannelSql {
    /**
     * Unversioned shape with 30 columns keyed by `id`. It has none of the is_photo,
     * thumbnail_name, no_welcome_replies, photo_post or unlimited_recording columns that numbered
     * versions carry. Only the first four columns are NOT NULL, so a row needs nothing beyond id,
     * user_id, name and approved.
     */
    fun createChannelTableSql(): String =
        "CREATE TABLE IF NOT EXISTS `Channel` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `approved` INTEGER NOT NULL, `subtitle` TEXT, `description` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `thumbnail` TEXT, `logo` TEXT, `status` TEXT, `membership_type` TEXT, `service_type` TEXT, `slug` TEXT, `welcome_message_id` TEXT, `welcome_message_primary` INTEGER, `welcome_message_video_name` TEXT, `welcome_message_created_at` INTEGER, `welcome_message_creator_id` TEXT, `welcome_message_video_upload_complete` INTEGER, `welcome_message_thumb_upload_complete` INTEGER, `welcome_message_replies_count` INTEGER, `welcome_message_viewers_count` INTEGER, `welcome_message_likes_count` INTEGER, `welcome_message_audio_only` INTEGER, `settings_starts_at` INTEGER, `settings_ends_at` INTEGER, `settings_show_welcome_lobby` INTEGER, `settings_show_questions` INTEGER, `settings_show_extras` INTEGER, PRIMARY KEY(`id`))"

    /**
     * V10 keys by `id` and has 36 columns. Compared with V7, it adds
     * welcome_message_thumbnail_name, placed before welcome_message_video_name, plus
     * settings_unlimited_recording_admins and settings_unlimited_recording_members. Compare
     * columns by name when diffing against V11, because V11 lists thumbnail_name after video_name.
     */
    fun createV10_ChannelTableSql(): String =
        "CREATE TABLE IF NOT EXISTS `Channel` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `approved` INTEGER NOT NULL, `subtitle` TEXT, `description` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `thumbnail` TEXT, `logo` TEXT, `status` TEXT, `membership_type` TEXT, `service_type` TEXT, `slug` TEXT, `welcome_message_id` TEXT, `welcome_message_primary` INTEGER, `welcome_message_thumbnail_name` TEXT, `welcome_message_video_name` TEXT, `welcome_message_created_at` INTEGER, `welcome_message_creator_id` TEXT, `welcome_message_video_upload_complete` INTEGER, `welcome_message_thumb_upload_complete` INTEGER, `welcome_message_replies_count` INTEGER, `welcome_message_viewers_count` INTEGER, `welcome_message_likes_count` INTEGER, `welcome_message_audio_only` INTEGER, `welcome_message_is_photo` INTEGER, `settings_starts_at` INTEGER, `settings_ends_at` INTEGER, `settings_show_welcome_lobby` INTEGER, `settings_show_questions` INTEGER, `settings_show_extras` INTEGER, `settings_no_welcome_replies` INTEGER, `settings_photo_post` INTEGER, `settings_unlimited_recording_admins` INTEGER, `settings_unlimited_recording_members` INTEGER, PRIMARY KEY(`id`))"

    /**
     * V11 adds a leading `path` TEXT NOT NULL column and makes it the primary key in place of
     * `id`, so `id` is still required but carries no uniqueness of its own. Otherwise it holds
     * V10's 36 columns, with welcome_message_thumbnail_name moved after
     * welcome_message_video_name. Copying rows from a V10 table into this shape needs a path value
     * for every row, since the column is NOT NULL and has no default.
     */
    fun createV11_ChannelTableSql(): String =
        "CREATE TABLE IF NOT EXISTS `Channel` (`path` TEXT NOT NULL, `id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `approved` INTEGER NOT NULL, `subtitle` TEXT, `description` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `thumbnail` TEXT, `logo` TEXT, `status` TEXT, `membership_type` TEXT, `service_type` TEXT, `slug` TEXT, `welcome_message_id` TEXT, `welcome_message_primary` INTEGER, `welcome_message_video_name` TEXT, `welcome_message_thumbnail_name` TEXT, `welcome_message_created_at` INTEGER, `welcome_message_creator_id` TEXT, `welcome_message_video_upload_complete` INTEGER, `welcome_message_thumb_upload_complete` INTEGER, `welcome_message_replies_count` INTEGER, `welcome_message_viewers_count` INTEGER, `welcome_message_likes_count` INTEGER, `welcome_message_audio_only` INTEGER, `welcome_message_is_photo` INTEGER, `settings_starts_at` INTEGER, `settings_ends_at` INTEGER, `settings_show_welcome_lobby` INTEGER, `settings_show_questions` INTEGER, `settings_show_extras` INTEGER, `settings_no_welcome_replies` INTEGER, `settings_photo_post` INTEGER, `settings_unlimited_recording_admins` INTEGER, `settings_unlimited_recording_members` INTEGER, PRIMARY KEY(`path`))"

    /**
     * Keyed by `id` rather than `path`.
     */
    fun createV13_ChannelTableSql(): String =
        "CREATE TABLE IF NOT EXISTS `Channel` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `approved` INTEGER NOT NULL, `subtitle` TEXT, `description` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `thumbnail` TEXT, `logo` TEXT, `status` TEXT, `membership_type` TEXT, `service_type` TEXT, `slug` TEXT, `welcome_message_id` TEXT, `welcome_message_primary` INTEGER, `welcome_message_video_name` TEXT, `welcome_message_thumbnail_name` TEXT, `welcome_message_created_at` INTEGER, `welcome_message_creator_id` TEXT, `welcome_message_video_upload_complete` INTEGER, `welcome_message_thumb_upload_complete` INTEGER, `welcome_message_replies_count` INTEGER, `welcome_message_viewers_count` INTEGER, `welcome_message_likes_count` INTEGER, `welcome_message_audio_only` INTEGER, `welcome_message_is_photo` INTEGER, `settings_starts_at` INTEGER, `settings_ends_at` INTEGER, `settings_recording_limit_members_milli` INTEGER, `settings_show_welcome_lobby` INTEGER, `settings_show_questions` INTEGER, `settings_show_extras` INTEGER, `settings_no_welcome_replies` INTEGER, `settings_photo_post` INTEGER, `settings_unlimited_recording_admins` INTEGER, `settings_unlimited_recording_members` INTEGER, PRIMARY KEY(`id`))"

    /**
     * V12 is V11 plus settings_recording_limit_members_milli, inserted after settings_ends_at,
     * giving 38 columns keyed by `path`. V13 above has the same columns minus path and keys by id.
     * V14 returns this exact text, so going from V13 to V14 restores both the path column and the
     * path key.
     */
    fun createV12_ChannelTableSql(): String =
        "CREATE TABLE IF NOT EXISTS `Channel` (`path` TEXT NOT NULL, `id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `approved` INTEGER NOT NULL, `subtitle` TEXT, `description` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `thumbnail` TEXT, `logo` TEXT, `status` TEXT, `membership_type` TEXT, `service_type` TEXT, `slug` TEXT, `welcome_message_id` TEXT, `welcome_message_primary` INTEGER, `welcome_message_video_name` TEXT, `welcome_message_thumbnail_name` TEXT, `welcome_message_created_at` INTEGER, `welcome_message_creator_id` TEXT, `welcome_message_video_upload_complete` INTEGER, `welcome_message_thumb_upload_complete` INTEGER, `welcome_message_replies_count` INTEGER, `welcome_message_viewers_count` INTEGER, `welcome_message_likes_count` INTEGER, `welcome_message_audio_only` INTEGER, `welcome_message_is_photo` INTEGER, `settings_starts_at` INTEGER, `settings_ends_at` INTEGER, `settings_recording_limit_members_milli` INTEGER, `settings_show_welcome_lobby` INTEGER, `settings_show_questions` INTEGER, `settings_show_extras` INTEGER, `settings_no_welcome_replies` INTEGER, `settings_photo_post` INTEGER, `settings_unlimited_recording_admins` INTEGER, `settings_unlimited_recording_members` INTEGER, PRIMARY KEY(`path`))"

    /**
     * Delegates rather than copying the literal, so any edit to V12's text also changes what V14
     * returns. Give V14 its own string before altering V12 for one version only.
     */
    fun createV14_ChannelTableSql(): String = createV12_ChannelTableSql()

    /**
     * V16 takes V12's columns and adds welcome_message_animated_thumbnail_name after
     * welcome_message_thumbnail_name, giving 39 columns keyed by `path`. Like the other added
     * columns, it is nullable with no default, so rows copied from a V14 table get NULL there.
     */
    fun createV16_ChannelTableSql(): String =
        "CREATE TABLE IF NOT EXISTS `Channel` (`path` TEXT NOT NULL, `id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `approved` INTEGER NOT NULL, `subtitle` TEXT, `description` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `thumbnail` TEXT, `logo` TEXT, `status` TEXT, `membership_type` TEXT, `service_type` TEXT, `slug` TEXT, `welcome_message_id` TEXT, `welcome_message_primary` INTEGER, `welcome_message_video_name` TEXT, `welcome_message_thumbnail_name` TEXT, `welcome_message_animated_thumbnail_name` TEXT, `welcome_message_created_at` INTEGER, `welcome_message_creator_id` TEXT, `welcome_message_video_upload_complete` INTEGER, `welcome_message_thumb_upload_complete` INTEGER, `welcome_message_replies_count` INTEGER, `welcome_message_viewers_count` INTEGER, `welcome_message_likes_count` INTEGER, `welcome_message_audio_only` INTEGER, `welcome_message_is_photo` INTEGER, `settings_starts_at` INTEGER, `settings_ends_at` INTEGER, `settings_recording_limit_members_milli` INTEGER, `settings_show_welcome_lobby` INTEGER, `settings_show_questions` INTEGER, `settings_show_extras` INTEGER, `settings_no_welcome_replies` INTEGER, `settings_photo_post` INTEGER, `settings_unlimited_recording_admins` INTEGER, `settings_unlimited_recording_members` INTEGER, PRIMARY KEY(`path`))"

    /**
     * V17 appends settings_post_background_audio, an INTEGER that accepts NULL, as the last column
     * before the key clause. The other 39 columns and the `path` key match V16.
     */
    fun createV17_ChannelTableSql(): String =
        "CREATE TABLE IF NOT EXISTS `Channel` (`path` TEXT NOT NULL, `id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `approved` INTEGER NOT NULL, `subtitle` TEXT, `description` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `thumbnail` TEXT, `logo` TEXT, `status` TEXT, `membership_type` TEXT, `service_type` TEXT, `slug` TEXT, `welcome_message_id` TEXT, `welcome_message_primary` INTEGER, `welcome_message_video_name` TEXT, `welcome_message_thumbnail_name` TEXT, `welcome_message_animated_thumbnail_name` TEXT, `welcome_message_created_at` INTEGER, `welcome_message_creator_id` TEXT, `welcome_message_video_upload_complete` INTEGER, `welcome_message_thumb_upload_complete` INTEGER, `welcome_message_replies_count` INTEGER, `welcome_message_viewers_count` INTEGER, `welcome_message_likes_count` INTEGER, `welcome_message_audio_only` INTEGER, `welcome_message_is_photo` INTEGER, `settings_starts_at` INTEGER, `settings_ends_at` INTEGER, `settings_recording_limit_members_milli` INTEGER, `settings_show_welcome_lobby` INTEGER, `settings_show_questions` INTEGER, `settings_show_extras` INTEGER, `settings_no_welcome_replies` INTEGER, `settings_photo_post` INTEGER, `settings_unlimited_recording_admins` INTEGER, `settings_unlimited_recording_members` INTEGER, `settings_post_background_audio` INTEGER, PRIMARY KEY(`path`))"

    /**
     * V18, the highest numbered shape here, appends the TEXT column
     * settings_extras_tab_name_override after settings_post_background_audio, giving 41 columns
     * keyed by `path`. Rows copied from a V17 table get NULL in the new column.
     */
    fun createV18_ChannelTableSql(): String =
        "CREATE TABLE IF NOT EXISTS `Channel` (`path` TEXT NOT NULL, `id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `approved` INTEGER NOT NULL, `subtitle` TEXT, `description` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `thumbnail` TEXT, `logo` TEXT, `status` TEXT, `membership_type` TEXT, `service_type` TEXT, `slug` TEXT, `welcome_message_id` TEXT, `welcome_message_primary` INTEGER, `welcome_message_video_name` TEXT, `welcome_message_thumbnail_name` TEXT, `welcome_message_animated_thumbnail_name` TEXT, `welcome_message_created_at` INTEGER, `welcome_message_creator_id` TEXT, `welcome_message_video_upload_complete` INTEGER, `welcome_message_thumb_upload_complete` INTEGER, `welcome_message_replies_count` INTEGER, `welcome_message_viewers_count` INTEGER, `welcome_message_likes_count` INTEGER, `welcome_message_audio_only` INTEGER, `welcome_message_is_photo` INTEGER, `settings_starts_at` INTEGER, `settings_ends_at` INTEGER, `settings_recording_limit_members_milli` INTEGER, `settings_show_welcome_lobby` INTEGER, `settings_show_questions` INTEGER, `settings_show_extras` INTEGER, `settings_no_welcome_replies` INTEGER, `settings_photo_post` INTEGER, `settings_unlimited_recording_admins` INTEGER, `settings_unlimited_recording_members` INTEGER, `settings_post_background_audio` INTEGER, `settings_extras_tab_name_override` TEXT, PRIMARY KEY(`path`))"

    /**
     * V7 is the unversioned shape plus welcome_message_is_photo, settings_no_welcome_replies and
     * settings_photo_post, giving 33 columns still keyed by `id`. It sits last in the file, though
     * it is the lowest numbered version.
     */
    fun createV7_ChannelTableSql(): String =
        "CREATE TABLE IF NOT EXISTS `Channel` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `approved` INTEGER NOT NULL, `subtitle` TEXT, `description` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `thumbnail` TEXT, `logo` TEXT, `status` TEXT, `membership_type` TEXT, `service_type` TEXT, `slug` TEXT, `welcome_message_id` TEXT, `welcome_message_primary` INTEGER, `welcome_message_video_name` TEXT, `welcome_message_created_at` INTEGER, `welcome_message_creator_id` TEXT, `welcome_message_video_upload_complete` INTEGER, `welcome_message_thumb_upload_complete` INTEGER, `welcome_message_replies_count` INTEGER, `welcome_message_viewers_count` INTEGER, `welcome_message_likes_count` INTEGER, `welcome_message_audio_only` INTEGER, `welcome_message_is_photo` INTEGER, `settings_starts_at` INTEGER, `settings_ends_at` INTEGER, `settings_show_welcome_lobby` INTEGER, `settings_show_questions` INTEGER, `settings_show_extras` INTEGER, `settings_no_welcome_replies` INTEGER, `settings_photo_post` INTEGER, PRIMARY KEY(`id`))"
}
