/*
 * Builds Firestore references for device documents, which sit in a devices subcollection under
 * each user document. The companion lets the query builder and web service share these references
 * without needing a DAO instance.
 */
package co.prisator.channels.datalayer.device

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.document
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.Device
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore

class DeviceDao : CompositeKeyDao<Device, DeviceKey, UserKey>(), DeviceDaoIntf {
    companion object {
        /**
         * Resolved on first access, so the Firestore instance is fetched only when a reference is
         * built.
         */
        val database by lazy { FirebaseFirestore.getInstance() }

        fun deviceDocument(userId: String, deviceId: String): DocumentReference {
            return database.collection(DAO.Collection.USERS)
                .document(userId)
                .collection(DAO.Collection.DEVICES)
                .document(deviceId)
        }

        /**
         * Reaches the user document through the imported document extension on the UserKey, not
         * from raw ids.
         */
        fun devicesQuery(key: UserKey): CollectionReference {
            return database.document(key).collection(DAO.Collection.DEVICES)
        }
    }
}
