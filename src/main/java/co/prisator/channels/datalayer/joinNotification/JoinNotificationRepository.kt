/*
 * Wires up the join-notification repository. By default, one fresh ModelCache is shared by the DAO
 * and the web service, so both work on the same entries. Clearing the repository is forwarded to
 * the web service, which removes that cache's listeners.
 */
package co.prisator.channels.datalayer.joinNotification

import co.prisator.channels.datalayer.ModelCache
import co.prisator.channels.models.JoinNotification

class JoinNotificationRepository(
        _joinNotificationCache: ModelCache<String, JoinNotification> = ModelCache(),
        val _joinNotificationDao: JoinNotificationDaoIntf = JoinNotificationDao(_joinNotificationCache),
        val _joinNotificationWebService: JoinNotificationWebServiceIntf = JoinNotificationWebService(_joinNotificationCache)
) : JoinNotificationRepositoryIntf {

    override fun onCleared() {
        _joinNotificationWebService.onCleared()
    }
}
