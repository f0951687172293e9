/*
 * Offers a device API that takes plain ids, wraps them in a DeviceKey and forwards each call to
 * the web service, while the DAO is only handed to Repository. The defaults create the
 * Firestore-backed DAO and web service, and other implementations can be injected.
 */
package co.prisator.channels.datalayer.device

import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.Device

class DeviceRepository(
    dao: DeviceDaoIntf = DeviceDao(),
    webService: DeviceWebServiceIntf = DeviceWebService()
) : Repository<
    Device,
    DeviceKey,
    UserKey,
    DeviceQueryBuilder,
    DeviceWebServiceIntf,
    DeviceDaoIntf>(webService, dao),
    DeviceRepositoryIntf {

    override fun createOrUpdateDevice(
        userId: String,
        deviceId: String, token: String,
        completionHandler: (Throwable?) -> Unit
    ) {
        webService.createOrUpdateDevice(DeviceKey(userId, deviceId), token, completionHandler)
    }

    /**
     * Not declared in DeviceRepositoryIntf, so it can be reached only through the concrete type.
     */
    fun deleteDevice(
        userId: String,
        deviceId: String,
        completion: (Throwable?) -> Unit
    ) {
        webService.delete(DeviceKey(userId, deviceId), completion)
    }
}
