/*
 * Fixes the generic DAO contract to devices keyed by DeviceKey and grouped under a UserKey.
 */
package co.prisator.channels.datalayer.device

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.Device

interface DeviceDaoIntf : DaoIntf<Device, DeviceKey, UserKey>
