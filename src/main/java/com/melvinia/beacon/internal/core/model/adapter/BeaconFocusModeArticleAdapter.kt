/*
 * Moshi adapter that writes FocusMode as a bare JSON string and reads it back.
 */
package com.melvinia.beacon.internal.core.model.adapter

import com.melvinia.beacon.model.FocusMode
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BeaconFocusModeArticleAdapter {

    @ToJson
    fun toJson(focusMode: FocusMode): String = when (focusMode) {
        FocusMode.SELF_SERVICE -> selfServiceJSON
        FocusMode.NEUTRAL -> neutralJSON
        FocusMode.ASK_FIRST -> askFirstJSON
    }

    /**
     * Only two strings are matched. "neutral" and every unknown value fall to NEUTRAL instead of
     * failing, so toJson followed by fromJson still returns the same constant.
     */
    @FromJson
    fun fromJson(json: String): FocusMode {
        return when (json) {
            selfServiceJSON -> FocusMode.SELF_SERVICE
            askFirstJSON -> FocusMode.ASK_FIRST
            else -> FocusMode.NEUTRAL
        }
    }

    companion object {
        const val selfServiceJSON = "selfService"
        const val neutralJSON = "neutral"
        const val askFirstJSON = "askFirst"
    }
}
