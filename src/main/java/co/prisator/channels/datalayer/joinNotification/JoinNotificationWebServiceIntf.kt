/*
 * Web-service contract for join notifications; onCleared is its only operation.
 */
package co.prisator.channels.datalayer.joinNotification

interface JoinNotificationWebServiceIntf {
    fun onCleared()
}
