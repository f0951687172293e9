/*
 * Data-access contract for join notifications; it declares no members.
 */
package co.prisator.channels.datalayer.joinNotification

interface JoinNotificationDaoIntf {
}
