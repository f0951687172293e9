/*
 * Watches the newest notification for each user and channel pair through Firestore snapshot
 * listeners, and keeps each registration in a map keyed by user key and channel id. shouldRefresh
 * uses that map to tell whether a listener already exists, and onCleared removes every
 * registration in it. It also writes the read flag of a single notification.
 */
package co.prisator.channels.datalayer.notification

import co.prisator.channels.datalayer.syncing.SyncingWebService
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.Notification
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot

class NotificationWebService : SyncingWebService<Notification, NotificationKey, UserKey, NotificationQueryBuilder>(
    Notification::class.java,
    NotificationQueryBuilder()
) {

    /**
     * Keys are the user key, a dot and the channel id, so user "u1" in channel "c9" gives "u1.c9".
     * refreshLatest and shouldRefresh read and write the map under _lock.
     */
    private val listeners = mutableMapOf<String, ListenerRegistration>()
    private val _lock = Any()

    override fun onCleared() {
        super.onCleared()

        listeners.forEach {
            it.value.remove()
        }
    }

    /**
     * Launch a listener that returns the latest Notification for a given user in a given channel
     */
    fun refreshLatest(key: UserKey, channelId: String, completionHandler: (Notification?) -> Unit) {
        val query = NotificationDao.latestNotificationQuery(key, channelId)
        val listenerRef = query.addSnapshotListener(object : EventListener<QuerySnapshot?> {
            override fun onEvent(snapshot: QuerySnapshot?, e: FirebaseFirestoreException?) {

                // The handler runs on every snapshot event. An error is logged and reported to the
                // handler as null rather than thrown.
                val notification = if (e != null) {
                    Log.info(
                        query,
                        "Failed to add decodable listener",
                        mapOf(ChannelsKey.UNDERLYING_ERROR to e)
                    )

                    null
                } else {
                    val notifications = snapshot
                        ?.documents
                        ?.mapNotNull { it.toObject(Notification::class.java) }

                    // Documents that fail to decode are dropped. An empty or null snapshot yields
                    // null.
                    notifications?.firstOrNull()
                }

                completionHandler(notification)
            }
        })

        synchronized(_lock) {
            listeners[key.key + "." + channelId] = listenerRef
        }
    }

    fun shouldRefresh(key: UserKey, channelId: String): Boolean {
        synchronized(_lock) {
            return listeners[key.key + "." + channelId] == null
        }
    }

    fun updateMarkedAsRead(key: NotificationKey, read: Boolean) {
        update(key, mapOf("marked_as_read" to read), true) {}
    }
}
