/*
 * Join-notification web service over a ModelCache. On clear it calls removeAllListeners on that
 * cache, which the repository's defaults share with the DAO.
 */
package co.prisator.channels.datalayer.joinNotification

import co.prisator.channels.datalayer.ModelCache
import co.prisator.channels.models.JoinNotification

class JoinNotificationWebService(
        private val _modelCache: ModelCache<String, JoinNotification>
): JoinNotificationWebServiceIntf {

    override fun onCleared() {
        _modelCache.removeAllListeners()
    }
    
}
