/*
 * Derives membership checks from the status and role strings; role comparisons are case-sensitive,
 * and a null role fails both.
 */
package co.prisator.channels.models

interface Authorization {
    val status: String?
    val role: String?

    val hasActiveStatus: Boolean
        get() = ChannelMemberStatus.ALL_ACTIVE_STATUSES.contains(status)

    val isObserver: Boolean
        get() = role == "observer"

    val canEditChannel: Boolean
        get() = role == "admin" || role == "leader"
}
