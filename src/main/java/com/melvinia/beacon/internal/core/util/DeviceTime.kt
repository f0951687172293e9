/*
 * Supplies the current date-time with offset through one injectable method.
 */
package com.melvinia.beacon.internal.core.util

import org.threeten.bp.OffsetDateTime

interface DeviceTime {
    fun getNow(): OffsetDateTime
}
