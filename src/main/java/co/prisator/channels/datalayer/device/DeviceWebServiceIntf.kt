/*
 * Extends the generic web service contract with a device upsert that stores the push token for a
 * DeviceKey and reports the outcome as a nullable Throwable.
 */
package co.prisator.channels.datalayer.device

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.Device

interface DeviceWebServiceIntf :
    WebServiceIntf<Device, DeviceKey, UserKey, DeviceQueryBuilder> {
    fun createOrUpdateDevice(
        key: DeviceKey,
        token: String,
        completionHandler: (Throwable?) -> Unit
    )
}
