/*
 * Tells the generic web service where devices live: the collection under a user for listing, and
 * one document per DeviceKey. Both delegate to DeviceDao's companion.
 */
package co.prisator.channels.datalayer.device

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.user.UserKey
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference

class DeviceQueryBuilder : QueryBuilder<DeviceKey, UserKey> {
    override fun allQuery(key: UserKey): CollectionReference = DeviceDao.devicesQuery(key)
    override fun document(key: DeviceKey): DocumentReference =
        DeviceDao.deviceDocument(key.userId, key.deviceId)
}
