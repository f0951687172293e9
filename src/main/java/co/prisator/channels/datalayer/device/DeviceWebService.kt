/*
 * Registers or refreshes a device's push token in Firestore within a single transaction. The
 * transaction reads the device document, creates it from a fresh Device when it is absent, and
 * otherwise writes only the fields that differ. The caller's handler gets null on success or an
 * error otherwise.
 */
package co.prisator.channels.datalayer.device

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.Device
import co.prisator.channels.util.Log
import com.google.firebase.firestore.FieldValue

class DeviceWebService :
    WebService<Device, DeviceKey, UserKey, DeviceQueryBuilder>(
        Device::class.java,
        DeviceQueryBuilder()
    ), DeviceWebServiceIntf {

    override fun createOrUpdateDevice(
        key: DeviceKey,
        token: String,
        completionHandler: (Throwable?) -> Unit
    ) {
        val doc = DeviceDao.deviceDocument(key.userId, key.deviceId)
        // Firestore may rerun this block on contention, so it reads and writes only through the
        // transaction. The read comes first because transactions need all reads before any writes.
        _database.runTransaction {
            val snapshot = it.get(doc)

            if (snapshot.exists()) {
                // doc exists, verify that it is up to date
                // get the existing devices info
                val existingDevice = snapshot.toObject(Device::class.java)

                existingDevice?.let { device ->
                    var fieldsToUpdate = mutableMapOf<String, Any?>()

                    // A new token also stamps the server time and clears any revocation timestamp,
                    // so re-registering resets a revoked token.
                    if (device.pushToken != token) {
                        fieldsToUpdate["push_token"] = token
                        fieldsToUpdate["push_token_updated_at"] = FieldValue.serverTimestamp()

                        if (device.pushTokenRevokedAt != null) {
                            fieldsToUpdate["push_token_revoked_at"] = null
                        }
                    }

                    // The fresh Device supplies the values to compare against, and null values are
                    // stored as "". For example, if only the locale differs, fieldsToUpdate ends
                    // up holding locale and updated_at.
                    var deviceinfo = Device(key.deviceId, token)
                    if (device.appNumber != deviceinfo.appNumber) {
                        fieldsToUpdate["app_num"] = deviceinfo.appNumber ?: ""
                    }
                    if (device.osNumber != deviceinfo.osNumber) {
                        fieldsToUpdate["os_num"] = deviceinfo.osNumber ?: ""
                    }
                    if (device.locale != deviceinfo.locale) {
                        fieldsToUpdate["locale"] = deviceinfo.locale ?: ""
                    }
                    if (device.timezone != deviceinfo.timezone) {
                        fieldsToUpdate["timezone"] = deviceinfo.timezone ?: ""
                    }
                    if (device.modelName != deviceinfo.modelName) {
                        fieldsToUpdate["model_name"] = deviceinfo.modelName ?: ""
                    }

                    // Nothing is written when no field changed, so updated_at moves only on a real
                    // difference.
                    if (fieldsToUpdate.isNotEmpty()) {
                        fieldsToUpdate["updated_at"] = FieldValue.serverTimestamp()
                        it.update(doc, fieldsToUpdate)
                    }
                }

                // This becomes the transaction result; when the snapshot cannot be mapped it is
                // null, and the listener treats that as failure.
                existingDevice
            } else {
                // create the doc for this device
                val device = Device(key.deviceId, token)
                it.set(doc, device)
                device
            }
        }.addOnCompleteListener {
            if (it.isSuccessful && it.result != null) {
                Log.info(this, "Successfully updated device data")
                completionHandler(null)
            } else {
                completionHandler(Log.error(this, "Failed to update device info", it.exception))
            }
        }
    }
}
