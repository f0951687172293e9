/*
 * Holds the single CREATE TABLE statement for ChannelMemberUser, keyed by `_key`, with user_id and
 * channel_id required.
 */
package co.prisator.channels.datalayer.room.migrations

@Suppress("ClassName", "PropertyName")
object ChannelMemberUserSql {
    fun createChannelMemberUserTableSql(): String =
        "CREATE TABLE IF NOT EXISTS `ChannelMemberUser` (`_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `channel_id` TEXT NOT NULL, `email` TEXT, `platform_tier` TEXT, PRIMARY KEY(`_key`))"
}
