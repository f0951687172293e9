/*
 * Lets callers register or refresh a device's push token; DeviceRepository inherits onCleared from
 * Repository.
 */
package co.prisator.channels.datalayer.device

interface DeviceRepositoryIntf {
    fun createOrUpdateDevice(
        userId: String,
        deviceId: String,
        token: String,
        completionHandler: (Throwable?) -> Unit
    )

    fun onCleared()
}
