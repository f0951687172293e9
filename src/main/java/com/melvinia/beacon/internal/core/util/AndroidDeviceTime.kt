package com.melvinia.beacon.internal.core.util

import org.threeten.bp.OffsetDateTime

class AndroidDeviceTime : DeviceTime {
    /**
     * Calls OffsetDateTime.now() on every call, so no value is cached between calls.
     */
    override fun getNow(): OffsetDateTime = OffsetDateTime.now()
}
