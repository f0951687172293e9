/*
 * Data-access object for join notifications, built on a ModelCache that is handed to the
 * ModelCacheDao base. The companion keeps one Firestore instance for all instances and creates it
 * lazily on first access.
 */
package co.prisator.channels.datalayer.joinNotification

import co.prisator.channels.datalayer.ModelCache
import co.prisator.channels.datalayer.ModelCacheDao
import co.prisator.channels.models.JoinNotification

import com.google.firebase.firestore.FirebaseFirestore

class JoinNotificationDao(
        val _modelCache: ModelCache<String, JoinNotification>)
: ModelCacheDao<JoinNotification>(_modelCache), JoinNotificationDaoIntf {

    companion object {
        private val database: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }
    }
}
