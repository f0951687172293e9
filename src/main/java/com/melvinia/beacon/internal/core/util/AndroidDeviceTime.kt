package com.melvinia.beacon.internal.core.util

import jp.g_2

class AndroidDeviceTime : DeviceTime {
    /**
     * Calls g_2.P() on every call, so no value is cached between calls.
     */
    override fun getNow(): g_2 = g_2.P()
}
