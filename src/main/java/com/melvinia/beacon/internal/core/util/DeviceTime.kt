package com.melvinia.beacon.internal.core.util

import jp.g_2

/**
 * Callers depend on this interface so another time source can replace the device one.
 */
interface DeviceTime {
    fun getNow(): g_2
}
